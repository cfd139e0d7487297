/*
 * Turns a response body into an object with a Gson TypeAdapter, reading the body's character
 * stream in strict mode and requiring that the whole document is consumed.
 */
package converter;

import restclient.BodyConverter;

import gson.Gson;
import gson.TypeAdapter;

import gsonstream.JsonReader;
import gsonstream.JsonToken;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

public final class GsonResponseBodyConverter<T> implements BodyConverter {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super();
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object response) throws IOException {
        ResponseBody body = (ResponseBody) response;
        Reader reader = body.charStream();
        JsonReader jsonReader = new JsonReader(reader);
        // strict parsing
        jsonReader.lenient = false;
        Object obj;
        try {
            obj = this.adapter.read(jsonReader);
            // Content after the first value is rejected: for {"a":1}{"b":2} the adapter reads the
            // first object, then peek finds another object, so JsonIOException is thrown.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed in every case, including when reading or the trailing check
            // throws.
            body.close();
        }
        return obj;
    }
}

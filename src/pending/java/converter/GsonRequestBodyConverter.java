/*
 * Serialises a request object to a JSON request body: the object's TypeAdapter writes through a
 * UTF-8 writer into an okio Buffer, and the result becomes a body with the JSON media type.
 */
package converter;

import restclient.BodyConverter;

import gson.Gson;
import gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

public final class GsonRequestBodyConverter<T> implements BodyConverter {
    /**
     * The declared charset matches the UTF-8 writer used in convert.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super();
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object request) throws IOException {
        Buffer okioBuffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(new okio.c_2(okioBuffer), UTF8);
        gsonstream.JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) request);
        // Closing the JsonWriter also flushes the OutputStreamWriter; without it, text still held
        // in the writer would be missing from the buffer.
        jsonWriter.close();
        ByteString bytes = okioBuffer.F();
        return RequestBody.create(JSON_MEDIA_TYPE, bytes);
    }
}

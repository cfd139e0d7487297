/*
 * Creates Gson-based converters for request and response bodies, each built around the TypeAdapter
 * that Gson gives for the requested type. Every converter made by one factory shares the same Gson
 * instance.
 */
package converter;

import restclient.BodyConverter;

import gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonFactory extends BodyConverter.Factory {
    public final Gson gson;

    public GsonFactory(Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public final BodyConverter requestBodyConverter(Type type) {
        GsonRequestBodyConverter<?> bodyConverter = new GsonRequestBodyConverter<>(gson,
                gson.getAdapter(TypeToken.get(type)));
        return bodyConverter;
    }

    @Override
    public final BodyConverter responseBodyConverter(Type type, Annotation[] annotations) {
        GsonResponseBodyConverter<?> bodyConverter = new GsonResponseBodyConverter<>(gson,
                gson.getAdapter(TypeToken.get(type)));
        return bodyConverter;
    }
}

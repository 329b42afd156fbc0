/*
 * Turns Retrofit bodies into objects and back through one Gson instance fixed at construction.
 * Retrofit asks the factory for a converter per declared type, and each converter keeps the
 * TypeAdapter looked up for that type. Responses stream their characters straight into the
 * adapter; request values are written into an in-memory okio buffer first, then sent as a UTF-8
 * JSON body.
 */
package com.garvotec.eggplant.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that reads response bodies as JSON into the declared type with Gson, and
 * writes JSON for request bodies that are not already a RequestBody.
 */
public class GsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        // A default Gson, with no registered adapters or naming policy.
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up once when Retrofit builds the converter, then reused for every call with this
        // type.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                JsonReader reader = gson.newJsonReader(value.charStream());
                try {
                    return adapter.read(reader);
                } finally {
                    // Runs whether read returns or throws, so malformed JSON still releases the
                    // response body.
                    value.close();
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                // Encodes with the same UTF-8 that the JSON media type declares.
                Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                adapter.write(jsonWriter, value);
                // Closing flushes the writer chain into the buffer; without it the body could be
                // empty or cut short.
                jsonWriter.close();
                return RequestBody.create(JSON, buffer.readByteString());
            }
        };
    }
}

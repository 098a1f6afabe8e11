/*
 * Serializes a value to UTF-8 JSON with the given Gson adapter into an okio buffer and wraps those
 * bytes as an application/json request body. Before returning, it parses the same JSON back into
 * the value's runtime class. When that result is an AdUploadRequest whose first adPros entry is a
 * map holding ad_show_num, it reports an AdShowRequest event with the device code. The body that
 * is sent is always the adapter's bytes, never the parsed copy.
 */
package com.velvolor.common.tools;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.zentetec.common.service.bean.AdUploadRequest;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

/**
 * 将对象序列化为JSON请求体
 */
public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer, so readByteString
        // must come after it or bytes would be missing.
        jsonWriter.close();
        ByteString utf8 = buffer.readByteString();

        // This parse uses a new default Gson rather than the injected one, so that instance's
        // settings do not apply here.
        Object object = new Gson().fromJson(String.valueOf(utf8.utf8()), value.getClass());
        if (object instanceof AdUploadRequest) {
            AdUploadRequest request = (AdUploadRequest) object;
            // An empty adPros list makes get(0) throw, which fails the whole conversion.
            Object infoObject = request.adPros.get(0);
            if (infoObject instanceof Map && ((Map) infoObject).get("ad_show_num") != null) {
                ReportSink.report("AdShowRequest",
                        new String[]{"deviceCode", request.device_code, "state", "http_request"});
            }
        }
        return RequestBody.create(MEDIA_TYPE, utf8);
    }
}

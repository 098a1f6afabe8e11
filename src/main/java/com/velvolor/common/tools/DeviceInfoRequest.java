/*
 * Request object that carries a caller-supplied body and headers to one fixed HTTPS endpoint.
 */
package com.velvolor.common.tools;

import com.amap.api.col._2sl.hc;

import java.util.Map;

public final class DeviceInfoRequest extends hc {
    public byte[] body;
    public Map<String, String> headers;

    public DeviceInfoRequest(byte[] data, Map<String, String> headers) {
        this.body = data;
        this.headers = headers;
        // Mode and protocol are set in the constructor, so every instance uses the same settings
        // and callers need not set them.
        this.setMode(a.SINGLE);
        this.setProtocol(c.HTTPS);
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public final String getUrl() {
        return "https://adiu.amap.com/ws/device/adius";
    }

    @Override
    public final Map<String, String> getParams() {
        // No parameters are sent; the body and headers hold all the request data.
        return null;
    }
}

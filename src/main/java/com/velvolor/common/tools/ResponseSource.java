/*
 * Source of responses: getHeader opens a URI and returns a Response with code, stream, headers,
 * length and body; the source also reports status and retryability.
 */
package com.velvolor.common.tools;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseSource {
    
    interface Response{
        int getCode() throws IOException;
        InputStream getContent() throws IOException;
        String getBodyHeader(String name);
        long getContentLength();
        String getBody();
        void close();
    }
    
    int getStatus();
    boolean isRetryable(final Throwable exception);
    Response getHeader(final String uri) throws IOException;
}

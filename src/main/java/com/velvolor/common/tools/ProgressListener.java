package com.velvolor.common.tools;

/**
 * ClassName: ProgressListener <br/>
 * Function: 进度监听. <br/>
 */
public interface ProgressListener {

    /**
     * Receives bytes read so far against contentLength; done flags the final call.
     */
    void update(long bytesRead, long contentLength, boolean done);
}

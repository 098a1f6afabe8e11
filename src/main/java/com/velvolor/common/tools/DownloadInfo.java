/*
 * Mutable progress record of one download, updated through setters while it runs.
 */
package com.velvolor.common.tools;

import com.normelor.base.http.download.httpdownload.DownState;

/**
 * The state of one download: bytes read, total bytes and its DownState.
 */
public class DownloadInfo {
    private long total;
    /**
     * Written by setRead, but it has no getter here.
     */
    private long read;
    /**
     * Null until setState is first called.
     */
    private DownState state;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setRead(long read) {
        this.read = read;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }
}

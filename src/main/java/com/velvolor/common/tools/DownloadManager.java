/*
 * Process-wide registry of the DownloadInfo objects in progress, held in a concurrent set.
 */
package com.velvolor.common.tools;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the downloads in progress.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * Copy-on-write, so an iteration sees a snapshot while others remove; matching is by identity,
     * since DownloadInfo does not override equals.
     */
    final Set<DownloadInfo> downloads = new CopyOnWriteArraySet<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void remove(DownloadInfo info) {
        downloads.remove(info);
    }
}

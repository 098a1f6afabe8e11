/*
 * download does all network and file work on a pool thread. On success, or on any IOException or
 * RuntimeException, it ends with one listener call posted to the UI thread. Success reports the
 * file's absolute path together with the original url.
 */
package com.velvolor.common.tools;

import com.zentetec.common.utils.thread.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a ringtone into a folder in the background and reports on the main thread.
 */
public class RingDownloader {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final OnDownloadListener listener;
    private final String dir;

    public RingDownloader(OnDownloadListener listener, String dir) {
        this.listener = listener;
        this.dir = dir;
    }

    public void download(final String url, final String name) {
        ThreadPool.runOnNonUIThread(() -> {
            final File file = new File(dir, name);
            // execute blocks this pool thread, and try-with-resources closes the response on every
            // path.
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                File folder = file.getParentFile();
                // The parent is dir itself unless name holds a path. A missing folder that cannot
                // be created fails the download.
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("cannot create " + folder);
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                // Posted only after both streams are closed, so the file is complete when the
                // listener sees it.
                ThreadPool.runUITask(() -> listener.onDownloadSuccess(file.getAbsolutePath(), url));
            } catch (IOException | RuntimeException e) {
                // Removes whatever is at that path, whether a partly written file or one left from
                // before.
                file.delete();
                ThreadPool.runUITask(listener::onDownloadFailed);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String filePath, String originSourcePath);

        void onDownloadFailed();
    }
}

/*
 * Buffers formatted log lines in memory and writes them to a file from a dedicated HandlerThread.
 * Two LogBuffers trade roles: callers append to writeBuffer under the object's monitor, and the
 * worker swaps the roles, drains flushBuffer into the file while holding a FileChannel lock, then
 * clears it. A MSG_FLUSH message starts each drain. It arrives either on the configured interval,
 * which is re-armed after every flush, or at once when writeBuffer reaches the configured buffer
 * size. The constructor opens the stream, starts the thread, arms the first flush and queues the
 * config's delayed task.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileLogger extends BaseLogger implements Handler.Callback{

    /**
     * activeBuffer and standbyBuffer are the two fixed buffers, and writeBuffer and flushBuffer
     * each point at a different one of them, which swapBuffers exchanges.
     */
    public volatile LogBuffer activeBuffer;//活动缓存
    public volatile LogBuffer standbyBuffer;//备用缓存
    public volatile LogBuffer writeBuffer;//写入缓存
    public volatile LogBuffer flushBuffer;//读取缓存

    /**
     * The message code sent to this object's handler and recognised by handleMessage.
     */
    private final static int MSG_FLUSH = 1024;

    public Handler handler;
    public LogConfig config;

    /**
     * Scratch array handed to LogBuffer.writeTo on every flush.
     */
    public char[] charBuffer;
    public FileOutputStream logStream;
    public File logFile;
    /**
     * Set for the length of a flushBuffers run, so a nested call returns instead of draining
     * again.
     */
    public volatile boolean flushing = false;

    public HandlerThread workerThread;

    public FileLogger(LogConfig config) {
        this(63, true, LogFormatter.DEFAULT, config);
    }

    public FileLogger(int level, boolean enable, LogFormatter formatter, LogConfig config) {
        super(level, enable, formatter);
        setConfig(config);
        activeBuffer = new LogBuffer();
        standbyBuffer = new LogBuffer();
        writeBuffer = activeBuffer;
        flushBuffer = standbyBuffer;
        // Sized once here, so a later setConfig with a different buffer size does not resize it.
        charBuffer = new char[config.getBufferSize()];

        // On this first call logFile is still null, so the stream opens only if the config names a
        // file.
        openLogStream();

        workerThread = new HandlerThread(config.getThreadName(), config.getThreadPriority());
        if (workerThread != null) {
            workerThread.start();
        }
        if (workerThread.isAlive()) {
            handler = new Handler(workerThread.getLooper(), this);
        }
        // 开始定时写入，15秒后执行配置中的延迟任务
        scheduleFlush();
        // Posted through the worker looper's handler, so the config's delayed task runs on the
        // worker thread 15000 ms after construction.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getConfig().runDelayedTask();
            }
        }, 15 * 1000);
    }

    /** The app's log directory (files/logs), or null before the app context is known. */
    public static File getLogDir() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : new File(context.getFilesDir(), "logs");
    }

    public void setConfig(LogConfig config) {
        this.config = config;
    }

    public LogConfig getConfig() {
        return config;
    }

    @Override
    public void log(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
        String logLine = getFormatter().format(level, thread, timestamp, tag, msg, tr);
        append(logLine);
    }

    /**
     * This uses the same monitor as swapBuffers, so an append never interleaves with a role swap.
     */
    public synchronized void append(String line) {
        writeBuffer.append(line);
        // For example, with a configured size of 8192 the append that brings the buffer to 8192 or
        // more requests an immediate flush.
        if (writeBuffer.size() >= getConfig().getBufferSize()) {
            requestFlush();
        }
    }

    public void requestFlush() {
        // Any pending periodic flush is dropped first, so the timer restarts from the end of this
        // flush.
        if (handler.hasMessages(MSG_FLUSH)) {
            handler.removeMessages(MSG_FLUSH);
        }
        handler.sendEmptyMessage(MSG_FLUSH);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_FLUSH) {
            try {
                flushBuffers();
            } catch (Throwable e) {
                // ignore errors so that the next flush is still scheduled
            }
            // Re-armed even after a failed flush, so each handled MSG_FLUSH queues exactly one
            // delayed successor.
            scheduleFlush();
        }
        return true;
    }

    public final void flushBuffers() {
        // Calls from any other thread return silently, so only messages handled on the worker
        // actually write.
        if (Thread.currentThread() != workerThread) {
            return;
        }
        if (flushing) {
            return;
        }
        flushing = true;

        // Swapping first lets new appends go to the other buffer while the file I/O runs.
        swapBuffers();
        FileLock logFileLock = null;//log文件锁定
        try {
            // The stream is re-checked on every flush, so a changed config file or a deleted file
            // is reopened here.
            FileOutputStream fos = openLogStream();
            if (fos != null) {
                FileChannel logChannel = fos.getChannel();
                // FileChannel.lock blocks until an exclusive lock on the whole file is granted.
                logFileLock = logChannel.lock();
                // 将缓存信息写入到文件
                OutputStreamWriter logWriter = new OutputStreamWriter(fos);
                flushBuffer.writeTo(logWriter, charBuffer);
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            if (logFileLock != null) {
                try {
                    logFileLock.release();
                } catch (Exception e) {
                    // do nothing
                }
            }
            // 清空已写出的缓存
            flushBuffer.clear();
        }
        flushing = false;
    }

    public final void swapBuffers() {
        synchronized (this) {
            if (writeBuffer == activeBuffer) {
                writeBuffer = standbyBuffer;
                flushBuffer = activeBuffer;
            } else {
                writeBuffer = activeBuffer;
                flushBuffer = standbyBuffer;
            }
        }
    }

    public final void scheduleFlush() {
        long delay = getConfig().getFlushInterval();
        handler.sendEmptyMessageDelayed(MSG_FLUSH, delay);
    }

    public final FileOutputStream openLogStream() {
        File configFile = getConfig().getLogFile();
        // This is true only when a file was already chosen and it is now missing or unwritable.
        boolean notExist = (logFile != null && !(logFile.exists() && logFile.canWrite()));
        // For example, if the config switches from a.log to b.log, equals fails and the stream is
        // reopened on b.log.
        if (notExist || (configFile != null && !configFile.equals(logFile))) {
            logFile = configFile;
            closeStream();
            try {
                // Opened in append mode, so earlier content in the file is kept.
                logStream = new FileOutputStream(logFile, true);
            } catch (IOException e) {
                // A null return makes flushBuffers skip writing for this round.
                return null;
            }
        }
        return logStream;
    }

    public final void closeStream() {
        try {
            if (logStream != null) {
                // The stream is flushed before it is closed, and errors are printed, not rethrown.
                logStream.flush();
                logStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

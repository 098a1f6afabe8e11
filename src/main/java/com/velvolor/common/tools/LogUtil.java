/*
 * Routes static log calls through a swappable Printer held in a volatile field, falling back to a
 * file-based default. The default printer builds its file logger in a thread-pool job, naming it
 * after the current process. Each of its log methods checks that logger first, so messages logged
 * before it exists, or after its setup fails, are discarded.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.zentetec.common.utils.thread.ThreadPool;

import java.io.File;

public class LogUtil {
    /**
     * Built when the class initializes, so the first LogUtil use starts the background setup job.
     */
    public static final Printer DEFAULT_PRINTER = new FileLogPrinter();

    /**
     * Volatile so a printer swapped on one thread is seen by logging calls on others.
     */
    public static volatile Printer currentPrinter = DEFAULT_PRINTER;

    public static void d(String tag, String msg) {
        getPrinter().d(tag, msg);
    }

    public static void e(String tag, String msg) {
        getPrinter().e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        // The stack trace follows the message after a newline, so both go out as one entry.
        getPrinter().e(tag, msg + "\n" + getStackTrace(throwable));
    }

    public static void i(String tag, String msg) {
        getPrinter().i(tag, msg);
    }

    public static void v(String tag, String msg) {
        getPrinter().v(tag, msg);
    }

    public static void w(String tag, String msg) {
        getPrinter().w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        getPrinter().w(tag, msg + "\n" + getStackTrace(throwable));
    }

    public static Printer getPrinter() {
        // Reading the field once means the null check and the return use the same value even if
        // another thread swaps it.
        Printer printer = currentPrinter;
        if (printer == null) {
            return DEFAULT_PRINTER;
        }
        return printer;
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public interface Printer extends LogSink {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);
    }

    public static class FileLogPrinter implements Printer {
        /**
         * Assigned by the pool thread and read by logging threads; stays null if no log directory
         * exists or setup throws.
         */
        public volatile FileLogger writer;

        /**
         * Creates the file writer in the background; messages are dropped until it is ready.
         */
        public FileLogPrinter() {
            // The constructor returns at once, so logging can begin before the writer is ready.
            ThreadPool.getInstance().submit(new ThreadPool.Job<Object>() {
                @Override
                public Object run(ThreadPool.JobContext jobContext) {
                    try {
                        File logDir = FileLogger.getLogDir();
                        if (logDir != null) {
                            int level = LogSettings.getInstance().getLogLevel();
                            long retention = LogSettings.getInstance().getRetentionTime();
                            Context context = AppContextHolder.getContext();
                            String processName = null;
                            if (context != null) {
                                processName = ProcessNameUtil.getProcessName(context);
                                if (processName != null) {
                                    // Example: process name "App:Remote" becomes "app.remote",
                                    // giving tracer "file.tracer.app.remote" and suffix
                                    // ".app.remote.log".
                                    processName = processName.toLowerCase().replace(':', '.');
                                }
                            }
                            // Covers both a missing context and an unresolved name, so each file
                            // name always has a process part.
                            if (TextUtils.isEmpty(processName)) {
                                processName = "main";
                            }
                            String tracerName = "file.tracer." + processName;
                            String fileSuffix = "." + processName + ".log";
                            FileLogPrinter.this.writer = new FileLogger(new LogConfig(logDir, level, 262144, 8192, tracerName, 10000L, Process.THREAD_PRIORITY_BACKGROUND, fileSuffix, retention));
                        }
                    } catch (Throwable unused) {
                    }
                    return null;
                }
            });
        }

        @Override
        public void d(String tag, String msg) {
            // No buffering: while the writer is null the message is lost.
            if (this.writer != null) {
                this.writer.write(2, tag, msg, null);
            }
        }

        @Override
        public void e(String tag, String msg) {
            if (this.writer != null) {
                this.writer.write(16, tag, msg, null);
            }
        }

        @Override
        public void i(String tag, String msg) {
            if (this.writer != null) {
                this.writer.write(4, tag, msg, null);
            }
        }

        @Override
        public void v(String tag, String msg) {
            if (this.writer != null) {
                this.writer.write(1, tag, msg, null);
            }
        }

        @Override
        public void w(String tag, String msg) {
            if (this.writer != null) {
                this.writer.write(8, tag, msg, null);
            }
        }
    }
}

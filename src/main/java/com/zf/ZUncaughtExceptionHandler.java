package com.zf;

import com.zf.logging.Logger;

/**
 * Logs an uncaught exception and hands it on to the handler that was installed before, so the
 * process still ends as Android ends it.
 */
public class ZUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "ZUncaughtExceptionHandler";

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.error(TAG, "Uncaught exception in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}

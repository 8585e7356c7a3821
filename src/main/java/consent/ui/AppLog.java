package consent.ui;

import android.util.Log;

/**
 * Every entry is written under one fixed log tag.
 */
public final class AppLog {
    private static final String LOG_TAG = "Didomi";

    /**
     * Trace messages are discarded.
     */
    public static void trace(String msg) {
        // Verbose messages are not written to the log
    }

    public static final void error(String msg, Throwable tr) {
        Log.e(LOG_TAG, msg, tr);
    }

    /**
     * Logs with no throwable attached.
     */
    public static final void error(String msg) {
        error(msg, null);
    }

    /** Same as error(msg). */
    public static final void errorDetailed(String msg) {
        error(msg);
    }

    public static final void info(String msg) {
        Log.i(LOG_TAG, msg, null);
    }

    public static final void warning(String msg) {
        Log.w(LOG_TAG, msg, null);
    }

    /** Same as warning(msg). */
    public static final void warningDetailed(String msg) {
        warning(msg);
    }

    /**
     * Logs an error with its throwable attached.
     */
    public static final void logError(String msg, Throwable tr) {
        error(msg, tr);
    }

    /**
     * The int is the defaults mask of the Kotlin-style call form (msg, null, 2); it is not used.
     */
    public static final void debug(String msg, Throwable tr, int mask) {
        Log.d(LOG_TAG, msg, tr);
    }

    /**
     * The int is the defaults mask of the Kotlin-style call form (msg, null, 2); it is not used.
     */
    public static final void info(String msg, Throwable tr, int mask) {
        Log.i(LOG_TAG, msg, tr);
    }

    /**
     * Same as info(msg, tr, mask).
     */
    public static final void infoDetailed(String msg, Throwable tr, int mask) {
        info(msg, tr, mask);
    }

    /**
     * Discarded, like trace.
     */
    public static final void traceDetailed(String msg, Throwable tr, int mask) {
        trace(msg);
    }

    /**
     * Discarded, like trace.
     */
    public static final void traceDetailed(String msg) {
        trace(msg);
    }
}

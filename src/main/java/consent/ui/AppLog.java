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

    public static final void info(String msg) {
        Log.i(LOG_TAG, msg, null);
    }

    public static final void warning(String msg) {
        Log.w(LOG_TAG, msg, null);
    }
}

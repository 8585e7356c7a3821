/*
 * Performs one-time SDK startup and holds process-wide state that other code reads or writes, such
 * as the auction timeout set from configuration. initialize records the application context and
 * key under the class lock. It then hands slower work to a background executor: fetching the
 * advertising ID, logging analytics, configuring and starting the metrics scheduler, creating the
 * exception tracker and installing a crash reporter.
 */
package sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.ads.kit.logging.AnalyticsLogger;
import app.ads.kit.logging.SdkConfig;
import app.ads.kit.logging.Scheduler;
import app.ads.kit.logging.Tracker;
import app.ads.kit.logging.UncaughtExceptionReporter;
import app.ads.kit.threading.BackgroundExecutor;

import shared.util.Utils;

/**
 * Used to initialize the SDK for use.
 */
public class SdkCore {

    public static volatile Context appContext = null;
    public static boolean initialized = false;

    // bidding SDK properties
    public static int timeoutMs = 10000;
    public static volatile String appKey;

    /**
     * Initializes the SDK with the given {@link Context}.
     *
     * @param context Context from launching Application or Activity.
     * @throws IllegalArgumentException If a {@code null} {@link Context} is passed in.
     * @param key Key to authorize to the SDK.
     */
    public static synchronized void initialize(final Context context, final String key) {
        // Calls after the first are ignored, so a later key or context never replaces the first
        // ones.
        if (!initialized) {
            if (context == null) {
                throw new IllegalArgumentException("Missing Context");
            }

            // Keeps the application context, which lives as long as the process, instead of a
            // possibly short-lived Activity.
            appContext = context.getApplicationContext();
            initialized = true;
            appKey = key;

            BackgroundExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    AdvertisingIdClient.Info advertisingInfo = Utils.getAdvertisingIdInfo(context);
                    // Falls back to an empty ID when advertising info can't be obtained, so the
                    // analytics log still runs.
                    String advertisingId = "";
                    if (advertisingInfo != null) {
                        advertisingId = advertisingInfo.getId();
                    }

                    try {
                        AnalyticsLogger.log(context, advertisingId, "3.0.0");

                        // configure the scheduler singleton
                        SdkConfig sdkConfig = new SdkConfig(key);
                        Scheduler bidMetricsScheduler = Scheduler.getInstance();
                        bidMetricsScheduler.config = sdkConfig;
                        bidMetricsScheduler.intervalMs = sdkConfig.intervalMs;

                        // start scheduler
                        Scheduler scheduler = Scheduler.getInstance();
                        // The first run of the scheduled task waits intervalMs milliseconds after
                        // posting.
                        scheduler.handler.postDelayed(scheduler.task, scheduler.intervalMs);

                        // initialize exception tracker
                        if (Tracker.instance == null) {
                            synchronized (Tracker.class) {
                                // The second check inside the lock stops two threads that both
                                // passed the first check from each creating a Tracker.
                                if (Tracker.instance == null) {
                                    Tracker.instance = new Tracker(context);
                                }
                            }
                        }
                        // The existing default handler is passed to the reporter rather than
                        // simply overwritten.
                        Thread.setDefaultUncaughtExceptionHandler(
                                new UncaughtExceptionReporter(
                                        Thread.getDefaultUncaughtExceptionHandler()));
                    } catch (Exception e) {
                        // A failure at any step skips every later step, so a scheduler failure
                        // means no tracker or crash reporter is set up.
                        Utils.logError("Logging", "Failed to initialize", e);
                    }
                }
            });
        }
    }

}

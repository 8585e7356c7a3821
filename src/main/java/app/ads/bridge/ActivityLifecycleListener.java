/*
 * Receives an activity when it is destroyed and when it is resumed.
 */
package app.ads.bridge;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityDestroyed(Activity activity);

    void onActivityResumed(Activity activity);
}

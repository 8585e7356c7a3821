/*
 * Waits for the first activity resumed after registration, then unregisters itself and triggers
 * the SDK's page-view event, so the event fires once per registration. All other lifecycle
 * callbacks do nothing.
 */
package app.ui.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import consent.ui.ConsentCallback;

public final class PageViewTracker implements  Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final TrackerHost host;



    public PageViewTracker(Application application, TrackerHost host) {
        this.application = application;
        this.host = host;
    }





    @Override
    public void onActivityResumed(Activity activity) {
        // Unregistering comes before the trigger, so a later resume cannot fire the event again
        // even if the trigger throws; host must be a ConsentCallback because it is cast.
        this.application.unregisterActivityLifecycleCallbacks(this);
        ((ConsentCallback) this.host).sdk.apiEvents.triggerPageViewEvent();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Runs one of two no-argument actions chosen by kind, both reading the shared ResourceManager
 * state and returning the unit object. Kind 0 opens the system app-details settings page for the
 * current activity's package. Kind 1 makes the overlay container around the current activity's
 * overlay host redraw its overlays.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewParent;

import app.res.ResourceManager;
import app.res.views.OverlayContainer;
import app.res.views.OverlayHostView;

public final class AppSettingsAction extends k.u.c.j implements k.u.b.a {
    public static final AppSettingsAction appSettingsLauncher = new AppSettingsAction(0);
    public static final AppSettingsAction overlayRefresher = new AppSettingsAction(1);
    public final int kind;

    public AppSettingsAction(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override // k.u.b.a
    public final Object invoke() {
        k.o unit = k.o.a;
        switch (this.kind) {
            case 0:
                Activity activity = ResourceManager.currentActivity;
                // With no current activity nothing is launched, and the call still returns
                // normally.
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
                return unit;
            case 1:
                OverlayHostView overlayHostView = ResourceManager.activityOverlays.get(ResourceManager.currentActivity);
                ViewParent parent = overlayHostView != null ? overlayHostView.getParent() : null;
                // A missing host, or a parent of any other type, leaves nothing to redraw and the
                // call returns quietly.
                if (!(parent instanceof OverlayContainer)) {
                    parent = null;
                }
                OverlayContainer overlayContainer = (OverlayContainer) parent;
                if (overlayContainer != null) {
                    overlayContainer.invalidateOverlays();
                }
                return unit;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}

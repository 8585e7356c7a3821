/*
 * Switches one overlay on or off across every registered activity: kind 0 handles the view-bounds
 * overlay and kind 1 the keyline overlay. Both read a Boolean argument and compare it with the
 * visibility flag kept in ResourceManager. Only on a change do they store the flag and refresh
 * overlays. They then build one new overlay, or null when hiding, and hand that same instance to
 * the OverlayContainer around each overlay host.
 */
package unnamed;

import android.view.ViewParent;

import app.overlay.modules.KeylineOverlay;
import app.overlay.modules.ViewBoundsOverlay;
import app.res.ResourceManager;
import app.res.views.OverlayContainer;
import app.res.views.OverlayHostView;

public final class OverlayToggleAction extends k.u.c.j implements k.u.b.l {
    public static final OverlayToggleAction viewBoundsToggle = new OverlayToggleAction(0);
    public static final OverlayToggleAction keylineToggle = new OverlayToggleAction(1);
    public final int kind;

    public OverlayToggleAction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override // k.u.b.l
    public final Object invoke(Object obj) {
        k.o unit = k.o.a;
        switch (this.kind) {
            case 0:
                // The argument must be a Boolean; any other type fails the cast, and null fails on
                // unboxing with a NullPointerException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ResourceManager resourceManager = ResourceManager.instance;
                // Passing the current value again does nothing, so no overlay is rebuilt or
                // reassigned.
                if (ResourceManager.viewBoundsVisible != booleanValue) {
                    ResourceManager.viewBoundsVisible = booleanValue;
                    resourceManager.refreshOverlays();
                    // One overlay object is created per change and shared by all containers, and
                    // null clears the overlay from each of them.
                    ViewBoundsOverlay createViewBoundsOverlay = booleanValue ? resourceManager.createViewBoundsOverlay() : null;
                    for (OverlayHostView overlayHostView : ResourceManager.activityOverlays.values()) {
                        ViewParent parent = overlayHostView.getParent();
                        // Hosts whose parent is not an OverlayContainer are skipped without error.
                        if (!(parent instanceof OverlayContainer)) {
                            parent = null;
                        }
                        OverlayContainer overlayContainer3 = (OverlayContainer) parent;
                        if (overlayContainer3 != null) {
                            overlayContainer3.setViewBoundsOverlay(createViewBoundsOverlay);
                        }
                    }
                }
                return unit;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                ResourceManager resourceManager2 = ResourceManager.instance;
                if (ResourceManager.keylineVisible != booleanValue2) {
                    ResourceManager.keylineVisible = booleanValue2;
                    resourceManager2.refreshOverlays();
                    // These are the same steps as kind 0, applied to the keyline flag and overlay.
                    KeylineOverlay createKeylineOverlay = booleanValue2 ? resourceManager2.createKeylineOverlay() : null;
                    for (OverlayHostView overlayHostView2 : ResourceManager.activityOverlays.values()) {
                        ViewParent parent2 = overlayHostView2.getParent();
                        if (!(parent2 instanceof OverlayContainer)) {
                            parent2 = null;
                        }
                        OverlayContainer overlayContainer4 = (OverlayContainer) parent2;
                        if (overlayContainer4 != null) {
                            overlayContainer4.setKeylineOverlay(createKeylineOverlay);
                        }
                    }
                }
                return unit;
            default:
                throw null;
        }
    }
}

/*
 * Applies one of six fixed actions, chosen by kind, to an AdStateController passed as the single
 * argument, and returns Unit. Kinds 0 and 2 are identical: they set onTime on loadStep and call
 * its tryStart. Kind 1 resets loadStep first, and kind 3 does the same flag-and-start on
 * switchStep. Kind 4 reports and reloads the background adapter, and kind 5 swaps the two
 * adapters. Any path that reads an unset adapters pair throws
 * UninitializedPropertyAccessException.
 */
package unnamed;

import app.banner.manager.AdStateController;
import app.banner.manager.AdapterListener;
import app.banner.manager.container.AdapterPair;
import app.ads.adapter.AdAdapter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TargetUpdateAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Object, Unit> {
    public static final TargetUpdateAction redrawPending = new TargetUpdateAction(0);
    public static final TargetUpdateAction redrawAfterReset = new TargetUpdateAction(1);
    public static final TargetUpdateAction redrawSecondary = new TargetUpdateAction(2);
    public static final TargetUpdateAction redrawTertiary = new TargetUpdateAction(3);
    public static final TargetUpdateAction reloadAdapters = new TargetUpdateAction(4);
    public static final TargetUpdateAction resetAdapters = new TargetUpdateAction(5);
    public final int kind;

    public TargetUpdateAction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override // Function1
    public final Unit invoke(Object controller) {
        AdStateController target;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                target = (AdStateController) controller;
                // The argument is cast before this check, so a wrong type throws
                // ClassCastException, and null throws here before any step is touched.
                Intrinsics.checkNotNullParameter(target, "target");
                target.loadStep.onTime = true;
                target.loadStep.tryStart();
                return unit;
            case 1:
                target = (AdStateController) controller;
                Intrinsics.checkNotNullParameter(target, "target");
                // The reset runs first, followed by the same flag-and-start as kind 0.
                target.loadStep.reset();
                target.loadStep.onTime = true;
                target.loadStep.tryStart();
                return unit;
            case 2:
                target = (AdStateController) controller;
                Intrinsics.checkNotNullParameter(target, "target");
                target.loadStep.onTime = true;
                target.loadStep.tryStart();
                return unit;
            case 3:
                target = (AdStateController) controller;
                Intrinsics.checkNotNullParameter(target, "target");
                target.switchStep.onTime = true;
                target.switchStep.tryStart();
                return unit;
            case 4:
                target = (AdStateController) controller;
                Intrinsics.checkNotNullParameter(target, "target");
                // Without a listener the notification is skipped, but the timer reset and the
                // reload still run.
                AdapterListener adapterListener = target.listener;
                if (adapterListener != null) {
                    AdapterPair adapterPair = target.adapters;
                    if (adapterPair != null) {
                        // The listener is told about the background adapter, which is the same one
                        // loaded below.
                        adapterListener.onAdapterCompleted(adapterPair.background);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapters");
                        throw null;
                    }
                }
                target.interstitialTimer.reset();
                AdapterPair adapterPair2 = target.adapters;
                if (adapterPair2 != null) {
                    adapterPair2.background.load();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapters");
                throw null;
            case 5:
                target = (AdStateController) controller;
                Intrinsics.checkNotNullParameter(target, "target");
                // An unset pair throws before anything is swapped or reported.
                AdapterPair adapterPair3 = target.adapters;
                if (adapterPair3 != null) {
                    // Swap the foreground and background adapters.
                    synchronized (adapterPair3) {
                        // Only the swap is under the pair's lock; the later reads of foreground
                        // and background happen outside it.
                        AdAdapter oldForeground = adapterPair3.foreground;
                        adapterPair3.foreground = adapterPair3.background;
                        adapterPair3.background = oldForeground;
                    }
                    AdapterListener adapterListener2 = target.listener;
                    if (adapterListener2 != null) {
                        AdapterPair adapterPair4 = target.adapters;
                        if (adapterPair4 != null) {
                            // After the swap, foreground holds the old background: with foreground
                            // A and background B beforehand, the listener is told about B here.
                            adapterListener2.onAdapterLoading(adapterPair4.foreground);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapters");
                            throw null;
                        }
                    }
                    AdapterPair adapterPair5 = target.adapters;
                    if (adapterPair5 != null) {
                        // Continuing that example, A now sits in the background slot and is the
                        // adapter that gets reset.
                        adapterPair5.background.reset();
                        return unit;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapters");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapters");
                throw null;
            default:
                throw null;
        }
    }
}

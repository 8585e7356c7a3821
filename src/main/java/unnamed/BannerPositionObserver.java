/*
 * Re-places the banner in the game scene fragment when the observed banner position (kind 0) or
 * alignment (kind 1) changes. Each case checks the new value against the one held in the passed-in
 * ObjectRef and stores it there. It then calls updateBannerPlacement with the new value plus the
 * other setting read from the fragment's screen host.
 */
package unnamed;

import android.view.View;

import app.infosystem.config.BannerAlignment;
import app.infosystem.config.BannerPosition;

import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.lifecycle.Observer;

public final class BannerPositionObserver<T> implements Observer<T> {
    public final int kind;
    public final Object lastValue;
    public final Object fragment;
    public final Object view;

    public BannerPositionObserver(int kind, Object lastValue, Object fragment, Object view) {
        this.kind = kind;
        this.lastValue = lastValue;
        this.fragment = fragment;
        this.view = view;
    }

    @Override // s.t.f0
    public final void a(T t) {
        switch (this.kind) {
            case 0:
                if (!Intrinsics.b(((ObjectRef) this.lastValue).a, t)) {
                    ((ObjectRef) this.lastValue).a = t;
                    // The position comes from the observed value, while the alignment is read from
                    // the screen host at this moment.
                    GameSceneFragment.updateBannerPlacement((GameSceneFragment) this.fragment, (View) this.view, (BannerPosition) t, (BannerAlignment) ((GameSceneFragment) this.fragment).createScreenHost().getBannerAlignment().d());
                    return;
                }
                return;
            case 1:
                if (!Intrinsics.b(((ObjectRef) this.lastValue).a, t)) {
                    ((ObjectRef) this.lastValue).a = t;
                    // This is the reverse of kind 0: the observed value is the alignment, and the
                    // position is read from the screen host.
                    GameSceneFragment.updateBannerPlacement((GameSceneFragment) this.fragment, (View) this.view, (BannerPosition) ((GameSceneFragment) this.fragment).createScreenHost().getBannerPosition().d(), (BannerAlignment) t);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}

/*
 * Builds key-value row models describing the device for an overlay provider, with the behaviour
 * chosen by kind. Kind 0 reads the display metrics of the current activity and the Build
 * constants. Every row it makes carries the provider's id.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import ads.interstitial.adapters.CoroutineUtils;
import app.overlay.OverlayProvider;
import app.overlay.modules.Sources;
import app.res.ResourceManager;
import g.r.a.i.items.keyvalue.KeyValueItemViewModel;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class DeviceInfoProvider extends k.u.c.j implements k.u.b.a {
    public final int kind;
    public final Object provider;

    public DeviceInfoProvider(int kind, Object provider) {
        super(0);
        this.kind = kind;
        this.provider = provider;
    }

    @Override // k.u.b.a
    public final Object invoke() {
        Display defaultDisplay;
        int kind = this.kind;
        if (kind == 0) {
            // The metrics keep their default zeros unless a current activity with a window manager
            // and default display exists, so without one the screen row reads 0 * 0 (0 dpi).
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = ResourceManager.currentActivity;
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (!(windowManager == null || (defaultDisplay = windowManager.getDefaultDisplay()) == null)) {
                    defaultDisplay.getMetrics(displayMetrics);
                }
            }
            // Rows come in the order manufacturer, model, screen, SDK version. A 1080 by 1920
            // screen at 420 dpi gives the text 1080 * 1920 (420 dpi), and the SDK level becomes a
            // string such as 30.
            return CollectionsKt.F(new KeyValueItemViewModel(((OverlayProvider) this.provider).getId(), new k.i<>("Manufacturer", Build.MANUFACTURER)), new KeyValueItemViewModel(((OverlayProvider) this.provider).getId(), new k.i<>("Model", Build.MODEL)), new KeyValueItemViewModel(((OverlayProvider) this.provider).getId(), new k.i<>("Screen", displayMetrics.widthPixels + " * " + displayMetrics.heightPixels + " (" + displayMetrics.densityDpi + " dpi)")), new KeyValueItemViewModel(((OverlayProvider) this.provider).getId(), new k.i<>("Android SDK version", String.valueOf(Build.VERSION.SDK_INT))));
        } else if (kind == 1) {
            Objects.requireNonNull((Sources) ((OverlayProvider) this.provider));
            Iterable iterable = null;
            ArrayList arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(iterable, 10));
            for (Object obj : iterable) {
                k.i entry = (k.i) obj;
                arrayList.add(new KeyValueItemViewModel(((OverlayProvider) this.provider).getId(), entry));
            }
            return arrayList;
        } else {
            // Kinds other than 0 and 1 throw a NullPointerException.
            throw null;
        }
    }
}

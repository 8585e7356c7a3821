/*
 * Serves as the source action of the Flow built in NativeAdViewRenderer.registerForImpression. For
 * each tracker it installs a pre-draw listener on the held view, chosen by tracker type, and all
 * listeners share one emitter. Trackers of other types are skipped, so an empty or unmatched list
 * installs no listeners but still completes on detach.
 */
package app.nativead;

import android.view.View;

import com.smaato.sdk.flow.Action1;
import com.smaato.sdk.flow.Emitter;
import com.smaato.sdk.view.Views;

import java.util.List;
import java.util.Objects;

/**
 * Watches the view for every tracked event and completes the emitter once the view detaches.
 */
public final class ViewabilityEmitterAction implements Action1 {
    public final List events;
    public final ViewabilityHolder viewHolder;

    public ViewabilityEmitterAction(ViewabilityHolder viewHolder, List list) {
        this.viewHolder = viewHolder;
        this.events = list;
    }

    @Override
    public final void invoke(Object object) {
        ViewabilityHolder viewabilityHolder = this.viewHolder;
        List list = this.events;
        Emitter emitter = (Emitter)object;
        // A null holder throws NullPointerException before any listener is installed.
        Objects.requireNonNull(viewabilityHolder);
        for (ViewabilityEvent event : (List<ViewabilityEvent>)list) {
            if (ViewabilityEvent.Type.IMPRESSION == event.type()) {
                View view = viewabilityHolder.view;
                Views.doOnPreDraw(view, new ViewabilityHolder.ImpressionListener(emitter, view, event));
                continue;
            }
            if (ViewabilityEvent.Type.VIEWABLE_MRC_50 == event.type()) {
                View view = viewabilityHolder.view;
                // VIEWABLE_MRC_50 passes 0.5 and VIEWABLE_MRC_100 passes 1.0 to ViewableListener,
                // while IMPRESSION uses ImpressionListener without such a value.
                Views.doOnPreDraw(view, new ViewabilityHolder.ViewableListener(emitter, view, event, 0.5));
                continue;
            }
            if (ViewabilityEvent.Type.VIEWABLE_MRC_100 != event.type()) continue;
            View view = viewabilityHolder.view;
            Views.doOnPreDraw(view, new ViewabilityHolder.ViewableListener(emitter, view, event, 1.0));
        }
        // Registered after the loop; EmitterCompleteConsumer then completes the emitter and
        // disposes the Disposable that doOnDetach hands it.
        Views.doOnDetach(viewabilityHolder.view, new EmitterCompleteConsumer(emitter));
    }
}

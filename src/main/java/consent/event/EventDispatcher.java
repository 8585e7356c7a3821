/*
 * Delivers events to registered DataVisitor listeners on the Android main thread. dispatch posts a
 * Runnable to a Handler on the main Looper, so it returns before any listener runs. When the
 * Runnable runs, it checks the event's class against a fixed list and, for a known class, calls on
 * each listener the visitor method paired with that class. One-time events also unregister every
 * EventListenerAdapter, including subclasses, after it has received them.
 */
package consent.event;

import android.os.Handler;
import android.os.Looper;
import app.util.Utils2;
import consent.ui.AppLog;
import visitors.DataVisitor;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EventDispatcher {

    /**
     * The copy-on-write set holds equal listeners once, and the delivery loop walks a snapshot.
     * Removing listeners mid-loop therefore does not throw, and a listener added during delivery
     * misses that event.
     */
    public Set<DataVisitor> listeners = new CopyOnWriteArraySet<DataVisitor>();

    public void dispatch(Event event) {

        // Computed on the calling thread before posting, this flag is true for both OneTimeEvent
        // and OneTimeErrorEvent and drives the adapter removal in the loop.
        boolean oneTime = event instanceof OneTimeEvent || event instanceof OneTimeErrorEvent;

        // Each call creates a new Handler bound to the main Looper, so delivery is always on the
        // main thread even when dispatch is called from a worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable(){

            public void run(){

                //unknown event types are logged and ignored
                final boolean isValidEvent = Boolean.valueOf(getInstance(event)) ;

                if(!isValidEvent){
                    // The log names the event's runtime class, e.g. a bare Event or a subclass
                    // missing from getInstance.
                    AppLog.error(Utils2.builderStartingWith("Unable to trigger event of unknown type ").append(event.getClass().getName()).toString());
                    return ;
                }

                // Each listener gets exactly one visitor call per event, since the first matching
                // branch wins; a subclass of a listed type is routed by the earliest branch its
                // ancestor matches.
                for (DataVisitor listener : listeners) {

                    // Event classes pair with visitor methods, e.g. CancelEvent goes to
                    // visitVendorSet. A new event type needs a branch here, an entry in
                    // getInstance and a method on DataVisitor.
                    if (event instanceof ConsentEvent)
                        listener.visitFeature((ConsentEvent) event);
                    else if (event instanceof SettingsEvent)
                        listener.visitFeatureRef((SettingsEvent) event);
                    else if (event instanceof OneTimeEvent)
                        listener.visitVendorMap((OneTimeEvent) event);
                    else if (event instanceof PauseEvent)
                        listener.visitDataRecord((PauseEvent) event);
                    else if (event instanceof VendorListLoadedEvent)
                        listener.visitSpecialFeature((VendorListLoadedEvent) event);
                    else if (event instanceof PurposesEvent)
                        listener.visitSpecialPurpose((PurposesEvent) event);
                    else if (event instanceof LanguageEvent)
                        listener.visitNamespaceRef((LanguageEvent) event);
                    else if (event instanceof FeaturesEvent)
                        listener.visitNamespaces((FeaturesEvent) event);
                    else if (event instanceof LanguageListEvent)
                        listener.visitConsentSet((LanguageListEvent) event);
                    else if (event instanceof DialogShownEvent)
                        listener.visitFeatureSet((DialogShownEvent) event);
                    else if (event instanceof TrackingEvent)
                        listener.visitStack((TrackingEvent) event);
                    else if (event instanceof MessageEvent)
                        listener.visitPurposeSet((MessageEvent) event);
                    else if (event instanceof ResumeEvent)
                        listener.visitSpecialFeatureSet((ResumeEvent) event);
                    else if (event instanceof CancelEvent)
                        listener.visitVendorSet((CancelEvent) event);
                    else if (event instanceof ReadyEvent)
                        listener.visitLegIntSet((ReadyEvent) event);
                    else if (event instanceof WarningEvent)
                        listener.visitSpecialPurposeRef((WarningEvent) event);
                    else if (event instanceof NoticeEvent)
                        listener.visitConsentRecord((NoticeEvent) event);
                    else if (event instanceof ExceptionEvent)
                        listener.visitVendor((ExceptionEvent) event);
                    else if (event instanceof ConsentStatusEvent)
                        listener.visitPurpose((ConsentStatusEvent) event);
                    else if (event instanceof DialogDismissedEvent)
                        listener.visitNamespaceMap((DialogDismissedEvent) event);
                    else if (event instanceof VendorListV2Event)
                        listener.visitPurposeRef((VendorListV2Event) event);
                    else if (event instanceof DialogErrorEvent)
                        listener.visitSpecialPurposeSet((DialogErrorEvent) event);
                    else if (event instanceof OneTimeErrorEvent)
                        listener.visitPurposeMap((OneTimeErrorEvent) event);

                    // adapters are dropped once a one-time event has reached them
                    if (oneTime && listener instanceof EventListenerAdapter)
                        listeners.remove(listener);
                }
            }

            //for checking event type
            private boolean getInstance( Event event){
               // This list must name the same types as the branch chain in run, because a type
               // missing here is logged and never delivered.
               return  event instanceof ConsentEvent ||
                       event instanceof SettingsEvent ||
                       event instanceof OneTimeEvent ||
                       event instanceof PauseEvent ||
                       event instanceof VendorListLoadedEvent ||
                       event instanceof PurposesEvent ||
                       event instanceof FeaturesEvent ||
                       event instanceof LanguageEvent ||
                       event instanceof LanguageListEvent ||
                       event instanceof DialogShownEvent ||
                       event instanceof TrackingEvent ||
                       event instanceof MessageEvent ||
                       event instanceof ResumeEvent ||
                       event instanceof ReadyEvent ||
                       event instanceof WarningEvent ||
                       event instanceof NoticeEvent ||
                       event instanceof ExceptionEvent ||
                       event instanceof CancelEvent ||
                       event instanceof ConsentStatusEvent ||
                       event instanceof DialogDismissedEvent ||
                       event instanceof VendorListV2Event ||
                       event instanceof DialogErrorEvent ||
                       event instanceof OneTimeErrorEvent;
            }

        });
    }
}

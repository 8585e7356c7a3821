/*
 * Gives each of the 23 callbacks that EventDispatcher invokes an empty body, so a subclass
 * overrides only the events it cares about and silently ignores the rest. Because the dispatcher
 * tests with instanceof, subclasses are unregistered too. Registering one therefore means it stops
 * hearing events once the first OneTimeEvent or OneTimeErrorEvent reaches it.
 */
package consent.event;

import visitors.DataVisitor;

// no-op listener; removed from the dispatcher after a one-time event
public class EventListenerAdapter implements DataVisitor {
    @Override
    public void visitPurpose(ConsentStatusEvent event) {

    }

    @Override
    public void visitPurposeRef(VendorListV2Event event) {

    }

    @Override
    public void visitStack(TrackingEvent event) {

    }

    @Override
    public void visitDataRecord(PauseEvent event) {

    }

    @Override
    public void visitFeature(ConsentEvent event) {

    }

    @Override
    public void visitVendor(ExceptionEvent event) {

    }

    @Override
    public void visitFeatureRef(SettingsEvent event) {

    }

    @Override
    public void visitSpecialPurposeRef(WarningEvent event) {

    }

    @Override
    public void visitSpecialPurpose(PurposesEvent event) {

    }

    @Override
    public void visitNamespaceRef(LanguageEvent event) {

    }

    @Override
    public void visitNamespaces(FeaturesEvent event) {

    }

    @Override
    public void visitPurposeSet(MessageEvent event) {

    }

    @Override
    public void visitLegIntSet(ReadyEvent event) {

    }

    @Override
    public void visitVendorSet(CancelEvent event) {

    }

    @Override
    public void visitSpecialFeature(VendorListLoadedEvent event) {

    }

    @Override
    public void visitFeatureSet(DialogShownEvent event) {

    }

    @Override
    public void visitSpecialPurposeSet(DialogErrorEvent event) {

    }

    @Override
    public void visitSpecialFeatureSet(ResumeEvent event) {

    }

    /**
     * A OneTimeErrorEvent arrives here, and the dispatcher removes this adapter right after the
     * call returns, so later events are not delivered unless it is registered again.
     */
    @Override
    public void visitPurposeMap(OneTimeErrorEvent event) {

    }

    /**
     * A OneTimeEvent arrives here, and removal follows the same way as for visitPurposeMap.
     */
    @Override
    public void visitVendorMap(OneTimeEvent event) {

    }

    @Override
    public void visitNamespaceMap(DialogDismissedEvent event) {

    }

    @Override
    public void visitConsentSet(LanguageListEvent event) {

    }

    @Override
    public void visitConsentRecord(NoticeEvent event) {

    }
}

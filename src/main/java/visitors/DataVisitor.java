/*
 * Declares one handler per consent event class: twenty-three methods, each taking a different
 * event type, so one implementation can react to every event kind in one place. The method names
 * do not follow the event types, so match handlers by parameter type. FeaturesEvent is handled by
 * visitNamespaces, PurposesEvent by visitSpecialPurpose and VendorListLoadedEvent by
 * visitSpecialFeature; these are the three events BannerViewModel dispatches.
 */
package visitors;

import consent.event.CancelEvent;
import consent.event.ConsentEvent;
import consent.event.ConsentStatusEvent;
import consent.event.DialogDismissedEvent;
import consent.event.DialogErrorEvent;
import consent.event.DialogShownEvent;
import consent.event.ExceptionEvent;
import consent.event.FeaturesEvent;
import consent.event.LanguageEvent;
import consent.event.LanguageListEvent;
import consent.event.MessageEvent;
import consent.event.NoticeEvent;
import consent.event.OneTimeErrorEvent;
import consent.event.OneTimeEvent;
import consent.event.PauseEvent;
import consent.event.PurposesEvent;
import consent.event.ReadyEvent;
import consent.event.ResumeEvent;
import consent.event.SettingsEvent;
import consent.event.TrackingEvent;
import consent.event.VendorListLoadedEvent;
import consent.event.VendorListV2Event;
import consent.event.WarningEvent;

/**
 * Adding an event type means adding a method here, which every implementation must then provide.
 */
public interface DataVisitor {
    void visitPurpose(ConsentStatusEvent event);
    void visitPurposeRef(VendorListV2Event event);
    void visitStack(TrackingEvent event);
    void visitDataRecord(PauseEvent event);
    void visitFeature(ConsentEvent event);
    void visitVendor(ExceptionEvent event);
    void visitFeatureRef(SettingsEvent event);
    void visitSpecialPurposeRef(WarningEvent event);
    void visitSpecialPurpose(PurposesEvent event);
    void visitNamespaceRef(LanguageEvent event);
    void visitNamespaces(FeaturesEvent event);
    void visitPurposeSet(MessageEvent event);
    void visitLegIntSet(ReadyEvent event);
    void visitVendorSet(CancelEvent event);
    void visitSpecialFeature(VendorListLoadedEvent event);
    void visitFeatureSet(DialogShownEvent event);
    /**
     * DialogErrorEvent and OneTimeErrorEvent have separate handlers, visitSpecialPurposeSet and
     * visitPurposeMap.
     */
    void visitSpecialPurposeSet(DialogErrorEvent event);
    void visitSpecialFeatureSet(ResumeEvent event);
    void visitPurposeMap(OneTimeErrorEvent errorEvent);
    void visitVendorMap(OneTimeEvent event);
    void visitNamespaceMap(DialogDismissedEvent event);
    void visitConsentSet(LanguageListEvent event);
    void visitConsentRecord(NoticeEvent noticeEvent);
}

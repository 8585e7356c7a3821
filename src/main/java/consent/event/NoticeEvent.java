/*
 * Event built from a string; delivered through listeners' visitConsentRecord callback.
 */
package consent.event;

public class NoticeEvent extends Event {
    public NoticeEvent(String msg) {

    }
}

/*
 * Event built from a string; delivered through listeners' visitSpecialPurposeRef callback.
 */
package consent.event;

public class WarningEvent extends Event {
    public WarningEvent(String msg) {

    }
}

/*
 * Event built from a string; delivered through listeners' visitPurposeSet callback.
 */
package consent.event;

public class MessageEvent extends Event {
    public MessageEvent(String msg) {

    }
}

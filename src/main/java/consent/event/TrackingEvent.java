/*
 * Event built from a string; delivered through listeners' visitStack callback.
 */
package consent.event;

public class TrackingEvent extends Event {
    public TrackingEvent(String msg) {

    }
}

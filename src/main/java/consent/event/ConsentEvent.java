/*
 * Stateless event; EventDispatcher delivers it through listeners' visitFeature callback.
 */
package consent.event;

public class ConsentEvent extends Event {
}

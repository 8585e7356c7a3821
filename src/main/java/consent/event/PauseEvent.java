/*
 * Stateless event; EventDispatcher delivers it through listeners' visitDataRecord callback.
 */
package consent.event;

public class PauseEvent extends Event {
}

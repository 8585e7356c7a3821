/*
 * Stateless event; EventDispatcher delivers it through listeners' visitFeatureSet callback.
 */
package consent.event;

public class DialogShownEvent extends Event {
}

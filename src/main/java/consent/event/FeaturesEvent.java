/*
 * Stateless event; EventDispatcher delivers it through listeners' visitNamespaces callback.
 */
package consent.event;

public class FeaturesEvent extends Event {
}

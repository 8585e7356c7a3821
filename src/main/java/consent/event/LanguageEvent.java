/*
 * Stateless event; EventDispatcher delivers it through listeners' visitNamespaceRef callback.
 */
package consent.event;

public class LanguageEvent extends Event {
}

/*
 * Stateless event; EventDispatcher delivers it through listeners' visitConsentSet callback.
 */
package consent.event;

public class LanguageListEvent extends Event {
}

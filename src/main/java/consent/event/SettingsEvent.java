/*
 * Stateless event; EventDispatcher delivers it through listeners' visitFeatureRef callback.
 */
package consent.event;

public class SettingsEvent extends Event {
}

/*
 * Stateless event; EventDispatcher delivers it through listeners' visitSpecialFeatureSet callback.
 */
package consent.event;

public class ResumeEvent extends Event {
}

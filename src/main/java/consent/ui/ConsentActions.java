/*
 * Two callbacks an implementer supplies, one for accepting and one for dismissing.
 */
package consent.ui;

public interface ConsentActions {
    void onAccept();

    void onDismiss();
}

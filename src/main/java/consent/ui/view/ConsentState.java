package consent.ui.view;

/**
 * UI-state holder of the consent notice, made once in SdkInitTask and shared by the notice view
 * models: whether the notice was dismissed and whether a reset is pending.
 */
public class ConsentState {
    public boolean pending;
    public boolean dismissed;
}

package app.consent.ui;

/**
 * Callback for list rows, where T is the row item type. Every method must be implemented, since
 * none has a default.
 */
public interface ChangeListener<T> {
    /**
    * Called when an item was toggled.
    *
    * @param item The toggled item.
    * @param enabled Indicates the on/off state of the item.
    */
    void onItemToggled(T item, boolean enabled);

    /**
    * Called when an item was selected.
    *
    * @param item The selected item.
    */
    void onItemSelected(T item);

    /**
    * Called when all the items are toggled.
    *
    * @param enabled Indicates the on/off state of all items.
    */
    void onAllToggled(boolean enabled);

    /**
    * Called when a dismiss is requested.
    */
    void onDismiss();

    void onStateChanged(int state);
}

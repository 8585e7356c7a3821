/*
 * Builds a new PermissionViewModel on every get() from a PopupActionQueue and a PermissionHost,
 * each taken from its provider at call time.
 */
package app.ui.dialogs.permission;

import app.handler.di.PopupActionQueue;

public final class PermissionViewModel_Factory implements v.a.a {
    public final v.a.a<PopupActionQueue> billingProvider;
    public final v.a.a<PermissionHost> prefsProvider;

    public PermissionViewModel_Factory(v.a.a<PopupActionQueue> billingProvider, v.a.a<PermissionHost> prefsProvider) {
        this.billingProvider = billingProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override // v.a.a
    public Object get() {
        return new PermissionViewModel(this.billingProvider.get(), this.prefsProvider.get());
    }
}

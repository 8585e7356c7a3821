/*
 * Holds a lazily resolved NoConnectionPopupSource and declares no methods.
 */
package app.ui.dialogs.noconnection

import dagger.Lazy

class NoConnectionInteractor(
    private val argumentsProvider: Lazy<NoConnectionPopupSource>
) {
}

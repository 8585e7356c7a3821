/*
 * Holds a lazily resolved NoAdsLeftArguments and declares no methods.
 */
package app.ui.dialogs.noadsleft

import dagger.Lazy

class NoAdsLeftInteractor(
    private val argumentsProvider: Lazy<NoAdsLeftArguments>
) {
}

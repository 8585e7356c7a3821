/*
 * View model that records an unsupported-device error event whenever restore runs, on a dispatcher
 * from the injected RequestProvider.
 */
package app.ui.factories.dialogs

import androidx.lifecycle.viewModelScope
import app.core.RequestProvider
import app.info.model.AnalyticsTracker
import app.info.model.ErrorType
import app.ui.base.InitOnceViewModel
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UnsupportedDeviceViewModelImpl @Inject constructor(
    private val dispatchers: RequestProvider,
    private val analytics: AnalyticsTracker
) : InitOnceViewModel(), UnsupportedDeviceViewModel {

    /**
     * Exposes the lifecycle-bound scope that ScopeProvider requires.
     */
    override val scope = viewModelScope

    override fun performRestore(restored: Boolean) {
        // GlobalScope keeps the tracking call running even after viewModelScope is cancelled; the
        // restored flag is not consulted.
        GlobalScope.launch(dispatchers.createMaybe()) {
            analytics.trackErrorShown(ErrorType.DEVICE_IS_NOT_SUPPORTED)
        }
    }
}

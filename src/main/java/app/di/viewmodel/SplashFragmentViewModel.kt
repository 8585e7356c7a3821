/*
 * Runs the splash sequence on restore. It waits for the session store (cut off by a timeout) and
 * requests consent state. Then, unless the headers controller reports enabled, it publishes a 500
 * ms fade duration for the fragment, waits that long and navigates to the gallery tab.
 */
package app.di.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentModule.GdprManager
import app.core.RequestProvider
import app.domain.repository.SessionRepository
import app.screens.TabsScreen
import app.startup.HeadersController
import app.tabs.TabType
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class SplashFragmentViewModel(
    private val dispatchers: RequestProvider,
    private val storeRepository: SessionRepository,
    private val router: ScreenRouter,
    private val gdprManager: GdprManager,
    private val deepLinksInteractor: HeadersController,
) : InitOnceViewModel(), SplashViewModel {

    private val durationLiveData: MutableLiveData<Long> = MutableLiveData()
    override fun getAnimationDuration(): LiveData<Long> {
        return durationLiveData
    }

    override fun performRestore(restored: Boolean) {
        viewModelScope.launch {
            // Waits for the store, bounded to 500 ms in total
            val timeout = viewModelScope.async {
                withTimeout(500) {
                    storeRepository.observeStore().first()
                    delay(500)
                }
            }
            gdprManager.getConsentState()
            // The timeout ends the deferred with a cancellation that join does not rethrow, so
            // this just waits up to about 500 ms and the sequence continues either way.
            timeout.join()
            openGallery()
        }
    }

    private suspend fun openGallery() {
        // When enabled, this path neither publishes a duration nor navigates.
        if (deepLinksInteractor.isEnabled()) return
        durationLiveData.value = 500L
        // Matches the published duration, so navigation starts only after the 500 ms fade has had
        // its time.
        delay(500)
        viewModelScope.launch { router.navigateToTabs(TabsScreen(TabType.GALLERY)) }
    }
}

package app.settings

import androidx.lifecycle.viewModelScope
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Suspends for as long as popupActions keeps emitting, handling each discolor-all confirmation in
 * turn.
 */
private suspend fun SettingsFragmentViewModel.innerInit() = popupManager
    .popupActions
    .filter {
        it is PopupAction.DiscolorAllPicturesConfirmed
    }
    .collect {
        viewModelScope.launch {
            consentState.m(true)
        }

        // Runs inside the collector, so the next confirmation waits for it; the surrounding
        // launches are not awaited here.
        settingsInteractor.imageRepository.discolorAllPictures()

        viewModelScope.launch {
            consentState.m(false)
        }
    }

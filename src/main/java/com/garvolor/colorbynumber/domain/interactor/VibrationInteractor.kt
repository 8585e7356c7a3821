/*
 * Turns three UI moments into haptic feedback. Each public trigger launches a coroutine on the
 * application scope and returns at once. That coroutine checks the user's setting, then looks up
 * the remotely configured pattern for its position, and only then asks the vibration manager to
 * vibrate.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.remote_config.VibrationPosition
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.vibration.domain.api.VibrationManagerDomainApi.IVibrationManager
import javax.inject.Inject
import kotlinx.coroutines.launch

class VibrationInteractor @Inject constructor(
  private val applicationScope: IApplicationScope,
  private val vibrationManager: IVibrationManager,
  private val settingsRepository: ISettingsRepository,
  private val remoteConfigRepository: IRemoteConfigRepository,
) : IVibrationInteractor {

  override fun isVibrationSupported(): Boolean {
    return vibrationManager.isVibrationSupported()
  }

  override fun onOptionToggled() {
    applicationScope.launch { vibrateCoroutine(VibrationPosition.OPTION_TOGGLE) }
  }

  override fun onColorCompleted() {
    applicationScope.launch { vibrateCoroutine(VibrationPosition.COLOR_COMPLETED) }
  }

  override fun onLongTapShapeSelected() {
    applicationScope.launch { vibrateCoroutine(VibrationPosition.LONG_TAP_SHAPE_SELECTED) }
  }

  // Vibrates only when enabled in settings and configured remotely for the given position
  private suspend fun vibrateCoroutine(position: VibrationPosition) {
    // Settings are checked before the remote lookup, so getVibration is not called at all while
    // the user has vibration turned off.
    if (!settingsRepository.isVibrationEnabled()) return
    val vibration = remoteConfigRepository.getVibration(position) ?: return
    vibrationManager.vibrate(vibration)
  }
}

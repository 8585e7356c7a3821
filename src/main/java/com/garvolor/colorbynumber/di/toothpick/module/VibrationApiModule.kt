/*
 * Registers IVibrationManager through VibrationApiProvider, which builds the vibration API with
 * createVibrationApi on its first get() and returns only its vibrationManager. Also binds
 * IVibrationInteractor to VibrationInteractor.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import javax.inject.Provider
import toothpick.InjectConstructor
import toothpick.config.Module
import com.garvolor.vibration.api.createVibrationApi
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor
import com.garvolor.colorbynumber.domain.interactor.VibrationInteractor
import com.garvolor.vibration.domain.api.VibrationManagerDomainApi.IVibrationManager

///////////////////////////////////////////
//    vibration   Vibration             //
/////////////////////////////////////////
class VibrationApiModule : Module() {
    init {
        bind(IVibrationManager::class.java)
                .toProvider(VibrationApiProvider::class.java)
                .singleton()
        // Unlike the manager binding, this one is not marked singleton().
        bind(IVibrationInteractor::class.java).to(VibrationInteractor::class.java)
    }

    @InjectConstructor
    class VibrationApiProvider:Provider<IVibrationManager> {
        /**
         * The provider is held as a singleton, so this API is created at most once per scope.
         */
        val lazyVibrationApi = lazy {
            createVibrationApi()
        }

        override fun get(): IVibrationManager {
            return lazyVibrationApi.value.vibrationManager
        }
    }
}

package com.garvolor.colorbynumber.di.toothpick.module

import javax.inject.Provider
import toothpick.InjectConstructor
import toothpick.config.Module
import vibrationdomain.IVibrationManager

///////////////////////////////////////////
//    vibration   Vibration             //
/////////////////////////////////////////
class VibrationApiModule : Module() {
    init {
        // singleton() keeps one provider, so every get() returns the manager from a single
        // vibration API.
        bind(IVibrationManager::class.java)
                .toProvider(VibrationApiProvider::class.java)
                .singleton()
    }

    @InjectConstructor
    class VibrationApiProvider:Provider<IVibrationManager> {
        val lazyVibrationApi = lazy {
            createVibrationApi()
        }

        override fun get(): IVibrationManager {
            return lazyVibrationApi.value.vibrationManager
        }
    }
}

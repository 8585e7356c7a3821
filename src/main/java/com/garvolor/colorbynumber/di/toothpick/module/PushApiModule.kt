package com.garvolor.colorbynumber.di.toothpick.module

import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.push.api.IPushApi
import com.garvolor.push.api.PushDomainApi.IPushManager
import toothpick.config.Module

///////////////////////////////////////////
//    push   Push Messages              //
/////////////////////////////////////////
class PushApiModule : Module() {
    init {
        // singleton() keeps one provider, so the lazy field below builds the push API once per
        // scope.
        bind(IPushManager::class.java).toProvider(PushApiProvider::class.java).singleton()
    }

    class PushApiProvider @Inject constructor():Provider<IPushManager> {
        /**
         * Created on the first get() only; just its pushManager is handed out.
         */
        val lazyPushApi = lazy {
            IPushApi.create(
                    onOpenedNotificationCallback = { messageData ->
                    }
            )
        }

        override fun get(): IPushManager {
            return lazyPushApi.value.pushManager
        }
    }
}

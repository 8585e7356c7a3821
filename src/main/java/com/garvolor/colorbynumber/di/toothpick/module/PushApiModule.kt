package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.push.api.IPushApi
import com.garvolor.push.api.PushDomainApi.IPushManager
import push.PushSource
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

    class PushApiProvider @Inject constructor(
            private val pushSource: PushSource,
            private val context: Context,
            private val constantsRepository: IConstantsRepository,
            private val applicationScope: IApplicationScope,
    ):Provider<IPushManager> {
        /**
         * Created on the first get() only, over the app's push source, showing on the app's
         * notification channel while the app's scope runs; just its pushManager is handed out.
         */
        val lazyPushApi = lazy {
            IPushApi.create(
                    pushSource = pushSource,
                    context = context,
                    channelId = constantsRepository.notificationChannelId,
                    coroutineScope = applicationScope,
                    onOpenedNotificationCallback = { messageData ->
                    }
            )
        }

        override fun get(): IPushManager {
            return lazyPushApi.value.pushManager
        }
    }
}

/*
 * Starts the app's data loading: one call to init hands the data command executor two groups of
 * command providers and then sets up the start-new-day commands in the background. The executor
 * receives Providers rather than built commands, so it decides when each command object is
 * created. The class keeps no state of its own and only wires its injected collaborators together.
 */
package com.garvolor.colorbynumber.domain.interactor

import app.command.AdConfigDataRetrievalCommand
import app.command.AnalyticsConfigDataRetrievalCommand
import com.garvolor.colorbynumber.domain.command.GalleryReloadDataCommand
import com.garvolor.colorbynumber.domain.command.GameConfigReloadCommand
import com.garvolor.colorbynumber.domain.command.InfoSystemReloadDataCommand
import com.garvolor.colorbynumber.domain.command.SubscriptionValidationCommand
import com.garvolor.colorbynumber.domain.command.UserInfoDataCommand
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IDataCommandInteractor
import com.garvolor.colorbynumber.domain.interactor.IStartNewDayInteractor
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import com.garvolor.common.command.IDataCommandExecutor
import com.garvolor.colorbynumber.domain.repository.ILocalizationRepository

class DataCommandInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val localizationRepository: ILocalizationRepository,
    private val startNewDayInteractor: IStartNewDayInteractor,
    private val dataCommandExecutor: IDataCommandExecutor,
    private val userInfoDataCommand: Provider<UserInfoDataCommand>,
    private val subscriptionValidationCommand: Provider<SubscriptionValidationCommand>,
    private val galleryReloadDataCommand: Provider<GalleryReloadDataCommand>,
    private val infoSystemReloadDataCommand: Provider<InfoSystemReloadDataCommand>,
    private val gameConfigReloadCommand: Provider<GameConfigReloadCommand>,
    private val adConfigDataRetrievalCommand: Provider<AdConfigDataRetrievalCommand>,
    private val analyticsConfigDataRetrievalCommand: Provider<AnalyticsConfigDataRetrievalCommand>,
) : IDataCommandInteractor {

    override fun init() {
        // Subscription validation and user info are passed as required and the five reload and
        // retrieval commands as optional; the empty callback means nothing runs here when the
        // executor reports back.
        dataCommandExecutor.init(
            required = listOf(subscriptionValidationCommand, userInfoDataCommand),
            optional = listOf(
                galleryReloadDataCommand,
                gameConfigReloadCommand,
                infoSystemReloadDataCommand,
                adConfigDataRetrievalCommand,
                analyticsConfigDataRetrievalCommand,
            ),
            callback = {}
        )
        // Launched on the computation dispatcher, so init returns without waiting for
        // initializeCommands, and an exception thrown there goes to the coroutine scope rather
        // than to the caller of init.
        coroutineScope.launch(dispatchers.computation) {
            startNewDayInteractor.initializeCommands()
        }
    }
}

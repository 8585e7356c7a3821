/*
 * Runs the terms flow. It works out whether the terms were accepted, suppressed or are still
 * pending, shows the popup, and suspends until the user accepts. It then stores the outcome in the
 * repository and reports analytics. Each state it reaches is emitted to termsStatusFlow, and the
 * suspending methods do their work on the computation dispatcher. init launches into the shared
 * scope and returns at once, so callers do not wait for the first-initialization date to be
 * stored.
 */
package com.garvolor.terms

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import domain.ITermsManager
import domain.ITermsRepository
import domain.ITermsUiController
import domain.TermsLocale
import domain.TermsState
import domain.TermsVariant
import interactor.ITermsAnalyticsInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.IDeviceNavigator
import com.garvolor.common.time.IDateTimeProvider

internal class TermsManager @Inject constructor(
    private val termsRepositoryDependency: ITermsRepository,
    private val termsUiController: ITermsUiController,
    private val dateTimeProvider: IDateTimeProvider,
    private val analyticsInteractor: ITermsAnalyticsInteractor,
    private val deviceNavigator: IDeviceNavigator,
    private val dispatchers: IDispatchers,
    private val coroutineScope: ICoroutineScope,
) : ITermsManager {

    /**
     * With replay = 1 the flow keeps the last emitted state, so a collector that subscribes after
     * an emit still gets the current state at once.
     */
    override val termsStatusFlow = MutableSharedFlow<TermsState>(replay = 1)

    override suspend fun getTermsState() =
        withContext(dispatchers.computation) {
            // Acceptance is checked first, so a user flagged as both accepted and suppressed is
            // reported as AlreadyAccepted. Prepared is reached only when neither flag is set.
            when {
                termsRepositoryDependency.isUserAccepted() -> TermsState.AlreadyAccepted
                termsRepositoryDependency.isUserSuppressed() -> TermsState.AlreadySuppressed
                else -> TermsState.Prepared()
            }.also { state -> termsStatusFlow.emit(state) }
        }

    override fun init() {
        coroutineScope.launch(dispatchers.computation) {
            val initializationDate = dateTimeProvider.getCurrentDate()
            termsRepositoryDependency.setTimeOfFirstInitialization(initializationDate)
        }
    }

    override suspend fun showTerms(
        variant: TermsVariant,
        locale: TermsLocale
    ) = withContext(dispatchers.computation) {
        val state = TermsState.Showing(variant, locale)
        termsStatusFlow.emit(state)

        // This call suspends until the popup button is pressed. A link click opens its path
        // through the navigator, and the link name is ignored.
        termsUiController.showTerms(
            variant = variant,
            locale = locale,
            onShown = {
                analyticsInteractor.submitTermsPopupShownEvent(variant, locale)
            },
            onLinkClicked = { name, path ->
                deviceNavigator.navigateToExternalActivity(path)
            }
        ).also {
            // This runs only after the UI call returns, that is, after acceptance. So the stored
            // flag, the AlreadyAccepted state and the accepted event all follow the button press
            // and never just the display.
            termsRepositoryDependency.setTermsAccepted(true)
            termsStatusFlow.emit(TermsState.AlreadyAccepted)
            analyticsInteractor.submitTermsPopupAcceptedEvent(variant, locale)
        }
    }

    override suspend fun suppressTerms() =
        withContext(dispatchers.computation) {
            // The flag is stored before the state is emitted, so a collector reacting to
            // AlreadySuppressed that calls getTermsState gets the same answer.
            termsRepositoryDependency.setTermsSuppressed(true)
            analyticsInteractor.submitTermsPopupSuppressedEvent()
            termsStatusFlow.emit(TermsState.AlreadySuppressed)
        }
}

/*
 * Drives the game-start popup. Init launches coroutines that prepare a game, watch for retry and
 * exit dialogs, and wait for the first interstitial ad result. A prepared game's id is kept in the
 * SavedStateHandle, and startGame navigates to the game scene only once that id exists. The
 * started, active and adsLoaded flags decide whether hiding the popup starts the game and whether
 * onCleared removes a prepared game that was never used.
 */
package app.gamestart.popup

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.interactor.AdvertisingController
import app.ads.interactor.AdvertisingController.AdResult
import app.analytics.AppContextHolder
import app.core.RequestProvider
import app.game.context.GameSceneContext
import app.seldazo.PreviewHolder
import app.handler.di.PopupActionQueue
import app.logging.Logger
import app.result.Result
import app.screens.ChannelHolder
import app.screens.SeldaZoScreen
import app.screens.NoConnectionDialogScreen
import app.screens.SettingsDialogScreen
import app.screens.SomethingWentWrongScreen
import app.screens.TabsScreen
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.exception.SomethingWentWrongException
import com.garvolor.colorbynumber.ui.gamestart.GameStartPopup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward

class GameStartViewModel(
    val savedStateHandle: SavedStateHandle,
    val globalRouter: ScreenRouter,
    val interactor: GameSceneContext,
    val dispatchers: RequestProvider,
    val seldaZoHelper: PreviewHolder,
    val gameSceneStatusProvider: ChannelHolder,
    val args: GameStartPopup.Args,
    val popupManager: PopupActionQueue,
    val interstitialInteractor: AdvertisingController,
    val glVersionChecker: AppContextHolder,

) : InitOnceViewModel(), GameStartView {

    /**
     * Keys into savedStateHandle: one holds the prepared game id, the other holds the stored
     * result of the new-image setup request, which is later passed as showBonus.
     */
    internal companion object {
        const val STATE_PREPARED_GAME_ID = "STATE_PREPARED_GAME_ID"
        const val STARTED_FROM_NEW = "STARTED_FROM_NEW"
    }

    /**
     * Set true once a game is ready or prepared, and set false when startGame hands off to the
     * game screen.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Becomes true in startGame, so that onCleared keeps a game that the game screen is now using.
     */
    private var started = false
    /**
     * Cleared when state is saved, so that a game kept for restoration is not cleaned up in
     * onCleared.
     */
    private var active = true
    /**
     * Set when the ad flow reports its first result, whatever that result is.
     */
    private var adsLoaded = false

    interface ViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): GameStartViewModel
    }

    override val isLoading: MutableLiveData<Boolean>
        get() = loading

    override fun showImage(previewImage: Drawable) {
        seldaZoHelper.setPreview(previewImage)
    }

    /**
     * If an interstitial must be shown and has not reported yet, the ad is paused and the game
     * start is left to the ad collector in init. Otherwise the game starts now.
     */
    override fun hidePopup() {
        if (args.showInterstitialAd && !adsLoaded) {
            interstitialInteractor.pause()
            return
        }

        startGame()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        active = false
    }

    /**
     * Cleans up a prepared game only if it was never started and no state was saved for
     * restoration. GlobalScope is used because viewModelScope is cancelled once the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        if (active && !started) {
            savedStateHandle.get<String>(STATE_PREPARED_GAME_ID)?.let { gameId ->
                GlobalScope.launch(dispatchers.createMaybe()) {
                    interactor.cleanUpConfiguration(gameId)
                }
            }
        }
    }

    /**
     * Starts four independent coroutines in viewModelScope, and all of them stop when the
     * ViewModel is cleared.
     */
    override fun init(restore: Boolean) {
        val gameId = savedStateHandle.get<String?>(STATE_PREPARED_GAME_ID)
        viewModelScope.launch {
            InnerInitCoroutine(this@GameStartViewModel, gameId).invoke()
        }

        viewModelScope.launch { ImageRetryHandler(this@GameStartViewModel).handle() }
        viewModelScope.launch { ExitDialogHandler(this@GameStartViewModel).handle() }

        viewModelScope.launch {
            // Only the first ad result is taken. It marks the ads as loaded, so a later hidePopup
            // starts the game. A success or no-ad result also starts the game right away, while
            // any other result leaves the start to hidePopup.
            interstitialInteractor.observeRestored(restore)
                .take(1)
                .collect { result ->
                    adsLoaded = true
                    when(result) {
                        AdResult.SUCCESS, AdResult.NO_ADS_LOADED -> {
                            Logger.d("ARGS: $args")
                            startGame()
                        }
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Only logs when no game id has been stored yet, for example when the ad reports before
     * prepareGameInternal has succeeded.
     */
    private fun startGame() {
        val preparedGameId = savedStateHandle.get<String?>(STATE_PREPARED_GAME_ID)
        if (preparedGameId != null) {
            loading.value = false
            val args = args
            val gameSceneRestored = args.gameSceneRestored
            val imageArg = args.imageArg
            val showInterstitialAd = args.showInterstitialAd
            val showRewardAdDialog = args.isRewardAdShown
            started = true

            // Returns the router to the tabs screen and then opens the game scene on top of it,
            // which removes the popup from the stack.
            globalRouter.execute(
                BackTo(TabsScreen()),
                Forward(
                    SeldaZoScreen(
                        restored = gameSceneRestored,
                        gameId = preparedGameId,
                        imageArg = imageArg,
                        isNewGame = showInterstitialAd,
                        showTutorial = showRewardAdDialog,
                        showBonus = savedStateHandle.get<Boolean>(STARTED_FROM_NEW) ?: false
                    )
                )
            )

            viewModelScope.launch {
                OpenGameSceneHandler(this@GameStartViewModel)
            }
        } else {
            Logger.d("no prepared game?")
        }
    }

    internal suspend fun prepareGameInternal(
        imageId: Long,
        imageSvgUrl: String,
        imagePreviewUrl: String,
    ) {
        Logger.d("prepareGameInternal")
        var allowGame = true
        val activityManager = glVersionChecker.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (activityManager != null) {
            // OpenGL ES 2.0 or newer is required; an unknown version is allowed
            val version = activityManager.deviceConfigurationInfo.glEsVersion
            // Elvis binds before the comparison. A null version gives 0 >= 0, which is true. A
            // version of "3.0" compares as 1 and is allowed, while "1.1" compares as -1 and is
            // refused.
            allowGame = version?.toDouble()?.compareTo(2.0) ?: 0 >= 0
            if (!allowGame) {
                Logger.i(Exception("Unsupported gl version - $version"))
            }
        } else {
            Logger.e(Exception("Cannot get gl version. activityManager is null!"))
        }
        if (allowGame) {
            withContext(dispatchers.createMaybe()) {
                val launchResult = interactor.launchGame(
                    id = imageId,
                    gameUrl = imageSvgUrl,
                    imageUrl = imagePreviewUrl,
                )

                // Gives cancellation a chance to take effect before the result is stored or a
                // dialog is shown.
                yield()
                when (launchResult) {
                    is Result.Success -> {
                        // Storing the id here is what lets startGame and onCleared find the
                        // prepared game.
                        savedStateHandle[STATE_PREPARED_GAME_ID] = launchResult.data.gameId
                        loading.value = true
                    }
                    is Result.Failure -> {
                        // Navigation runs in viewModelScope rather than on the dispatcher used for
                        // the launch. The dialog type depends on whether the failure is a
                        // SomethingWentWrongException, and both dialog types carry the
                        // ImageLoadingRetry action.
                        viewModelScope.launch {
                            val action = PopupAction.ImageLoadingRetry
                            if (launchResult.exception is SomethingWentWrongException) {
                                globalRouter.navigateTo(SomethingWentWrongScreen(action))
                            } else {
                                globalRouter.navigateTo(NoConnectionDialogScreen(action))
                            }
                            launchResult.exception.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // On an unsupported GL version, the popup is closed and the settings dialog is opened
            // in its place.
            globalRouter.back()
            globalRouter.forward(SettingsDialogScreen)
        }
    }
}

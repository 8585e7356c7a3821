/*
 * Turns game timer callbacks into navigation and sharing: start pops the current screen, a tick
 * with an image id opens that image's end screen, finish replaces the screen with the main start
 * screen, and reopenImage shares progress.
 */
package app.gamescene

import app.core.RequestProvider
import app.gamescene.interactor.GameTimerListener
import app.init.AppRouter
import app.screens.GameEndScreen
import app.screens.MainStart
import app.startup.ShareProvider
import app.ui.base.ScreenRouter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GameSceneRouter(
    private val navigator: AppRouter,
    private val dispatcher: RequestProvider,
    private val imageRepository: ShareProvider,
    private val sceneRouter: ScreenRouter,
) : GameTimerListener {

    override fun onStarted() {
        sceneRouter.back()
    }

    override fun reopenImage(p: Long, max: Long, isFinished: Boolean) {
        // Launched in GlobalScope on the main dispatcher, so the call returns at once and the
        // share is not cancelled along with this router.
        GlobalScope.launch(dispatcher.main()) {
            imageRepository.getShareService().getShareService().share(
                progress = p,
                max = max,
                isFinished = isFinished,
            )
        }
    }


    override fun onTick(imageId: Long) {
        navigator.navigateTo(
            GameEndScreen(imageId)
        )
    }

    override fun onFinished() {
        sceneRouter.replaceScreen(
            MainStart.instance
        )
    }
}

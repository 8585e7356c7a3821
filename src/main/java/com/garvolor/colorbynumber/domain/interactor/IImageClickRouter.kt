package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.args.GameStartScreenArgs

/**
 * Navigation a tapped picture needs: the game start popup over the screen the picture was tapped
 * on (the tabs, a single category, the completed screen or the game end), and the completed
 * screen of a finished picture; implemented by navigation.FragmentRouter.
 */
interface IImageClickRouter {
    suspend fun openGameStartFromTabs(args: GameStartScreenArgs)

    suspend fun openGameStartFromEvent(args: GameStartScreenArgs)

    suspend fun openGameStartFromGameEnd(args: GameStartScreenArgs)

    suspend fun openGameStartFromCompleted(args: GameStartScreenArgs)

    suspend fun openCompletedScreen(args: CompletedScreenArgs)
}

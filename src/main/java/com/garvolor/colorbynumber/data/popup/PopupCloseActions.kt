package com.garvolor.colorbynumber.data.popup

import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource

// The actions a "no connection" or "something went wrong" dialog posts when it is closed or
// retried, one type per place that opens the dialog (AppNavigator names each). They are
// PopupActions, so the dialog screens carry them as such.

/** Close action of the "something went wrong" dialog over the sketch well-done screen. */
abstract class SketchColoringWellDoneCloseAction : PopupAction()

/** Close action of the "something went wrong" dialog when unlocking a premium picture. */
abstract class UnlockPremiumSomethingWrongCloseAction : PopupAction()

/** Close action of the "no connection" dialog when unlocking a premium picture. */
abstract class UnlockPremiumNoConnectionCloseAction : PopupAction()

/** Retry action of the "something went wrong" dialog over the game scene. */
abstract class SomethingWentWrongPopupAction : PopupAction()

/** Close action of the "something went wrong" dialog over the game scene. */
abstract class SomethingWentWrongCloseAction : PopupAction()

/** Close action of the "no connection" dialog when unlocking a picture. */
abstract class UnlockImageNoConnectionCloseAction : PopupAction()

/** Close action of the "no connection" dialog opened from the game scene. */
abstract class GameSceneNoConnectionCloseAction : PopupAction()

/** Close action of the "no connection" dialog shown over the game scene for a bonus. */
abstract class NoConnectionCloseAction : PopupAction()

/** Retry action of the "something went wrong" dialog over the premium dialog. */
abstract class PremiumSomethingWrongPopupAction : PopupAction() {
    /** Where the premium dialog to reopen was offered. */
    abstract val source: PremiumPopupSource

    /** Why the premium dialog to reopen was offered. */
    abstract val origin: Origin
}

/** Close action of the "something went wrong" dialog over the premium dialog. */
abstract class PremiumSomethingWrongCloseAction : PopupAction()

/** Close action of the "no connection" dialog over the premium dialog. */
abstract class PremiumNoConnectionCloseAction : PopupAction()

/** Retry action of the "something went wrong" dialog over the game start popup. */
abstract class GameStartSomethingWrongPopupAction : PopupAction()

/** Close action of the "something went wrong" dialog over the game start popup. */
abstract class GameStartSomethingWrongCloseAction : PopupAction()

/** Retry action of the "no connection" dialog over the game start popup. */
abstract class GameStartPopupAction : PopupAction()

/** Close action of the "no connection" dialog over the game start popup. */
abstract class GameStartCloseAction : PopupAction()

/** Close action of the "no connection" popup opened for a game source. */
abstract class NoConnectionPopupCloseAction : PopupAction()

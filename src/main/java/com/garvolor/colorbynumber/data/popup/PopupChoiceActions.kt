package com.garvolor.colorbynumber.data.popup

import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import permission.Permission

// The actions the popups post through IPopupInteractor for the user's choices (choose another
// picture, difficulty, image loading retry/close, permission steps ...), one type per choice. The
// parcelize data source gives their parcelable forms; as PopupActions, the popups carry them as such.

/** "Choose another picture" from the pause popup opened when the app went to the background. */
abstract class ChooseAnotherPictureFromBackgroundPause : PopupAction()

/** "Choose another picture" from the continue-coloring dialog. */
abstract class ChooseAnotherPictureFromContinue : PopupAction()

/** "Choose another picture" from the game pause popup. */
abstract class ChooseAnotherPictureFromPause : PopupAction()

/** The OK button of a plain informational dialog. */
abstract class CommonOk : PopupAction()

/** A difficulty chosen in the difficulty selector. */
abstract class DifficultySelection : PopupAction() {
    /** The chosen difficulty. */
    abstract val difficulty: SvgDifficulty
}

/** The difficulty selector closed without a choice. */
abstract class DifficultySelectionClosed : PopupAction()

/** The difficulty selector failed to prepare the picture. */
abstract class DifficultySelectionError : PopupAction()

/** The game end rewards popup closed. */
abstract class GameEndRewardsClose : PopupAction()

/** The game start popup has the game scene ready to open. */
abstract class GameStartGameSceneReadyToOpen : PopupAction()

/** Close of the "no connection" dialog shown while loading an image. */
abstract class ImageLoadingCloseFromNoConnectionAction : GameStartCloseAction()

/** Close of the "something went wrong" dialog shown while loading an image. */
abstract class ImageLoadingCloseFromSomethingWentWrongAction : GameStartSomethingWrongCloseAction()

/** Retry of the "no connection" dialog shown while loading an image. */
abstract class ImageLoadingRetryFromNoConnectionAction : GameStartPopupAction()

/** Retry of the "something went wrong" dialog shown while loading an image. */
abstract class ImageLoadingRetryFromSomethingWentWrongAction : GameStartSomethingWrongPopupAction()

/** The permission rationale dialog cancelled, for one permission. */
abstract class PermissionRationaleCancel : PopupActionCancelled() { abstract val permission: Permission }

/** The permission rationale dialog confirmed, for one permission. */
abstract class PermissionRationaleConfirm : PopupActionConfirmed() { abstract val permission: Permission }

/** The "open settings" permission dialog cancelled, for one permission. */
abstract class PermissionSettingsCancel : PopupActionCancelled() { abstract val permission: Permission }

/** The "open settings" permission dialog confirmed, for one permission. */
abstract class PermissionSettingsOpenSettings : PopupActionConfirmed() { abstract val permission: Permission }

/** A popup's confirming choice (the permission dialogs' OK / open settings). */
abstract class PopupActionConfirmed : PopupAction()

/** A popup's cancelling choice (the permission dialogs' cancel). */
abstract class PopupActionCancelled : PopupAction()

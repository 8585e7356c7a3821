/*
 * Declares the app's dialog screens. Each is an AppScreen whose key is a companion KEY or, for an
 * object, ownKey exposed as KEY. The router navigates with these screens and compares backstack
 * entries with KEY.value. Most getFragment methods build a new dialog and put an Args bundle (made
 * by toBundle) into its arguments, so the dialog reads exactly the constructor values the screen
 * carried. RateAppPopupKey instead uses its fragment's own getInstance. All instances of one class
 * share that class's KEY.
 */
package com.garvolor.colorbynumber.navigation.screens

import com.garvolor.colorbynumber.ui.rate_app_popup.RateAppPopupFragment
import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog
import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialogArgs
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemType
import com.garvolor.colorbynumber.navigation.ScreenKey
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteImageDialog
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteImageDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.discolor_all.DiscolorAllPicturesDialog
import com.garvolor.colorbynumber.ui.dialogs.discolor_all.DiscolorAllPicturesDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialog
import com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.RestorePurchaseDialog
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.RestorePurchaseDialogArgs
import com.garvolor.common.mvvm.base.view_model.toBundle
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialog
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.something_wrong.SomethingWentWrongDialog
import com.garvolor.colorbynumber.ui.dialogs.info_system_popup.InfoSystemPopupDialog
import com.garvolor.colorbynumber.ui.dialogs.info_system_popup.InfoSystemPopupDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.no_connection.NoConnectionDialog
import com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog
import com.garvolor.colorbynumber.ui.dialogs.no_ads_left.NoAdsLeftDialog
import com.garvolor.colorbynumber.ui.dialogs.no_ads_left.NoAdsLeftDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.no_more_buckets.NoMoreBucketsDialog
import com.garvolor.colorbynumber.ui.dialogs.no_more_buckets.NoMoreBucketsDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.no_more_hints.NoMoreHintsDialog
import com.garvolor.colorbynumber.ui.dialogs.no_more_hints.NoMoreHintsDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.no_connection.NoConnectionDialogArgs
import com.garvolor.colorbynumber.ui.dialogs.something_wrong.SomethingWentWrongDialogArgs

/** Alert dialog with a positive and an optional negative button. */
class AlertDialogScreen(
    val message: AlertMessage,
    val positiveButton: AlertButton,
    val positivePopupAction: PopupAction,
    val negativeButton: NegativeAlertButton? = null,
    val negativePopupAction: PopupAction? = null
) : AppScreen(KEY) {
    /**
     * Each call builds a new AlertDialog, so showing this screen twice gives two separate
     * fragments.
     */
    override fun getFragment(): Fragment =
        AlertDialog().apply {
            // Arguments are passed by position: message, the positive pair, then the negative
            // pair. When no negative button was given, both negative values are null.
            arguments = AlertDialogArgs(message, positiveButton, positivePopupAction, negativeButton, negativePopupAction).toBundle()
        }

    companion object {
        /**
         * Every alert shares this key, so a key lookup on a backstack cannot tell two stacked
         * alerts apart.
         */
        val KEY = ScreenKey("AlertDialogScreen")
    }
}

/** Asks whether to delete the picture [imageId]. */
class DeleteImageDialogScreen(val imageId: Long) : AppScreen(KEY) {
    /**
     * The raw Long is wrapped in ImageId only here, so callers of the screen pass a plain id.
     */
    override fun getFragment(): Fragment =
        DeleteImageDialog().apply { arguments = DeleteImageDialogArgs(ImageId(imageId)).toBundle() }

    companion object {
        val KEY = ScreenKey("DeleteImageDialogScreen")
    }
}

/** Asks whether to discolor all pictures (from settings). */
object DiscolorAllPicturesDialogScreen : AppScreen(ScreenKey("DiscolorAllPicturesDialogScreen")) {
    /**
     * The screen is an object with one instance, but getFragment still makes a fresh dialog each
     * time.
     */
    override fun getFragment(): Fragment =
        DiscolorAllPicturesDialog().apply { arguments = DiscolorAllPicturesDialogArgs().toBundle() }

    /**
     * Exposes the protected ownKey, so callers write DiscolorAllPicturesDialogScreen.KEY just as
     * they write a class screen's companion KEY.
     */
    val KEY get() = ownKey
}

/** Info-system popup with the fields of one info block. */
class InfoSystemPopupScreen(
    val id: InfoSystemId,
    val type: InfoSystemItemType,
    val title: String,
    val text: String,
    val buttonText: String,
    val link: String,
    val imageBackground: String?
) : AppScreen(KEY) {
    /**
     * Every field goes into the Args under a named parameter. imageBackground becomes image and id
     * becomes infoSystemId.
     */
    override fun getFragment(): Fragment =
        InfoSystemPopupDialog().apply {
            // Inside apply the receiver is the dialog fragment, and Fragment has its own id
            // property. An unqualified id would pick the fragment's id, so the screen's id is
            // reached through this@InfoSystemPopupScreen.
            arguments = InfoSystemPopupDialogArgs(
                infoSystemId = this@InfoSystemPopupScreen.id,
                type = type,
                title = title,
                text = text,
                buttonText = buttonText,
                link = link,
                image = imageBackground,
            ).toBundle()
        }

    companion object {
        val KEY = ScreenKey("InfoSystemPopupScreen")
    }
}

/** "No ads left" dialog, over the game when [currentGameInfo] is given. */
class NoAdsLeftDialogKey(val currentGameInfo: CurrentGameInfo?) : AppScreen(KEY) {
    /**
     * currentGameInfo goes into the Args as given, null included, which is the case with no game
     * behind the dialog.
     */
    override fun getFragment(): Fragment =
        NoAdsLeftDialog().apply { arguments = NoAdsLeftDialogArgs(currentGameInfo).toBundle() }

    companion object {
        val KEY = ScreenKey("NoAdsLeftDialogScreen")
    }
}

/** No-connection dialog: [closeAction] on close, [action] on retry. */
class NoConnectionDialogKey(
    val closeAction: PopupAction,
    val action: PopupAction,
    val currentGameInfo: CurrentGameInfo?,
    val isStartPopup: Boolean,
    val isPremiumPopup: Boolean = false
) : AppScreen(KEY) {
    /**
     * The retry button is offered over the game start popup, the one opener whose retry is
     * listened for. There the router passes its retry action as [closeAction] and its close action
     * as [action] (every other opener passes one action for both), so the dialog's retry posts
     * [closeAction]. The auto-close flag takes [isPremiumPopup]; nothing reads either yet.
     */
    override fun getFragment(): Fragment =
        NoConnectionDialog().apply {
            arguments = NoConnectionDialogArgs(
                popupAction = closeAction,
                closePopupAction = action,
                currentGameInfo = currentGameInfo,
                showRetryButton = isStartPopup,
                isAutoClose = isPremiumPopup,
            ).toBundle()
        }

    companion object {
        /**
         * All no-connection dialogs share this key, whichever actions they carry.
         */
        val KEY = ScreenKey("NoConnectionDialogScreen")
    }
}

/** "No more buckets" dialog over the game scene. */
class NoMoreBucketsDialogKey(
    val gameInfo: CurrentGameInfo,
    val increaseBy: Int
) : AppScreen(KEY) {
    /**
     * increaseBy is passed unchanged. For example, 5 reaches NoMoreBucketsDialogArgs as 5, next to
     * the game info.
     */
    override fun getFragment(): Fragment =
        NoMoreBucketsDialog().apply { arguments = NoMoreBucketsDialogArgs(gameInfo, increaseBy).toBundle() }

    companion object {
        val KEY = ScreenKey("NoMoreBucketsDialogScreen")
    }
}

/** "No more hints" dialog over the game scene. */
class NoMoreHintsDialogKey(
    val gameInfo: CurrentGameInfo,
    val increaseBy: Int
) : AppScreen(KEY) {
    /**
     * Same shape as the buckets dialog: the game info and the count go into the Args unchanged.
     */
    override fun getFragment(): Fragment =
        NoMoreHintsDialog().apply { arguments = NoMoreHintsDialogArgs(gameInfo, increaseBy).toBundle() }

    companion object {
        val KEY = ScreenKey("NoMoreHintsDialogScreen")
    }
}

/** Premium subscription dialog. */
class PremiumDialogScreen(
    val source: PremiumPopupSource,
    val origin: Origin
) : AppScreen(KEY) {
    /**
     * source and origin go into PremiumDialogArgs in that order, and nothing else is added.
     */
    override fun getFragment(): Fragment =
        PremiumDialog().apply { arguments = PremiumDialogArgs(source, origin).toBundle() }

    companion object {
        val KEY = ScreenKey("PremiumDialogScreen")
    }
}

/** Dialog telling that the premium subscription has expired. */
object PremiumExpiredDialogKey : AppScreen(ScreenKey("PremiumExpiredDialogScreen")) {
    /**
     * Getter over the protected ownKey, giving the object the same KEY access as class screens.
     */
    val KEY get() = ownKey

    /**
     * A new dialog with empty Args is built on each call, since the object carries no values.
     */
    override fun getFragment(): Fragment =
        PremiumExpiredDialog().apply { arguments = PremiumExpiredDialogArgs().toBundle() }
}

/** Rate-the-app stars popup. */
class RateAppPopupKey : AppScreen(KEY) {
    /**
     * The fragment's own factory builds its arguments. Nothing comes from this screen, which
     * carries no values.
     */
    override fun getFragment(): Fragment = RateAppPopupFragment.getInstance()

    companion object {
        val KEY = ScreenKey("RateAppPopupScreen")
    }
}

/** Asks whether to restart the picture. */
class RestartImageDialogScreen(
    val imageArg: IImageArg,
    val tabsSource: TabsSource,
    val gameSource: GameSource
) : AppScreen(KEY) {
    /**
     * imageArg and the two sources are passed in constructor order into RestartImageDialogArgs.
     */
    override fun getFragment(): Fragment =
        RestartImageDialog().apply { arguments = RestartImageDialogArgs(imageArg, tabsSource, gameSource).toBundle() }

    companion object {
        val KEY = ScreenKey("RestartImageDialogScreen")
    }
}

/** Result of restoring purchases. */
class RestorePurchaseDialogScreen(
    val restoredPurchaseAmount: Boolean,
    val isRestored: Boolean
) : AppScreen(KEY) {
    /** The dialog reads its own Args under "ARGS"; the view model's state holds the same pair. */
    override fun getFragment(): Fragment =
        RestorePurchaseDialog().apply {
            // The bundle holds two copies of the same pair: the entries toBundle writes, plus the
            // parcelable added below.
            arguments = RestorePurchaseDialogArgs(restoredPurchaseAmount, isRestored).toBundle().apply {
                // This is put after toBundle on the same bundle, so whatever toBundle wrote, the
                // value under "ARGS" is this RestorePurchaseDialog.Args.
                putParcelable("ARGS", RestorePurchaseDialog.Args(restoredPurchaseAmount, isRestored))
            }
        }

    companion object {
        val KEY = ScreenKey("RestorePurchaseDialogScreen")
    }
}

/** "Something went wrong" dialog: [popupAction] on retry, [closeAction] on close. */
class SomethingWentWrongScreen(
    val popupAction: PopupAction,
    val closeAction: PopupAction,
    val currentGameInfo: CurrentGameInfo?
) : AppScreen(KEY) {
    /**
     * The three values go in order. Unlike NoConnectionDialogKey, popupAction and closeAction keep
     * their own places.
     */
    override fun getFragment(): Fragment =
        SomethingWentWrongDialog().apply {
            arguments = SomethingWentWrongDialogArgs(popupAction, closeAction, currentGameInfo).toBundle()
        }

    companion object {
        /**
         * Every "something went wrong" dialog shares this key, whatever its actions.
         */
        val KEY = ScreenKey("SomethingWentWrongScreen")
    }
}

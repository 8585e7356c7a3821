package com.garvolor.colorbynumber.navigation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.navigation.ScreenKey
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.model.ResourceType
import com.garvolor.colorbynumber.domain.model.ShopSource
import com.garvolor.colorbynumber.ui.shop.ShopFragment
import com.garvolor.colorbynumber.ui.success_purchase_popup.SuccessPurchasePopupFragment
import com.garvolor.colorbynumber.ui.completed.CompletedFragment
import com.garvolor.colorbynumber.ui.completed.CompletedFragmentArgs
import com.garvolor.colorbynumber.ui.tutorial_likes.TutorialLikesFragment
import com.garvolor.common.mvvm.base.view_model.toBundle

/** Completed picture screen on the global stack. */
class CompletedScreen(
    val imageArg: IImageArg,
    val source: ScreenSource,
    val tabsSource: TabsSource,
    val gameMode: GameMode,
    val svgDifficulty: SvgDifficulty
) : AppScreen(KEY) {

    constructor(args: CompletedScreenArgs) : this(
        args.imageArg,
        args.source,
        args.tabsSource,
        args.gameMode,
        args.svgDifficulty
    )

    override fun getFragment(): Fragment = CompletedFragment().apply {
        arguments = CompletedFragmentArgs(imageArg, source, tabsSource, gameMode, svgDifficulty).toBundle()
    }

    companion object {
        val KEY = ScreenKey("CompletedScreen")
    }
}

/** Shop opened over other screens on the global stack (not the shop tab), for [resourceType]. */
class ShopInGlobalScreen(val resourceType: ResourceType) : AppScreen(KEY) {
    /** The shop opened from the dialog of the booster that ran out. */
    override fun getFragment(): Fragment = ShopFragment.getInstance(
        when (resourceType) {
            ResourceType.NoMoreBuckets -> ShopSource.NoBuckets
            ResourceType.NoMoreHints -> ShopSource.NoHints
        }
    )

    companion object {
        val KEY = ScreenKey("ShopInGlobalScreen")
    }
}

/** Popup shown after a purchase with its [reward]. */
class SuccessPurchaseScreen(val reward: ShopItemConfigReward) : AppScreen(KEY) {
    override fun getFragment(): Fragment = SuccessPurchasePopupFragment.getInstance(reward)

    companion object {
        val KEY = ScreenKey("SuccessPurchaseScreen")
    }
}

/** Likes tutorial over the tabs screen. */
class TutorialLikesScreen : AppScreen(KEY) {
    override fun getFragment(): Fragment = TutorialLikesFragment.getInstance()

    companion object {
        val KEY = ScreenKey("TutorialLikesScreen")
    }
}

/** The system settings page of this app: an activity screen, never on a backstack of fragments. */
object AppSettingsScreen : AppScreen(ScreenKey("AppSettingsScreen")) {
    val KEY get() = ownKey

    override fun getActivityIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}

/** Google Play's subscriptions page: an activity screen. */
object GooglePlaySubscriptionsScreen : AppScreen(ScreenKey("GooglePlaySubscriptionsScreen")) {
    val KEY get() = ownKey

    override fun getActivityIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
}

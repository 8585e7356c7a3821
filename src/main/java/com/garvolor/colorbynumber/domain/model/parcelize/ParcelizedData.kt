package com.garvolor.colorbynumber.domain.model.parcelize

import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IClickedImageItem
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.common.time.Duration2
import com.garvolor.vbplugin.domain.android.DelayedInterstitialParams
import com.garvolor.vbplugin.domain.android.StateInterstitialParams

// The parcelable values the parcelize data source builds for screens and interactors to save or
// pass on; each is implemented there by a Parcelable class of the same name without the I.

/** The level was put off; whether the pause popup was open at the time. */
interface ILevelPostponed : StateInterstitialParams {
    val isPausePopupOpened: Boolean
}

/** The game end "claim x2" reward, with the buckets it grants. */
interface IGameEndRewardClaimX2 {
    val buckets: BucketsCount
}

/** A bonus of [increaseBy] granted for the game in [gameInfo]. */
interface IImageBonusData {
    val increaseBy: Int
    val gameInfo: CurrentGameInfo
}

/** The completed level's image and the bucket count of its game end reward. */
interface ILevelCompleteImageId : StateInterstitialParams {
    val imageId: ImageId
    val gameEndRewardBucketCount: BucketsCount
}

/** Parameters of a task that takes none. */
interface INoParams : StateInterstitialParams

/** Parameters of a task that takes only a maximum load time. */
interface INoDelayedParams : DelayedInterstitialParams {
    val maxLoadTime: Duration2
}

/** A picture to unlock and where it was opened from. */
interface IUnlockPictureData {
    val arg: IImageArg
    val tabsSource: TabsSource
    val gameSource: GameSource
}

/** A completed picture opened, with where it was opened from. */
interface IPictureCompletedOpenedData : StateInterstitialParams {
    val clickedImageItem: IClickedImageItem
    val tabsSource: TabsSource?
    val gameSource: GameSource?
}

/** The arguments of the completed screen in parcelable form. */
interface ICompletedScreenArgsParcelable : StateInterstitialParams {
    val imageArg: IImageArg
    val source: ScreenSource
    val tabsSource: TabsSource
    val gameMode: GameMode
    val svgDifficulty: SvgDifficulty
}

/** Close of the "something went wrong" dialog after an in-app purchase. */
interface IPurchaseInAppCloseFromSomethingWentWrong

/** Close of the success popup after an in-app purchase. */
interface IPurchaseInAppCloseFromSuccessPurchasePopup

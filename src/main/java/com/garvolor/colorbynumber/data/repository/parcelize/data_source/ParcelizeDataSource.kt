/*
 * Builds Parcelable wrappers for domain values: popup results, screen arguments, and saved
 * game-start and audio-ad state. For game-start data it also turns the saved form back into the
 * domain value. Callers go through the IParcelizeDataSource overrides at the bottom of the class,
 * which either construct a nested wrapper or return a shared object. Every nested type writes its
 * fields in a fixed order in writeToParcel, and its CREATOR reads them back in that same order, so
 * the two must always change together. Enums travel as their constant names, nullable values as a
 * 0/1 presence int followed by the value, and field-less types as one marker int.
 */
package com.garvolor.colorbynumber.data.repository.parcelize.data_source

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.garvolor.colorbynumber.domain.interactor.audio_ads.AudioAdInteractorState
import com.garvolor.colorbynumber.data.model.ImageArg
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IClickedImageItem
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.SavedState
import permission.Permission
import com.garvolor.colorbynumber.domain.model.IImageItem
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.model.BucketsCountParceler
import com.garvolor.colorbynumber.domain.model.CurrentGameInfoParceler
import com.garvolor.colorbynumber.domain.model.ImageIdParceler
import com.garvolor.colorbynumber.domain.model.PercentParceler
import com.garvolor.colorbynumber.domain.model.PremiumPopupSourceParceler
import com.garvolor.colorbynumber.domain.model.RectParceler
import javax.inject.Inject
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.IParcelizeDataSource
import com.garvolor.colorbynumber.data.model.ImageItemMapper as RouterWatcher
import com.garvolor.common.time.Duration2
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp
import com.garvolor.common.time.Duration2Parceler
import com.garvolor.common.time.TimeOutSecondsParceler
import com.garvolor.common.time.TimestampParceler
import com.garvolor.colorbynumber.domain.model.GameStartAction
import com.garvolor.colorbynumber.data.popup.NoConnectionCloseAction as IBonusOnGameSceneCloseNoConnection
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromBackgroundPause as IChooseAnotherPictureFromBackgroundPausePopupAction
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromContinue as IChooseAnotherPictureFromContinuePopupAction
import com.garvolor.colorbynumber.data.popup.ChooseAnotherPictureFromPause as IChooseAnotherPictureFromPausePopupAction
import com.garvolor.colorbynumber.data.popup.CommonOk as ICommonOk
import com.garvolor.colorbynumber.domain.model.parcelize.ICompletedScreenArgsParcelable
import com.garvolor.colorbynumber.data.popup.PopupAction.ContinuePaining as IContinuePainingPopupAction
import com.garvolor.colorbynumber.data.popup.DifficultySelection as IDifficultySelection
import com.garvolor.colorbynumber.data.popup.DifficultySelectionClosed as IDifficultySelectionClosed
import com.garvolor.colorbynumber.data.popup.DifficultySelectionError as IDifficultySelectionError
import com.garvolor.colorbynumber.data.popup.PopupAction.DiscolorAllPicturesConfirmed as IDiscolorAllPicturesConfirmedPopupAction
import com.garvolor.colorbynumber.domain.model.parcelize.IGameEndRewardClaimX2
import com.garvolor.colorbynumber.data.popup.GameEndRewardsClose as IGameEndRewardsClose
import com.garvolor.colorbynumber.data.popup.GameStartGameSceneReadyToOpen as IGameStartGameSceneReadyToOpen
import com.garvolor.colorbynumber.data.popup.PopupAction.HideProgress as IHideProgressPopupAction
import com.garvolor.colorbynumber.domain.model.parcelize.IImageBonusData
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromNoConnectionAction as IImageLoadingCloseFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingCloseFromSomethingWentWrongAction as IImageLoadingCloseFromSomethingWentWrongAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromNoConnectionAction as IImageLoadingRetryFromNoConnectionAction
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromSomethingWentWrongAction as IImageLoadingRetryFromSomethingWentWrongAction
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelCompleteImageId
import com.garvolor.colorbynumber.domain.model.parcelize.ILevelPostponed
import com.garvolor.colorbynumber.domain.model.parcelize.INoDelayedParams
import com.garvolor.colorbynumber.domain.model.parcelize.INoParams
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Cancel as IPermissionCancelPopupAction
import com.garvolor.colorbynumber.data.popup.PermissionRationaleCancel as IPermissionRationaleCancelPopupAction
import com.garvolor.colorbynumber.data.popup.PermissionRationaleConfirm as IPermissionRationaleConfirmPopupAction
import com.garvolor.colorbynumber.data.popup.PermissionSettingsCancel as IPermissionSettingsCancelPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Settings as IPermissionSettingsPopupAction
import com.garvolor.colorbynumber.data.popup.PermissionSettingsOpenSettings as IPermissionSettingsSettingsPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.PermissionAction.Success as IPermissionSuccessPopupAction
import com.garvolor.colorbynumber.domain.model.parcelize.IPictureCompletedOpenedData
import com.garvolor.colorbynumber.data.popup.PopupAction.PremiumDialogExit as IPremiumDialogExitPopupAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongCloseAction as IPrepareGameSceneCloseFromSomethingWentWrong
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongPopupAction as IPrepareGameSceneRetryFromSomethingWentWrong
import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction as IPrepareImageOnSketchColoringCloseFromSomethingWentWrong
import com.garvolor.colorbynumber.domain.model.parcelize.IPurchaseInAppCloseFromSomethingWentWrong
import com.garvolor.colorbynumber.domain.model.parcelize.IPurchaseInAppCloseFromSuccessPurchasePopup
import com.garvolor.colorbynumber.data.popup.PopupAction.RateUsDialogResult as IRateUsDialogResultPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.RewardDialogExit as IRewardDialogExitPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowPremiumExpiredDialog as IShowPremiumExpiredDialogPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowProgress as IShowProgressPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRateUsDialog as IShowRateUsDialogPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForBuckets as IShowRewardAdForBucketsPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForHints as IShowRewardAdForHintsPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowRewardAdForImage as IShowRewardAdForImagePopupAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongCloseAction as ISubscribePremiumCloseFromSomethingWentWrong
import com.garvolor.colorbynumber.data.popup.PremiumNoConnectionCloseAction as ISubscribePremiumCloseNoConnection
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongPopupAction as ISubscribePremiumRetryFromSomethingWentWrong
import com.garvolor.colorbynumber.data.popup.GameSceneNoConnectionCloseAction as ITimeHintOnGameSceneCloseNoConnection
import com.garvolor.colorbynumber.data.popup.UnlockImageNoConnectionCloseAction as IUnlockImageCloseNoConnection
import com.garvolor.colorbynumber.domain.model.parcelize.IUnlockPictureData
import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction as IUnlockPremiumImageCloseNoConnection
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction as IUnlockPremiumImageCloseSomethingWentWrong

/**
 * Takes no constructor dependencies and declares no fields, so no state is shared between calls.
 * The nested types can be used without an instance, but the overrides at the end are the path
 * callers take to obtain them.
 */
class ParcelizeDataSource @Inject constructor():IParcelizeDataSource {

    /**
     * A single shared instance. Reading it back returns this same object, so a restored value
     * compares equal, and identical, to the one that was written.
     */
    object CommonOk: Parcelable, ICommonOk() {
        /**
         * 0 means the parcel holds no file descriptors. Every describeContents in this class
         * returns 0, because none of the writers put a descriptor in the parcel.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The whole payload is a marker int 1. The creator reads it and discards it, so writer
            // and reader move the parcel position by the same four bytes, and any value written
            // after this one is still read from the right offset.
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<CommonOk> {
                override fun createFromParcel(parcel: Parcel): CommonOk {
                    // Consumes the marker written by writeToParcel. Its value is not checked, so
                    // any int there is accepted.
                    parcel.readInt()
                    return CommonOk
                }

                // Array factory required by Parcelable.Creator. Every slot starts as null.
                override fun newArray(size: Int): Array<CommonOk?> = arrayOfNulls(size)
            }
    }

    /**
     * Carries a reward amount and the current game info. The parcel holds increaseBy as an int,
     * followed by whatever CurrentGameInfoParceler writes. It is a plain class, so two instances
     * with equal fields are still not equal.
     */
    class ShowRewardAdForBucketsPopupAction(
        val increaseBy: Int,
        val gameInfo: CurrentGameInfo,
    ): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(increaseBy)
            // Must follow the int, because the creator reads the int first and then hands the
            // remaining bytes to CurrentGameInfoParceler.create.
            CurrentGameInfoParceler.write(gameInfo, dest, flags)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<ShowRewardAdForBucketsPopupAction> {
                override fun createFromParcel(parcel: Parcel): ShowRewardAdForBucketsPopupAction {
                    // Positional arguments mirror the write order: increaseBy, then the game info.
                    // Swapping the two reads would decode the game info's bytes as the int.
                    return ShowRewardAdForBucketsPopupAction(
                        parcel.readInt(),
                        CurrentGameInfoParceler.create(parcel)
                    )
                }

                // Array factory; slots start as null.
                override fun newArray(size: Int): Array<ShowRewardAdForBucketsPopupAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same parcel layout as ShowRewardAdForBucketsPopupAction. As a data class, its equals and
     * hashCode compare increaseBy and gameInfo.
     */
    data class ShowRewardAdForHintsPopupAction(
        val increaseBy: Int,
        val gameInfo: CurrentGameInfo,
    ): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(increaseBy)
            // Game info comes second here as well, matching the creator below.
            CurrentGameInfoParceler.write(gameInfo, dest, flags)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<ShowRewardAdForHintsPopupAction> {
                override fun createFromParcel(parcel: Parcel): ShowRewardAdForHintsPopupAction {
                    // Reads the int and then the game info, in the order they were written.
                    return ShowRewardAdForHintsPopupAction(
                        parcel.readInt(),
                        CurrentGameInfoParceler.create(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ShowRewardAdForHintsPopupAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries the chosen difficulty. The enum is stored by its constant name, so renaming a
     * SvgDifficulty constant makes parcels written before the rename fail to restore.
     */
    data class DifficultySelection(
        override val difficulty: SvgDifficulty
    ): IDifficultySelection(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the constant's name as a string. The creator turns it back with valueOf,
            // which maps that string back to the same constant.
            dest.writeString(difficulty.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DifficultySelection> {
                // readString()!! throws NullPointerException if a null string comes back. valueOf
                // throws IllegalArgumentException if the name matches no constant of
                // SvgDifficulty.
                override fun createFromParcel(parcel: Parcel): DifficultySelection {
                    return DifficultySelection(
                        difficulty = SvgDifficulty.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<DifficultySelection?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A result with no fields, written as a marker int. Unlike the object-based results in this
     * class, each read and each factory call creates a new instance rather than reusing a shared
     * one.
     */
    class DifficultySelectionClosed: IDifficultySelectionClosed(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Marker only; the creator reads it back and drops it.
            dest.writeInt(1)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DifficultySelectionClosed> {
                override fun createFromParcel(parcel: Parcel): DifficultySelectionClosed {
                    // Consumes the marker so the parcel position stays in step with what
                    // writeToParcel wrote.
                    parcel.readInt()
                    return DifficultySelectionClosed()
                }

                override fun newArray(size: Int): Array<DifficultySelectionClosed?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same marker-only layout as DifficultySelectionClosed, but a separate type, so an is-check
     * tells the two results apart.
     */
    class DifficultySelectionError: IDifficultySelectionError(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Marker int, read back and ignored by the creator below.
            dest.writeInt(1)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DifficultySelectionError> {
                override fun createFromParcel(parcel: Parcel): DifficultySelectionError {
                    // Discards the marker before building a fresh instance.
                    parcel.readInt()
                    return DifficultySelectionError()
                }

                override fun newArray(size: Int): Array<DifficultySelectionError?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Implements IImageBonusData with the int-then-game-info layout also used by the reward-ad
     * actions above. parcelizeImageBonusData creates it.
     */
    data class ImageBonusData(
        override val increaseBy: Int,
        override val gameInfo: CurrentGameInfo,
    ): IImageBonusData, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(increaseBy)
            // The game info follows the int; the creator depends on this order.
            CurrentGameInfoParceler.write(gameInfo, dest, flags)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<ImageBonusData> {
                override fun createFromParcel(parcel: Parcel): ImageBonusData {
                    // Kotlin evaluates named arguments in the order they are written, so the int
                    // is read before the game info, matching writeToParcel.
                    return ImageBonusData(
                        increaseBy = parcel.readInt(),
                        gameInfo = CurrentGameInfoParceler.create(parcel),
                    )
                }

                override fun newArray(size: Int): Array<ImageBonusData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries one Boolean. It is written with writeInt: true as 1, false as 0.
     */
    data class LevelPostponed(
        override val isPausePopupOpened: Boolean,
    ): Parcelable, ILevelPostponed {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Encodes the flag as 1 or 0 so it can be read back with readInt.
            dest.writeInt(if (isPausePopupOpened) 1 else 0)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<LevelPostponed> {
                // Any non-zero int restores true; only 0 restores false.
                override fun createFromParcel(parcel: Parcel): LevelPostponed {
                    return LevelPostponed(
                        isPausePopupOpened = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<LevelPostponed?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps a bucket count. All of its bytes come from BucketsCountParceler, so that parceler's
     * write and create must stay symmetric for this type to round-trip.
     */
    data class GameEndRewardClaimX2(
        override val buckets: BucketsCount,
    ): Parcelable, IGameEndRewardClaimX2 {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The whole payload comes from BucketsCountParceler.
            BucketsCountParceler.write(buckets, dest, flags)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<GameEndRewardClaimX2> {
                override fun createFromParcel(parcel: Parcel): GameEndRewardClaimX2 {
                    // Rebuilds the count from exactly the bytes BucketsCountParceler wrote.
                    return GameEndRewardClaimX2(
                        BucketsCountParceler.create(parcel)
                    )
                }

                override fun newArray(size: Int): Array<GameEndRewardClaimX2?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Singleton result written as a marker int; the creator returns this same instance. The two
     * objects that follow have the same shape and differ only in type and base class.
     */
    object ChooseAnotherPictureFromContinuePopupAction: Parcelable, IChooseAnotherPictureFromContinuePopupAction() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Marker only, read back and discarded by the creator.
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ChooseAnotherPictureFromContinuePopupAction> {
                override fun createFromParcel(parcel: Parcel): ChooseAnotherPictureFromContinuePopupAction {
                    // Consumes the marker; the return value is always the singleton.
                    parcel.readInt()
                    return ChooseAnotherPictureFromContinuePopupAction
                }

                override fun newArray(size: Int): Array<ChooseAnotherPictureFromContinuePopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton like the one above; chooseAnotherPictureFromPause returns it.
     */
    object ChooseAnotherPictureFromPausePopupAction: Parcelable, IChooseAnotherPictureFromPausePopupAction() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ChooseAnotherPictureFromPausePopupAction> {
                override fun createFromParcel(parcel: Parcel): ChooseAnotherPictureFromPausePopupAction {
                    parcel.readInt()
                    // Restores to the one shared instance, so identity survives a round trip.
                    return ChooseAnotherPictureFromPausePopupAction
                }

                override fun newArray(size: Int): Array<ChooseAnotherPictureFromPausePopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; chooseAnotherPictureFromBackgroundPause returns it.
     */
    object ChooseAnotherPictureFromBackgroundPausePopupAction: Parcelable, IChooseAnotherPictureFromBackgroundPausePopupAction() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ChooseAnotherPictureFromBackgroundPausePopupAction> {
                override fun createFromParcel(parcel: Parcel): ChooseAnotherPictureFromBackgroundPausePopupAction {
                    parcel.readInt()
                    // Restores to the one shared instance.
                    return ChooseAnotherPictureFromBackgroundPausePopupAction
                }

                override fun newArray(size: Int): Array<ChooseAnotherPictureFromBackgroundPausePopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; imageLoadingCloseFromNoConnectionAction returns this instance.
     */
    object ImageLoadingCloseFromNoConnectionAction: Parcelable, IImageLoadingCloseFromNoConnectionAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ImageLoadingCloseFromNoConnectionAction> {
                override fun createFromParcel(parcel: Parcel): ImageLoadingCloseFromNoConnectionAction {
                    // Reads and discards the marker before returning the singleton.
                    parcel.readInt()
                    return ImageLoadingCloseFromNoConnectionAction
                }

                override fun newArray(size: Int): Array<ImageLoadingCloseFromNoConnectionAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; imageLoadingRetryFromNoConnectionAction returns it.
     */
    object ImageLoadingRetryFromNoConnectionAction: Parcelable, IImageLoadingRetryFromNoConnectionAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ImageLoadingRetryFromNoConnectionAction> {
                override fun createFromParcel(parcel: Parcel): ImageLoadingRetryFromNoConnectionAction {
                    parcel.readInt()
                    return ImageLoadingRetryFromNoConnectionAction
                }

                override fun newArray(size: Int): Array<ImageLoadingRetryFromNoConnectionAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; imageLoadingCloseFromSomethingWentWrongAction returns it.
     */
    object ImageLoadingCloseFromSomethingWentWrongAction: Parcelable, IImageLoadingCloseFromSomethingWentWrongAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ImageLoadingCloseFromSomethingWentWrongAction> {
                override fun createFromParcel(parcel: Parcel): ImageLoadingCloseFromSomethingWentWrongAction {
                    parcel.readInt()
                    return ImageLoadingCloseFromSomethingWentWrongAction
                }

                override fun newArray(size: Int): Array<ImageLoadingCloseFromSomethingWentWrongAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; imageLoadingRetryFromSomethingWentWrongAction returns it.
     */
    object ImageLoadingRetryFromSomethingWentWrongAction: Parcelable, IImageLoadingRetryFromSomethingWentWrongAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ImageLoadingRetryFromSomethingWentWrongAction> {
                override fun createFromParcel(parcel: Parcel): ImageLoadingRetryFromSomethingWentWrongAction {
                    parcel.readInt()
                    return ImageLoadingRetryFromSomethingWentWrongAction
                }

                override fun newArray(size: Int): Array<ImageLoadingRetryFromSomethingWentWrongAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Wraps a tapped image, its on-screen rect and an optional screen name. writeToParcel puts the
     * ImageItem's fields inline, without a class header, so the creator must already know the
     * concrete type and reads it with ImageItem's own creator.
     */
    data class ClickedImageItem(
        override val imageItem: ImageItem,
        override val clickedRect: Rect,
        override val parentScreenName: String?,
    ): IClickedImageItem, Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the item's fields directly rather than through writeParcelable. No class name
            // is stored, so this field must be read back as ImageItem and nothing else.
            imageItem.writeToParcel(dest, flags)
            // The rect comes after the item's bytes, so RectParceler.create must run only after
            // ImageItem's creator has consumed them.
            RectParceler.write(clickedRect, dest, flags)
            // writeString accepts null and readString returns null for it, so parentScreenName
            // needs no separate presence flag.
            dest.writeString(parentScreenName)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<ClickedImageItem> {
                // parcelableCreator looks up ImageItem's CREATOR, which reads exactly the bytes
                // ImageItem wrote. The rect and the string then follow in write order.
                override fun createFromParcel(parcel: Parcel): ClickedImageItem {
                    return ClickedImageItem(
                        imageItem = parcelableCreator<ImageItem>().createFromParcel(parcel),
                        clickedRect = RectParceler.create(parcel),
                        parentScreenName = parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<ClickedImageItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Bundles an image argument with the two sources of an unlock. The ImageArg is written inline,
     * then both enum names. The field is typed as the concrete ImageArg so its writeToParcel and
     * creator can be called directly.
     */
    data class UnlockPictureData(
        override val arg: ImageArg,
        override val tabsSource: TabsSource,
        override val gameSource: GameSource,
    ): Parcelable, IUnlockPictureData {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Inline write with no class name, so the reader must use ImageArg's creator.
            arg.writeToParcel(dest, flags)
            dest.writeString(tabsSource.name)
            // tabsSource's name is written before gameSource's, and the creator reads them in that
            // order.
            dest.writeString(gameSource.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<UnlockPictureData> {
                // Reads the ImageArg first, then two names. A null name throws on !!, and an
                // unknown one throws in valueOf.
                override fun createFromParcel(parcel: Parcel): UnlockPictureData {
                    return UnlockPictureData(
                        arg = parcelableCreator<ImageArg>().createFromParcel(parcel),
                        tabsSource = TabsSource.valueOf(parcel.readString()!!),
                        gameSource = GameSource.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<UnlockPictureData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Pairs an image id with the end-of-game bucket reward. Each value goes through its own
     * parceler, image id first.
     */
    data class LevelCompleteImageId(
        override val imageId: ImageId,
        override val gameEndRewardBucketCount: BucketsCount,
    ): ILevelCompleteImageId, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // ImageIdParceler writes first; BucketsCountParceler's bytes follow.
            ImageIdParceler.write(imageId, dest, flags)
            BucketsCountParceler.write(gameEndRewardBucketCount, dest, flags)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<LevelCompleteImageId> {
                override fun createFromParcel(parcel: Parcel): LevelCompleteImageId {
                    // Reads in write order: image id, then bucket count.
                    return LevelCompleteImageId(
                        imageId = ImageIdParceler.create(parcel),
                        gameEndRewardBucketCount = BucketsCountParceler.create(parcel),
                    )
                }

                override fun newArray(size: Int): Array<LevelCompleteImageId?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds the clicked item as the concrete ClickedImageItem so it can be parcelled inline, while
     * callers see it only through the IClickedImageItem property. Both enums are nullable and each
     * is written behind a presence flag.
     */
    data class PictureCompletedOpenedData(
        private val _clickedImageItem: ClickedImageItem,
        override val tabsSource: TabsSource?,
        override val gameSource: GameSource?,
    ): IPictureCompletedOpenedData, Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Assigned once at construction from the private field, so every access returns the same
         * object.
         */
        override val clickedImageItem: IClickedImageItem = _clickedImageItem

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The clicked item goes first. ClickedImageItem.CREATOR reads exactly these bytes
            // before the flags are read.
            _clickedImageItem.writeToParcel(dest, flags)
            // Presence flag for a nullable enum: 0 alone means null, 1 is followed by the name.
            // For example, a null tabsSource with a set gameSource writes 0, then 1, then the
            // gameSource name.
            if (tabsSource == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(tabsSource.name)
            }
            // Same flag-then-name scheme for gameSource.
            if (gameSource == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(gameSource.name)
            }
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<PictureCompletedOpenedData> {
                // Reads the inline ClickedImageItem, then for each enum reads the flag. A string
                // is read only when the flag is non-zero, mirroring the writer so later reads stay
                // aligned.
                override fun createFromParcel(parcel: Parcel): PictureCompletedOpenedData {
                    return PictureCompletedOpenedData(
                        _clickedImageItem = ClickedImageItem.CREATOR.createFromParcel(parcel),
                        tabsSource = if (parcel.readInt() == 0) null else TabsSource.valueOf(parcel.readString()!!),
                        gameSource = if (parcel.readInt() == 0) null else GameSource.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<PictureCompletedOpenedData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Placeholder argument with no content. The parcel holds only a marker int, and each read
     * makes a new instance.
     */
    class NoParams: INoParams, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Marker int; the creator discards it.
            dest.writeInt(1)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<NoParams> {
                override fun createFromParcel(parcel: Parcel): NoParams {
                    // Consumes the marker so the parcel position matches the write.
                    parcel.readInt()
                    return NoParams()
                }

                override fun newArray(size: Int): Array<NoParams?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Stores the timeout as a raw Long so it can be written with writeLong. The secondary
     * constructor takes a TimeOutSeconds and keeps only its value.
     */
    data class NoDelayedParams(
        private val _maxLoadTime: Long
    ) : INoDelayedParams, Parcelable {
        /**
         * Unwraps TimeOutSeconds to its Long value. parcelizeNoDelayedParams goes through this
         * constructor.
         */
        constructor(maxLoadTime: TimeOutSeconds) : this(maxLoadTime.value)

        // Only the raw value is parcelled; the duration is rebuilt from it.
        override val maxLoadTime: Duration2 = Duration2(_maxLoadTime)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the Long is written. It is the sole primary-constructor property, so it alone
            // decides equality and what the creator rebuilds.
            dest.writeLong(_maxLoadTime)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<NoDelayedParams> {
                // Passes the Long straight back to the primary constructor, which recomputes
                // maxLoadTime from it.
                override fun createFromParcel(parcel: Parcel): NoDelayedParams {
                    return NoDelayedParams(
                        _maxLoadTime = parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<NoDelayedParams?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcelable form of the audio-ad state. It extends AudioAdInteractorState and passes every
     * constructor value up to it, so it can be used wherever that state type is expected. Seven
     * values are written, in declaration order.
     */
    data class AudioAdInteractorData(
        override val audioAdsTime: TimeOutSeconds,
        override val inGameAudioIconInterval: TimeOutSeconds?,
        override val inGameAudioIconMaxProgress: Percent?,
        override val audioIconInterCooldown: TimeOutSeconds?,
        override val lastTimeShown: Timestamp?,
        override val isAudioAdAllowed: Boolean,
        override val isAudioAdEnabled: Boolean,
    ): AudioAdInteractorState(audioAdsTime, inGameAudioIconInterval, inGameAudioIconMaxProgress, audioIconInterCooldown, lastTimeShown, isAudioAdAllowed, isAudioAdEnabled), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // audioAdsTime is non-null here, but it goes through the same TimeOutSecondsParceler
            // as the nullable fields. The creator applies !! to what comes back, so a null at
            // restore throws.
            TimeOutSecondsParceler.write(audioAdsTime, dest, flags)
            // The nullable fields are handed to the parcelers as they are. Whatever form a
            // parceler uses for null, its create must read that same form back.
            TimeOutSecondsParceler.write(inGameAudioIconInterval, dest, flags)
            PercentParceler.write(inGameAudioIconMaxProgress, dest, flags)
            TimeOutSecondsParceler.write(audioIconInterCooldown, dest, flags)
            // The timestamp is the last parceler-written value, before the two flags.
            TimestampParceler.write(lastTimeShown, dest, flags)
            // Both Booleans are written as 1 or 0; the creator treats any non-zero value as true.
            dest.writeInt(if (isAudioAdAllowed) 1 else 0)
            dest.writeInt(if (isAudioAdEnabled) 1 else 0)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<AudioAdInteractorData> {
                // Reads in exactly the written order: timeout, timeout, percent, timeout,
                // timestamp, then the two flags. Reordering either side corrupts every later
                // field.
                override fun createFromParcel(parcel: Parcel): AudioAdInteractorData {
                    return AudioAdInteractorData(
                        audioAdsTime = TimeOutSecondsParceler.create(parcel)!!,
                        inGameAudioIconInterval = TimeOutSecondsParceler.create(parcel),
                        inGameAudioIconMaxProgress = PercentParceler.create(parcel),
                        audioIconInterCooldown = TimeOutSecondsParceler.create(parcel),
                        lastTimeShown = TimestampParceler.create(parcel),
                        isAudioAdAllowed = parcel.readInt() != 0,
                        isAudioAdEnabled = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<AudioAdInteractorData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only singleton; bonusOnGameSceneCloseNoConnection returns it.
     */
    object BonusOnGameSceneCloseNoConnection: Parcelable, IBonusOnGameSceneCloseNoConnection() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<BonusOnGameSceneCloseNoConnection> {
                override fun createFromParcel(parcel: Parcel): BonusOnGameSceneCloseNoConnection {
                    parcel.readInt()
                    // Restores to the shared instance after discarding the marker.
                    return BonusOnGameSceneCloseNoConnection
                }

                override fun newArray(size: Int): Array<BonusOnGameSceneCloseNoConnection?> = arrayOfNulls(size)
            }
    }

    /**
     * Parcelable copy of CompletedScreenArgs. The concrete ImageArg is written inline, then four
     * enum names in the order source, tabs source, game mode, difficulty.
     */
    data class CompletedScreenArgsParcelable(
        override val imageArg: ImageArg,
        override val source: ScreenSource,
        override val tabsSource: TabsSource,
        override val gameMode: GameMode,
        override val svgDifficulty: SvgDifficulty,
    ): ICompletedScreenArgsParcelable, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Inline ImageArg bytes come first; the four names follow.
            imageArg.writeToParcel(dest, flags)
            dest.writeString(source.name)
            dest.writeString(tabsSource.name)
            dest.writeString(gameMode.name)
            dest.writeString(svgDifficulty.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<CompletedScreenArgsParcelable> {
                override fun createFromParcel(parcel: Parcel): CompletedScreenArgsParcelable {
                    // Each enum name is read in write order. A null or unknown name throws, so the
                    // constant names of these four enums are part of the saved format.
                    return CompletedScreenArgsParcelable(
                        imageArg = parcelableCreator<ImageArg>().createFromParcel(parcel),
                        source = ScreenSource.valueOf(parcel.readString()!!),
                        tabsSource = TabsSource.valueOf(parcel.readString()!!),
                        gameMode = GameMode.valueOf(parcel.readString()!!),
                        svgDifficulty = SvgDifficulty.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<CompletedScreenArgsParcelable?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only singleton that implements Parcelable and nothing else. continuePaining returns
     * the imported PopupAction.ContinuePaining, not this object.
     */
    object ContinuePainingPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Marker int, read back and dropped by the creator.
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ContinuePainingPopupAction> {
                override fun createFromParcel(parcel: Parcel): ContinuePainingPopupAction {
                    parcel.readInt()
                    return ContinuePainingPopupAction
                }

                override fun newArray(size: Int): Array<ContinuePainingPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton implementing only Parcelable. discolorAllPicturesConfirmed returns the
     * imported PopupAction.DiscolorAllPicturesConfirmed, not this object.
     */
    object DiscolorAllPicturesConfirmedPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<DiscolorAllPicturesConfirmedPopupAction> {
                override fun createFromParcel(parcel: Parcel): DiscolorAllPicturesConfirmedPopupAction {
                    parcel.readInt()
                    return DiscolorAllPicturesConfirmedPopupAction
                }

                override fun newArray(size: Int): Array<DiscolorAllPicturesConfirmedPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only result, built fresh on each gameEndRewardsClose call and on each read.
     */
    class GameEndRewardsClose: IGameEndRewardsClose(), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<GameEndRewardsClose> {
                override fun createFromParcel(parcel: Parcel): GameEndRewardsClose {
                    parcel.readInt()
                    // A new instance per read, not a shared one.
                    return GameEndRewardsClose()
                }

                override fun newArray(size: Int): Array<GameEndRewardsClose?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only result, built fresh on each gameStartGameSceneReadyToOpen call and on each read.
     */
    class GameStartGameSceneReadyToOpen: IGameStartGameSceneReadyToOpen(), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<GameStartGameSceneReadyToOpen> {
                override fun createFromParcel(parcel: Parcel): GameStartGameSceneReadyToOpen {
                    parcel.readInt()
                    return GameStartGameSceneReadyToOpen()
                }

                override fun newArray(size: Int): Array<GameStartGameSceneReadyToOpen?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Saved form of GameStartAction. parcelizeGameStartAction builds it and restoreGameStartAction
     * reads it back. The image id is kept as a raw Long, and every field is nullable.
     */
    data class GameStartTrackerData(
        val imageId: Long?,
        val gameSource: GameSource?,
        val actionTime: Duration2?,
        val loaderInfoLoadedDuration: Duration2?,
        val imageLoadedDuration: Duration2?,
        val loadSvgFilesDuration: Duration2?,
        val prepareImageDuration: Duration2?,
    ): SavedState, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Nullable Long: flag 0 alone for null, or flag 1 followed by the Long. For example,
            // imageId 42 writes 1 then 42, and null writes just 0.
            if (imageId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(imageId)
            }
            // Nullable enum: flag 0, or flag 1 followed by the GameSource name.
            if (gameSource == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(gameSource.name)
            }
            // The five durations go through Duration2Parceler in this order, and the creator
            // repeats it. Adding a duration means adding it at the same position on both sides.
            Duration2Parceler.write(actionTime, dest, flags)
            Duration2Parceler.write(loaderInfoLoadedDuration, dest, flags)
            Duration2Parceler.write(imageLoadedDuration, dest, flags)
            Duration2Parceler.write(loadSvgFilesDuration, dest, flags)
            Duration2Parceler.write(prepareImageDuration, dest, flags)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<GameStartTrackerData> {
                // Each nullable primitive or enum reads its flag first. With flag 0, no value is
                // read, which keeps the following reads aligned.
                override fun createFromParcel(parcel: Parcel): GameStartTrackerData {
                    return GameStartTrackerData(
                        imageId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        gameSource = if (parcel.readInt() == 0) null else GameSource.valueOf(parcel.readString()!!),
                        actionTime = Duration2Parceler.create(parcel),
                        loaderInfoLoadedDuration = Duration2Parceler.create(parcel),
                        imageLoadedDuration = Duration2Parceler.create(parcel),
                        loadSvgFilesDuration = Duration2Parceler.create(parcel),
                        prepareImageDuration = Duration2Parceler.create(parcel),
                    )
                }

                override fun newArray(size: Int): Array<GameStartTrackerData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only singleton implementing only Parcelable. hideProgress returns the imported
     * PopupAction.HideProgress instead.
     */
    object HideProgressPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<HideProgressPopupAction> {
                override fun createFromParcel(parcel: Parcel): HideProgressPopupAction {
                    parcel.readInt()
                    return HideProgressPopupAction
                }

                override fun newArray(size: Int): Array<HideProgressPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton implementing only Parcelable. permissionCancel returns the imported
     * PopupAction.PermissionAction.Cancel instead.
     */
    object PermissionCancelPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PermissionCancelPopupAction> {
                override fun createFromParcel(parcel: Parcel): PermissionCancelPopupAction {
                    parcel.readInt()
                    return PermissionCancelPopupAction
                }

                override fun newArray(size: Int): Array<PermissionCancelPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Carries a Permission enum by name. PermissionRationaleConfirm, PermissionSettingsCancel and
     * PermissionSettingsSettings below share this one-string layout and differ only in the base
     * class they extend.
     */
    data class PermissionRationaleCancelPopupAction(
        override val permission: Permission,
    ): Parcelable, IPermissionRationaleCancelPopupAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the constant name is stored, so renaming a Permission constant breaks parcels
            // written earlier.
            dest.writeString(permission.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<PermissionRationaleCancelPopupAction> {
                override fun createFromParcel(parcel: Parcel): PermissionRationaleCancelPopupAction {
                    // A null or unknown permission name throws here.
                    return PermissionRationaleCancelPopupAction(Permission.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<PermissionRationaleCancelPopupAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-name layout as PermissionRationaleCancelPopupAction, on a different base class.
     */
    data class PermissionRationaleConfirmPopupAction(
        override val permission: Permission,
    ): Parcelable, IPermissionRationaleConfirmPopupAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(permission.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<PermissionRationaleConfirmPopupAction> {
                override fun createFromParcel(parcel: Parcel): PermissionRationaleConfirmPopupAction {
                    // A null or unknown name throws, as in the sibling types.
                    return PermissionRationaleConfirmPopupAction(Permission.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<PermissionRationaleConfirmPopupAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-name layout; permissionSettingsCancel builds it.
     */
    data class PermissionSettingsCancelPopupAction(
        override val permission: Permission,
    ): Parcelable, IPermissionSettingsCancelPopupAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(permission.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<PermissionSettingsCancelPopupAction> {
                override fun createFromParcel(parcel: Parcel): PermissionSettingsCancelPopupAction {
                    return PermissionSettingsCancelPopupAction(Permission.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<PermissionSettingsCancelPopupAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only singleton implementing only Parcelable. permissionSettings returns the imported
     * PopupAction.PermissionAction.Settings instead.
     */
    object PermissionSettingsPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PermissionSettingsPopupAction> {
                override fun createFromParcel(parcel: Parcel): PermissionSettingsPopupAction {
                    parcel.readInt()
                    return PermissionSettingsPopupAction
                }

                override fun newArray(size: Int): Array<PermissionSettingsPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Same one-name layout; permissionSettingsOpenSettings builds it despite the different name.
     */
    data class PermissionSettingsSettingsPopupAction(
        override val permission: Permission,
    ): Parcelable, IPermissionSettingsSettingsPopupAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(permission.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<PermissionSettingsSettingsPopupAction> {
                override fun createFromParcel(parcel: Parcel): PermissionSettingsSettingsPopupAction {
                    return PermissionSettingsSettingsPopupAction(Permission.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<PermissionSettingsSettingsPopupAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only singleton implementing only Parcelable. permissionSuccess returns the imported
     * PopupAction.PermissionAction.Success instead.
     */
    object PermissionSuccessPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PermissionSuccessPopupAction> {
                override fun createFromParcel(parcel: Parcel): PermissionSuccessPopupAction {
                    parcel.readInt()
                    return PermissionSuccessPopupAction
                }

                override fun newArray(size: Int): Array<PermissionSuccessPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton implementing only Parcelable. premiumDialogExit returns the imported
     * PopupAction.PremiumDialogExit instead.
     */
    object PremiumDialogExitPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PremiumDialogExitPopupAction> {
                override fun createFromParcel(parcel: Parcel): PremiumDialogExitPopupAction {
                    parcel.readInt()
                    return PremiumDialogExitPopupAction
                }

                override fun newArray(size: Int): Array<PremiumDialogExitPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; prepareGameSceneCloseFromSomethingWentWrong returns it.
     */
    object PrepareGameSceneCloseFromSomethingWentWrong: Parcelable, IPrepareGameSceneCloseFromSomethingWentWrong() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PrepareGameSceneCloseFromSomethingWentWrong> {
                override fun createFromParcel(parcel: Parcel): PrepareGameSceneCloseFromSomethingWentWrong {
                    parcel.readInt()
                    return PrepareGameSceneCloseFromSomethingWentWrong
                }

                override fun newArray(size: Int): Array<PrepareGameSceneCloseFromSomethingWentWrong?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; prepareGameSceneRetryFromSomethingWentWrong returns it.
     */
    object PrepareGameSceneRetryFromSomethingWentWrong: Parcelable, IPrepareGameSceneRetryFromSomethingWentWrong() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PrepareGameSceneRetryFromSomethingWentWrong> {
                override fun createFromParcel(parcel: Parcel): PrepareGameSceneRetryFromSomethingWentWrong {
                    parcel.readInt()
                    return PrepareGameSceneRetryFromSomethingWentWrong
                }

                override fun newArray(size: Int): Array<PrepareGameSceneRetryFromSomethingWentWrong?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; prepareImageOnSketchColoringCloseFromSomethingWentWrong returns it.
     */
    object PrepareImageOnSketchColoringCloseFromSomethingWentWrong: Parcelable, IPrepareImageOnSketchColoringCloseFromSomethingWentWrong() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PrepareImageOnSketchColoringCloseFromSomethingWentWrong> {
                override fun createFromParcel(parcel: Parcel): PrepareImageOnSketchColoringCloseFromSomethingWentWrong {
                    parcel.readInt()
                    return PrepareImageOnSketchColoringCloseFromSomethingWentWrong
                }

                override fun newArray(size: Int): Array<PrepareImageOnSketchColoringCloseFromSomethingWentWrong?> = arrayOfNulls(size)
            }
    }

    /**
     * Implements IPurchaseInAppCloseFromSomethingWentWrong as an interface, with no constructor
     * call, unlike the objects above that extend a class. The parcel layout is the same single
     * marker int.
     */
    object PurchaseInAppCloseFromSomethingWentWrong: Parcelable, IPurchaseInAppCloseFromSomethingWentWrong {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PurchaseInAppCloseFromSomethingWentWrong> {
                override fun createFromParcel(parcel: Parcel): PurchaseInAppCloseFromSomethingWentWrong {
                    parcel.readInt()
                    return PurchaseInAppCloseFromSomethingWentWrong
                }

                override fun newArray(size: Int): Array<PurchaseInAppCloseFromSomethingWentWrong?> = arrayOfNulls(size)
            }
    }

    /**
     * Also implements its domain type as an interface. Marker-only, and restored to this same
     * instance.
     */
    object PurchaseInAppCloseFromSuccessPurchasePopup: Parcelable, IPurchaseInAppCloseFromSuccessPurchasePopup {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<PurchaseInAppCloseFromSuccessPurchasePopup> {
                override fun createFromParcel(parcel: Parcel): PurchaseInAppCloseFromSuccessPurchasePopup {
                    parcel.readInt()
                    return PurchaseInAppCloseFromSuccessPurchasePopup
                }

                override fun newArray(size: Int): Array<PurchaseInAppCloseFromSuccessPurchasePopup?> = arrayOfNulls(size)
            }
    }

    /**
     * Carries one Boolean written as 1 or 0. rateUsDialogResult builds the imported
     * PopupAction.RateUsDialogResult, not this class.
     */
    data class RateUsDialogResultPopupAction(
        val success: Boolean,
    ): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (success) 1 else 0)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<RateUsDialogResultPopupAction> {
                override fun createFromParcel(parcel: Parcel): RateUsDialogResultPopupAction {
                    // Any non-zero int restores success as true.
                    return RateUsDialogResultPopupAction(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<RateUsDialogResultPopupAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only singleton implementing only Parcelable. rewardDialogExit returns the imported
     * PopupAction.RewardDialogExit instead.
     */
    object RewardDialogExitPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<RewardDialogExitPopupAction> {
                override fun createFromParcel(parcel: Parcel): RewardDialogExitPopupAction {
                    parcel.readInt()
                    return RewardDialogExitPopupAction
                }

                override fun newArray(size: Int): Array<RewardDialogExitPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton. showPremiumExpiredDialog returns the imported
     * PopupAction.ShowPremiumExpiredDialog instead.
     */
    object ShowPremiumExpiredDialogPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ShowPremiumExpiredDialogPopupAction> {
                override fun createFromParcel(parcel: Parcel): ShowPremiumExpiredDialogPopupAction {
                    parcel.readInt()
                    return ShowPremiumExpiredDialogPopupAction
                }

                override fun newArray(size: Int): Array<ShowPremiumExpiredDialogPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton. showProgress returns the imported PopupAction.ShowProgress instead.
     */
    object ShowProgressPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ShowProgressPopupAction> {
                override fun createFromParcel(parcel: Parcel): ShowProgressPopupAction {
                    parcel.readInt()
                    return ShowProgressPopupAction
                }

                override fun newArray(size: Int): Array<ShowProgressPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton. showRateUsDialog returns the imported PopupAction.ShowRateUsDialog
     * instead.
     */
    object ShowRateUsDialogPopupAction: Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<ShowRateUsDialogPopupAction> {
                override fun createFromParcel(parcel: Parcel): ShowRateUsDialogPopupAction {
                    parcel.readInt()
                    return ShowRateUsDialogPopupAction
                }

                override fun newArray(size: Int): Array<ShowRateUsDialogPopupAction?> = arrayOfNulls(size)
            }
    }

    /**
     * The argument is typed only as IImageArg, so it is written with writeValue, which stores the
     * concrete class along with the data for Parcelable values. Both enum names follow it.
     */
    data class ShowRewardAdForImagePopupAction(
        val arg: IImageArg,
        val tabsSource: TabsSource,
        val gameSource: GameSource,
    ): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeValue handles only the types Parcel supports, such as a Parcelable. An
            // IImageArg implementation outside those types makes the write throw a
            // RuntimeException.
            dest.writeValue(arg)
            dest.writeString(tabsSource.name)
            dest.writeString(gameSource.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<ShowRewardAdForImagePopupAction> {
                // readValue uses this class's loader to find the stored class. The cast throws if
                // the value read is null or not an IImageArg.
                override fun createFromParcel(parcel: Parcel): ShowRewardAdForImagePopupAction {
                    return ShowRewardAdForImagePopupAction(
                        arg = parcel.readValue(ShowRewardAdForImagePopupAction::class.java.classLoader) as IImageArg,
                        tabsSource = TabsSource.valueOf(parcel.readString()!!),
                        gameSource = GameSource.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<ShowRewardAdForImagePopupAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only singleton; subscribePremiumCloseFromSomethingWentWrong returns it.
     */
    object SubscribePremiumCloseFromSomethingWentWrong: Parcelable, ISubscribePremiumCloseFromSomethingWentWrong() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<SubscribePremiumCloseFromSomethingWentWrong> {
                override fun createFromParcel(parcel: Parcel): SubscribePremiumCloseFromSomethingWentWrong {
                    parcel.readInt()
                    return SubscribePremiumCloseFromSomethingWentWrong
                }

                override fun newArray(size: Int): Array<SubscribePremiumCloseFromSomethingWentWrong?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; subscribePremiumCloseNoConnection returns it.
     */
    object SubscribePremiumCloseNoConnection: Parcelable, ISubscribePremiumCloseNoConnection() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<SubscribePremiumCloseNoConnection> {
                override fun createFromParcel(parcel: Parcel): SubscribePremiumCloseNoConnection {
                    parcel.readInt()
                    return SubscribePremiumCloseNoConnection
                }

                override fun newArray(size: Int): Array<SubscribePremiumCloseNoConnection?> = arrayOfNulls(size)
            }
    }

    /**
     * Carries a premium popup source through its parceler, then an Origin enum by name.
     */
    data class SubscribePremiumRetryFromSomethingWentWrong(
        override val source: PremiumPopupSource,
        override val origin: Origin,
    ): Parcelable, ISubscribePremiumRetryFromSomethingWentWrong() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The source's bytes come first, so the creator must call
            // PremiumPopupSourceParceler.create before reading the Origin string.
            PremiumPopupSourceParceler.write(source, dest, flags)
            dest.writeString(origin.name)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<SubscribePremiumRetryFromSomethingWentWrong> {
                override fun createFromParcel(parcel: Parcel): SubscribePremiumRetryFromSomethingWentWrong {
                    // Positional arguments follow write order: source, then origin. An unknown or
                    // null origin name throws.
                    return SubscribePremiumRetryFromSomethingWentWrong(
                        PremiumPopupSourceParceler.create(parcel),
                        Origin.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<SubscribePremiumRetryFromSomethingWentWrong?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Marker-only singleton; timeHintOnGameSceneCloseNoConnection returns it.
     */
    object TimeHintOnGameSceneCloseNoConnection: Parcelable, ITimeHintOnGameSceneCloseNoConnection() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<TimeHintOnGameSceneCloseNoConnection> {
                override fun createFromParcel(parcel: Parcel): TimeHintOnGameSceneCloseNoConnection {
                    parcel.readInt()
                    return TimeHintOnGameSceneCloseNoConnection
                }

                override fun newArray(size: Int): Array<TimeHintOnGameSceneCloseNoConnection?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; unlockImageCloseNoConnection returns it.
     */
    object UnlockImageCloseNoConnection: Parcelable, IUnlockImageCloseNoConnection() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<UnlockImageCloseNoConnection> {
                override fun createFromParcel(parcel: Parcel): UnlockImageCloseNoConnection {
                    parcel.readInt()
                    return UnlockImageCloseNoConnection
                }

                override fun newArray(size: Int): Array<UnlockImageCloseNoConnection?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; unlockPremiumImageCloseNoConnection returns it.
     */
    object UnlockPremiumImageCloseNoConnection: Parcelable, IUnlockPremiumImageCloseNoConnection() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<UnlockPremiumImageCloseNoConnection> {
                override fun createFromParcel(parcel: Parcel): UnlockPremiumImageCloseNoConnection {
                    parcel.readInt()
                    return UnlockPremiumImageCloseNoConnection
                }

                override fun newArray(size: Int): Array<UnlockPremiumImageCloseNoConnection?> = arrayOfNulls(size)
            }
    }

    /**
     * Marker-only singleton; unlockPremiumImageCloseSomethingWentWrong returns it.
     */
    object UnlockPremiumImageCloseSomethingWentWrong: Parcelable, IUnlockPremiumImageCloseSomethingWentWrong() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR =
            object: Parcelable.Creator<UnlockPremiumImageCloseSomethingWentWrong> {
                override fun createFromParcel(parcel: Parcel): UnlockPremiumImageCloseSomethingWentWrong {
                    parcel.readInt()
                    return UnlockPremiumImageCloseSomethingWentWrong
                }

                override fun newArray(size: Int): Array<UnlockPremiumImageCloseSomethingWentWrong?> = arrayOfNulls(size)
            }
    }

    /**
     * Each call builds a new DifficultySelection holding the chosen difficulty. Two results with
     * the same difficulty are equal, since it is a data class.
     */
    override fun difficultySelection(result: SvgDifficulty): DifficultySelection {
        return DifficultySelection(result)
    }

    /**
     * A new instance per call; this result has no shared object.
     */
    override fun difficultySelectionClosed(): DifficultySelectionClosed {
        return DifficultySelectionClosed()
    }

    /**
     * A new instance per call, like difficultySelectionClosed.
     */
    override fun difficultySelectionError(): DifficultySelectionError {
        return DifficultySelectionError()
    }

    /**
     * Wraps the flag in a new LevelPostponed and returns it under its interface type.
     */
    override fun parcelizeLevelPostponed(isPausePopupOpened: Boolean): ILevelPostponed {
        return LevelPostponed(isPausePopupOpened)
    }

    /**
     * Wraps the bucket count in a new GameEndRewardClaimX2.
     */
    override fun parcelizeGameEndRewardClaimX2(buckets: BucketsCount): IGameEndRewardClaimX2 {
        return GameEndRewardClaimX2(buckets)
    }

    /**
     * Returns the shared singleton, so repeated calls give the identical object.
     */
    override fun chooseAnotherPictureFromContinue(): ChooseAnotherPictureFromContinuePopupAction = ChooseAnotherPictureFromContinuePopupAction

    override fun chooseAnotherPictureFromPause(): ChooseAnotherPictureFromPausePopupAction = ChooseAnotherPictureFromPausePopupAction

    override fun chooseAnotherPictureFromBackgroundPause(): ChooseAnotherPictureFromBackgroundPausePopupAction = ChooseAnotherPictureFromBackgroundPausePopupAction

    /**
     * Returns the nested singleton; identical across calls.
     */
    override fun imageLoadingCloseFromNoConnectionAction(): ImageLoadingCloseFromNoConnectionAction = ImageLoadingCloseFromNoConnectionAction

    override fun imageLoadingRetryFromNoConnectionAction(): ImageLoadingRetryFromNoConnectionAction = ImageLoadingRetryFromNoConnectionAction

    override fun imageLoadingCloseFromSomethingWentWrongAction(): ImageLoadingCloseFromSomethingWentWrongAction = ImageLoadingCloseFromSomethingWentWrongAction

    override fun imageLoadingRetryFromSomethingWentWrongAction(): ImageLoadingRetryFromSomethingWentWrongAction = ImageLoadingRetryFromSomethingWentWrongAction

    /**
     * Returns the nested singleton declared above.
     */
    override fun bonusOnGameSceneCloseNoConnection(): BonusOnGameSceneCloseNoConnection = BonusOnGameSceneCloseNoConnection

    /**
     * Always the same CommonOk instance.
     */
    override fun commonOk(): CommonOk = CommonOk

    /**
     * Returns the imported PopupAction.ContinuePaining value under its alias, not the nested
     * ContinuePainingPopupAction object of this class.
     */
    override fun continuePaining(): IContinuePainingPopupAction = IContinuePainingPopupAction

    /**
     * Returns the imported PopupAction.DiscolorAllPicturesConfirmed, not the nested object with
     * the similar name.
     */
    override fun discolorAllPicturesConfirmed(): IDiscolorAllPicturesConfirmedPopupAction = IDiscolorAllPicturesConfirmedPopupAction

    /**
     * Each call creates a new GameEndRewardsClose.
     */
    override fun gameEndRewardsClose(): GameEndRewardsClose = GameEndRewardsClose()

    /**
     * Each call creates a new GameStartGameSceneReadyToOpen.
     */
    override fun gameStartGameSceneReadyToOpen(): GameStartGameSceneReadyToOpen = GameStartGameSceneReadyToOpen()

    /**
     * Returns the imported PopupAction.HideProgress value, not the nested HideProgressPopupAction
     * object.
     */
    override fun hideProgress(): IHideProgressPopupAction = IHideProgressPopupAction

    /**
     * Returns the imported PopupAction.PermissionAction.Cancel, not the nested
     * PermissionCancelPopupAction.
     */
    override fun permissionCancel(): IPermissionCancelPopupAction = IPermissionCancelPopupAction

    /**
     * Builds a new wrapper holding the permission. Equal permissions give equal results.
     */
    override fun permissionRationaleCancel(permission: Permission): PermissionRationaleCancelPopupAction {
        return PermissionRationaleCancelPopupAction(permission)
    }

    override fun permissionRationaleConfirm(permission: Permission): PermissionRationaleConfirmPopupAction {
        return PermissionRationaleConfirmPopupAction(permission)
    }

    /**
     * Returns the imported PopupAction.PermissionAction.Settings value.
     */
    override fun permissionSettings(): IPermissionSettingsPopupAction = IPermissionSettingsPopupAction

    override fun permissionSettingsCancel(permission: Permission): PermissionSettingsCancelPopupAction {
        return PermissionSettingsCancelPopupAction(permission)
    }

    /**
     * Builds PermissionSettingsSettingsPopupAction; the method name and the class name differ.
     */
    override fun permissionSettingsOpenSettings(permission: Permission): PermissionSettingsSettingsPopupAction {
        return PermissionSettingsSettingsPopupAction(permission)
    }

    /**
     * Returns the imported PopupAction.PermissionAction.Success value.
     */
    override fun permissionSuccess(): IPermissionSuccessPopupAction = IPermissionSuccessPopupAction

    /**
     * Returns the imported PopupAction.PremiumDialogExit value.
     */
    override fun premiumDialogExit(): IPremiumDialogExitPopupAction = IPremiumDialogExitPopupAction

    override fun prepareGameSceneCloseFromSomethingWentWrong(): PrepareGameSceneCloseFromSomethingWentWrong = PrepareGameSceneCloseFromSomethingWentWrong

    override fun prepareGameSceneRetryFromSomethingWentWrong(): PrepareGameSceneRetryFromSomethingWentWrong = PrepareGameSceneRetryFromSomethingWentWrong

    override fun prepareImageOnSketchColoringCloseFromSomethingWentWrong(): PrepareImageOnSketchColoringCloseFromSomethingWentWrong = PrepareImageOnSketchColoringCloseFromSomethingWentWrong

    /**
     * Returns the singleton that implements its domain interface directly.
     */
    override fun purchaseInAppCloseFromSomethingWentWrong(): PurchaseInAppCloseFromSomethingWentWrong = PurchaseInAppCloseFromSomethingWentWrong

    override fun purchaseInAppCloseFromSuccessPurchasePopup(): PurchaseInAppCloseFromSuccessPurchasePopup = PurchaseInAppCloseFromSuccessPurchasePopup

    /**
     * Wraps the flag in the imported PopupAction.RateUsDialogResult, not the nested
     * RateUsDialogResultPopupAction.
     */
    override fun rateUsDialogResult(success: Boolean): IRateUsDialogResultPopupAction {
        return IRateUsDialogResultPopupAction(success)
    }

    /**
     * Returns the imported PopupAction.RewardDialogExit value.
     */
    override fun rewardDialogExit(): IRewardDialogExitPopupAction = IRewardDialogExitPopupAction

    override fun showPremiumExpiredDialog(): IShowPremiumExpiredDialogPopupAction = IShowPremiumExpiredDialogPopupAction

    override fun showProgress(): IShowProgressPopupAction = IShowProgressPopupAction

    override fun showRateUsDialog(): IShowRateUsDialogPopupAction = IShowRateUsDialogPopupAction

    /**
     * Builds the imported PopupAction.ShowRewardAdForBuckets from increaseBy.
     */
    override fun showRewardAdForBuckets(increaseBy: Int, gameInfo: CurrentGameInfo): IShowRewardAdForBucketsPopupAction {
        return IShowRewardAdForBucketsPopupAction(increaseBy)
    }

    /**
     * Builds the imported PopupAction.ShowRewardAdForHints from increaseBy.
     */
    override fun showRewardAdForHints(increaseBy: Int, gameInfo: CurrentGameInfo): IShowRewardAdForHintsPopupAction {
        return IShowRewardAdForHintsPopupAction(increaseBy)
    }

    /**
     * Turns a domain IImageArg into the ui-model ImageArg that PopupAction.ShowRewardAdForImage
     * takes. Nullable parts of the item become null in the result whenever any link in their chain
     * is null.
     */
    override fun showRewardAdForImage(
        args: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource
    ): IShowRewardAdForImagePopupAction {
        // The popup action carries the screens' ImageArg: the picture's id, urls and clicked rect.
        val item = args.imageItem
        // The domain rect is copied into a new android.graphics.Rect coordinate by coordinate. For
        // example, left 10, top 20, right 110, bottom 220 gives a Rect with the same four values.
        val rect = args.clickedRect
        // The ?. chains stop at the first null. If previewUrl is null, imagePreviewUrl is null and
        // fileUrlPath is never read; the same applies to categoryId, remoteAssetPath and
        // localPreviewPath.
        return IShowRewardAdForImagePopupAction(com.garvolor.colorbynumber.ui.model.ImageArg(
            imageId = item.imageId.value,
            categoryId = item.categoryId?.value,
            imageSvgUrl = item.remoteAssetPath?.value,
            imagePreviewUrl = item.previewUrl?.fileUrlPath?.stringUrlPath,
            localPreviewPath = item.localPreviewPath?.filePath?.stringPath,
            clickedRect = android.graphics.Rect(rect.left, rect.top, rect.right, rect.bottom),
        ))
    }

    override fun subscribePremiumCloseFromSomethingWentWrong(): SubscribePremiumCloseFromSomethingWentWrong = SubscribePremiumCloseFromSomethingWentWrong

    override fun subscribePremiumCloseNoConnection(): SubscribePremiumCloseNoConnection = SubscribePremiumCloseNoConnection

    /**
     * Builds a new retry action holding the given source and origin.
     */
    override fun subscribePremiumRetryFromSomethingWentWrong(
        source: PremiumPopupSource,
        origin: Origin
    ): SubscribePremiumRetryFromSomethingWentWrong {
        return SubscribePremiumRetryFromSomethingWentWrong(source, origin)
    }

    /**
     * Returns the nested singleton for this case.
     */
    override fun timeHintOnGameSceneCloseNoConnection(): TimeHintOnGameSceneCloseNoConnection = TimeHintOnGameSceneCloseNoConnection

    override fun unlockImageCloseNoConnection(): UnlockImageCloseNoConnection = UnlockImageCloseNoConnection

    override fun unlockPremiumImageCloseNoConnection(): UnlockPremiumImageCloseNoConnection = UnlockPremiumImageCloseNoConnection

    override fun unlockPremiumImageCloseSomethingWentWrong(): UnlockPremiumImageCloseSomethingWentWrong = UnlockPremiumImageCloseSomethingWentWrong

    /**
     * Maps a gallery model to an image item with RouterWatcher, the alias under which
     * ImageItemMapper is imported. It then delegates to the two-argument overload, so both
     * overloads end in the same ImageArg construction.
     */
    override fun createImageArg(
        image: GalleryImageModel,
        gameMode: GameMode,
        clickedRect: Rect,
        positionInCategory: PositionInCategory,
        badges: PicturePreviewBadges
    ): IImageArg {
        // The mapper gets the game mode, position and badges; only the resulting item and the rect
        // reach ImageArg.
        return createImageArg(
            imageItem = RouterWatcher.toImageItem(image, gameMode, positionInCategory, badges),
            clickedRect = clickedRect
        )
    }

    /**
     * Builds the data-layer ImageArg. parcelizeCompletedScreenArgs and parcelizeUnlockPictureData
     * cast their arguments back to this class, so the IImageArg values passed to them must be
     * ImageArg instances like the ones made here.
     */
    override fun createImageArg(imageItem: IImageItem, clickedRect: Rect): IImageArg {
        return ImageArg(imageItem, clickedRect)
    }

    /**
     * The as ImageArg cast throws ClassCastException when args.imageArg is another IImageArg
     * implementation. The concrete type is needed because CompletedScreenArgsParcelable writes it
     * inline.
     */
    override fun parcelizeCompletedScreenArgs(args: CompletedScreenArgs): ICompletedScreenArgsParcelable {
        return CompletedScreenArgsParcelable(
            imageArg = args.imageArg as ImageArg,
            source = args.source,
            tabsSource = args.tabsSource,
            gameMode = args.gameMode,
            svgDifficulty = args.svgDifficulty,
        )
    }

    /**
     * Same precondition: args must be an ImageArg, or the cast throws before any wrapper is built.
     */
    override fun parcelizeUnlockPictureData(
        args: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource
    ): IUnlockPictureData {
        return UnlockPictureData(arg = args as ImageArg, tabsSource = tabsSource, gameSource = gameSource)
    }

    /**
     * Copies every property of the incoming item into a new concrete ImageItem, so the result can
     * be parcelled with ImageItem's creator whatever IImageItem implementation the caller holds. A
     * property added to ImageItem is carried only if it is also copied here.
     */
    override fun parcelizePictureCompletedOpened(
        clickedImageItem: IClickedImageItem,
        tabsSource: TabsSource,
        gameSource: GameSource,
    ): IPictureCompletedOpenedData {
        return PictureCompletedOpenedData(
            _clickedImageItem = ClickedImageItem(
                imageItem = ImageItem(
                    imageId = clickedImageItem.imageItem.imageId,
                    imageType = clickedImageItem.imageItem.imageType,
                    tags = clickedImageItem.imageItem.tags,
                    categoryId = clickedImageItem.imageItem.categoryId,
                    categoryListIds = clickedImageItem.imageItem.categoryListIds,
                    imageMode = clickedImageItem.imageItem.imageMode,
                    previewUrl = clickedImageItem.imageItem.previewUrl,
                    inProgress = clickedImageItem.imageItem.inProgress,
                    localPreviewPath = clickedImageItem.imageItem.localPreviewPath,
                    imageSource = clickedImageItem.imageItem.imageSource,
                    gameMode = clickedImageItem.imageItem.gameMode,
                    shapesCountSentToAnalytics = clickedImageItem.imageItem.shapesCountSentToAnalytics,
                    contentPosition = clickedImageItem.imageItem.contentPosition,
                    isEmbeddedImage = clickedImageItem.imageItem.isEmbeddedImage,
                    positionInCategory = clickedImageItem.imageItem.positionInCategory,
                    remoteAssetPath = clickedImageItem.imageItem.remoteAssetPath,
                    badges = clickedImageItem.imageItem.badges,
                ),
                clickedRect = clickedImageItem.clickedRect,
                parentScreenName = clickedImageItem.parentScreenName,
            ),
            tabsSource = tabsSource,
            gameSource = gameSource,
        )
    }

    /**
     * Wraps the id and the bucket count in a new LevelCompleteImageId, id first.
     */
    override fun parcelizeLevelCompleteImageId(imageId: ImageId, gameEndRewardBucketCount: BucketsCount): ILevelCompleteImageId {
        return LevelCompleteImageId(imageId = imageId, gameEndRewardBucketCount = gameEndRewardBucketCount)
    }

    /**
     * Delegates straight to the mapper; nothing is wrapped beyond what toImageItem returns.
     */
    override fun parcelizeGalleryImage(galleryImage: GalleryImageModel, gameMode: GameMode, positionInCategory: PositionInCategory, badges: PicturePreviewBadges): IImageItem {
        return RouterWatcher.toImageItem(galleryImage, gameMode, positionInCategory, badges)
    }

    /**
     * Only renames one parameter: gameAudioIconInterval becomes inGameAudioIconInterval. All other
     * values pass through unchanged.
     */
    override fun parcelizeAudioAdInteractorState(
        audioAdsTime: TimeOutSeconds,
        gameAudioIconInterval: TimeOutSeconds?,
        inGameAudioIconMaxProgress: Percent?,
        audioIconInterCooldown: TimeOutSeconds?,
        lastTimeShown: Timestamp?,
        isAudioAdAllowed: Boolean,
        isAudioAdEnabled: Boolean,
    ): AudioAdInteractorData {
        return AudioAdInteractorData(
            audioAdsTime = audioAdsTime,
            inGameAudioIconInterval = gameAudioIconInterval,
            inGameAudioIconMaxProgress = inGameAudioIconMaxProgress,
            audioIconInterCooldown = audioIconInterCooldown,
            lastTimeShown = lastTimeShown,
            isAudioAdAllowed = isAudioAdAllowed,
            isAudioAdEnabled = isAudioAdEnabled,
        )
    }

    /**
     * Unwraps the ImageId to its Long value so GameStartTrackerData can write it with writeLong. A
     * null imageId stays null.
     */
    override fun parcelizeGameStartAction(savedState: GameStartAction): GameStartTrackerData {
        return GameStartTrackerData(
            imageId = savedState.imageId?.value,
            gameSource = savedState.gameSource,
            actionTime = savedState.actionTime,
            loaderInfoLoadedDuration = savedState.loaderInfoLoadedDuration,
            imageLoadedDuration = savedState.imageLoadedDuration,
            loadSvgFilesDuration = savedState.loadSvgFilesDuration,
            prepareImageDuration = savedState.prepareImageDuration,
        )
    }

    /**
     * The as? cast yields null both for a null state and for any SavedState that is not a
     * GameStartTrackerData, and the method then returns null. Otherwise the Long is wrapped back
     * in an ImageId. For example, saving imageId 42 stores 42, and restoring yields ImageId(42)
     * with the same durations.
     */
    override fun restoreGameStartAction(state: SavedState?): GameStartAction? {
        val data = state as? GameStartTrackerData
        if (data != null) {
            // The arguments are positional, so they must follow GameStartAction's constructor
            // order, the same order parcelizeGameStartAction reads the properties in.
            return GameStartAction(
                data.imageId?.let { ImageId(it) },
                data.gameSource,
                data.actionTime,
                data.loaderInfoLoadedDuration,
                data.imageLoadedDuration,
                data.loadSvgFilesDuration,
                data.prepareImageDuration,
            )
        }
        // Reached for a null state or a state of another type.
        return null
    }

    /**
     * A new placeholder instance per call.
     */
    override fun parcelizeNoParams(): INoParams {
        return NoParams()
    }

    /**
     * Goes through NoDelayedParams' secondary constructor, which keeps only the timeout's Long
     * value.
     */
    override fun parcelizeNoDelayedParams(maxLoadTime: TimeOutSeconds): INoDelayedParams {
        return NoDelayedParams(maxLoadTime)
    }

    /**
     * Maps a saved image, with its optional category type, through the same mapper used for
     * gallery images.
     */
    override fun parcelizeSavedImage(savedImage: SavedImage, categoryType: CategoryType?, gameMode: GameMode, positionInCategory: PositionInCategory, badges: PicturePreviewBadges): IImageItem {
        return RouterWatcher.toImageItem(savedImage, categoryType, gameMode, positionInCategory, badges)
    }

    /**
     * Wraps the amount and the game info in a new ImageBonusData, which parcels them int first.
     */
    override fun parcelizeImageBonusData(increaseBy: Int, gameInfo: CurrentGameInfo): IImageBonusData {
        return ImageBonusData(increaseBy, gameInfo)
    }

}

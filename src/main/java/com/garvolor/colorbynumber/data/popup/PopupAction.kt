/*
 * Defines the popup and dialog events as one sealed hierarchy that is both Parcelable and an
 * InteractorState. Every subtype hand-writes its own parcel layout and its own CREATOR. Subtypes
 * with a payload write their fields in a fixed order, and each creator reads them back in that
 * same order. The payload-free singletons write a single int 1 and read it back as the shared
 * instance. None of the writeToParcel bodies write a type tag, so a reader must already know which
 * subtype's CREATOR to use, for example from the class name that Parcel.writeParcelable records.
 */
package com.garvolor.colorbynumber.data.popup

import android.os.Parcel
import android.os.Parcelable
import app.info.model.PremiumTrigger
import app.startup.data.InteractorState
import com.garvolor.colorbynumber.ui.model.ImageArg
import kotlinx.parcelize.parcelableCreator

/**
 * The parent class adds nothing to the parcel. Each subclass overrides writeToParcel and
 * describeContents and supplies a CREATOR, so a new subtype must do the same and keep its write
 * and read orders in step.
 */
sealed class PopupAction : Parcelable, InteractorState {

    /**
     * The whole payload is the ImageArg, whose own parcel format is written inline.
     */
    data class ShowRewardAdForImage(val arg: ImageArg) : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The ImageArg fields are written directly, with no class name or null marker ahead of
            // them. For that reason createFromParcel must read them with ImageArg's creator rather
            // than a generic readParcelable.
            arg.writeToParcel(parcel, 0)
        }

        override fun describeContents() = 0

        /**
         * The companion is named CREATOR, so Kotlin emits a static field called CREATOR on the
         * outer class. That is the field Android looks up when it unparcels the class.
         */
        companion object CREATOR : Parcelable.Creator<ShowRewardAdForImage> {
            override fun createFromParcel(parcel: Parcel): ShowRewardAdForImage {
                // parcelableCreator fetches ImageArg's CREATOR and reads back exactly the bytes
                // that arg.writeToParcel wrote.
                return ShowRewardAdForImage(
                    parcelableCreator<ImageArg>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ShowRewardAdForImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is a plain class, not a data class. Equality is therefore by identity: two instances
     * holding the same buckets value are not equal, and the class has no generated copy or
     * toString.
     */
    class ShowRewardAdForBuckets(val buckets: Int) : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The layout is a single int. For example, buckets = 3 is written as 3 and comes back
            // as ShowRewardAdForBuckets(3).
            parcel.writeInt(buckets)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ShowRewardAdForBuckets> {
            override fun createFromParcel(parcel: Parcel): ShowRewardAdForBuckets {
                return ShowRewardAdForBuckets(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ShowRewardAdForBuckets?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The data class compares by increaseBy, so the round trip yields an instance equal to the
     * original.
     */
    data class ShowRewardAdForHints(val increaseBy: Int) : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // One int, read back unchanged by createFromParcel. Negative values and zero pass
            // through as written.
            parcel.writeInt(increaseBy)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ShowRewardAdForHints> {
            override fun createFromParcel(parcel: Parcel): ShowRewardAdForHints {
                return ShowRewardAdForHints(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ShowRewardAdForHints?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This singleton carries no data. It writes the int 1 only as a marker so that its creator has
     * something to read.
     */
    object NoBucketsDialogDialogExit : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoBucketsDialogDialogExit?> {
            override fun createFromParcel(parcel: Parcel): NoBucketsDialogDialogExit? {
                // A nonzero int yields the one shared instance, so `is` checks and `when` branches
                // still match after a round trip. A 0 yields null. The matching writer always
                // writes 1, so the null branch is reached only if some other code wrote a 0.
                return if (parcel.readInt() != 0) NoBucketsDialogDialogExit else null
            }

            override fun newArray(size: Int): Array<NoBucketsDialogDialogExit?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * This object uses the same single-int marker layout, and its creator resolves the marker to
     * the singleton.
     */
    object NoHintsDialogDialogExit : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoHintsDialogDialogExit?> {
            override fun createFromParcel(parcel: Parcel): NoHintsDialogDialogExit? {
                return if (parcel.readInt() != 0) NoHintsDialogDialogExit else null
            }

            override fun newArray(size: Int): Array<NoHintsDialogDialogExit?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This object uses the same marker layout as the other dialog-exit objects.
     */
    object RewardDialogExit : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardDialogExit?> {
            override fun createFromParcel(parcel: Parcel): RewardDialogExit? {
                return if (parcel.readInt() != 0) RewardDialogExit else null
            }

            override fun newArray(size: Int): Array<RewardDialogExit?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * A marker int of 1 is written, and any nonzero value read back resolves to this object.
     */
    object NoConnectionDialogExit : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoConnectionDialogExit?> {
            override fun createFromParcel(parcel: Parcel): NoConnectionDialogExit? {
                return if (parcel.readInt() != 0) NoConnectionDialogExit else null
            }

            override fun newArray(size: Int): Array<NoConnectionDialogExit?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The layout is the marker int alone, with no payload.
     */
    object SomethingWrongDialogExit : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<SomethingWrongDialogExit?> {
            override fun createFromParcel(parcel: Parcel): SomethingWrongDialogExit? {
                return if (parcel.readInt() != 0) SomethingWrongDialogExit else null
            }

            override fun newArray(size: Int): Array<SomethingWrongDialogExit?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is a payload-free singleton using the same marker scheme.
     */
    object ImageLoadingRetry : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageLoadingRetry?> {
            override fun createFromParcel(parcel: Parcel): ImageLoadingRetry? {
                return if (parcel.readInt() != 0) ImageLoadingRetry else null
            }

            override fun newArray(size: Int): Array<ImageLoadingRetry?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The marker-only layout means the only state carried is which creator reads it.
     */
    object DiscolorAllPicturesConfirmed : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscolorAllPicturesConfirmed?> {
            override fun createFromParcel(parcel: Parcel): DiscolorAllPicturesConfirmed? {
                return if (parcel.readInt() != 0) DiscolorAllPicturesConfirmed else null
            }

            override fun newArray(size: Int): Array<DiscolorAllPicturesConfirmed?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This object writes the same marker int, and its creator returns this singleton for a nonzero
     * value.
     */
    object ContinuePaining : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContinuePaining?> {
            override fun createFromParcel(parcel: Parcel): ContinuePaining? {
                return if (parcel.readInt() != 0) ContinuePaining else null
            }

            override fun newArray(size: Int): Array<ContinuePaining?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This object writes the single marker int 1 and carries nothing else.
     */
    object ChooseAnotherPicture : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChooseAnotherPicture?> {
            override fun createFromParcel(parcel: Parcel): ChooseAnotherPicture? {
                return if (parcel.readInt() != 0) ChooseAnotherPicture else null
            }

            override fun newArray(size: Int): Array<ChooseAnotherPicture?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This object uses the marker layout. Its outcome travels separately as RateUsDialogResult.
     */
    object ShowRateUsDialog : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowRateUsDialog?> {
            override fun createFromParcel(parcel: Parcel): ShowRateUsDialog? {
                return if (parcel.readInt() != 0) ShowRateUsDialog else null
            }

            override fun newArray(size: Int): Array<ShowRateUsDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The Boolean is stored as an int because writeToParcel here uses writeInt rather than a
     * boolean write.
     */
    data class RateUsDialogResult(val success: Boolean) : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // true is written as 1 and false as 0. The reader treats any nonzero value as true, so
            // an int of 2 would also read back as success = true.
            parcel.writeInt(if (success) 1 else 0)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<RateUsDialogResult> {
            override fun createFromParcel(parcel: Parcel): RateUsDialogResult {
                return RateUsDialogResult(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<RateUsDialogResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This object uses the marker layout. It pairs with ShowProgress, and neither object holds any
     * state.
     */
    object HideProgress : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<HideProgress?> {
            override fun createFromParcel(parcel: Parcel): HideProgress? {
                return if (parcel.readInt() != 0) HideProgress else null
            }

            override fun newArray(size: Int): Array<HideProgress?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This object writes the same marker int 1 as HideProgress.
     */
    object ShowProgress : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowProgress?> {
            override fun createFromParcel(parcel: Parcel): ShowProgress? {
                return if (parcel.readInt() != 0) ShowProgress else null
            }

            override fun newArray(size: Int): Array<ShowProgress?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The layout is two strings in order: the enum constant's name, then the nullable placement
     * id.
     */
    data class ShowPremiumDialog(
        val origin: PremiumTrigger,
        val infoItemPlacementId: String?
    ) : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum is stored by name, not ordinal. Reordering the PremiumTrigger constants
            // keeps old parcels readable, but renaming one makes valueOf throw
            // IllegalArgumentException on read.
            parcel.writeString(origin.name)
            // writeString accepts null, so a missing placement id is written as a null string and
            // readString returns null for it.
            parcel.writeString(infoItemPlacementId)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ShowPremiumDialog> {
            override fun createFromParcel(parcel: Parcel): ShowPremiumDialog {
                return ShowPremiumDialog(
                    PremiumTrigger.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShowPremiumDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This object uses the marker layout with no expiry details carried.
     */
    object ShowPremiumExpiredDialog : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowPremiumExpiredDialog?> {
            override fun createFromParcel(parcel: Parcel): ShowPremiumExpiredDialog? {
                return if (parcel.readInt() != 0) ShowPremiumExpiredDialog else null
            }

            override fun newArray(size: Int): Array<ShowPremiumExpiredDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This object writes the same single marker int as the other exit objects.
     */
    object PremiumDialogExit : PopupAction() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<PremiumDialogExit?> {
            override fun createFromParcel(parcel: Parcel): PremiumDialogExit? {
                return if (parcel.readInt() != 0) PremiumDialogExit else null
            }

            override fun newArray(size: Int): Array<PremiumDialogExit?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This nested sealed class is itself a PopupAction, so its subtypes match both `is
     * PermissionAction` and `is PopupAction`. It adds nothing to the parcel, and each of its
     * objects defines its own CREATOR.
     */
    sealed class PermissionAction : PopupAction() {
        /**
         * This object writes a marker int of 1, and its creator maps a nonzero value back to this
         * singleton.
         */
        object Success : PermissionAction() {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<Success?> {
                override fun createFromParcel(parcel: Parcel): Success? {
                    // The nested creator applies the same rule: nonzero yields the singleton and
                    // zero yields null.
                    return if (parcel.readInt() != 0) Success else null
                }

                override fun newArray(size: Int): Array<Success?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This object uses the same marker layout as Success, and only the chosen CREATOR tells
         * the two apart.
         */
        object Settings : PermissionAction() {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<Settings?> {
                override fun createFromParcel(parcel: Parcel): Settings? {
                    // A nonzero marker resolves to Settings, and a zero resolves to null.
                    return if (parcel.readInt() != 0) Settings else null
                }

                override fun newArray(size: Int): Array<Settings?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This object writes the marker int 1 like its two siblings.
         */
        object Cancel : PermissionAction() {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            override fun describeContents() = 0

            @JvmField
            val CREATOR = object : Parcelable.Creator<Cancel?> {
                override fun createFromParcel(parcel: Parcel): Cancel? {
                    // This creator also maps a nonzero marker to the Cancel singleton and a zero
                    // to null.
                    return if (parcel.readInt() != 0) Cancel else null
                }

                override fun newArray(size: Int): Array<Cancel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

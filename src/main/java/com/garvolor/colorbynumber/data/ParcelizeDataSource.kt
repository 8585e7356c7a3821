/*
 * Adapts advertising state and task parameters into Parcelable data classes so they can be written
 * to and restored from an Android Parcel. buildGraph flattens a map of state channels and a map of
 * pending parameters into one StateAwareInteractorData snapshot. The three task factories wrap an
 * image id, a count or a clicked item with its screen name. Each nested class writes its fields in
 * a fixed order, and its CREATOR must read them back in that same order. Parameters are stored as
 * Parcelable and handed out as InteractorState through casts, so a value must be both types to
 * survive a round trip.
 */
package com.garvolor.colorbynumber.data

import android.os.Parcel
import android.os.Parcelable
import app.ads.interactor.AdvertisingController
import app.ads.interactor.AdvertisingStateInteractor
import app.ads.interactor.StateStore
import app.core.domain.common.datasource.BannerAdapterContract
import app.startup.data.InteractorState

class ParcelizeDataSource : BannerAdapterContract {
    override fun <KEY : StateStore.StateKey, RESULT : StateStore.StateResult> buildGraph(
        channels: HashMap<KEY, AdvertisingStateInteractor.StateChannel<AdvertisingStateInteractor.State<RESULT, InteractorState>>>,
        pending: Map<KEY, InteractorState>
    ): AdvertisingStateInteractor.StateSnapshot {
        // Every pending entry is kept, but its value becomes null when it is not Parcelable.
        // Channel order follows the HashMap's iteration order, which is not stable.
        return StateAwareInteractorData(
            // Channels without a current state are skipped
            channels.mapNotNull {
                // Inside run, result and params are members of the channel's current state, not of
                // the map entry.
                it.value.value?.run {
                    // The key comes from the map key's key, and the result from the state result's
                    // key. Params that are not Parcelable become null here.
                    StateAwareInteractorData.Channel(
                        it.key.key,
                        result.key,
                        params as? Parcelable
                    )
                }
            },
            pending.map { StateAwareInteractorData.Pending(it.key.key, it.value as? Parcelable) }
        )
    }

    data class StateAwareInteractorData(
        override val channels: List<Channel>,
        override val pending: List<Pending>
    ) : AdvertisingStateInteractor.StateSnapshot, Parcelable {
        data class Channel(
            override val key: String,
            override val result: String,
            val _params: Parcelable?
        ) : AdvertisingStateInteractor.StateEntryData, Parcelable {
            /**
             * A stored Parcelable that is not an InteractorState yields null params, yet
             * writeToParcel still writes it through _params.
             */
            override val params = _params as? InteractorState
            override fun describeContents() = 0

            /**
             * Writes key, then result, then params, which is the order createFromParcel reads them
             * in.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeString(result)
                parcel.writeParcelable(_params, flags)
            }

            companion object CREATOR : Parcelable.Creator<Channel> {
                /**
                 * Both strings were written from non-null fields, so the !! holds for parcels this
                 * class wrote. Channel's class loader is used to instantiate the params class.
                 */
                override fun createFromParcel(parcel: Parcel) =
                    Channel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readParcelable(Channel::class.java.classLoader)
                    )

                override fun newArray(size: Int) = arrayOfNulls<Channel>(size)
            }
        }

        data class Pending(
            override val key: String,
            val _params: Parcelable?
        ) : AdvertisingStateInteractor.ParamEntry, Parcelable {
            override fun describeContents() = 0
            override val params = _params as? InteractorState

            /**
             * Writes key, then params, matching the reads in CREATOR.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(key)
                parcel.writeParcelable(_params, flags)
            }

            companion object CREATOR : Parcelable.Creator<Pending> {
                override fun createFromParcel(p: Parcel) =
                    Pending(p.readString()!!, p.readParcelable<Parcelable>(Pending::class.java.classLoader))

                override fun newArray(s: Int) = arrayOfNulls<Pending>(s)
            }
        }

        override val entries: List<AdvertisingStateInteractor.StateEntryData>
            get() = channels
        override val paramEntries: List<AdvertisingStateInteractor.ParamEntry>
            get() = pending

        override fun describeContents() = 0

        /**
         * Layout is a count followed by that many channel records, then a count followed by the
         * pending records. For 2 channels and 1 pending, that is int 2, two channel records, int
         * 1, one pending record. Children get flags 0, not the caller's flags.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(channels.size)
            channels.forEach { it.writeToParcel(parcel, 0) }
            parcel.writeInt(pending.size)
            pending.forEach { it.writeToParcel(parcel, 0) }
        }

        companion object CREATOR : Parcelable.Creator<StateAwareInteractorData> {
            /**
             * Each range calls parcel.readInt() once before its loop runs. The channel count is
             * therefore consumed before any channel record, and the pending count only after the
             * last channel.
             */
            override fun createFromParcel(parcel: Parcel): StateAwareInteractorData {
                return StateAwareInteractorData(
                    mutableListOf<Channel>().apply {
                        (0 until parcel.readInt()).forEach { add(Channel.createFromParcel(parcel)) }
                    },
                    mutableListOf<Pending>().apply {
                        (0 until parcel.readInt()).forEach { add(Pending.createFromParcel(parcel)) }
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<StateAwareInteractorData>(size)
        }
    }

    override fun getTaskProfile(imageId: Long): AdvertisingController.Timestamped =
        LevelCompleteImageId(imageId)

    data class LevelCompleteImageId(private val imageId: Long) : AdvertisingController.Timestamped,
        Parcelable {

        // time is the image id itself, so imageId 42 gives time 42.
        override val time: Long = imageId
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(imageId)
        }

        companion object CREATOR : Parcelable.Creator<LevelCompleteImageId> {
            override fun createFromParcel(p: Parcel) = LevelCompleteImageId(p.readLong())

            override fun newArray(size: Int) = arrayOfNulls<LevelCompleteImageId>(size)
        }
    }

    override fun getTaskType(increaseBy: Int): AdvertisingController.Countable =
        ImageBonusData(increaseBy)

    data class ImageBonusData(val increaseBy: Int) : AdvertisingController.Countable, Parcelable {
        // count mirrors increaseBy, and only increaseBy is written to the parcel.
        override val count = increaseBy
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(increaseBy)
        }

        companion object CREATOR : Parcelable.Creator<ImageBonusData> {
            override fun createFromParcel(source: Parcel) =
                ImageBonusData(source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<ImageBonusData>(size)
        }
    }

    /**
     * The cast throws ClassCastException when clickedImageItem is not Parcelable.
     */
    override fun createTask(
        clickedImageItem: InteractorState,
        parentScreenName: String?
    ): AdvertisingController.TaggedParams =
        PictureCompletedOpenedData(clickedImageItem as Parcelable, parentScreenName)

    data class PictureCompletedOpenedData(
        val _clickedImageItem: Parcelable,
        override val parentScreenName: String?
    ) : AdvertisingController.TaggedParams, Parcelable {
        override fun describeContents() = 0

        // The hard cast runs during construction, so building this class with a Parcelable that is
        // not an InteractorState throws at once.
        override val params = _clickedImageItem as InteractorState

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The item is written before the nullable screen name, and writeString accepts null.
            parcel.writeParcelable(_clickedImageItem, flags)
            parcel.writeString(parentScreenName)
        }

        companion object CREATOR : Parcelable.Creator<PictureCompletedOpenedData> {
            /**
             * The !! holds for parcels this class wrote, since _clickedImageItem is non-null. The
             * screen name may come back null.
             */
            override fun createFromParcel(source: Parcel): PictureCompletedOpenedData {
                return PictureCompletedOpenedData(
                    source.readParcelable(PictureCompletedOpenedData::class.java.classLoader)!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PictureCompletedOpenedData>(size)
        }
    }
}

/*
 * Holds saved interactor state (channels with a key, a result and optional params, pending entries
 * with a key and optional params, and a saved-state id) and flattens it into an Android Parcel and
 * back. writeToParcel writes the channel count and each channel, then the pending count and each
 * pending entry, then the id. DataCreator reads the data back in that same order. Each nested type
 * stores raw Parcelables and casts them to typed views when it is built.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable
import interactor.ChannelData
import interactor.InteractorKey
import interactor.InteractorParams
import interactor.InteractorResult
import interactor.PendingData
import interactor.StateAwareData

data class StateAwareInteractorData(
    override val channels: List<Channel>,
    override val pending: List<Pending>,
    override val savedStateId: String
) : StateAwareData, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes before the entries so DataCreator knows how many Channel records to read
        // before the pending list. Any change to this order needs the same change in
        // createFromParcel.
        dest.writeInt(channels.size)
        channels.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(pending.size)
        pending.forEach { it.writeToParcel(dest, flags) }

        // The id is written last, and DataCreator asserts it is non-null when reading it back.
        dest.writeString(savedStateId)
    }

    data class Channel(
        val _key: Parcelable,
        val _result: Parcelable,
        val _params: Parcelable?
    ) : ChannelData, Parcelable {
        // Typed views of the stored parcelables; params is dropped if it has another type
        override val key: InteractorKey = _key as InteractorKey
        /**
         * Unlike params, key and result use a hard cast. A Channel built from parcelables of other
         * types, including one read from a parcel, throws ClassCastException when it is
         * constructed.
         */
        override val result: InteractorResult = _result as InteractorResult
        override val params: InteractorParams? = _params as? InteractorParams

        /**
         * Reads the values in the order writeToParcel writes them. If key or result is null, the
         * !! throws NullPointerException, while params may be null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Channel::class.java.classLoader)!!,
            parcel.readParcelable(Channel::class.java.classLoader)!!,
            parcel.readParcelable(Channel::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(_key, flags)
            parcel.writeParcelable(_result, flags)
            // writeParcelable accepts null, and readParcelable turns that back into null.
            parcel.writeParcelable(_params, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Channel> = ChannelCreator()
        }

        class ChannelCreator : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                return Channel(parcel)
            }

            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Pending(
        val _key: Parcelable,
        val _params: Parcelable?
    ) : PendingData, Parcelable {
        // Typed views of the stored parcelables; params is dropped if it has another type
        override val key: InteractorKey = _key as InteractorKey
        override val params: InteractorParams? = _params as? InteractorParams

        /**
         * Same order as writeToParcel: the required key first, then the optional params.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Pending::class.java.classLoader)!!,
            parcel.readParcelable(Pending::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(_key, flags)
            parcel.writeParcelable(_params, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Pending> = PendingCreator()
        }

        class PendingCreator : Parcelable.Creator<Pending> {
            override fun createFromParcel(parcel: Parcel): Pending {
                return Pending(parcel)
            }

            override fun newArray(size: Int): Array<Pending?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateAwareInteractorData> = DataCreator()
    }

    class DataCreator : Parcelable.Creator<StateAwareInteractorData> {
        override fun createFromParcel(parcel: Parcel): StateAwareInteractorData {
            val channelCount = parcel.readInt()
            // For a parcel with 2 channels and 1 pending entry, this reads 2, then two Channel
            // records, then 1, then one Pending record, then the id. A count of 0 gives an empty
            // list.
            val channels = ArrayList<Channel>(channelCount)
            repeat(channelCount) {
                channels.add(Channel.CREATOR.createFromParcel(parcel))
            }

            val pendingCount = parcel.readInt()
            val pending = ArrayList<Pending>(pendingCount)
            repeat(pendingCount) {
                pending.add(Pending.CREATOR.createFromParcel(parcel))
            }

            return StateAwareInteractorData(channels, pending, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StateAwareInteractorData?> {
            return arrayOfNulls(size)
        }
    }
}

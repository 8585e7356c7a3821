/*
 * Carries an AppStateServiceReason across a Parcel by writing the enum constant's name and
 * rebuilding it from that name with valueOf.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable
import appstate.AppStateServiceReason
import appstateservice.AppStateServiceState

internal data class AppStateServiceStateParcelable(
    override val reason: AppStateServiceReason
): AppStateServiceState, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppStateServiceStateParcelable> {
            // Throws if the string read is null or matches no AppStateServiceReason constant.
            override fun createFromParcel(parcel: Parcel) = AppStateServiceStateParcelable(
                reason = AppStateServiceReason.valueOf(parcel.readString()!!)
            )
            override fun newArray(size: Int) = arrayOfNulls<AppStateServiceStateParcelable>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is stored, so reordering the constants keeps parcels readable, but
        // renaming one breaks them.
        dest.writeString(reason.name)
    }
}

/*
 * Acts as a Parcelable and IInnerCopyable argument object that holds no fields. Writing puts a
 * single int into the parcel and reading consumes it, which keeps the parcel's read and write
 * positions aligned.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.common.mvvm.base.interactor.IInnerCopyable

class StatisticsDialogArgs : Parcelable, IInnerCopyable {

  override fun copyInner(): IInnerCopyable = this

  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  class ParcelCreator : Parcelable.Creator<StatisticsDialogArgs> {
    override fun createFromParcel(parcel: Parcel): StatisticsDialogArgs {
      parcel.readInt()
      return StatisticsDialogArgs()
    }

    override fun newArray(size: Int): Array<StatisticsDialogArgs?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which Android reads to rebuild the object.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<StatisticsDialogArgs> = ParcelCreator()
  }
}

/*
 * Carries the image, tabs source and game source that the restart-image dialog needs, and flattens
 * them into an Android Parcel so they can cross a Bundle. The image goes through ImageArgParceler,
 * both enum fields travel as their names, and CREATOR reads them back in the same order to rebuild
 * the object.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import android.os.Parcel
import android.os.Parcelable
import com.garvolor.colorbynumber.data.model.ImageArgParceler
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestartImageDialogArgs

data class RestartImageDialogArgs(
    override val imageArg: IImageArg,
    override val tabsSource: TabsSource,
    override val gameSource: GameSource
) : Parcelable, IRestartImageDialogArgs {
    /**
     * Data class copy() is shallow, so the new args share the same IImageArg instance.
     */
    override fun copyInner(): IRestartImageDialogArgs = copy()

    override fun describeContents(): Int = 0

    /**
     * Fields are written as image, then tabs source, then game source, and createFromParcel reads
     * them in that order, so reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(ImageArgParceler) { imageArg.write(dest, flags) }
        dest.writeString(tabsSource.name)
        dest.writeString(gameSource.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestartImageDialogArgs> {
            override fun createFromParcel(source: Parcel): RestartImageDialogArgs =
                with(source) { RestartImageDialogArgs(
                    imageArg = ImageArgParceler.create(this),
                    tabsSource = TabsSource.valueOf(readString()!!),
                    gameSource = GameSource.valueOf(readString()!!)
                )}

            override fun newArray(size: Int): Array<RestartImageDialogArgs?> = arrayOfNulls(size)
        }
    }
}

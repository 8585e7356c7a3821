package com.garvolor.colorbynumber.ui.gameend

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * What the game end shows: the finished picture, the play time, whether it takes input and when
 * its remote-config button shows; its share and save.
 */
interface IGameEndFragmentViewModel : IFragmentViewModel {
    val imageToDisplay: LiveData<Bitmap?>

    val interactionsEnabled: LiveData<Boolean>

    val timer: LiveData<String?>

    val gameEndButtonShown: LiveData<Unit>

    fun onShare()

    fun onSave()
}

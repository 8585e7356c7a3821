package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource

/**
 * The restart-image dialog's arguments: the picture to restart and where its game was started
 * from.
 */
interface IRestartImageDialogArgs {
    val imageArg: IImageArg
    val tabsSource: TabsSource
    val gameSource: GameSource

    fun copyInner(): IRestartImageDialogArgs
}

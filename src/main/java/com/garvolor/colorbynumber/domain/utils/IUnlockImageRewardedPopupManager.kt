package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import kotlinx.coroutines.CoroutineScope

/**
 * Offers the unlock of an image for a rewarded video and opens it once rewarded.
 */
interface IUnlockImageRewardedPopupManager {
    fun init(coroutineScope: CoroutineScope, restored: Boolean)

    suspend fun showRewardDialog(arg: IImageArg, tabsSource: TabsSource, gameSource: GameSource)
}

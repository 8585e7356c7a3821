package com.garvolor.colorbynumber.ui.shop

import com.garvolor.colorbynumber.domain.interactor.ShopItemLabel
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.common.time.IDateTimeProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Emits the time left on a running timed offer label once a second, counted from the first
 * emission with the device clock, down to zero.
 */
suspend fun FlowCollector<Any?>.timerFlow(
    label: ShopItemLabel.Timed.Active,
    dateTimeProvider: IDateTimeProvider,
    offer: ShopPurchase.OneTimePurchase,
) {
    val startedAt = dateTimeProvider.deviceElapsedTime.value
    while (true) {
        val left: Duration = label.duration - (dateTimeProvider.deviceElapsedTime.value - startedAt).milliseconds
        if (left <= Duration.ZERO) {
            emit(Duration.ZERO)
            return
        }
        emit(left)
        delay(1.seconds)
    }
}

/*
 * Extensions on IRemoteConfigModel: a day-based delivery-order lookup and aliases for the V2
 * settings defaults.
 */
@file:JvmName("IRemoteConfigModelKt")

package com.garvolor.colorbynumber.domain.model.remote_config

import com.garvolor.colorbynumber.domain.model.ContentPosition

/**
 * The result depends on list order, not sorting. For example, positions 0, 3, 7 with day 5 yield
 * the entry at 3, and if no entry matches the result is empty.
 */
fun IRemoteConfigModel.getCurrentDeliveryOrder(activeDay: Long): List<ContentPosition> {
    return contentDeliveryOrderByDays
        .lastOrNull { activeDay >= it.position.value }
        ?.contentPositions
        .orEmpty()
}

val IRemoteConfigModel.settingsMusicDefault: Boolean
    inline get() = this.settingsMusicDefaultV2

val IRemoteConfigModel.settingsSoundDefault: Boolean
    inline get() = this.settingsSoundDefaultV2

val IRemoteConfigModel.settingsVibrationDefault: Boolean
    inline get() = this.settingsVibrationDefaultV2

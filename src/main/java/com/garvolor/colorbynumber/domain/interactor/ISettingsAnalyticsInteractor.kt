/*
 * Each method reports one settings change; all but the content type choice also take the
 * SettingsSourceScreen it happened on.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground

/**
 * Sends the analytics events of the settings screen.
 */
interface ISettingsAnalyticsInteractor {
    fun submitColoringModeChanged(source: SettingsSourceScreen, isBrushColoringModeActivated: Boolean)

    fun submitContentTypeSelected(contentType: ContentType)

    fun submitFragmentBackgroundSwitched(
        param: HighlightedShapesBackground,
        sourceScreen: SettingsSourceScreen
    )

    /**
     * Reports a toggle's new state, keyed by SettingName.
     */
    fun submitSettingSwitched(name: SettingName, source: SettingsSourceScreen, enabled: Boolean)
}

package com.garvolor.colorbynumber.ui.settings

import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemRoundings
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import com.garvolor.colorbynumber.domain.model.ContentType as ContentTypeValue
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground

/**
 * One row of the settings list as the adapter draws it, mapped from the interactor's SettingsItem.
 */
sealed class SettingsUiItem {
    abstract val roundings: SettingsItemRoundings

    /** A row with no content (an empty block between groups). */
    data class Simple(val type: SettingsItemType, override val roundings: SettingsItemRoundings) : SettingsUiItem()

    /** The about text lines. */
    data class Info(val type: SettingsItemType, override val roundings: SettingsItemRoundings, val info: List<String>) : SettingsUiItem()

    /** A titled on/off row; a click flips it. */
    data class Switch(val type: SettingsItemType, override val roundings: SettingsItemRoundings, val title: String, val isEnabled: Boolean) : SettingsUiItem()

    /** A titled row with a message counter. */
    data class Messages(val type: SettingsItemType, override val roundings: SettingsItemRoundings, val title: String, val messagesCount: Int, val isArrowVisible: Boolean) : SettingsUiItem()

    /** A titled row that opens another screen. */
    data class Navigation(val type: SettingsItemType, override val roundings: SettingsItemRoundings, val title: String, val description: String?, val isArrowVisible: Boolean) : SettingsUiItem()

    /** The shapes background chooser. */
    data class Background(override val roundings: SettingsItemRoundings, val availableBackgrounds: List<HighlightedShapesBackground>, val selectedBackground: HighlightedShapesBackground) : SettingsUiItem()

    /** The content type chooser. */
    data class ContentType(override val roundings: SettingsItemRoundings, val selectedContentType: ContentTypeValue) : SettingsUiItem()
}

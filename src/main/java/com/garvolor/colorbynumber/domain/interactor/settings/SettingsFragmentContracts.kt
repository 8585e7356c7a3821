package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.purchase.RestorePurchaseState
import kotlinx.coroutines.flow.Flow

/**
 * What the settings root screen's view calls: item clicks, back, and the choices of the
 * content-type and shape-background items.
 */
interface ISettingsFragmentActions {
    fun onItemClicked(type: SettingsItemType)
    fun onBackPressed()
    fun onContentTypeSelected(contentType: ContentType)
    fun onShapeBackgroundSelected(background: HighlightedShapesBackground)
}

/**
 * The settings root screen's interactor as its view model sees it: the item list and whether the
 * progress overlay shows, plus the view's actions.
 */
interface ISettingsFragmentInteractor : ISettingsFragmentActions {
    val settingsItemsFlow: Flow<List<SettingsItem>>
    val showProgressFlow: Flow<Boolean>
}

/**
 * The settings root screen's interactor as the screen's scope binds it: the view model's side plus
 * the lifecycle calls of the screen.
 */
interface ISettingsFragmentInteractorDi : ISettingsFragmentInteractor, IInteractorInitializer, IBaseActions

/**
 * The navigation the settings root screen starts: closing the settings, opening the screens of
 * the settings stack, the restore-purchase dialog and the terms and privacy links.
 */
interface ISettingsFragmentRouter {
    suspend fun closeSettings()
    suspend fun openHowToPlayFromSettings()
    suspend fun openStatisticsFromSettings()
    suspend fun openDiscolorAllPicturesDialogFromSettings()
    suspend fun openRestorePurchaseDialogFromSettings(state: RestorePurchaseState)
    suspend fun openEula()
    suspend fun openPrivacyPolicy()
}

/** The rows the settings root screen can show; the view model maps them one to one. */
enum class SettingsItemType {
    MUSIC,
    SOUNDS,
    VIBRATION,
    SHAPES_COLORING_EFFECT,
    CONTENT_TYPE,
    DISABLE_HINTS,
    COLOR_AUTO_SWITCH,
    SHOW_COMPLETED_COLORS,
    HIDE_COLORED_PICTURES,
    DISCOLOR_ALL_PICTURES,
    HIDE_GAME_SWITCHERS_WITH_NUMBERS,
    HIDE_GAME_SWITCHERS_WITH_BACKGROUND,
    HOW_TO_PLAY,
    STATISTICS,
    EMPTY_BLOCK,
    REMOVE_ADS,
    LEGAL_NOTES,
    REVOKE_GDPR,
    RESTORE_PURCHASES,
    EULA,
    INFO,
    DEV_OPTIONS,
    PRIVACY_POLICY,
    HELP,
    SHAPE_BACKGROUND,
}

/** Which corners of a row are rounded: the first and last rows of a block round their outer side. */
enum class SettingsItemRoundings {
    NONE,
    TOP,
    BOTTOM,
    ALL,
}

/**
 * One row of the settings root screen. Background and ContentType rows have no [SettingsItemType]
 * of their own.
 */
sealed class SettingsItem(open val roundings: SettingsItemRoundings) {
    open val type: SettingsItemType get() = SettingsItemType.EMPTY_BLOCK

    /** The about text lines. */
    data class Info(
        override val type: SettingsItemType,
        override val roundings: SettingsItemRoundings,
        val info: List<String>,
    ) : SettingsItem(roundings)

    /** A titled on/off row. */
    data class Switch(
        override val type: SettingsItemType,
        override val roundings: SettingsItemRoundings,
        val title: String,
        val isEnabled: Boolean,
    ) : SettingsItem(roundings)

    /** A titled row with a message counter. */
    data class Messages(
        override val type: SettingsItemType,
        override val roundings: SettingsItemRoundings,
        val title: String,
        val messagesCount: Int,
        val isArrowVisible: Boolean,
    ) : SettingsItem(roundings)

    /** A titled row that opens another screen. */
    data class Navigation(
        override val type: SettingsItemType,
        override val roundings: SettingsItemRoundings,
        val title: String,
        val description: String?,
        val isArrowVisible: Boolean,
    ) : SettingsItem(roundings)

    /** The shapes background chooser. */
    data class Background(
        override val roundings: SettingsItemRoundings,
        val availableBackgrounds: List<HighlightedShapesBackground>,
        val selectedBackground: HighlightedShapesBackground,
    ) : SettingsItem(roundings)

    /** The content type chooser. */
    data class ContentType(
        override val roundings: SettingsItemRoundings,
        val selectedContentType: com.garvolor.colorbynumber.domain.model.ContentType,
    ) : SettingsItem(roundings)
}

/** A row with no content of its own (an empty block between groups). */
data class SimpleSettingsItem(
    override val type: SettingsItemType,
    override val roundings: SettingsItemRoundings,
) : SettingsItem(roundings)

package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.colorbynumber.domain.data.IStringKey
import com.garvolor.colorbynumber.domain.interactor.SettingsSourceScreen
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.DefaultBoolean
import com.garvolor.colorbynumber.domain.model.DefaultBooleanValue
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// The coroutines SettingsFragmentInteractor launches: building the rows from the stored settings,
// toggling a setting on a click, and the settings stack's navigation.

/** Builds the rows once the screen starts (a restored screen rebuilds them the same way). */
fun initSettingsCoroutine(
    interactor: SettingsFragmentInteractor,
    restored: Boolean,
): suspend CoroutineScope.() -> Unit = {
    interactor.emitSettingsItems()
}

/**
 * Nothing in the first commit shows what the progress overlay follows: showProgressFlow keeps its
 * value (hidden).
 */
fun observeProgressCoroutine(interactor: SettingsFragmentInteractor): suspend CoroutineScope.() -> Unit = {}

/** Rebuilds the rows whenever the user's account (benefits) changes. */
fun observeAccountCoroutine(interactor: SettingsFragmentInteractor): suspend CoroutineScope.() -> Unit = {
    interactor.userBenefitsInteractor.userBenefitsFlow.collect { interactor.emitSettingsItems() }
}

/** Back on the root closes the settings dialog. */
fun onBackPressedCoroutine(interactor: SettingsFragmentInteractor): suspend CoroutineScope.() -> Unit = {
    interactor.router.closeSettings()
}

/** Stores the chosen content type and reports it. */
fun onContentTypeSelectedCoroutine(
    interactor: SettingsFragmentInteractor,
    contentType: ContentType,
): suspend CoroutineScope.() -> Unit = {
    interactor.contentTypeRepository.setContentType(contentType)
    interactor.settingsAnalyticsInteractor.submitContentTypeSelected(contentType)
    interactor.emitSettingsItems()
}

/** Stores the chosen shapes background. */
fun onShapeBackgroundSelectedCoroutine(
    interactor: SettingsFragmentInteractor,
    background: HighlightedShapesBackground,
): suspend CoroutineScope.() -> Unit = {
    interactor.appSettingsInteractor.setSelectedShapeBackground(background, SettingsSourceScreen.Settings)
    interactor.emitSettingsItems()
}

/**
 * A switch row flips its stored setting and the rows are rebuilt; how-to-play and statistics open
 * their dialogs on the settings stack. Other rows have no action here.
 */
fun settingsItemClickedCoroutine(
    type: SettingsItemType,
    interactor: SettingsFragmentInteractor,
): suspend () -> Unit = {
    val repository = interactor.settingsRepository
    when (type) {
        SettingsItemType.MUSIC -> repository.setMusicEnabled(!repository.isMusicEnabled())
        SettingsItemType.SOUNDS -> repository.setSoundsEnabled(!repository.isSoundsEnabled())
        SettingsItemType.VIBRATION -> repository.setVibrationEnabled(!repository.isVibrationEnabled())
        SettingsItemType.DISABLE_HINTS ->
            repository.setDisableHints(!repository.disableHintsUpdates.isOn())
        SettingsItemType.SHOW_COMPLETED_COLORS ->
            repository.setShowCompletedColors(!repository.showCompletedColorsUpdates.isOn())
        SettingsItemType.HIDE_COLORED_PICTURES ->
            repository.setHideColoredPictures(!repository.hideColoredPicturesUpdates.isOn())
        SettingsItemType.HOW_TO_PLAY -> interactor.router.openHowToPlayFromSettings()
        SettingsItemType.STATISTICS -> interactor.router.openStatisticsFromSettings()
        else -> Unit
    }
    interactor.emitSettingsItems()
}

/** A stored boolean setting: an unset one counts as off. */
private suspend fun Flow<DefaultBoolean>.isOn(): Boolean = (first() as? DefaultBooleanValue)?.value ?: false

/**
 * The rows: sound block (music, sounds, vibration), coloring block (hints, completed colors,
 * colored pictures), the how-to-play and statistics links, then the about text.
 */
private suspend fun SettingsFragmentInteractor.emitSettingsItems() {
    val repository = settingsRepository
    fun title(key: IStringKey) = resourceRepository.getStringByKey(key)
    val items = listOf(
        SettingsItem.Switch(SettingsItemType.MUSIC, SettingsItemRoundings.TOP, title(IStringKey.SETTINGS_ITEM_MUSIC), repository.isMusicEnabled()),
        SettingsItem.Switch(SettingsItemType.SOUNDS, SettingsItemRoundings.NONE, title(IStringKey.SETTINGS_ITEM_SOUNDS), repository.isSoundsEnabled()),
        SettingsItem.Switch(SettingsItemType.VIBRATION, SettingsItemRoundings.BOTTOM, title(IStringKey.SETTINGS_ITEM_VIBRATION), repository.isVibrationEnabled()),
        SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE),
        SettingsItem.Switch(SettingsItemType.DISABLE_HINTS, SettingsItemRoundings.TOP, title(IStringKey.SETTINGS_ITEM_DISABLE_HINTS), repository.disableHintsUpdates.isOn()),
        SettingsItem.Switch(SettingsItemType.SHOW_COMPLETED_COLORS, SettingsItemRoundings.NONE, title(IStringKey.SETTINGS_ITEM_SHOW_COLORS), repository.showCompletedColorsUpdates.isOn()),
        SettingsItem.Switch(SettingsItemType.HIDE_COLORED_PICTURES, SettingsItemRoundings.BOTTOM, title(IStringKey.SETTINGS_ITEM_HIDE_COMPLETED), repository.hideColoredPicturesUpdates.isOn()),
        SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE),
        SettingsItem.Navigation(SettingsItemType.HOW_TO_PLAY, SettingsItemRoundings.TOP, title(IStringKey.SETTINGS_ITEM_TUTORIAL), null, true),
        SettingsItem.Navigation(SettingsItemType.STATISTICS, SettingsItemRoundings.BOTTOM, title(IStringKey.SETTINGS_ITEM_STATISTICS), null, true),
        SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE),
        SettingsItem.Info(SettingsItemType.INFO, SettingsItemRoundings.ALL, getInfo()),
    )
    settingsItemsFlow.emit(items)
}

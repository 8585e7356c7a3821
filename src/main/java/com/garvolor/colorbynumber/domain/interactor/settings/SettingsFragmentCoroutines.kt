package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.data.IStringKey
import com.garvolor.colorbynumber.domain.interactor.SettingsSourceScreen
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.mergeWithDefault
import com.garvolor.colorbynumber.domain.model.remote_config.getSettingsSoundDefault
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import com.garvolor.colorbynumber.domain.model.purchase.RestorePurchaseState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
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
 * The discolor-all dialog's confirmation resets every completed picture's progress; the progress
 * overlay shows while it runs.
 */
fun observeProgressCoroutine(interactor: SettingsFragmentInteractor): suspend CoroutineScope.() -> Unit = {
    interactor.popupInteractor.actionsFlow.filterIsInstance<PopupAction.DiscolorAllPicturesConfirmed>().collect {
        interactor.showProgressFlow.value = true
        interactor.imageRepository.resetAllCompletedImagesProgress()
        interactor.showProgressFlow.value = false
    }
}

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
 * their dialogs on the settings stack, discolor-all its dialog over the settings, help the plugin
 * SDK's help centre; restore purchases restores through billing (the progress shows meanwhile) and
 * opens the restore dialog with the outcome. Other rows have no action here.
 */
fun settingsItemClickedCoroutine(
    type: SettingsItemType,
    interactor: SettingsFragmentInteractor,
): suspend () -> Unit = {
    val repository = interactor.settingsRepository
    val current = interactor.currentSwitches()
    when (type) {
        SettingsItemType.MUSIC -> repository.setMusicEnabled(!current.getValue(type))
        SettingsItemType.SOUNDS -> repository.setSoundsEnabled(!current.getValue(type))
        SettingsItemType.VIBRATION -> repository.setVibrationEnabled(!current.getValue(type))
        SettingsItemType.DISABLE_HINTS -> repository.setDisableHints(!current.getValue(type))
        SettingsItemType.SHOW_COMPLETED_COLORS -> repository.setShowCompletedColors(!current.getValue(type))
        SettingsItemType.HIDE_COLORED_PICTURES -> repository.setHideColoredPictures(!current.getValue(type))
        SettingsItemType.HOW_TO_PLAY -> interactor.router.openHowToPlayFromSettings()
        SettingsItemType.STATISTICS -> interactor.router.openStatisticsFromSettings()
        SettingsItemType.DISCOLOR_ALL_PICTURES -> interactor.router.openDiscolorAllPicturesDialogFromSettings()
        SettingsItemType.HELP -> interactor.coreSupportApi.showHelpCenter()
        SettingsItemType.RESTORE_PURCHASES -> {
            interactor.showProgressFlow.value = true
            val result = interactor.billingInteractor.restorePurchase()
            interactor.showProgressFlow.value = false
            interactor.router.openRestorePurchaseDialogFromSettings(when (result) {
                RestoreResult.Restored -> RestorePurchaseState.Restored
                RestoreResult.NothingToRestore -> RestorePurchaseState.NothingToRestore
                RestoreResult.Error -> RestorePurchaseState.Failed
            })
        }
        else -> Unit
    }
    interactor.emitSettingsItems()
}

/**
 * The switch rows' states from the settings snapshot: sound, music and vibration fall back to the
 * remote config's defaults while unset (as AudioInteractor reads them), the other switches to off.
 */
private suspend fun SettingsFragmentInteractor.currentSwitches(): Map<SettingsItemType, Boolean> {
    val settings = settingsRepository.updates.first()
    val remoteConfig = remoteConfigRepository.updates.first()
    return mapOf(
        SettingsItemType.MUSIC to mergeWithDefault(settings.musicEnabled, remoteConfig.settingsMusicDefaultV2),
        SettingsItemType.SOUNDS to mergeWithDefault(settings.soundsEnabled, remoteConfig.getSettingsSoundDefault()),
        SettingsItemType.VIBRATION to mergeWithDefault(settings.vibrationEnabled, remoteConfig.settingsVibrationDefaultV2),
        SettingsItemType.DISABLE_HINTS to mergeWithDefault(settings.disableHints, false),
        SettingsItemType.SHOW_COMPLETED_COLORS to mergeWithDefault(settings.isShowCompletedColors, false),
        SettingsItemType.HIDE_COLORED_PICTURES to mergeWithDefault(settings.isHideColoredPictures, false),
    )
}

/**
 * The rows: sound block (music, sounds, vibration), coloring block (hints, completed colors,
 * colored pictures, discolor all), the how-to-play and statistics links, the help row with the
 * help desk's unread message count, restore purchases, then the about text.
 */
private suspend fun SettingsFragmentInteractor.emitSettingsItems() {
    val switches = currentSwitches()
    fun title(key: IStringKey) = resourceRepository.getStringByKey(key)
    fun switch(type: SettingsItemType, roundings: SettingsItemRoundings, key: IStringKey) =
        SettingsItem.Switch(type, roundings, title(key), switches.getValue(type))
    val items = listOf(
        switch(SettingsItemType.MUSIC, SettingsItemRoundings.TOP, IStringKey.SETTINGS_ITEM_MUSIC),
        switch(SettingsItemType.SOUNDS, SettingsItemRoundings.NONE, IStringKey.SETTINGS_ITEM_SOUNDS),
        switch(SettingsItemType.VIBRATION, SettingsItemRoundings.BOTTOM, IStringKey.SETTINGS_ITEM_VIBRATION),
        SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE),
        switch(SettingsItemType.DISABLE_HINTS, SettingsItemRoundings.TOP, IStringKey.SETTINGS_ITEM_DISABLE_HINTS),
        switch(SettingsItemType.SHOW_COMPLETED_COLORS, SettingsItemRoundings.NONE, IStringKey.SETTINGS_ITEM_SHOW_COLORS),
        switch(SettingsItemType.HIDE_COLORED_PICTURES, SettingsItemRoundings.NONE, IStringKey.SETTINGS_ITEM_HIDE_COMPLETED),
        SettingsItem.Navigation(SettingsItemType.DISCOLOR_ALL_PICTURES, SettingsItemRoundings.BOTTOM, title(IStringKey.SETTINGS_ITEM_REMOVE_COMPLETED), null, false),
        SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE),
        SettingsItem.Navigation(SettingsItemType.HOW_TO_PLAY, SettingsItemRoundings.TOP, title(IStringKey.SETTINGS_ITEM_TUTORIAL), null, true),
        SettingsItem.Navigation(SettingsItemType.STATISTICS, SettingsItemRoundings.BOTTOM, title(IStringKey.SETTINGS_ITEM_STATISTICS), null, true),
        SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE),
        SettingsItem.Messages(SettingsItemType.HELP, SettingsItemRoundings.ALL, title(IStringKey.SETTINGS_ITEM_HELP), supportInteractor.getMessagesCount().count, true),
        SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE),
        SettingsItem.Navigation(SettingsItemType.RESTORE_PURCHASES, SettingsItemRoundings.ALL, title(IStringKey.SETTINGS_ITEM_RESTORE), null, false),
        SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE),
        SettingsItem.Info(SettingsItemType.INFO, SettingsItemRoundings.ALL, getInfo()),
    )
    settingsItemsFlow.emit(items)
}

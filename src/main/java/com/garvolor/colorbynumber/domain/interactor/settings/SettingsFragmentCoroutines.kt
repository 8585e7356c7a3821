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
 * opens the restore dialog with the outcome; remove ads opens the premium dialog, terms and privacy
 * their addresses, revoke consent the consent choices through the plugin SDK's consent API. Other
 * rows have no action here (legal notes: its dialog is not in the build).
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
        SettingsItemType.SHAPES_COLORING_EFFECT -> interactor.appSettingsInteractor.setShapeColoringEffectEnabled(!current.getValue(type))
        SettingsItemType.COLOR_AUTO_SWITCH -> interactor.appSettingsInteractor.setAutoSelectColorEnabled(!current.getValue(type))
        // the row says "hide": on hides the game's switchers
        SettingsItemType.HIDE_GAME_SWITCHERS_WITH_NUMBERS, SettingsItemType.HIDE_GAME_SWITCHERS_WITH_BACKGROUND ->
            interactor.appSettingsRepository.setGameSwitchersVisible(current.getValue(type))
        SettingsItemType.REMOVE_ADS -> interactor.premiumPopupManager.showPremiumDialogFromSettings()
        SettingsItemType.EULA -> interactor.router.openEula()
        SettingsItemType.PRIVACY_POLICY -> interactor.router.openPrivacyPolicy()
        SettingsItemType.REVOKE_GDPR -> interactor.coreGdprApi.revokeConsent()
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
 * remote config's defaults while unset (as AudioInteractor reads them), the coloring effect and
 * auto-select color as the app settings interactor reads them, the other switches to off.
 */
private suspend fun SettingsFragmentInteractor.currentSwitches(): Map<SettingsItemType, Boolean> {
    val settings = settingsRepository.updates.first()
    val remoteConfig = remoteConfigRepository.updates.first()
    val switchersHidden = appSettingsRepository.getCurrent().getOrNull()?.isGameSwitchersVisible == false
    return mapOf(
        SettingsItemType.MUSIC to mergeWithDefault(settings.musicEnabled, remoteConfig.settingsMusicDefaultV2),
        SettingsItemType.SOUNDS to mergeWithDefault(settings.soundsEnabled, remoteConfig.getSettingsSoundDefault()),
        SettingsItemType.VIBRATION to mergeWithDefault(settings.vibrationEnabled, remoteConfig.settingsVibrationDefaultV2),
        SettingsItemType.DISABLE_HINTS to mergeWithDefault(settings.disableHints, false),
        SettingsItemType.SHOW_COMPLETED_COLORS to mergeWithDefault(settings.isShowCompletedColors, false),
        SettingsItemType.HIDE_COLORED_PICTURES to mergeWithDefault(settings.isHideColoredPictures, false),
        SettingsItemType.SHAPES_COLORING_EFFECT to appSettingsInteractor.getShapeColoringEffect().shapeColoringEffectEnabled,
        SettingsItemType.COLOR_AUTO_SWITCH to appSettingsInteractor.getAutoSelectColor().autoSelectColorEnabled,
        SettingsItemType.HIDE_GAME_SWITCHERS_WITH_NUMBERS to switchersHidden,
        SettingsItemType.HIDE_GAME_SWITCHERS_WITH_BACKGROUND to switchersHidden,
    )
}

/**
 * The rows, in blocks whose first and last rows round their outer corners: sound (music, sounds,
 * vibration); coloring (hints, completed colors, colored pictures, the coloring effect, auto-select
 * color and the shapes background where the remote config lets the user choose them, the game
 * switchers (named for the numbers switcher when the game shows it), the content type, discolor
 * all); how-to-play and statistics; help with the help desk's unread message count; terms,
 * privacy and legal notes; revoke consent with its description where GDPR applies; remove ads
 * (as the remote config allows) and restore purchases; then the about text.
 */
private suspend fun SettingsFragmentInteractor.emitSettingsItems() {
    val switches = currentSwitches()
    val remoteConfig = remoteConfigRepository.getCurrentCached()
    val background = appSettingsInteractor.getSelectedShapesBackground()
    fun title(key: IStringKey) = resourceRepository.getStringByKey(key)
    fun switch(type: SettingsItemType, key: IStringKey) =
        { r: SettingsItemRoundings -> SettingsItem.Switch(type, r, title(key), switches.getValue(type)) }
    fun link(type: SettingsItemType, key: IStringKey, arrow: Boolean, description: String? = null) =
        { r: SettingsItemRoundings -> SettingsItem.Navigation(type, r, title(key), description, arrow) }
    // The shown rows of a block with their roundings, then the empty row that ends the block.
    fun block(vararg rows: ((SettingsItemRoundings) -> SettingsItem)?): List<SettingsItem> =
        rows.filterNotNull().let { shown ->
            if (shown.isEmpty()) return@let emptyList()
            shown.mapIndexed { i, row ->
                row(when {
                    shown.size == 1 -> SettingsItemRoundings.ALL
                    i == 0 -> SettingsItemRoundings.TOP
                    i == shown.lastIndex -> SettingsItemRoundings.BOTTOM
                    else -> SettingsItemRoundings.NONE
                })
            } + SimpleSettingsItem(SettingsItemType.EMPTY_BLOCK, SettingsItemRoundings.NONE)
        }
    val switchers = if (remoteConfig.showNumbersSwitcher) SettingsItemType.HIDE_GAME_SWITCHERS_WITH_NUMBERS
        else SettingsItemType.HIDE_GAME_SWITCHERS_WITH_BACKGROUND
    val backgrounds = appSettingsInteractor.getAvailableBackgrounds()
    val messages = supportInteractor.getMessagesCount().count
    val contentType = appSettingsRepository.getCurrent().getOrNull()?.contentType ?: contentTypeRepository.getContentType()
    val items = block(
        switch(SettingsItemType.MUSIC, IStringKey.SETTINGS_ITEM_MUSIC),
        switch(SettingsItemType.SOUNDS, IStringKey.SETTINGS_ITEM_SOUNDS),
        switch(SettingsItemType.VIBRATION, IStringKey.SETTINGS_ITEM_VIBRATION),
    ) + block(
        switch(SettingsItemType.DISABLE_HINTS, IStringKey.SETTINGS_ITEM_DISABLE_HINTS),
        switch(SettingsItemType.SHOW_COMPLETED_COLORS, IStringKey.SETTINGS_ITEM_SHOW_COLORS),
        switch(SettingsItemType.HIDE_COLORED_PICTURES, IStringKey.SETTINGS_ITEM_HIDE_COMPLETED),
        switch(SettingsItemType.SHAPES_COLORING_EFFECT, IStringKey.SETTINGS_ITEM_COLORING_EFFECT)
            .takeIf { appSettingsInteractor.getShapeColoringEffect().settingsColoringEffectEnabled },
        switch(SettingsItemType.COLOR_AUTO_SWITCH, IStringKey.SETTINGS_ITEM_AUTO_SELECT_COLOR)
            .takeIf { appSettingsInteractor.getAutoSelectColor().settingsAutoColorEnabled },
        switch(switchers, IStringKey.SETTINGS_ITEM_HIDE_GAME_SWITCHERS),
        { r: SettingsItemRoundings -> SettingsItem.Background(r, backgrounds, background.selectedShapesBackground) }
            .takeIf { background.settingsColoringEffectEnabled },
        { r: SettingsItemRoundings -> SettingsItem.ContentType(r, contentType) },
        link(SettingsItemType.DISCOLOR_ALL_PICTURES, IStringKey.SETTINGS_ITEM_REMOVE_COMPLETED, false),
    ) + block(
        link(SettingsItemType.HOW_TO_PLAY, IStringKey.SETTINGS_ITEM_TUTORIAL, true),
        link(SettingsItemType.STATISTICS, IStringKey.SETTINGS_ITEM_STATISTICS, true),
    ) + block(
        { r: SettingsItemRoundings -> SettingsItem.Messages(SettingsItemType.HELP, r, title(IStringKey.SETTINGS_ITEM_HELP), messages, true) },
    ) + block(
        link(SettingsItemType.EULA, IStringKey.SETTINGS_ITEM_TERMS, true),
        link(SettingsItemType.PRIVACY_POLICY, IStringKey.SETTINGS_ITEM_PRIVACY, true),
        link(SettingsItemType.LEGAL_NOTES, IStringKey.SETTINGS_ITEM_LEGAL_NOTES, true),
    ) + block(
        link(SettingsItemType.REVOKE_GDPR, IStringKey.SETTINGS_ITEM_REVOKE_CONSENT, false, title(IStringKey.SETTINGS_ITEM_REVOKE_CONSENT_DESCRIPTION))
            .takeIf { coreGdprApi.isGdprApplicable() },
    ) + block(
        link(SettingsItemType.REMOVE_ADS, IStringKey.SETTINGS_ITEM_PURCHASE, false).takeIf { remoteConfig.settingsRemoveAdsEnabled },
        link(SettingsItemType.RESTORE_PURCHASES, IStringKey.SETTINGS_ITEM_RESTORE, false),
    ) + SettingsItem.Info(SettingsItemType.INFO, SettingsItemRoundings.ALL, getInfo())
    settingsItemsFlow.emit(items)
}

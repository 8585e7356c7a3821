/*
 * Backs the settings screen: it turns settings data streamed from SettingsFragmentInteractor into
 * an ordered list of SettingsModel rows, published through the settings LiveData, and reacts to
 * row taps by their SettingsOption. Nothing is published until performRestore starts two
 * collectors. One rebuilds the whole list on each settings emission, and the other mirrors the
 * interactor's loading flag. Taps either navigate through the router or SettingsNavigationHelper,
 * or launch work on viewModelScope. Toggle taps only call the interactor and never edit the list
 * directly.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ads.interstitial.adapters.CoroutineUtils
import app.screens.ContentScreen
import app.screens.EmptyDialogScreen
import app.screens.EulaScreen2
import app.screens.MenuScreen
import app.screens.PlainScreen
import app.screens.PrivacyScreen
import app.screens.StatsScreen2
import app.billing.subscription.SubscriptionManager
import app.consent2.ConsentModule
import app.core.RequestProvider
import app.domain.repository.DeviceInfoProvider
import app.domain.repository.ResourceProvider
import app.domain.repository.ResourceProvider.StringKey
import app.handler.di.PopupActionQueue
import app.info.model.AnalyticsTracker
import app.info.model.PremiumTrigger
import app.settings.SettingsModel.EmptyModel
import app.settings.SettingsModel.InfoModel
import app.settings.SettingsModel.SwitchModel
import app.settings.SettingsModel.TitleModel
import app.settings.interactor.SettingsFragmentInteractor
import app.shape.layout.ShapeStatus
import app.support.api.HelpCenterComponent
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class SettingsFragmentViewModel(
    private val router: ScreenRouter,
    private val settingsInteractor: SettingsFragmentInteractor,
    private val dispatchers: RequestProvider,
    private val resourceRepository: ResourceProvider,
    private val deviceRepository: DeviceInfoProvider,
    private val gdprManager: ConsentModule,
    private val analytics: AnalyticsTracker,
    private val buildConfig: ShapeStatus,
    private val premiumManager: SubscriptionManager,
    private val popupManager: PopupActionQueue,
    private val settingsNavigationHelper: SettingsNavigationHelper,
    private val helpCenterManager: HelpCenterComponent,
) : InitOnceViewModel(), SettingsViewModel {

    /**
     * Holds the full ordered row list, which each rebuild replaces as a new list rather than
     * editing in place.
     */
    override val settings = MutableLiveData<List<SettingsModel>>()
    /**
     * Written both by the restore-purchases path and by the loading collector in performRestore,
     * so whichever writes last decides what is shown.
     */
    override val loading = MutableLiveData<Boolean>()

    override fun onTrackOpening() {
        viewModelScope.launch {
            analytics.trackPause()
        }
    }

    /**
     * Dispatches only on the row's SettingsOption, never on its position, so reordering rows in
     * prepareUiItems needs no change here. EMPTY_BLOCK and INFO rows do nothing when tapped.
     */
    override fun onItemClicked(type: SettingsOption) {
        when (type) {
            SettingsOption.SHOW_COMPLETED_COLORS -> {
                // Analytics is recorded only after the interactor call returns. The switch keeps
                // showing whatever the next settingsData emission carries, since this branch does
                // not touch the list.
                viewModelScope.launch(dispatchers.createMaybe()) {
                    settingsInteractor.toggleShowCompletedColors()
                    analytics.trackLogin()
                }
            }
            SettingsOption.HIDE_COLORED_PICTURES -> {
                viewModelScope.launch(dispatchers.createMaybe()) {
                    settingsInteractor.toggleHideColoredPictures()
                    analytics.trackLogin()
                }
            }
            SettingsOption.DISCOLOR_ALL_PICTURES -> {
                router.showDialog(EmptyDialogScreen)
            }

            SettingsOption.DISABLE_HINTS -> {
                viewModelScope.launch(dispatchers.createMaybe()) {
                    settingsInteractor.toggleDisableHints()
                    analytics.trackLogin()
                }
            }

            SettingsOption.EMPTY_BLOCK -> {}
            SettingsOption.HOW_TO_PLAY -> {
                settingsNavigationHelper.navigate(PlainScreen())
            }
            SettingsOption.STATISTICS -> {
                settingsNavigationHelper.navigate(StatsScreen2)
            }
            SettingsOption.REVOKE_GDPR -> {
                viewModelScope.launch {
                    gdprManager.checkDialogRequired()
                }
            }
            SettingsOption.EULA -> {
                settingsNavigationHelper.navigate(EulaScreen2)
            }
            SettingsOption.PRIVACY_POLICY -> {
                settingsNavigationHelper.navigate(PrivacyScreen)
            }
            SettingsOption.LEGAL_NOTES -> {
                settingsNavigationHelper.navigate(MenuScreen)
            }
            SettingsOption.HELP -> {
                // Uses the helper's own helpCenterManager. The one injected here only decides, in
                // prepareUiItems, whether the HELP row is listed at all.
                settingsNavigationHelper.helpCenterManager.show()
            }
            SettingsOption.REMOVE_ADS -> {
                viewModelScope.launch {
                    CoroutineUtils.trackPremiumPrompt(premiumManager, PremiumTrigger.REMOVE_ADS)
                }
            }
            SettingsOption.RESTORE_PURCHASES -> {
                // Set before launching so the spinner appears at once; assigning value like this
                // must happen on the main thread.
                loading.value = true
                viewModelScope.launch(dispatchers.createMaybe()) {
                    val result = settingsInteractor.purchasesInteractor.restorePurchases()
                    // Report the restore result back on the view model's own scope
                    viewModelScope.launch {
                        // Assigning value is possible here because viewModelScope runs on the main
                        // dispatcher. Doing it in this order hides the spinner before the restore
                        // popup is shown.
                        loading.value = false
                        popupManager.showRestoreResult(result)
                    }
                }
            }
            SettingsOption.INFO -> {}
            SettingsOption.DEV_OPTIONS -> {
                settingsNavigationHelper.navigate(ContentScreen)
            }
        }
    }

    /**
     * Must be called before settings or loading receive anything. Each call starts two more
     * collectors that run until viewModelScope is cancelled.
     */
    override fun performRestore(restored: Boolean) {
        viewModelScope.launch(dispatchers.createMaybe()) {
            // Every emission rebuilds the whole list and asks canShowHelp again. postValue hands
            // the result to the main thread whatever thread the createMaybe context uses, and
            // keeps only the latest value if several arrive before delivery.
            settingsInteractor.observeSettings().collect { settingsData ->
                settings.postValue(prepareUiItems(settingsData, helpCenterManager.canShowHelp()))
            }
        }
        viewModelScope.launch(dispatchers.createMaybe()) {
            settingsInteractor.observeLoading().collect {
                loading.postValue(it)
            }
        }
    }

    /**
     * Row count depends on four conditions. In a release build, with help hidden, no GDPR dialog
     * and a premium user, it gives 13 rows: 3 switches, discolor, spacer, tutorial, statistics,
     * spacer, terms, privacy, legal notes, spacer, info. In a non-release, help-visible, GDPR,
     * non-premium case it gives 18 rows: dev options, help, an extra GDPR row and two purchase
     * rows.
     */
    private suspend fun prepareUiItems(settingsData: SettingsData, canShowHelp: Boolean): List<SettingsModel> {
        val items: MutableList<SettingsModel> = ArrayList()
        // Developer options are only listed in non-release builds
        if (!buildConfig.isRelease()) {
            // This label is a literal string, unlike every other row, so it does not come from
            // ResourceProvider.
            items.add(TitleModel(SettingsOption.DEV_OPTIONS, "Developers options"))
        }

        items.add(
            SwitchModel(
                SettingsOption.SHOW_COMPLETED_COLORS,
                resourceRepository.getString2(StringKey.SETTINGS_ITEM_SHOW_COLORS),
                settingsData.showCompletedColors
            )
        )
        items.add(
            SwitchModel(
                SettingsOption.HIDE_COLORED_PICTURES,
                resourceRepository.getString2(StringKey.SETTINGS_ITEM_HIDE_COMPLETED),
                settingsData.hideColoredPictures
            )
        )
        items.add(
            SwitchModel(
                SettingsOption.DISABLE_HINTS,
                resourceRepository.getString2(StringKey.SETTINGS_DISABLE_HINTS),
                settingsData.disableHints
            )
        )

        items.add(
            TitleModel(
                SettingsOption.DISCOLOR_ALL_PICTURES,
                resourceRepository.getString2(StringKey.SETTINGS_ITEM_REMOVE_COMPLETED)
            )
        )

        // Spacer rows separate the sections. They all share EMPTY_BLOCK, so taps on them are
        // ignored.
        items.add(EmptyModel(SettingsOption.EMPTY_BLOCK))

        items.add(
            TitleModel(
                SettingsOption.HOW_TO_PLAY,
                resourceRepository.getString2(StringKey.SETTINGS_ITEM_TUTORIAL)
            )
        )

        items.add(
            TitleModel(
                SettingsOption.STATISTICS,
                resourceRepository.getString2(StringKey.SETTINGS_ITEM_STATISTICS)
            )
        )

        items.add(EmptyModel(SettingsOption.EMPTY_BLOCK))

        items.add(
            TitleModel(
                SettingsOption.EULA,
                resourceRepository.getString2(StringKey.SETTINGS_ITEM_TERMS)
            )
        )
        items.add(
            TitleModel(
                SettingsOption.PRIVACY_POLICY,
                resourceRepository.getString2(StringKey.SETTINGS_ITEM_PRIVACY)
            )
        )

        items.add(TitleModel(SettingsOption.LEGAL_NOTES, resourceRepository.getString2(StringKey.SETTINGS_ITEM_LEGAL_NOTES)))

        if (canShowHelp) {
            items.add(
                TitleModel(
                    SettingsOption.HELP,
                    resourceRepository.getString2(StringKey.SETTINGS_ITEM_HELP)
                )
            )
        }

        // Reads only the current visibility value, suspending the rebuild until the flow emits
        // once. A later change in visibility appears only when the next settings emission rebuilds
        // the list.
        val isGdpr = gdprManager.observeDialogVisible().take(1).first()
        if (isGdpr) {
            items.add(
                TitleModel(
                    SettingsOption.REVOKE_GDPR,
                    resourceRepository.getString2(StringKey.SETTINGS_ITEM_REVOKE_CONSENT)
                )
            )
            // This spacer carries the revoke description text. The else branch still adds a plain
            // spacer, so the purchase rows below keep the same separation in both cases.
            items.add(
                EmptyModel(
                    SettingsOption.EMPTY_BLOCK,
                    resourceRepository.getString2(StringKey.SETTINGS_ITEM_REVOKE_CONSENT_DESCRIPTION)
                )
            )
        } else {
            items.add(EmptyModel(SettingsOption.EMPTY_BLOCK))
        }
        // Premium users see neither the purchase row nor the restore row, so REMOVE_ADS and
        // RESTORE_PURCHASES taps can only come from non-premium lists.
        if (!settingsData.isPremium) {
            items.add(
                TitleModel(
                    SettingsOption.REMOVE_ADS,
                    resourceRepository.getString2(StringKey.SETTINGS_ITEM_PURCHASE)
                )
            )

            items.add(
                TitleModel(
                    SettingsOption.RESTORE_PURCHASES,
                    resourceRepository.getString2(StringKey.SETTINGS_ITEM_RESTORE)
                )
            )
        }

        // Version name and version code of the build
        val version = "1.14.3_76"
        // The format's arguments are the app name, the version and the device marker, in that
        // order. The result is passed through CoroutineUtils.toHtml and added last, so the info
        // row always ends the list.
        val info = resourceRepository.getString2(StringKey.SETTINGS_ABOUT_TEXT_FORMAT, resourceRepository.getString2(StringKey.APP_NAME), version, deviceRepository.getDeviceMarker())
        items.add(
            InfoModel(
                SettingsOption.INFO,
                CoroutineUtils.toHtml(info)
            )
        )
        return items
    }

    override fun onBackPressed() {
        router.back()
    }
}

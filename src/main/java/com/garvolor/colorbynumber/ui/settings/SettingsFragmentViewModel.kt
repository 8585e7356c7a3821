/*
 * Exposes the settings screen's state to the UI as two LiveData streams taken from the interactor.
 * The first is the settings list, converted item by item into SettingsUiItem values; the second is
 * a progress flag. UiItemsFlow wraps the interactor's flow so that each collection subscribes
 * upstream through a fresh UiItemsCollector. That collector converts every emitted list with the
 * companion's toUi before passing it downstream. Nothing is collected until asLiveData gains an
 * active observer, so construction only wires the pieces together.
 */
package com.garvolor.colorbynumber.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItem
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType as SettingsItemKind
import com.garvolor.colorbynumber.domain.interactor.settings.SimpleSettingsItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.garvolor.colorbynumber.ui.settings.ISettingsFragmentViewModel
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import javax.inject.Inject

class SettingsFragmentViewModel @Inject constructor(
    settingsFragmentInteractor: ISettingsFragmentInteractor,
) : ViewModelBase(), ISettingsFragmentViewModel {

    // Maps each emitted list of settings items to UI items.
    class UiItemsFlow(
        private val settingsItemsFlow: Flow<List<SettingsItem>>,
        private val model: SettingsFragmentViewModel,
    ) : Flow<List<SettingsUiItem>> {
        /**
         * Receives raw lists from the interactor flow and forwards their converted form to the
         * collector of whoever observes uiItems.
         */
        class UiItemsCollector(
            private val collector: FlowCollector<List<SettingsUiItem>>,
            private val model: SettingsFragmentViewModel,
        ) : FlowCollector<List<SettingsItem>> {
            /**
             * Conversion runs inside the upstream emission, so the next upstream value waits until
             * this emit returns. An empty list comes through as an empty list.
             */
            override suspend fun emit(value: List<SettingsItem>) {
                value
                    .toUi(model)
                    .let { collector.emit(it) }
            }
        }

        /**
         * Each call builds a new UiItemsCollector, so every restart of collection by asLiveData
         * subscribes to the interactor flow again.
         */
        override suspend fun collect(collector: FlowCollector<List<SettingsUiItem>>) {
            settingsItemsFlow.collect(UiItemsCollector(collector, model))
        }
    }

    /**
     * The flow only stores this reference and uses it later, when collecting. asLiveData starts
     * collecting when an observer becomes active and cancels after the LiveData has stayed
     * inactive past its timeout.
     */
    override val uiItems: LiveData<List<SettingsUiItem>> =
        UiItemsFlow(settingsFragmentInteractor.settingsItemsFlow, this).asLiveData()
    override val progress: LiveData<Boolean> = settingsFragmentInteractor.showProgressFlow.asLiveData()

    /**
     * No setup is done on first start or restore, since both LiveData fields already pull from the
     * interactor.
     */
    override fun init(restored: Boolean) {}

    companion object {
        /**
         * SettingsItemKind and SettingsItemType name the same imported enum, so each branch
         * returns the constant it matched. The when has no else branch, so a new constant in the
         * enum fails compilation until a branch is added here.
         */
        private fun SettingsItem.toUiType(): SettingsItemType =
            when (type) {
                SettingsItemKind.MUSIC -> SettingsItemType.MUSIC
                SettingsItemKind.SOUNDS -> SettingsItemType.SOUNDS
                SettingsItemKind.VIBRATION -> SettingsItemType.VIBRATION
                SettingsItemKind.SHAPES_COLORING_EFFECT -> SettingsItemType.SHAPES_COLORING_EFFECT
                SettingsItemKind.CONTENT_TYPE -> SettingsItemType.CONTENT_TYPE
                SettingsItemKind.DISABLE_HINTS -> SettingsItemType.DISABLE_HINTS
                SettingsItemKind.COLOR_AUTO_SWITCH -> SettingsItemType.COLOR_AUTO_SWITCH
                SettingsItemKind.SHOW_COMPLETED_COLORS -> SettingsItemType.SHOW_COMPLETED_COLORS
                SettingsItemKind.HIDE_COLORED_PICTURES -> SettingsItemType.HIDE_COLORED_PICTURES
                SettingsItemKind.DISCOLOR_ALL_PICTURES -> SettingsItemType.DISCOLOR_ALL_PICTURES
                SettingsItemKind.HIDE_GAME_SWITCHERS_WITH_NUMBERS -> SettingsItemType.HIDE_GAME_SWITCHERS_WITH_NUMBERS
                SettingsItemKind.HIDE_GAME_SWITCHERS_WITH_BACKGROUND -> SettingsItemType.HIDE_GAME_SWITCHERS_WITH_BACKGROUND
                SettingsItemKind.HOW_TO_PLAY -> SettingsItemType.HOW_TO_PLAY
                SettingsItemKind.STATISTICS -> SettingsItemType.STATISTICS
                SettingsItemKind.EMPTY_BLOCK -> SettingsItemType.EMPTY_BLOCK
                SettingsItemKind.REMOVE_ADS -> SettingsItemType.REMOVE_ADS
                SettingsItemKind.LEGAL_NOTES -> SettingsItemType.LEGAL_NOTES
                SettingsItemKind.REVOKE_GDPR -> SettingsItemType.REVOKE_GDPR
                SettingsItemKind.RESTORE_PURCHASES -> SettingsItemType.RESTORE_PURCHASES
                SettingsItemKind.EULA -> SettingsItemType.EULA
                SettingsItemKind.INFO -> SettingsItemType.INFO
                SettingsItemKind.DEV_OPTIONS -> SettingsItemType.DEV_OPTIONS
                SettingsItemKind.PRIVACY_POLICY -> SettingsItemType.PRIVACY_POLICY
                SettingsItemKind.HELP -> SettingsItemType.HELP
                SettingsItemKind.SHAPE_BACKGROUND -> SettingsItemType.SHAPE_BACKGROUND
            }

        /**
         * Keeps the order and size of the input list. Branches are tried top to bottom, so any
         * item that is a SimpleSettingsItem becomes Simple before the later subtypes are checked.
         * Background and ContentType items carry no type into their UI form.
         */
        private fun List<SettingsItem>.toUi(model: SettingsFragmentViewModel): List<SettingsUiItem> =
            map {
                when (it) {
                    is SimpleSettingsItem -> SettingsUiItem.Simple(it.toUiType(), it.roundings)
                    is SettingsItem.Info -> SettingsUiItem.Info(it.toUiType(), it.roundings, it.info)
                    is SettingsItem.Switch -> SettingsUiItem.Switch(it.toUiType(), it.roundings, it.title, it.isEnabled)
                    is SettingsItem.Messages -> SettingsUiItem.Messages(it.toUiType(), it.roundings, it.title, it.messagesCount, it.isArrowVisible)
                    is SettingsItem.Navigation -> SettingsUiItem.Navigation(it.toUiType(), it.roundings, it.title, it.description, it.isArrowVisible)
                    is SettingsItem.Background -> SettingsUiItem.Background(it.roundings, it.availableBackgrounds, it.selectedBackground)
                    is SettingsItem.ContentType -> SettingsUiItem.ContentType(it.roundings, it.selectedContentType)
                }
            }
    }
}

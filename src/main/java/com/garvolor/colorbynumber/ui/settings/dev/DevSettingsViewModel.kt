/*
 * Turns the router's dev settings flows into LiveData for the screen: one stream of settings rows
 * and one of an optional forced time. Both are built once when the view model is constructed, and
 * asLiveData collects each flow only while its LiveData is observed.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import b50.IDeepLinksRouter
import b50.IconPosition
import b50.InactiveState
import b50.Observer

import com.garvolor.colorbynumber.ui.settings.SettingsItem

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import javax.inject.Inject

import kotlinx.coroutines.flow.map

import com.garvolor.colorbynumber.domain.repository.IDeviceRepository

import s80.CommonCoroutines
import s80.FrontImageLayerActor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

class DevSettingsViewModel @Inject constructor (
    interactor: IDeepLinksRouter
): ViewModelBase(), CommonCoroutines {

    /**
     * Each emitted list is converted entry by entry: the outer map works on the flow, the inner
     * one on the list.
     */
    override val uiItems: LiveData<List<SettingsItem>> = interactor
        .devSettingsItemsFlow
        .map {

            it.map {
                when (it) {
                    is InactiveState.SwitchItem -> {
                        // Switch rows carry no icon and show as selected when the source item is
                        // enabled.
                        SettingsItem.Switch (
                            type = toSettingId(it.switchType),
                            iconType = IconPosition.None,
                            title = it.title,
                            selected = it.isEnabled
                        )
                    }
                    is InactiveState.TitleItem -> {
                        // Title rows never show an arrow.
                        SettingsItem.Title (
                            type = toSettingId(it.titleType),
                            iconType = IconPosition.None,
                            title = it.title,
                            showArrow = false
                        )
                    }
                    is InactiveState.ItemsGroup -> SettingsItem.Group(it.items)
                }
            }
        }.asLiveData()

    override val forcedTime = interactor
        .forceTimeFlow
        .map {

            // A null forced time passes through as null. Otherwise its fields are copied, with
            // dayOfMonth becoming day, so a time of 9:30 on the 15th gives hour 9, minute 30 and
            // day 15.
            if (it != null) {
                FrontImageLayerActor(
                    minute = it.minute,
                    hour = it.hour,
                    day = it.dayOfMonth,
                    month = it.month,
                    year = it.year
                )
            } else {
                null
            }
        }.asLiveData()

    /**
     * Nothing to set up, because both streams exist from construction whether or not the state was
     * restored.
     */
    override fun init(restored: Boolean) {}

    companion object {
        /**
         * Maps each Observer to its IDeviceRepository setting, so ForceTime, for example, yields
         * FORCE_DATE. The when has no else branch, so a new Observer value will not compile until
         * it is mapped here.
         */
        fun toSettingId(type: Observer): IDeviceRepository = when (type) {
            Observer.MaxDebug -> IDeviceRepository.MAX_DEBUG_SETTINGS
            Observer.ForceIsPremium -> IDeviceRepository.IS_PREMIUM
            Observer.ForceStage -> IDeviceRepository.STAGE
            Observer.ForceTime -> IDeviceRepository.FORCE_DATE
            Observer.SelectForcedTime -> IDeviceRepository.SELECT_FORCED_DATE
            Observer.EnableLandscapeLock -> IDeviceRepository.ENABLE_LANDSCAPE_PHONE
            Observer.ForceDevPlayBilling -> IDeviceRepository.DEV_BILLING
            Observer.PuzzleInfo -> IDeviceRepository.PICTURE_DEBUG_INFO
            Observer.Add10Buckets -> IDeviceRepository.ADD_10_BUCKETS
            Observer.Add10Hints -> IDeviceRepository.ADD_10_HINTS
        }
    }

}

/*
 * Exposes tab, banner and progress state to the UI as LiveData and passes tab choices to a
 * TabChanges switcher. Two StateFlows are exposed through asLiveData, and three MutableLiveData
 * fields are exposed directly as read-only TabsViewModel properties. A tab choice becomes a
 * TabChanges selection, and a rejected selection re-emits the current tab. A calendar choice also
 * notifies the interactor, and clearing the ViewModel resets the switcher's selection to null.
 */
package app.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.FragmentStateHost
import app.config.remote.RemoteConfigSource
import app.core.RequestProvider
import app.domain.repository.DeviceInfoProvider
import g.a.a.b.a.tabs.TabsFragmentInteractor
import app.domain.usecase.HasPremiumUseCase
import app.handler.di.PopupActionQueue
import app.infosystem.config.BannerAlignment
import app.init.LaunchScreenTask
import app.ui.base.InitOnceViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TabsViewModel2(
    private val dispatchers: RequestProvider,
    private val tabSwitcher: TabChanges,
    private val tabsRouter: LaunchScreenTask,
    private val interactor: TabsFragmentInteractor,
    private val screenTracker: FragmentStateHost,
    private val popupManager: PopupActionQueue,
    private val hasPremiumUseCase: HasPremiumUseCase,
    private val remoteConfigInteractor: RemoteConfigSource,
    private val deviceRepository: DeviceInfoProvider
): InitOnceViewModel(), TabsViewModel {
    /**
     * Starts as null and reaches the UI as bannerPlacement through asLiveData, which collects only
     * while that LiveData has active observers.
     */
    private val bannerHost = MutableStateFlow<BannerAlignment?>(null)
    private val popupState = MutableStateFlow(false)

    private val navigationTab = MutableLiveData<TabType>()
    private val progress = MutableLiveData<Boolean>()
    private val tabsNotification = MutableLiveData<TabsNotificationModelUi>()

    /**
     * isBannerVisible is backed by progress, while isProgressVisible below is backed by
     * popupState.
     */
    override val isBannerVisible: LiveData<Boolean> = progress
    override val isProgressVisible = popupState.asLiveData()

    override val selectedTab: LiveData<TabType> = navigationTab
    override val bannerPlacement = bannerHost.asLiveData()
    override val tabContents: LiveData<TabsNotificationModelUi> = tabsNotification

    override fun onCleared() {
        // viewModelScope is already cancelled when onCleared runs, so the reset to null is
        // launched in GlobalScope, where it can still run.
        GlobalScope.launch{
            tabSwitcher.select(null)
        }
    }

    override fun performRestore(isStateRestored: Boolean) {
        viewModelScope.launch {InnerInitStepOne}
        viewModelScope.launch {InnerInitStepTwo}
        viewModelScope.launch {InnerInitStepThree}
        viewModelScope.launch {InnerInitStepFour}
        viewModelScope.launch { PopupProgressCollector }
        viewModelScope.launch { ScreenVisibilityCollector }
        viewModelScope.launch { BannerCollector }
    }

    override fun selectTab(tabType: TabType, calendarTabId: Long?){
        viewModelScope.launch {
            // Only the gallery selection carries the passed id; other tabs use their defaults
            val selection = if (tabType != TabType.GALLERY) {
                when (tabType) {
                    TabType.GALLERY -> TabChanges.Selection.GallerySelection()
                    TabType.CALENDAR -> TabChanges.Selection.CalendarSelection()
                    TabType.COLLECTIONS -> TabChanges.Selection.CollectionSelection
                    TabType.NEWS -> TabChanges.Selection.NewsSelection
                }
            } else {
                TabChanges.Selection.GallerySelection(calendarTabId)
            }
            // selectedTab is navigationTab itself, so a false result reassigns its current value
            // and observers receive the previously selected tab again.
            if (!tabSwitcher.select(selection)) {
                navigationTab.value = selectedTab.value
            }
        }
        // This is a separate coroutine, so the calendar notification is not sequenced after the
        // select call above.
        viewModelScope.launch {
            if (tabType == TabType.CALENDAR) {
                interactor.onCalendarTabClicked()
            }
        }
    }

}

/*
 * Declares the state that the tabs screen observes as LiveData, plus the one command it sends
 * back, selectTab. Implementations are also Restorable.
 */
package app.tabs

import androidx.lifecycle.LiveData
import app.infosystem.config.BannerAlignment
import app.ui.base.Restorable

interface TabsViewModel : Restorable{

    val isProgressVisible: LiveData<Boolean> //show & hide progressbar

    val isBannerVisible: LiveData<Boolean>

    val selectedTab: LiveData<TabType>

    val bannerPlacement: LiveData<BannerAlignment?>

    val tabContents: LiveData<TabsNotificationModelUi>

    /**
     * A null categoryId means no category is requested.
     */
    fun selectTab(tabType: TabType, categoryId: Long?)
}

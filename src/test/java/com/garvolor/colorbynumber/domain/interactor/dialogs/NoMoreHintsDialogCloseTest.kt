/*
 * Builds a NoMoreHintsDialogInteractor by hand from inert collaborators, then runs it on the
 * Robolectric main looper and checks the close reasons it passes to the analytics'
 * submitNoHintsPopupClose. The shop fake hands the interactor the shared purchases flow, so a
 * value emitted there counts as a purchase made in the shop. The analytics fake appends each
 * reported reason to closes. Each test idles the looper after init so the interactor's collectors
 * are running before anything is emitted. The two tests call exit and back in opposite orders, and
 * both expect a single entry.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import android.os.Looper
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.ShopPurchase
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRefillBoostersCloseReason
import com.garvolor.colorbynumber.ui.dialogs.game.GameDialogsApp
import com.garvolor.colorbynumber.ui.dialogs.no_more_hints.NoMoreHintsDialogArgs
import com.garvolor.common.coroutines.ApplicationScope
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.scope.ExitReason
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The no-more-hints dialog's close is reported once, with its reason: a shop close when something
 * was bought in the shop opened over it, else an exit.
 */
@RunWith(RobolectricTestRunner::class)
class NoMoreHintsDialogCloseTest {

    /**
     * Every reason reported through the analytics fake, in order. JUnit builds a new test instance
     * for each test method, so each test starts with an empty list.
     */
    private val closes = mutableListOf<AnalyticsRefillBoostersCloseReason>()
    /**
     * The one buffer slot lets tryEmit from the test thread hand over a purchase without
     * suspending.
     */
    private val purchases = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    /**
     * Main.immediate runs the interactor's launched work on the main looper, which idle() drains.
     * The SupervisorJob stops one failing child from cancelling its siblings. Each test cancels
     * this scope when it ends.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private fun interactor(): NoMoreHintsDialogInteractor {
        // The dialog's saved arguments. The State object below reads and replaces this local, so
        // an update made by the interactor is seen by its later reads.
        var args = NoMoreHintsDialogArgs(GameDialogsApp.gameInfo(), increaseBy = 3)
        val state = object : State<NoMoreHintsDialogState> {
            override fun get() = args
            override fun update(block: (NoMoreHintsDialogState) -> NoMoreHintsDialogState) { args = block(args) }
        }
        // Every call returns null. Only submitNoHintsPopupClose is recorded, and the reason is
        // taken from its first argument.
        val analytics = GameDialogsApp.inert(IAnalyticsInteractor::class.java) { name, a ->
            if (name == "submitNoHintsPopupClose") closes += a!![0] as AnalyticsRefillBoostersCloseReason
            null
        } as IAnalyticsInteractor
        // Returns the purchases flow only for getOnItemPurchaseFlow and null for every other
        // method.
        val shop = GameDialogsApp.inert(IShopInteractor::class.java) { name, _ -> purchases.takeIf { name == "getOnItemPurchaseFlow" } } as IShopInteractor
        val params = object : IFragmentInteractorParams {
            override val coroutineScope = scope
            override val screenKey = "no-more-hints"
        }
        // init(restored = false) runs before the interactor is returned, so the test's first
        // idle() starts its subscriptions.
        return NoMoreHintsDialogInteractor(
            params, ApplicationScope(), state, CommonDispatchers(), GameDialogsApp.inert(com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor,
            GameDialogsApp.inert(com.garvolor.colorbynumber.domain.utils.IDeviceService::class.java) as com.garvolor.colorbynumber.domain.utils.IDeviceService,
            shop, GameDialogsApp.inert(com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor,
            analytics, CoreAdsApi(),
        ).also { it.init(restored = false) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A shop purchase; the close reads none of its details. */
    private fun aPurchase(): ShopPurchase {
        // Reads the JVM's Unsafe singleton by reflection and allocates a RemoveAdsPurchase without
        // running a constructor, so all its fields hold default values.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return unsafe.allocateInstance(ShopPurchase.OneTimePurchase.RemoveAdsPurchase::class.java) as ShopPurchase
    }

    @Test
    fun aPurchaseMakesThePoppedCloseAShopCloseReportedOnce() {
        val interactor = interactor()
        idle()
        // Emitted only after idle(), so the interactor is already collecting the flow.
        purchases.tryEmit(aPurchase())
        idle()

        // Here the exit comes before back. Once the purchase has been seen, the first of the two
        // sets the reason to Shop, and the second adds no report.
        interactor.onExit(ExitReason.POPPED)
        interactor.onBackPressed()
        idle()

        assertEquals(listOf(AnalyticsRefillBoostersCloseReason.Shop), closes)
        scope.cancel()
    }

    @Test
    fun backWithoutAPurchaseIsAnExit() {
        val interactor = interactor()
        idle()

        // Back comes first with nothing bought, so the reason is Exit. The POPPED exit that
        // follows adds no second entry.
        interactor.onBackPressed()
        interactor.onExit(ExitReason.POPPED)
        idle()

        assertEquals(listOf(AnalyticsRefillBoostersCloseReason.Exit), closes)
        scope.cancel()
    }
}

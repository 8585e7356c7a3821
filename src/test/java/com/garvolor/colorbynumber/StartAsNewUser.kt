package com.garvolor.colorbynumber

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.home.model.HomeUi
import app.init.ViewIds
import app.ui.gallery.adapter.GalleryAdapter
import com.garvolor.colorbynumber.domain.interactor.shop.ShopItem
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.shop.ShopAdapter
import com.garvolor.colorbynumber.ui.shop.ShopFragment
import com.garvolor.colorbynumber.ui.tabs.TabsFragment
import consent.ui.ConsentSdk
import consent.ui.TaskExecutor
import java.net.ServerSocket
import kotlinx.coroutines.Job
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.model.gallery.GalleryType
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as a new user starts it (the content server up first): the launcher activity, then the
 * consent notice agreed with "Agree and close" (or, not [agree], its learn-more's "Disagree to
 * all"), until the first screen shows.
 */
fun startAsNewUser(agree: Boolean = true): MainActivity {
    // a fresh consent SDK as in a new process; its own server a closed port (its bundled files answer)
    ConsentSdk.instance = null
    TaskExecutor.instance = null
    System.setProperty("consent.host", "https://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/")
    val activity = startFromLauncher()
    idleMainUntil { ConsentSdk.getInstance().noticeFragment?.view != null }
    val notice = ConsentSdk.getInstance().noticeFragment!!.requireView()
    if (agree) notice.findViewById<View>(R.id.button_agree)!!.performClick() else {
        notice.findViewById<View>(R.id.button_learn_more).let { if (it.visibility == View.VISIBLE) it else notice.findViewById(R.id.button_learn_more_link) }.performClick()
        fun purposes() = activity.supportFragmentManager.findFragmentByTag("io.didomi.dialog.PURPOSES") as DialogFragment?
        idleMainUntil { purposes()?.dialog != null }
        purposes()!!.dialog!!.findViewById<View>(R.id.button_disagree).performClick()
    }
    activity.awaitFirstScreen()
    return activity
}

/**
 * The launcher activities the tests started. A game scene left open holds the next one's start (its
 * layout waits for the scene before it to end), so a test that opens one ends them with
 * [endStarted], as its process's end would.
 */
private val started = mutableListOf<ActivityController<MainActivity>>()

/** The launcher activity started, its first screen not awaited. */
fun startFromLauncher(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().also { started += it }.get()

/**
 * The activity as a configuration change recreates it: [night] the system's night mode turned on
 * (the window of the relaunched activity shown, as the system shows it), else a recreate().
 */
fun MainActivity.recreated(night: Boolean): MainActivity {
    val controller = started.first { it.get() === this }
    if (night) controller.also { RuntimeEnvironment.setQualifiers("+night") }.configurationChange().visible() else recreate()
    shadowOf(Looper.getMainLooper()).idle()
    return controller.get().also { it.awaitFirstScreen() }
}

fun endStarted() {
    // those of an earlier test (one that ended none) went with its process
    started.filter { it.get().application === RuntimeEnvironment.getApplication() && !it.get().isDestroyed }.forEach { it.close() }
    started.clear()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The process ends and the app starts again from its launcher, the consent kept. */
fun restartFromLauncher(): MainActivity {
    endStarted()
    val app = RuntimeEnvironment.getApplication() as App
    val work = app.appScope.getInstance(IApplicationScope::class.java).coroutineContext[Job]!!
    app.onTerminate()
    idleMainUntil { work.isCompleted }
    app.onCreate()
    ConsentSdk.instance = null
    TaskExecutor.instance = null
    return startFromLauncher().also { it.awaitFirstScreen() }
}

/** The game start popups as they show (one may go on to its game before a wait sees it). */
fun MainActivity.gameStartsShown() = gameStartsShown { it }

/** What [record] reads of each game start popup as it shows (one gone on to its game has lost its tag). */
fun <T> MainActivity.gameStartsShown(record: (Fragment) -> T) = mutableListOf<T>().also { shown ->
    supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is GameStartPopupLibgdxFragment) shown += record(f)
        }
    }, true)
}

/** The first fragment of [type] shown in this manager or in its fragments' managers. */
fun <T : Fragment> FragmentManager.findShown(type: Class<T>): T? = fragments.filter { it.isAdded }.firstNotNullOfOrNull {
    if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.findShown(type)
}

/** Lays [view] out as on a 1080 x 1920 screen. */
fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}

/** The gallery tab's picture cells, laid out and taking taps, by picture id. */
fun MainActivity.galleryCells(): Map<Long, View> {
    fun list() = supportFragmentManager.findShown(GalleryFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.galleryRecyclerView)
    // the served store's pictures (the shipped ones show while it loads)
    val store = (RuntimeEnvironment.getApplication() as App).appScope.getInstance(IGalleryInteractor::class.java)
    fun served() = store.getCurrentCached().getOrNull()?.takeIf { it.type != GalleryType.EMBEDDED }?.categories.orEmpty().flatMap { it.images }.map { it.id.value }
    idleMainUntil { (list()?.adapter as GalleryAdapter?)?.currentList?.filterIsInstance<HomeUi.ImageUi>()?.map { it.imageItem.id }?.let { it.isNotEmpty() && served().containsAll(it) } == true }
    val list = list()!!
    layOut(list)
    val pictures = (list.adapter as GalleryAdapter).currentList.withIndex().filter { it.value is HomeUi.ImageUi }
    fun cell(position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView
    // cells inflate their layout off the main thread
    idleMainUntil { pictures.all { cell(it.index)?.findViewById<View>(ViewIds.cellView)?.hasOnClickListeners() == true } }
    return pictures.associate { (it.value as HomeUi.ImageUi).imageItem.id to cell(it.index)!! }
}

/** A finger's tap at the middle of this view, through its window. */
fun View.touch() {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + width / 2f, at[1] + height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shop screen's list, laid out, while it shows the shop's items. */
fun MainActivity.shopList(): RecyclerView? =
    supportFragmentManager.findShown(ShopFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recycler)
        ?.takeIf { list -> (list.adapter as ShopAdapter).currentList.any { it is ShopItem.Purchase } }?.also(::layOut)

/** The tabs' Shop tab tapped, until the shop lists its items. */
fun MainActivity.tapShopTab() {
    supportFragmentManager.findShown(TabsFragment::class.java)!!.requireView().findViewWithTag<View>(SelectedTab.Shop)!!.performClick()
    idleMainUntil { shopList() != null }
}

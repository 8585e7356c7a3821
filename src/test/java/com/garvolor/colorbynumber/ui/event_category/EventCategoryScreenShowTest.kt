/*
 * Runs the real MainActivity under Robolectric on a test dependency module, so the gallery and
 * event category screens show a fixed Gallery built in each test. startWith binds that module into
 * the app scope and builds the activity. It then opens the activity's scope, attaches the
 * navigator to the activity's lifecycle and runs the activity interactor's init. Each test then
 * reaches the event screen, either by tapping the gallery card or through
 * FragmentRouter.openEventFromGallery, and reads the shown fragments' views. Most bound interfaces
 * are reflective proxies from inert, which answer only the members a test names and give defaults
 * for the rest.
 */
package com.garvolor.colorbynumber.ui.event_category

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.home.model.HomeUi
import app.init.ViewIds
import app.ui.gallery.adapter.GalleryAdapter
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractorDi
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.interactor.user_benefits.NoBenefits
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragment
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragmentState
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE
import kotlinx.coroutines.flow.MutableStateFlow
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageUrlPath
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.gallery.Gallery
import com.garvolor.colorbynumber.domain.model.gallery.GalleryCategoryModel
import com.garvolor.colorbynumber.domain.model.gallery.GalleryType
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.navigation.screens.PremiumDialogScreen
import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment
import com.garvolor.colorbynumber.ui.gallery.ui.GalleryRecyclerView
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.common.time.Timestamp
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import java.lang.reflect.Proxy
import java.time.Instant
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The gallery's event category as the program reaches it: the gallery tab shows the store's
 * running event as a card above the pictures (an ended event shows none); the card tapped opens
 * the event category screen over the tabs (openEventFromGallery), which shows the event's name
 * and its pictures; its close button takes it off again.
 */
@RunWith(RobolectricTestRunner::class)
class EventCategoryScreenShowTest {

    /**
     * The gallery holds three categories: a regular one, an event running from one hour ago to two
     * hours ahead, and an event that ran from two hours ago until one hour ago.
     */
    @Test
    fun galleryEventCardOpensTheEventsPicturesAndCloseReturns() {
        // Both event windows are set relative to this wall-clock time, so the running event really
        // is running when the gallery compares it with the clock.
        val now = System.currentTimeMillis()
        val gallery = Gallery(GalleryType.CACHED, listOf(
            category(2, "Shapes", CategoryType.REGULAR, null, null, image(1)),
            category(77, "Spring event", CategoryType.EVENT, now - 3_600_000, now + 7_200_000, image(21), image(22)),
            category(78, "Past event", CategoryType.EVENT, now - 7_200_000, now - 3_600_000, image(31)),
        ))
        // startWith has to run before any fragment lookup, because it installs the module and
        // builds the activity these views come from.
        val activity = startWith(gallery)

        // Searches depth-first through nested child fragment managers, because the GalleryFragment
        // can sit inside another fragment rather than at the activity's top level. It returns the
        // first one found, or null.
        fun FragmentManager.gallery(): GalleryFragment? = fragments.firstNotNullOfOrNull {
            it as? GalleryFragment ?: it.childFragmentManager.gallery()
        }
        // Returns null until the gallery fragment and its view exist, so the checks below can be
        // run before the screen is up.
        fun galleryList() = activity.supportFragmentManager.gallery()?.view
            ?.findViewById<GalleryRecyclerView>(R.id.galleryRecyclerView)
        // The elvis 0 covers a missing fragment, view or adapter, so the condition just stays
        // false until rows arrive.
        idleMainUntil { ((galleryList()?.adapter as? GalleryAdapter)?.itemCount ?: 0) > 0 }
        // Safe to read only after the wait above, since currentList is empty until the gallery
        // flow's result is submitted.
        val rows = (galleryList()!!.adapter as GalleryAdapter).currentList
        // the running event's card leads the rows under the tabs row; the ended one has none
        assertEquals(listOf("tabs", "event 77 Spring event", "image 1"), rows.map {
            // Labels each row so the row list compares as plain strings; an unexpected row type
            // falls back to toString, which names it in the failure message.
            when (it) {
                is HomeUi.CategoriesTabsUi -> "tabs"
                is HomeUi.EventCategoryUi -> "event ${it.categoryId} ${it.categoryName}"
                is HomeUi.ImageUi -> "image ${it.imageItem.id}"
                else -> it.toString()
            }
        })

        // findViewHolderForAdapterPosition finds only laid-out children, so the list is measured
        // and laid out before position 1 is looked up.
        layOut(galleryList()!!)
        // Position 1 is the event card, following the row order asserted above (tabs at 0, card at
        // 1). The tap target is its mainContainer view.
        fun card() = galleryList()?.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(ViewIds.mainContainer)
        // Clicking before the click listener is bound would do nothing, so this waits until the
        // container has one.
        idleMainUntil { card()?.hasOnClickListeners() == true }
        // The tap is expected to route to openEventFromGallery, which adds an
        // EventCategoryFragment to the activity's fragment manager.
        card()!!.performClick()

        // Requiring isAdded and a view means a fragment that has been removed, or whose view is
        // gone, no longer counts. That lets event() return null after the close.
        fun event() = activity.supportFragmentManager.fragments.filterIsInstance<EventCategoryFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        fun eventList() = event()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // The event list fills asynchronously, so this waits until the adapter has at least one
        // item.
        idleMainUntil { (eventList()?.adapter?.itemCount ?: 0) > 0 }
        val adapter = eventList()!!.adapter as EventCategoryAdapter
        // Only the running event's pictures 21 and 22 are listed; picture 31 of the ended event
        // never appears here.
        assertEquals(listOf(21L, 22L), (0 until adapter.itemCount).map { adapter.getItem(it).id.value })
        assertEquals("Spring event", event()!!.requireView().findViewById<TextView>(R.id.title).text.toString())
        // The timer text starts out empty and is filled in later, so this waits until it has text.
        idleMainUntil { event()!!.requireView().findViewById<TextView>(R.id.duration).text.isNotEmpty() }
        // The event ends two hours after now. By the time the timer is drawn, a little under
        // 2:00:00 remains, so the text starts with "1:59:".
        assertTrue(event()!!.requireView().findViewById<TextView>(R.id.duration).text.startsWith("1:59:"))

        // The close button's click is expected to remove the event fragment from the fragment
        // manager.
        event()!!.requireView().findViewById<View>(R.id.close).performClick()
        // event() becomes null once the fragment is no longer added or has lost its view.
        idleMainUntil { event() == null }
        assertNull(event())
        // After the close, the gallery fragment is still added underneath.
        assertTrue(activity.supportFragmentManager.gallery()?.isAdded == true)
    }

    /**
     * With "hide coloured pictures" on, the event's completed picture is left out of its grid; the
     * others keep their 1-based place among the event's first pictures for the game they open.
     */
    @Test
    fun hiddenColouredPicturesAreLeftOutOfTheEvent() {
        // The single event has three pictures, and the middle one, 22, is marked as completed.
        val now = System.currentTimeMillis()
        val gallery = Gallery(GalleryType.CACHED, listOf(
            category(77, "Spring event", CategoryType.EVENT, now - 3_600_000, now + 7_200_000,
                image(21), image(22).copy(isCompleted = true), image(23)),
        ))
        // The activity must exist before the settings repository and router are fetched, because
        // startWith installs the module they come from.
        val activity = startWith(gallery)
        val app = RuntimeEnvironment.getApplication() as App
        // The hide setting is changed after start, so the event screen opened below reads it as
        // on.
        awaitIdling { app.appScope.getInstance(ISettingsRepository::class.java).setHideColoredPictures(true) }
        // The router is called only after the container holds a fragment, which shows the tabs
        // screen is in place.
        idleMainUntil { activity.supportFragmentManager.findFragmentById(R.id.container) != null }
        val router = app.appScope.getInstance(FragmentRouter::class.java)
        // Opens the event directly through the app's router instead of tapping the card.
        awaitIdling { router.openEventFromGallery(CategoryId(77), TabsSource.GALLERY) }

        // Returns the first added event fragment's list, or null while there is none.
        fun eventList() = activity.supportFragmentManager.fragments.filterIsInstance<EventCategoryFragment>()
            .firstOrNull { it.isAdded }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for exactly 2 items, not just any, ensures the completed picture has already
        // been filtered out.
        idleMainUntil { eventList()?.adapter?.itemCount == 2 }
        val adapter = eventList()!!.adapter as EventCategoryAdapter
        val items = (0 until adapter.itemCount).map { adapter.getItem(it) }
        assertEquals(listOf(21L, 23L), items.map { it.id.value })
        // Position numbering skips the hidden picture: 21 is 1 and 23 is 2, not 3.
        assertEquals(listOf(1, 2), items.map { (it.startImageInfo.positionInCategory as PositionInCategory.Position).value })
        assertEquals(GameSource.EVENT_CATEGORY, items.first().startImageInfo.gameSource)
    }

    /** A free picture of the event tapped opens the game start popup for it, from the event category. */
    @Test
    fun eventPictureTappedOpensItsGameStart() {
        // Adapter position 1 is picture 22, the second free picture.
        val activity = openEventAndTap(position = 1)
        // The first GameStartPopupLibgdxFragment in the activity's fragment manager, if any.
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<GameStartPopupLibgdxFragment>().firstOrNull()
        idleMainUntil { popup() != null }
        // The typed getParcelable(String) is deprecated on newer API levels; the popup's state is
        // stored under KEY_SCREEN_STATE.
        @Suppress("DEPRECATION")
        val args = popup()!!.requireArguments().getParcelable<GameStartPopupLibgdxFragmentState>(KEY_SCREEN_STATE)!!
        // The popup is for picture 22.
        assertEquals(22L, args.imageArg.imageItem.imageId.value)
        assertEquals(GameSource.EVENT_CATEGORY, args.gameSource)
        // Picture 22 is the event's second picture, so its 1-based position is 2.
        assertEquals(2, (args.imageArg.imageItem.positionInCategory as PositionInCategory.Position).value)
    }

    /** A premium picture of the event tapped, with no premium, opens the premium dialog over the event. */
    @Test
    fun eventPremiumPictureTappedOpensThePremiumDialog() {
        // Adapter position 2 is picture 23, the premium one; the inert proxies answer isPremium
        // with false, so the user has no premium.
        val activity = openEventAndTap(position = 2)
        // The premium dialog is looked up by its screen key as the fragment tag.
        fun premium() = activity.supportFragmentManager.findFragmentByTag(PremiumDialogScreen.KEY.value)
        idleMainUntil { premium() != null }
        assertTrue(premium() is PremiumDialog)
        // The event fragment stays added under the dialog; it is not replaced.
        assertTrue(activity.supportFragmentManager.fragments.any { it is EventCategoryFragment && it.isAdded })
    }

    /** Opens the event (a free, a free and a premium picture) through the app's router and taps the picture at [position]. */
    private fun openEventAndTap(position: Int): MainActivity {
        // Same time-relative window as the other tests: started an hour ago, ending in two hours.
        val now = System.currentTimeMillis()
        val gallery = Gallery(GalleryType.CACHED, listOf(
            category(77, "Spring event", CategoryType.EVENT, now - 3_600_000, now + 7_200_000,
                image(21), image(22), image(23).copy(mode = ImageMode.PREMIUM)),
        ))
        val activity = startWith(gallery)
        // Waits for the container fragment, as in the hidden-pictures test, before using the
        // router.
        idleMainUntil { activity.supportFragmentManager.findFragmentById(R.id.container) != null }
        val app = RuntimeEnvironment.getApplication() as App
        awaitIdling { app.appScope.getInstance(FragmentRouter::class.java).openEventFromGallery(CategoryId(77), TabsSource.GALLERY) }

        fun eventList() = activity.supportFragmentManager.fragments.filterIsInstance<EventCategoryFragment>()
            .firstOrNull { it.isAdded }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for any items, then lays the list out so view holders exist for the tap.
        idleMainUntil { (eventList()?.adapter?.itemCount ?: 0) > 0 }
        layOut(eventList()!!)
        // Waits until the holder at the given position is bound after layout.
        idleMainUntil { eventList()?.findViewHolderForAdapterPosition(position) != null }
        // The tap goes to the holder's itemView as a whole, not to a child view.
        eventList()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return activity
    }

    /**
     * Sets up the app scope with test bindings, starts MainActivity and wires its scope. Returns
     * the activity with its screens starting.
     */
    private fun startWith(gallery: Gallery): MainActivity {
        val app = RuntimeEnvironment.getApplication() as App
        // The listed interfaces each get an inert proxy. The cast to Class<Any> lets bind take the
        // interface and the proxy as the same type.
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAutoShowPopupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IGameStartPopupLibgdxBinding::class.java,
                IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
                IImageClickInteractor::class.java,
                ICategoryRepository::class.java, IEmbeddedInteractor::class.java,
                IPreloadPreviewRepository::class.java, IContentTypeInteractor::class.java,
                ICoreAppStateApi::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // no interstitial result comes: the game start popup waits for it
            bind(IInterstitialInteractor::class.java).toInstance(inert(IInterstitialInteractor::class.java) { name, _ ->
                if (name == "awaitInterstitialResult") COROUTINE_SUSPENDED else null
            } as IInterstitialInteractor)
            // The gallery interactor answers only with the given Gallery. getImage searches every
            // category's pictures for the id passed first; members it does not name fall back to
            // inert's defaults through null.
            bind(IGalleryInteractor::class.java).toInstance(inert(IGalleryInteractor::class.java) { name, args ->
                when (name) {
                    "getGalleryFlow" -> flowOf(Result.success(gallery))
                    "getCurrentCached" -> Result.success(gallery)
                    "getImage" -> gallery.categories.flatMap { it.images }.firstOrNull { it.id.value == args!![0] }
                    "getGameModeByCategoryId" -> GameMode.Regular
                    else -> null
                }
            } as IGalleryInteractor)
            // the benefits (no paid benefit) as their own part publishes them once its sources are up
            bind(IUserBenefitsInteractor::class.java).toInstance(object : IUserBenefitsInteractor {
                // A StateFlow gives every collector NoBenefits at once, so the screens never wait
                // for benefits.
                override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(NoBenefits)
                override fun init() {}
                override suspend fun doBeforeSplashClosed() {}
            })
            // An in-memory Room database, so nothing persists between tests. The ListsConverter
            // instance is handed in explicitly.
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The scope name is built from the activity node's name and the activity's hashCode.
        // Toothpick.openScope opens the scope of that name, or creates it if none is open.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // The navigator is attached to the activity's lifecycle before init runs.
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        // restored = false starts the activity's interactor as a fresh launch, not a restored one.
        scope.getInstance(MainActivityInteractorDi::class.java).init(restored = false)
        return activity
    }

    /**
     * Gives a view a fixed 1080 x 1920 size at the origin, so a RecyclerView lays out children and
     * binds holders for the visible positions.
     */
    private fun layOut(view: View) {
        // EXACTLY specs force the exact size whatever the layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Builds a category whose start and end are wrapped in Timestamp only when given; the regular
     * category passes null for both. Its background path is derived from the id, for example
     * "bg/77.png" for 77.
     */
    private fun category(id: Long, name: String, type: CategoryType, start: Long?, end: Long?, vararg images: GalleryImageModel) =
        GalleryCategoryModel(
            CategoryId(id), name, type, start?.let(::Timestamp), end?.let(::Timestamp), null,
            ImageUrlPath.of("bg/$id.png"), null, null, null, images.toList(),
        )

    /**
     * A free OIL picture with the given id, published at Timestamp(0). Tests change its mode or
     * completion through copy.
     */
    private fun image(id: Long) = GalleryImageModel(
        id = ImageId(id), type = ImageType.OIL, previewPath = ImageUrlPath.of("p/$id.png"), mode = ImageMode.FREE,
        publishedAt = Timestamp(0), tags = emptyList(), categoryId = null, categoryListIds = emptyList(),
        isEmbeddedImage = false, isFavoriteModeEnabled = false, isFavorite = false,
        favoriteUpdateTime = Instant.EPOCH, shapesCountSentToAnalytics = ColoredShapes(0),
    )

    /** Answers [answer] where it knows the member, else false / an empty flow / Unit. */
    private fun inert(type: Class<*>, answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            // a member taking a value class has its name mangled ("getImage-xyz")
            answer(m.name.substringBefore('-'), args) ?: when {
                // The answer's result wins over these defaults: only a null answer falls through.
                // equals is identity, so each proxy equals only itself.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // Primitive booleans answer false. isPremium answers false by name whatever its
                // declared return type.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is checked before Flow because a SharedFlow is also a Flow. A fresh
                // MutableSharedFlow never emits, so collectors just wait.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                // Other Flow members get an empty flow that completes at once. Anything left,
                // including suspend members, gets Unit.
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}

/*
 * Checks what the calendar tab lists for a gallery built in the test. The gallery has one regular
 * category and one calendar category whose pictures fall on two past months plus one two days
 * ahead. Every collaborator the screen reaches is bound before the activity is built, which the
 * order needs: inert proxies for most, a gallery interactor proxy that answers with that gallery,
 * and an in-memory Room database. The test then builds MainActivity, resets navigation to the tabs
 * screen on its Calendar tab and runs the main looper until the calendar list has rows. It
 * compares the row order as text and checks that a day row binds its date.
 */
package com.garvolor.colorbynumber.ui.calendar

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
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
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.common.time.Timestamp
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The calendar tab as the program opens it: the tabs screen opened on its Calendar tab routes the
 * calendar tab, whose root screen lists the calendar category's pictures published by now, month by
 * month (header, then days newest first); a picture of a day still to come is not listed.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarScreenShowTest {

    /**
     * One run covers the data, the row order and the binding, since all three need the same slow
     * activity start.
     */
    @Test
    fun calendarTabListsTheDaysWithTheirPictures() {
        // The Robolectric application is the app's own App class, whose app scope holds the
        // bindings the test overrides.
        val app = RuntimeEnvironment.getApplication() as App
        // Read once, so every picture date and both expected month numbers derive from the same
        // instant.
        val now = Calendar.getInstance()
        // Cloning leaves now unchanged between calls. For example, day(1, 5) moves back one month,
        // sets the fifth and sets 12 o'clock, keeping now's minutes and seconds. Calendar rolls
        // the year back when the month goes back from January.
        fun day(monthsBack: Int, dayOfMonth: Int) = (now.clone() as Calendar).apply {
            add(Calendar.MONTH, -monthsBack); set(Calendar.DAY_OF_MONTH, dayOfMonth); set(Calendar.HOUR_OF_DAY, 12)
        }.timeInMillis
        // Expected from this data: image 1 is absent because its category is regular, and image 13
        // is absent because its time is now plus two days (2 × 24 × 3,600,000 ms). Images 11 (this
        // month, day 1), 12 (last month, day 5) and 10 (last month, day 3) remain.
        val gallery = Gallery(GalleryType.CACHED, listOf(
            category(CategoryType.REGULAR, image(1, day(0, 1))),
            category(CategoryType.CALENDAR, image(10, day(1, 3)), image(11, day(0, 1)), image(12, day(1, 5)),
                image(13, now.timeInMillis + 2 * 24 * 3600_000L)),
        ))
        // This goes before the activity is built, so every instance the activity's scope resolves
        // from the app scope comes from these bindings.
        app.appScope.installTestModules(Module().apply {
            // Each listed interface gets its own inert proxy. The unchecked cast to Class<Any>
            // lets bind take a Class<*>.
            listOf(
                IActivityStartupInteractor::class.java, IAutoShowPopupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IUserBenefitsInteractor::class.java,
                IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
                IImageClickInteractor::class.java, IInterstitialInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // Only the two gallery members get answers. Every other member returns null from the
            // lambda and so falls back to inert's defaults.
            bind(IGalleryInteractor::class.java).toInstance(inert(IGalleryInteractor::class.java) { name ->
                // a function returning Result has a mangled JVM name (getCurrentCached-d1pmJ48) and returns its value unboxed
                when (name.substringBefore('-')) {
                    "getGalleryFlow" -> flowOf(Result.success(gallery))
                    "getCurrentCached" -> gallery
                    else -> null
                }
            } as IGalleryInteractor)
            // An in-memory database starts empty in each run and leaves no file behind.
            // addTypeConverter hands Room the ListsConverter instance, built on the default Json.
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        // setup() takes the activity through create, start and resume, so its fragments and scope
        // exist when the next lines run.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The name joins the node name and the activity's hash code, which yields the activity's
        // own scope. Its AppNavigator is the one bound for this activity.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        // The tabs screen opened on its Calendar tab (the gallery tab's root screen is not in the
        // build yet, and a gallery tab that failed to start can't be replaced).
        awaitIdling { scope.getInstance(AppNavigator::class.java).resetToTabsScreen(SelectedTab.Calendar, null) }

        // The looper clock moves in 100 ms steps, with a 10-second wall-clock limit. On timeout it
        // returns quietly, and the !! on the recycler below is what fails the test.
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            }
        }
        // The search goes two child levels below the activity's fragments and keeps only added
        // ones at each level, so fragments already removed are not found.
        fun calendar() = activity.supportFragmentManager.fragments.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<CalendarFragment>().firstOrNull()
        // Null until the fragment's view exists, which the itemCount check below tolerates through
        // its safe calls and ?: 0.
        fun recycler() = calendar()?.view?.findViewById<RecyclerView>(R.id.recycler)
        // Rows arrive after the gallery flow is collected and mapped, so a single idle pass may
        // not be enough.
        idleUntil { (recycler()?.adapter?.itemCount ?: 0) > 0 }

        // getItem on CalendarImageAdapter gives the model of each row, so order is checked without
        // any layout.
        val adapter = recycler()!!.adapter as CalendarImageAdapter
        // Turning each row into a short string lets a single assertEquals compare the whole
        // sequence and print it on failure.
        val rows = (0 until adapter.itemCount).map { adapter.getItem(it) }.map {
            when (it) {
                is CalendarItem.Header -> "month ${it.month.month}"
                is CalendarItem.Image -> "day ${it.day.dayOfMonth}: ${it.day.image.id.value}"
            }
        }
        // Calendar.MONTH counts from 0, so 1 is added; January gives 0 + 1 = 1.
        val thisMonth = now.get(Calendar.MONTH) + 1
        // A cloned calendar moved back one month gives the right number across the year boundary:
        // in January it yields 11 + 1 = 12.
        val lastMonth = (now.clone() as Calendar).apply { add(Calendar.MONTH, -1) }.get(Calendar.MONTH) + 1
        // Newer months come first, each header is followed by its days, and days run newest first,
        // so last month lists day 5 before day 3.
        assertEquals(listOf("month $thisMonth", "day 1: 11", "month $lastMonth", "day 5: 12", "day 3: 10"), rows)
        // The rows are shown: the first day's number is bound on screen.
        recycler()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Measuring and laying the list out at a fixed size makes it create and bind view holders.
        // Without layout, findViewHolderForAdapterPosition returns null.
        recycler()!!.layout(0, 0, 1080, 1920)
        // Position 1 is the first day row after this month's header, which is picture 11 on day 1.
        assertEquals("1", recycler()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.calendarDate).text)
    }

    /**
     * The enum ordinal gives each category type its own id. The unused optional fields stay null.
     */
    private fun category(type: CategoryType, vararg images: GalleryImageModel) = GalleryCategoryModel(
        CategoryId(type.ordinal.toLong()), type.name, type, null, null, null, null, null, null, null, images.toList(),
    )

    /**
     * Only id and publishedAt vary between pictures. Every other field is fixed so it cannot
     * influence which rows appear.
     */
    private fun image(id: Long, publishedAt: Long) = GalleryImageModel(
        id = ImageId(id), type = ImageType.OIL, previewPath = ImageUrlPath.of("p/$id.png"), mode = ImageMode.FREE,
        publishedAt = Timestamp(publishedAt), tags = emptyList(), categoryId = null, categoryListIds = emptyList(),
        isEmbeddedImage = false, isFavoriteModeEnabled = false, isFavorite = false,
        favoriteUpdateTime = Instant.EPOCH, shapesCountSentToAnalytics = ColoredShapes(0),
    )

    /** Answers [answer] where it knows the member, else false / an empty flow / Unit. */
    private fun inert(type: Class<*>, answer: (String) -> Any? = { null }): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            answer(m.name) ?: when {
                // equals, hashCode and toString get identity behaviour, so the proxy can sit in
                // maps and show up readably in failure messages.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // isPremium answers false whatever its declared return type. Other members answer
                // false only when they return primitive boolean.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is tested before Flow because every SharedFlow is also a Flow. A
                // MutableSharedFlow never completes, while emptyFlow completes at once.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}

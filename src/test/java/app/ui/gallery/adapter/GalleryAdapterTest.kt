/*
 * Runs three Robolectric tests of the gallery list code in a bare Activity under a plain
 * Application. The first puts GalleryAdapter on a three-column grid with GallerySpanSizeLookup and
 * submits three image items whose previews are served by a ContentServer. It then polls the main
 * looper until each cell shows a bitmap. The other two drive HeaderAdapter on a
 * SliderRecyclerView. One lays the slider out while a longer banner list is still being diffed.
 * The other binds one holder to two banners with different backgrounds in turn and checks the
 * custom image's visibility.
 */
package app.ui.gallery.adapter

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.GallerySpanSizeLookup
import app.home.model.HomeUi
import app.home.model.ItemUi
import app.infosystem.config.LinkType
import app.infosystem.config.PlacementSpot
import app.init.ViewIds
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import com.garvolor.colorbynumber.ui.gallery.ui.slider.SliderRecyclerView
import com.garvolor.image_loader.impl.BitmapImageLoader
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The gallery list as GalleryFragment sets it up: the adapter on a grid with the gallery's span
 * lookup, fed image items whose previews are on the content server; each image cell shows its
 * picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalleryAdapterTest {

    @Test
    fun imageCellsShowTheServersPreviews() {
        // The server takes a free port (0) and is closed by use when the test ends, whatever the
        // outcome.
        ContentServer.start(0).use { server ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val items = listOf(1001L, 1002L, 1003L).map { id ->
                HomeUi.ImageUi(ImageItem(id = id, categoryId = 1L, previewUrl = "${server.cdnUrl()}images/$id/preview.png"))
            }
            // Clicks play no part in this test, so every listener method does nothing.
            val listener = object : ImageItemListener {
                override fun onImageClick(item: ImageItem) {}
                override fun onCalendarClick(item: ClickedImageItem) {}
                override fun onInfoClick(item: ClickedImageItem) {}
                override fun onImageLongClick(item: ImageItem) {}
                override fun onLongTapModeEnabled(item: ImageItem) {}
            }
            val adapter = GalleryAdapter(BitmapImageLoader(), {}, {}, {}, {}, listener)
            val list = RecyclerView(activity).apply {
                layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false).apply {
                    // The span lookup gets the adapter and the same span count, 3, as the grid.
                    spanSizeLookup = GallerySpanSizeLookup(adapter, 3)
                }
            }
            activity.setContentView(list)
            adapter.submitList(items)
            list.adapter = adapter

            // Cells inflate their layout asynchronously and the previews load off the main thread.
            val cells = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ImageView>(ViewIds.cellView) } }
            // Polls for at most 10 s of wall-clock time. It stops early once three cells exist and
            // each one holds a BitmapDrawable. If time runs out, the assertions below report what
            // was missing.
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline &&
                (cells().size < items.size || cells().any { it.drawable !is BitmapDrawable })) {
                // Idling runs whatever has been posted to the main thread, and the sleep gives the
                // background loading threads time to finish.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals(3, adapter.itemCount)
            assertEquals(3, cells().size)
            assertTrue(cells().all { it.drawable is BitmapDrawable })
            // Each cell's tag is expected to equal its item's previewUrl, so cell i shows item i's
            // preview.
            assertEquals(items.map { it.imageItem.previewUrl }, cells().map { it.tag })
        }
    }

    @Test
    fun aHeaderGrowingFromOneBannerToTwoShowsNoBannerTwiceWhileTheNewListIsDiffed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Builds a banner whose text is "text <id>", which is what shown() reads back. The
        // background argument is 0.
        fun banner(id: String) = ItemUi.InfoSystemUi(id, "", "text $id", "open", id, LinkType.PREMIUM, PlacementSpot.BANNER, null, 0)
        // the header's slider as GalleryAdapter sets it up
        val header = HeaderAdapter(BitmapImageLoader(), {}, {})
        val slider = SliderRecyclerView(activity, null)
        // The slider is set as the content view, so it is attached to the activity's window while
        // it is laid out.
        activity.setContentView(slider)
        slider.adapter = header
        slider.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // a layout pass, as any scroll or change of the page asks
        fun layOut() {
            slider.requestLayout()
            // Exact 1080 by 400 pixel specs, so each pass measures the slider the same way.
            slider.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            slider.layout(0, 0, 1080, 400)
        }
        // Reads the banner text of each child currently laid out in the slider.
        fun shown() = (0 until slider.childCount).map { slider.getChildAt(it).findViewById<TextView>(ViewIds.bannerText).text.toString() }
        header.submitList(listOf(banner("a")))
        layOut()
        // laid out again before the new list's diff (off the main thread) is in
        header.submitList(listOf(banner("a"), banner("b")))
        // This pass runs before the two-banner list has been applied, so it lays out the old
        // single-item list.
        layOut()
        // Exactly one child with "text a": during the diff, banner a must not appear twice, and b
        // has not arrived yet.
        assertEquals(listOf("text a"), shown())
    }

    @Test
    fun aRecycledBannerHolderShowsTheCustomImageOnlyForTheDefaultBackground() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun banner(id: String, background: Int) = ItemUi.InfoSystemUi(id, "", "text $id", "open", id, LinkType.PREMIUM, PlacementSpot.BANNER, null, background)
        val header = HeaderAdapter(BitmapImageLoader(), {}, {})
        val slider = SliderRecyclerView(activity, null)
        slider.adapter = header
        slider.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // The first banner has the default background (isa_default) and the second the promo one
        // (isa_promo_default).
        header.submitList(listOf(banner("a", R.drawable.isa_default), banner("b", R.drawable.isa_promo_default)))
        // one info holder bound to the default-background banner, then recycled for the other
        val holder = header.onCreateViewHolder(slider, 0)
        // An empty payload list asks for a full bind.
        header.onBindViewHolder(holder, 0, mutableListOf())
        val customImage = holder.itemView.findViewById<ImageView>(ViewIds.customImage)
        assertEquals(View.VISIBLE, customImage.visibility)
        // Rebinding the same holder to the other banner must switch the custom image off again. A
        // bind that only ever set it VISIBLE would leave it showing.
        header.onBindViewHolder(holder, 1, mutableListOf())
        assertEquals(View.GONE, customImage.visibility)
    }
}

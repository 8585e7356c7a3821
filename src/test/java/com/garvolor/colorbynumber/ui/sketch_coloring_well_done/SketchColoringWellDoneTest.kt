package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.model.ImageArg
import com.garvolor.colorbynumber.data.model.ImageItem
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsModel
import com.garvolor.colorbynumber.domain.interactor.user_benefits.NoBenefits
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.idleMainUntil
import com.garvolor.colorbynumber.navigation.screens.GameEndRewardsKey
import com.garvolor.colorbynumber.navigation.screens.SketchColoringWellDoneScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragment
import com.garvolor.common.time.Duration
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.terrakok.cicerone.commands.Forward
import toothpick.config.Module

/**
 * A finished picture's well-done screen, opened with its screen key as the game navigator opens it
 * in place of the game scene: it shows the picture's finished image, paints it in, hides its skip
 * button and goes on through its interstitial (the stand-in skips it) to the rewards popup with the
 * game end's buckets, pushed on the game stack.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SketchColoringWellDoneTest {

    @Test
    fun wellDoneShowsFinishedPictureAndGoesOnToRewards() {
        val (app, host) = GameEndHost.start()
        // the game just finished: its data is there; the player has no benefits; the plugin (its
        // stand-in) allows rate-us at no spot, so the app's rate-us interactor leaves the slot to the interstitial
        app.appScope.installTestModules(Module().apply {
            bind(IGameDataProviderDomain::class.java).toInstance(object : IGameDataProviderDomain {
                override val isGameDataInitialized = true
                override val gameDataPreview get() = error("the well-done screen reads no game data")
                override suspend fun loadGameData(onGameDataUnavailable: () -> Unit) = error("no game start here")
            })
            bind(IUserBenefitsInteractor::class.java).toInstance(noBenefits())
        })
        storeFinishedPicture(app, 1001)

        // the screen's view as it was created (the screen goes on by itself)
        var view: View? = null
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is SketchColoringWellDoneFragment) view = v
            }
        }, false)
        val router = app.appScope.getInstance(ExtendedRouter::class.java, GlobalNavigation::class.java.name)
        router.navigateTo(screen(1001, gameEndRewardBucketCount = 3))

        fun rewards() = host.supportFragmentManager.fragments.filterIsInstance<GameEndRewardsFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        idleMainUntil { rewards() != null }
        // it showed the picture's finished image, its painting ended and its skip button went
        val shown = (view!!.findViewById<ImageView>(R.id.final_image).drawable as BitmapDrawable).bitmap
        assertEquals(Color.RED, shown.getPixel(1, 1))
        assertEquals(View.GONE, view!!.findViewById<View>(R.id.skip_button).visibility)
        // it went on to the rewards popup, pushed on the game stack with the game end's buckets
        val pushed = host.gameCommands.filterIsInstance<Forward>().single().screen as GameEndRewardsKey
        assertEquals(ImageId(1001), pushed.imageItem.imageId)
        assertEquals(3, pushed.gameEndRewardBucketCount)
        idleMainUntil { rewards()?.view?.findViewById<TextView>(R.id.counter)?.text?.toString() == "3" }
        assertEquals("3", rewards()!!.requireView().findViewById<TextView>(R.id.counter).text.toString())
        host.detachNavigators()
    }

    companion object {
        /** The user's benefits as the app has them for a player who bought nothing. */
        fun noBenefits() = object : IUserBenefitsInteractor {
            override val userBenefitsFlow = MutableStateFlow<IUserBenefitsModel>(NoBenefits)
            override fun init() {}
            override suspend fun doBeforeSplashClosed() {}
        }

        fun item(id: Long) = ImageItem(
            ImageId(id), ImageType.OIL, emptyList(), categoryListIds = emptyList(), gameMode = GameMode.Regular,
            shapesCountSentToAnalytics = ColoredShapes(0), contentPosition = ContentPosition.Other, isEmbeddedImage = false,
            positionInCategory = PositionInCategory.None, remoteAssetPath = RemoteAssetPath("images/$id/asset.svg"),
            badges = PicturePreviewBadges(TopLeftBadge.None, TopRightBadge.None, BottomLeftBadge.None, BottomRightBadge.None),
        )

        fun screen(id: Long, gameEndRewardBucketCount: Int) = SketchColoringWellDoneScreen(
            imageArg = ImageArg(item(id), Rect(1, 2, 30, 40)),
            tabsSource = TabsSource.GALLERY,
            gameSource = GameSource.GALLERY,
            targetPos = Rect(10, 20, 110, 120),
            gameEndRewardBucketCount = gameEndRewardBucketCount,
            difficulty = 1,
            playTime = Duration(60_000L),
            unlimitedBucketsEnabled = false,
            unlimitedHintsEnabled = false,
            svgDifficulty = SvgDifficulty.values().first(),
            recommendations = Recommendations(null, null, null, null),
        )

        /** Stores the picture as the game stores a finished one: its record closed with a 4x4 red image file. */
        fun storeFinishedPicture(app: App, id: Long) {
            val finished = File(app.filesDir, "completed_$id.png").apply {
                outputStream().use {
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                        .compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
            val db = app.appScope.getInstance(IImageDbDataSource::class.java)
            awaitIdling {
                db.saveImage(record(id)).getOrThrow()
                db.updateCompletedState(id, false, finished.path)
            }
            assertTrue(finished.exists())
        }

        private fun record(id: Long) = SavedImage(
            id = ImageId(id), imageType = ImageType.OIL, tags = emptyList(), analyticsGameId = null,
            randomizeSeed = RandomizeSeed.NotDefined, categoryId = null, categoryListIds = emptyList(), isValid = true,
            width = 10, height = 10, difficultySvgMap = emptyMap(), created = Instant.ofEpochSecond(id),
            inProgress = true, isFavorite = false, favoriteUpdateTime = Instant.EPOCH,
            imageMode = ImageMode.FREE, shapesCount = 1, shapesCountSentToAnalytics = ColoredShapes(0),
            isPre20Image = false, isEmbeddedImage = false, isDownloaded = true, isNeedsToUpdatePreview = false,
            levelNumber = 0,
        )
    }
}

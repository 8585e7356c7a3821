/*
 * Gets the parcelize repository from a scope holding only PopupManagersModule and casts it to its
 * data-source interface. It then sends two of its products through a Parcel and back. roundTrip is
 * the shared helper: it writes, rewinds to position 0, reads, then recycles. ImageArg is read back
 * through the creator the parcelize plugin generates, and ImageBonusData through its own CREATOR.
 * Both are compared with the originals by equals.
 */
package com.garvolor.colorbynumber.data.repository.parcelize

import android.os.Parcel
import com.garvolor.colorbynumber.data.model.ImageArg
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.IParcelizeDataSource
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.ParcelizeDataSource.ImageBonusData
import com.garvolor.colorbynumber.di.toothpick.module.PopupManagersModule
import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.BucketsUsedCount
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColorChangedCount
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.Difficulty
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.HintsUsedCount
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.LongTapCount
import com.garvolor.colorbynumber.domain.model.MisTapCount
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.PositionInCategory
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.RemoteAssetPath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import com.garvolor.colorbynumber.domain.model.ZoomCount
import com.garvolor.colorbynumber.domain.model.store.GalleryImageModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.common.time.Duration2
import com.garvolor.common.time.Timestamp
import com.garvolor.vbplugin.domain.core.apis.LevelNumber
import java.time.Instant
import kotlinx.parcelize.parcelableCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/**
 * What the parcelize repository (as PopupManagersModule binds it) builds for a picture opened from
 * the gallery, and the bonus offer of a running game, come back whole from a Parcel.
 */
@RunWith(RobolectricTestRunner::class)
class ParcelizeRepositoryParcelTest {
    /**
     * The cast takes the instance bound for IParcelizeRepository as an IParcelizeDataSource, which
     * is the type that declares createImageArg and parcelizeImageBonusData.
     */
    private val repository = Toothpick.openScope("ParcelizeRepositoryParcelTest")
        .installModules(PopupManagersModule())
        .getInstance(IParcelizeRepository::class.java) as IParcelizeDataSource

    /**
     * Closes the scope by its name, so each test instance opens a fresh one.
     */
    @After
    fun close() = Toothpick.closeScope("ParcelizeRepositoryParcelTest")

    /**
     * write fills the parcel, and read rebuilds the object from the same parcel.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        // Without this rewind, reading would start at the end of the written data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after read has returned its result.
        return read(parcel).also { parcel.recycle() }
    }

    /**
     * One set of badges for both objects, with a different badge in each corner, so a swapped
     * corner would show up.
     */
    private val badges = PicturePreviewBadges(TopLeftBadge.Gift, TopRightBadge.New, BottomLeftBadge.Hard, BottomRightBadge.None)

    @Test
    fun galleryPictureArgAndBonusOfferSurviveAParcel() {
        // Fields are set to non-default values wherever possible, such as two category ids and a
        // custom image source with its text, so a field dropped in the parcel would change equals.
        val gallery = GalleryImageModel(
            id = ImageId(1001), type = ImageType.OIL, previewPath = null, mode = ImageMode.REWARDED,
            publishedAt = Timestamp(0), tags = emptyList(), categoryId = CategoryId(7), categoryListIds = listOf(CategoryId(7), CategoryId(9)),
            remoteAssetPath = RemoteAssetPath("images/1001/asset.svg"), imageSource = ImageSource.Custom("promo"),
            isEmbeddedImage = false, isFavoriteModeEnabled = false, isFavorite = false, favoriteUpdateTime = Instant.EPOCH,
            shapesCountSentToAnalytics = ColoredShapes(3),
        )
        // createImageArg returns an interface type, which is cast to ImageArg to reach
        // writeToParcel and imageItem. The Calendar mode, the rect and the position carry extra
        // data through the round trip.
        val arg = repository.createImageArg(gallery, GameMode.Calendar, Rect(1, 2, 30, 40), PositionInCategory.Position(2, listOf(ImageId(5))), badges) as ImageArg
        // parcelableCreator finds the creator that the parcelize plugin generates for ImageArg.
        val restored = roundTrip({ arg.writeToParcel(it, 0) }) { parcelableCreator<ImageArg>().createFromParcel(it) }
        assertEquals(arg, restored)
        // The picture id and the game mode must also reach the nested imageItem.
        assertEquals(ImageId(1001), restored.imageItem.imageId)
        assertEquals(GameMode.Calendar, restored.imageItem.gameMode)

        // The arguments follow the constructor's order by position. Counts are kept distinct and
        // one field is null, so swapped or lost fields would show up.
        val info = CurrentGameInfo(
            ImageId(1001), GameMode.Regular, LevelNumber(4), HintsUsedCount(1), BucketsUsedCount(2), ColorChangedCount(3),
            ColoredShapes(10), ColoredShapes(4), CategoryId(7), listOf(CategoryId(7)), ImageMode.PREMIUM, Difficulty(20),
            null, Duration2(65_000), LongTapCount(0), ZoomCount(5), MisTapCount(1), true, false, SvgDifficulty.DEFAULT,
            GameSource.GALLERY, PositionInCategory.None, badges,
        )
        // The value 3 goes in with the game info. The result is cast to ImageBonusData to reach
        // its CREATOR.
        val bonus = repository.parcelizeImageBonusData(3, info) as ImageBonusData
        // Written and read back in a single parcel, then compared by equals.
        assertEquals(bonus, roundTrip({ bonus.writeToParcel(it, 0) }) { ImageBonusData.CREATOR.createFromParcel(it) })
    }
}

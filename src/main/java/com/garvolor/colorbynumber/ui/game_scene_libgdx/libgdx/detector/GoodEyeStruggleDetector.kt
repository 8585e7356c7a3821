/*
 * Decides whether a shape the player just colored earns a good-eye reward message, using the time
 * of the last interaction and the set of shapes shown as hints. init must run first to set the
 * wait and the starting count. While that wait is zero or less, the palette, fill and hint hooks
 * return at once and onShapeColored yields null. onSceneReady starts the clock once, and palette
 * picks and fills restart it. onShapeColored checks the elapsed time, the target color, the
 * shape's area and hint use before it picks a random phrase.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector

import android.graphics.Rect
import android.graphics.RegionIterator
import android.os.SystemClock
import com.garvolor.colorbynumber.R
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import javax.inject.Inject
import kotlin.random.Random
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.ILocalizationProvider

/**
 * Detects good-eye moments: a small shape colored with its target color, without a hint,
 * after the player did not interact for the configured duration.
 */
class GoodEyeStruggleDetector @Inject constructor(
    private val localizationProvider: ILocalizationProvider,
    private val gameDataProvider: IGameDataProvider,
) {
    companion object
    /**
     * Built on first reward from 50 localized strings, with format arguments 1 to 50. The NONE
     * mode adds no locking, so first access must come from a single thread.
     */
    private val phrases: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        List(50) { index ->
            localizationProvider.getLocalizedString(
                R.string.common__hint__good_eye_phrases_x,
                index + 1,
            )
        }
    }

    private var goodEyeDurationMillis: Long = 0L
    /**
     * Starts at rewardsCountForEachHint from init and rises by one for each reward. The new value
     * is returned as the message score.
     */
    var goodEyeRewardCount: Int = 0
        private set
    /**
     * Zero means the clock has not started, so onSceneReady sets it only then and does not reset a
     * running clock.
     */
    private var lastInteractionTime: Long = 0L
    /**
     * Every onShapeColored path after the duration check removes the colored shape's id. A hint
     * therefore blocks only the next coloring of that shape.
     */
    private val hintShapeIds = HashSet<ShapeId>()
    private val tmpRect = Rect()

    fun init(goodEyeSeconds: TimeOutSeconds, rewardsCountForEachHint: Int) {
        goodEyeDurationMillis = goodEyeSeconds.milliseconds.value
        goodEyeRewardCount = rewardsCountForEachHint
        val gameDataGl = gameDataProvider.gameDataGl
        Logger.d("goodEyeDurationMillis: $goodEyeDurationMillis imageSize: ${gameDataGl.size.width}x${gameDataGl.size.height} imageId: ${gameDataGl.shapeDrawingImage.id}")
    }

    fun onSceneReady() {
        if (lastInteractionTime == 0L) {
            lastInteractionTime = SystemClock.elapsedRealtime()
        }
    }

    fun onPaletteSelection() {
        if (goodEyeDurationMillis <= 0L) return
        lastInteractionTime = SystemClock.elapsedRealtime()
    }

    fun onFillColor() {
        if (goodEyeDurationMillis <= 0L) return
        lastInteractionTime = SystemClock.elapsedRealtime()
    }

    fun onHintShowShape(shapeId: ShapeId) {
        if (goodEyeDurationMillis <= 0L) return
        hintShapeIds.add(shapeId)
    }

    fun onShapeColored(
        shapeId: ShapeId,
        colorValue: ColorValue,
        gameDataGl: GameDataGl,
    ): HintMessage? {
        if (goodEyeDurationMillis <= 0L) return null

        val now = SystemClock.elapsedRealtime()
        val elapsedSinceInteraction = now - lastInteractionTime
        // Example: with a wait of 10000 ms, a last interaction at 5000 and now at 12000, 7000 <
        // 10000. The clock restarts and no reward is given.
        if (elapsedSinceInteraction < goodEyeDurationMillis) {
            lastInteractionTime = now
            hintShapeIds.remove(shapeId)
            return null
        }

        val shape = gameDataGl.paintShapesToPaint
            .firstOrNull { it.shapeId == shapeId }

        if (shape == null) {
            lastInteractionTime = now
            hintShapeIds.remove(shapeId)
            return null
        }

        if (shape.targetColor != colorValue) {
            lastInteractionTime = now
            hintShapeIds.remove(shapeId)
            return null
        }

        val shapeZone = gameDataGl.shapesContainer.touchZones
            .firstOrNull { it.first == shape.shapeId }
            ?.second
        // The rectangles from RegionIterator do not overlap, so summing their areas gives the
        // zone's pixel count. Without a zone, the bounds rectangle is used, which counts any empty
        // corners too.
        val areaPixels = if (shapeZone != null && !shapeZone.isEmpty) {
            var pixelsCount = 0L
            val regionIterator = RegionIterator(shapeZone)
            while (regionIterator.next(tmpRect)) {
                pixelsCount += (tmpRect.width() * tmpRect.height()).toLong()
            }
            pixelsCount.toFloat()
        } else {
            val bounds = shape.pathInfo.shapeBounds
            bounds.width() * bounds.height()
        }

        Logger.v("${hashCode()} areaPixels: $areaPixels shape.shapeId: ${shape.shapeId}")
        // Only small shapes count as a good-eye find.
        if (areaPixels >= 20_000f) {
            lastInteractionTime = now
            hintShapeIds.remove(shapeId)
            return null
        }

        // remove returns true only if the shape was hinted, so using a hint costs the reward and
        // clears the mark.
        if (hintShapeIds.remove(shapeId)) {
            lastInteractionTime = now
            return null
        }

        // Incremented before it is used, so the first reward reports the starting count plus one.
        goodEyeRewardCount += 1
        lastInteractionTime = now

        val hintMessage = phrases[Random.nextInt(phrases.size)]
        return HintMessage(
            message = hintMessage,
            score = goodEyeRewardCount,
            targetColorValue = colorValue,
        )
    }
}

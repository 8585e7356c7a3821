/*
 * Turns a touch on the picture, or a given shape id, into painting a shape with the selected
 * palette color, and reports the outcome through callbacks or a Boolean. The touch entry points
 * map picture coordinates to a shape in one of two ways: the first touch-zone Region that contains
 * the point, or, for tryColorMatchingShapeAt and peekRingTapTarget, a NearestCandidateFinder
 * search within a radius given in millimetres and converted to picture pixels. Every painting path
 * ends in paintShapeWithPaletteColor, which checks fill state and target color, writes the new
 * current color, detects a completed color and emits a ColoringEvent. Painting paths run inside
 * gameDataProvider.updateGameData, while peekRingTapTarget only reads gameDataProvider.gameData
 * and paints nothing. Eraser, picker, none and null actions never paint.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import android.graphics.Region
import com.garvolor.colorbynumber.domain.model.Color
import com.garvolor.colorbynumber.domain.model.ColorValue
import com.garvolor.colorbynumber.domain.model.IPaintShapeDrawingUnit
import com.garvolor.colorbynumber.domain.model.ShapeId
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ColorNotSelectedEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ColoringEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ErrorEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.NoOpEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ShapeColoredEvent
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TapResultNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TapResultUnmatched
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameData
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataConverter
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataGl
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionEraser
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionNone
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteActionPicker
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.palette.PaletteColorAction
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.TouchInfo
import com.garvolor.colorbynumber.ui.game_scope_libgdx.ShapeFillChecker

/**
 * Holds no mutable state of its own beyond the injected collaborators; the companion helpers take
 * the processor as a parameter when they need to paint.
 */
class ImageClickProcessor @Inject constructor(
  private val objectsPool: ObjectsPool,
  private val gameDataProvider: IGameDataProvider,
  private val nearestCandidateFinder: NearestCandidateFinder,
  private val audioProvider: IAudioProvider,
) {

  /**
   * Colors only the shape whose touch zone contains the truncated touch point, with no radius
   * search. A miss or a color mismatch reaches onMissedToColorShape, and any non-color action
   * reaches onColorNotSelected without touching game data.
   */
  fun onClick(
    touchInfo: TouchInfo,
    selectedPaletteAction: PaletteAction?,
    onShapeColored: (GameDataGl, ShapeId, ColorValue, Boolean, PaletteColorAction) -> Unit,
    onMissedToColorShape: () -> Unit,
    onColorNotSelected: () -> Unit
  ) {
    when (selectedPaletteAction) {
      is PaletteColorAction ->
        gameDataProvider.updateGameData { gameData ->
          handleTouchOnZones(
            this,
            gameData.shapesContainer.touchZones,
            touchInfo,
            selectedPaletteAction,
            gameData,
            onShapeColored,
            onMissedToColorShape,
            onColorNotSelected
          )
        }

      PaletteActionEraser,
      PaletteActionPicker,
      PaletteActionNone,
      null -> onColorNotSelected()
    }
  }

  /**
   * Paints a known shape id, so no hit testing is done; returns true only when a ShapeColoredEvent
   * came back, and false for a filled or differently colored shape.
   */
  fun colorShapeIfMatchingPalette(
    shapeId: ShapeId,
    selectedPaletteAction: PaletteAction?,
    onShapeColored: (GameDataGl, ShapeId, ColorValue, Boolean, PaletteColorAction) -> Unit,
  ): Boolean {
    return when (selectedPaletteAction) {
      is PaletteColorAction -> {
        // Ref.BooleanRef lets the callback lambda record success; its value is read once
        // updateGameData has returned.
        val wasColored = Ref.BooleanRef()
        gameDataProvider.updateGameData { gameData ->
          paintShapeWithPaletteColor(selectedPaletteAction, gameData, shapeId) { event ->
            applyColorResult(wasColored, onShapeColored, event)
          }
        }
        wasColored.element
      }

      PaletteActionEraser,
      PaletteActionPicker,
      PaletteActionNone,
      null -> false
    }
  }

  /**
   * Prefers the nearest unfilled shape of the selected palette index within the extra touch radius
   * and falls back to the exact zone hit; exactPixelHitOnly forces the exact hit alone. Returns
   * true only if a shape was painted.
   */
  fun tryColorMatchingShapeAt(
    touchInfo: TouchInfo,
    selectedPaletteAction: PaletteAction?,
    onShapeColored: (GameDataGl, ShapeId, ColorValue, Boolean, PaletteColorAction) -> Unit,
    exactPixelHitOnly: Boolean = false,
  ): Boolean = when (selectedPaletteAction) {
    is PaletteColorAction -> {
      val wasColored = Ref.BooleanRef()
      gameDataProvider.updateGameData { gameData ->
        val touchZones = gameData.shapesContainer.touchZones
        // Millimetres times pixels per millimetre; for example, extraTouchZone 2.0 with 12.5 px/mm
        // gives a 25 px radius, while 0 disables the search.
        val radiusPixels = (gameData.extraTouchZone * touchInfo.picturePixelsPerMm).toFloat()
        // A zero radius reaches nothing beyond the touched pixel, so the search is skipped and the
        // exact hit decides.
        val nearestShapeId = if (exactPixelHitOnly || radiusPixels == 0f) {
          null
        } else {
          // The filter keeps unfilled shapes whose colorIndexInPalette equals the selected number;
          // paintShapeWithPaletteColor still compares targetColor with the palette color value
          // before painting.
          nearestCandidateFinder.findNearestCandidate(
            imageWidth = gameData.shapeDrawingImage.size.width,
            imageHeight = gameData.shapeDrawingImage.size.height,
            x = touchInfo.pictureX,
            y = touchInfo.pictureY,
            touchRadius = radiusPixels,
            touchZones = touchZones,
            isShapeAllowed = { shapeId ->
              val candidateShape = findShapeById(gameData, shapeId)
              !ShapeFillChecker.isFilled(gameData, candidateShape) &&
                candidateShape.colorIndexInPalette == selectedPaletteAction.selectedPaletteColorNumber
            }
          )
        }
        if (nearestShapeId != null) {
          paintShapeWithPaletteColor(selectedPaletteAction, gameData, nearestShapeId) { event ->
            applyColorResult(wasColored, onShapeColored, event)
          }
        } else {
          // When no candidate lies within the radius, the first zone containing the touch point is
          // used instead, and that may still find nothing.
          handleTouchZonesWithFlag(
            this,
            touchZones,
            touchInfo,
            selectedPaletteAction,
            gameData,
            wasColored,
            onShapeColored
          )
        }
      }
      wasColored.element
    }

    PaletteActionEraser,
    PaletteActionPicker,
    PaletteActionNone,
    null -> false
  }

  /**
   * Read-only preview that tells which shape a tap would paint, without changing game data; it
   * reads gameData directly rather than going through updateGameData.
   */
  fun peekRingTapTarget(
    touchInfo: TouchInfo,
    selectedPaletteAction: PaletteAction?,
  ): TapResult {
    return when (selectedPaletteAction) {
      is PaletteColorAction -> {
        val gameData = gameDataProvider.gameData
        val touchZones = gameData.shapesContainer.touchZones
        val touchRadiusMm = gameData.extraTouchZone
        val radiusPixels = (touchRadiusMm * touchInfo.picturePixelsPerMm).toFloat()
        val colorNumber = selectedPaletteAction.selectedPaletteColorNumber
        val color = gameData.shapeDrawingImage.palette.color(colorNumber)
        // Shapes are matched here by targetColor against the palette color value, not by palette
        // index.
        val shapesToPaint = gameData.shapeDrawingImage.paintShapesToPaint.filter { it.targetColor == color.value }
        // An empty list means the selected color has no shapes at all, so there is no target.
        if (shapesToPaint.isEmpty()) {
          return TapResultNone
        }

        // The loop body uses the iterated shape only for its fill state. The first unfilled shape
        // returns either Target or Unmatched, and if every shape of the color is filled the loop
        // finishes and TapResultNone follows.
        shapesToPaint.forEach { shape ->
          val isFilled = ShapeFillChecker.isFilled(gameData, shape)
          if (isFilled) return@forEach

          val pictureX = touchInfo.pictureX.toInt()
          val pictureY = touchInfo.pictureY.toInt()
          // Looks up the shape by id with first, which throws NoSuchElementException if the id is
          // not among paintShapesToPaint.
          fun isMatchingColor(shapeId: ShapeId): Boolean =
            gameData.shapeDrawingImage.paintShapesToPaint
              .first { it.shapeId == shapeId }
              .let { shape ->
                !ShapeFillChecker.isFilled(gameData, shape) &&
                  shape.targetColor == color.value
              }

          // The first region in list order that contains the point wins, so list order settles
          // overlapping zones.
          val touchedShapeId = touchZones.firstOrNull { (_, region) ->
            region.contains(pictureX, pictureY)
          }?.first
          // Without an extra touch radius only the shape under the touch counts;
          // otherwise the nearest matching candidate wins and the touched shape is the fallback.
          val candidate = if (radiusPixels == 0f) {
            touchedShapeId?.takeIf { isMatchingColor(it) }
          } else {
            // The nearest candidate is checked again with isColorMatchingShape, which compares
            // target color rather than palette index.
            nearestCandidateFinder.findNearestCandidate(
              imageWidth = gameData.shapeDrawingImage.size.width,
              imageHeight = gameData.shapeDrawingImage.size.height,
              x = touchInfo.pictureX,
              y = touchInfo.pictureY,
              touchRadius = radiusPixels,
              touchZones = touchZones,
              isShapeAllowed = { shapeId ->
                val candidateShape = findShapeById(gameData, shapeId)
                !ShapeFillChecker.isFilled(gameData, candidateShape) &&
                  candidateShape.colorIndexInPalette == selectedPaletteAction.selectedPaletteColorNumber
              }
            )?.takeIf { isColorMatchingShape(this, gameData, color, it) }
              ?: touchedShapeId?.takeIf { isMatchingColor(it) }
          }
          candidate?.let { shapeId ->
            return TapResult.Target(shapeId)
          }
          // An unfilled shape of this color still exists but the tap reached none, unlike
          // TapResultNone when none remain.
          return TapResultUnmatched
        }
        TapResultNone
      }

      PaletteActionEraser,
      PaletteActionPicker,
      PaletteActionNone,
      null -> TapResultNone
    }
  }

  companion object {

    /**
     * Throws NoSuchElementException when shapeId is not in paintShapesToPaint, so ids must come
     * from the same game data.
     */
    fun findShapeById(gameData: GameData, shapeId: ShapeId): IPaintShapeDrawingUnit.Shape =
      gameData.shapeDrawingImage.paintShapesToPaint.first { it.shapeId == shapeId }

    /**
     * True when the shape is still unfilled and its target color equals the given color's value.
     */
    fun isColorMatchingShape(
      processor: ImageClickProcessor,
      gameData: GameData,
      color: Color,
      shapeId: ShapeId,
    ): Boolean {
      val shapeToFill = findShapeById(gameData, shapeId)
      val isFilled = ShapeFillChecker.isFilled(gameData, shapeToFill)
      return !isFilled && shapeToFill.targetColor == color.value
    }

    /**
     * Collapses an event into the shared success flag plus the success callback. Misses and
     * not-selected events leave the flag unchanged, and an ErrorEvent throws
     * IllegalStateException.
     */
    fun applyColorResult(
      wasColored: Ref.BooleanRef,
      onShapeColored: (GameDataGl, ShapeId, ColorValue, Boolean, PaletteColorAction) -> Unit,
      result: ColoringEvent,
    ): Unit = when (result) {
      is ShapeColoredEvent -> {
        wasColored.element = true
        onShapeColored(
          result.gameData,
          result.shapeId,
          result.colorValue,
          result.colorCompleted,
          result.selectedPaletteActionWithColor
        )
      }

      NoOpEvent, ColorNotSelectedEvent -> Unit

      is ErrorEvent -> throw IllegalStateException()
    }

    /**
     * Exact-hit path for onClick: the point is truncated to Int (40.8, 17.2 becomes 40, 17) and
     * the first containing Region picks the shape. No hit is reported as NoOpEvent, which reaches
     * onMissedToColorShape.
     */
    fun handleTouchOnZones(
      processor: ImageClickProcessor,
      touchZones: List<Pair<ShapeId, Region>>,
      touchInfo: TouchInfo,
      selectedPaletteAction: PaletteColorAction,
      gameData: GameData,
      onShapeColored: (GameDataGl, ShapeId, ColorValue, Boolean, PaletteColorAction) -> Unit,
      onMissedToColorShape: () -> Unit,
      onColorNotSelected: () -> Unit,
    ) {
      val pictureX = touchInfo.pictureX.toInt()
      val pictureY = touchInfo.pictureY.toInt()
      val shapeId = touchZones.firstOrNull { (_, region) ->
        region.contains(pictureX, pictureY)
      }?.first

      if (shapeId != null) {
        processor.paintShapeWithPaletteColor(
          selectedPaletteAction,
          gameData,
          shapeId
        ) { event ->
          dispatchColorResult(
            onShapeColored,
            onMissedToColorShape,
            onColorNotSelected,
            event
          )
        }
      } else {
        dispatchColorResult(
          onShapeColored,
          onMissedToColorShape,
          onColorNotSelected,
          NoOpEvent
        )
      }
    }

    /**
     * Same exact-hit lookup as handleTouchOnZones, but results go to the shared flag through
     * applyColorResult, so a miss only leaves the flag false.
     */
    fun handleTouchZonesWithFlag(
      processor: ImageClickProcessor,
      touchZones: List<Pair<ShapeId, Region>>,
      touchInfo: TouchInfo,
      selectedPaletteAction: PaletteColorAction,
      gameData: GameData,
      wasColored: Ref.BooleanRef,
      onShapeColored: (GameDataGl, ShapeId, ColorValue, Boolean, PaletteColorAction) -> Unit,
    ) {
      val pictureX = touchInfo.pictureX.toInt()
      val pictureY = touchInfo.pictureY.toInt()
      val shapeId = touchZones.firstOrNull { (_, region) ->
        region.contains(pictureX, pictureY)
      }?.first

      if (shapeId != null) {
        processor.paintShapeWithPaletteColor(
          selectedPaletteAction,
          gameData,
          shapeId
        ) { event ->
          applyColorResult(
            wasColored,
            onShapeColored,
            event
          )
        }
      } else {
        applyColorResult(
          wasColored,
          onShapeColored,
          NoOpEvent
        )
      }
    }

    /**
     * Maps each event kind to its callback: a colored shape to onShapeColored, a no-op to
     * onMissedToColorShape, and a missing selection to onColorNotSelected; an ErrorEvent throws
     * IllegalStateException.
     */
    fun dispatchColorResult(
      onShapeColored: (GameDataGl, ShapeId, ColorValue, Boolean, PaletteColorAction) -> Unit,
      onMissedToColorShape: () -> Unit,
      onColorNotSelected: () -> Unit,
      result: ColoringEvent,
    ): Unit = when (result) {
      is ShapeColoredEvent -> onShapeColored(
        result.gameData,
        result.shapeId,
        result.colorValue,
        result.colorCompleted,
        result.selectedPaletteActionWithColor
      )

      is ErrorEvent -> throw IllegalStateException()

      NoOpEvent -> onMissedToColorShape()

      ColorNotSelectedEvent -> onColorNotSelected()
    }
  }

  /**
   * The single place where a shape is painted; it invokes callback exactly once per call, with
   * either NoOpEvent or ShapeColoredEvent.
   */
  fun paintShapeWithPaletteColor(
    selectedPaletteColor: PaletteColorAction,
    gameData: GameData,
    shapeId: ShapeId,
    callback: (ColoringEvent) -> Unit,
  ) {
    val colorNumber = selectedPaletteColor.selectedPaletteColorNumber
    val color = gameData.shapeDrawingImage.palette.color(colorNumber)

    val shapeToFill = findShapeById(gameData, shapeId)
    val isFilled = ShapeFillChecker.isFilled(gameData, shapeToFill)

    // An already filled shape is not repainted and counts as a miss.
    if (isFilled) {
      callback(NoOpEvent)
      return
    }
    // A shape whose target color differs from the selected palette color is left untouched and is
    // also reported as a miss.
    if (shapeToFill.targetColor != color.value) {
      callback(NoOpEvent)
      return
    }

    // The new color is written before the completion check below, so the shape just painted is
    // judged in its updated state.
    gameData.shapeDrawingImage.paintShapesCurrentColors
      .setColor(shapeToFill.shapeId, color.value)

    // Completion is judged by palette index. For example, with three shapes of index 4 and two
    // already filled, painting the third makes all of them filled, so colorCompleted is true and
    // the finish sound plays once.
    val shapesWithSelectedColor = gameData.shapeDrawingImage.paintShapesToPaint
      .filter { it.colorIndexInPalette == selectedPaletteColor.selectedPaletteColorNumber }
    val isColorFilled = shapesWithSelectedColor.all { shape ->
      ShapeFillChecker.isFilled(gameData, shape)
    }
    if (isColorFilled) audioProvider.colorFinished.play()

    // A GameDataGl snapshot is built from the just-mutated data through objectsPool and handed to
    // the callback.
    val result = ShapeColoredEvent(
      gameData = GameDataConverter.toGameDataGl(
        gameData,
        objectsPool
      ),
      shapeId = shapeToFill.shapeId,
      colorValue = color.value,
      colorCompleted = isColorFilled,
      selectedPaletteActionWithColor = selectedPaletteColor,
    )
    callback(result)
  }
}

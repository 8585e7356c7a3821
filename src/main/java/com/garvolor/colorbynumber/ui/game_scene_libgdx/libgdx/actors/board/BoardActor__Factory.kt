/*
 * Builds a BoardActor for Toothpick by resolving twenty-six dependencies from the given scope and
 * passing them positionally to its constructor. These are core services, then the image and shape
 * layer actors, then event producers and game data. Every dependency comes from one scope, the one
 * getTargetScope returns, so the board and its layers share whatever bindings that scope holds.
 * The flag methods all return false, so the factory neither caches nor releases the board it
 * creates.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import android.app.Application
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BackBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BackFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.NumbersLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.OutlineBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.OutlineFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintBackBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintBackFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintColoredBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintColoredFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintUncoloredBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintUncoloredFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintWhiteBgImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.PaintWhiteFrontImageLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesHighlightBgLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesHighlightFrontLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintBgLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesPaintFrontLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedBgLayerActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.ShapesSelectedFrontLayerActor
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import toothpick.Factory
import toothpick.Scope

public class BoardActor__Factory : Factory<BoardActor> {
  @Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "DEPRECATION", "DEPRECATION")
  public override fun createInstance(scope: Scope): BoardActor {
    var scope = scope
    scope = getTargetScope(scope)
    // The pool, Application, screen info and texture provider come first, matching the
    // constructor's first four parameters.
    val param0 = scope.getInstance(ObjectsPool::class.java) as ObjectsPool
    val param1 = scope.getInstance(Application::class.java) as Application
    val param2 = scope.getInstance(IScreenInfo::class.java) as IScreenInfo
    val param3 = scope.getInstance(ITextureProvider::class.java) as ITextureProvider
    // Each layer actor is obtained through its own lookup. Whether the board shares a layer
    // instance with other consumers depends on how the scope provides that layer type.
    val param4 = scope.getInstance(BackBgImageLayerActor::class.java) as BackBgImageLayerActor
    val param5 = scope.getInstance(BackFrontImageLayerActor::class.java) as BackFrontImageLayerActor
    // Most layers come in Bg and Front pairs, and each pair is looked up back to back. The
    // exception is the uncolored pair, which follows the selected-shapes pair instead of the white
    // pair.
    val param6 =
        scope.getInstance(PaintBackBgImageLayerActor::class.java) as PaintBackBgImageLayerActor
    val param7 =
        scope.getInstance(PaintBackFrontImageLayerActor::class.java) as PaintBackFrontImageLayerActor
    val param8 =
        scope.getInstance(PaintColoredBgImageLayerActor::class.java) as PaintColoredBgImageLayerActor
    val param9 =
        scope.getInstance(PaintColoredFrontImageLayerActor::class.java) as PaintColoredFrontImageLayerActor
    val param10 =
        scope.getInstance(PaintWhiteBgImageLayerActor::class.java) as PaintWhiteBgImageLayerActor
    val param11 =
        scope.getInstance(PaintWhiteFrontImageLayerActor::class.java) as PaintWhiteFrontImageLayerActor
    val param12 =
        scope.getInstance(ShapesSelectedBgLayerActor::class.java) as ShapesSelectedBgLayerActor
    val param13 =
        scope.getInstance(ShapesSelectedFrontLayerActor::class.java) as ShapesSelectedFrontLayerActor
    val param14 =
        scope.getInstance(PaintUncoloredBgImageLayerActor::class.java) as PaintUncoloredBgImageLayerActor
    val param15 =
        scope.getInstance(PaintUncoloredFrontImageLayerActor::class.java) as PaintUncoloredFrontImageLayerActor
    val param16 =
        scope.getInstance(OutlineBgImageLayerActor::class.java) as OutlineBgImageLayerActor
    val param17 =
        scope.getInstance(OutlineFrontImageLayerActor::class.java) as OutlineFrontImageLayerActor
    val param18 =
        scope.getInstance(ShapesHighlightBgLayerActor::class.java) as ShapesHighlightBgLayerActor
    val param19 =
        scope.getInstance(ShapesHighlightFrontLayerActor::class.java) as ShapesHighlightFrontLayerActor
    val param20 = scope.getInstance(ShapesPaintBgLayerActor::class.java) as ShapesPaintBgLayerActor
    val param21 =
        scope.getInstance(ShapesPaintFrontLayerActor::class.java) as ShapesPaintFrontLayerActor
    // NumbersLayerActor is the only layer without a Bg/Front pair, and it is the last layer
    // argument, at index 22.
    val param22 = scope.getInstance(NumbersLayerActor::class.java) as NumbersLayerActor
    // Both event producers and the game data provider are resolved after all the layers, so they
    // occupy the last three constructor positions, 23 to 25.
    val param23 = scope.getInstance(IUiEventsProducer::class.java) as IUiEventsProducer
    val param24 = scope.getInstance(IGlDrawEventsProducer::class.java) as IGlDrawEventsProducer
    val param25 = scope.getInstance(IGameDataProvider::class.java) as IGameDataProvider
    // The argument list is purely positional, param0 through param25. Reordering the constructor's
    // parameters means the lookups above must be reordered to match.
    return BoardActor(param0, param1, param2, param3, param4, param5, param6, param7, param8, param9,
        param10, param11, param12, param13, param14, param15, param16, param17, param18, param19,
        param20, param21, param22, param23, param24, param25)
  }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
    }

  /**
   * Returning false means the scope is not told to cache the board, so every createInstance call
   * constructs a fresh BoardActor along with fresh lookups.
   */
  public override fun hasSingletonAnnotation(): Boolean {
    return false
    }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
    }

  /**
   * No releasable annotation is reported, so the scope has no cached board to drop when it
   * releases memory.
   */
  public override fun hasReleasableAnnotation(): Boolean {
    return false
    }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
    }

  /**
   * Returning false leaves the board unbound to any named scope, so it is created in whatever
   * scope getTargetScope returns.
   */
  public override fun hasScopeAnnotation(): Boolean {
    return false
    }
  }

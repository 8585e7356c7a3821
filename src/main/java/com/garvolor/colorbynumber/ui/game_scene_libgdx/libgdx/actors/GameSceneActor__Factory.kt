/*
 * Builds a GameSceneActor for the Toothpick dependency-injection library. It resolves each of the
 * actor's twenty-four constructor dependencies from the scope it is given, then passes them to the
 * constructor in one call. The overrides below it report that no scope, singleton or releasable
 * annotation applies, so the actor is not tied to a particular scope or cached.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.BrushGameColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.TutorialOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardGesturesActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.BoardInteractionHandler
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterBucketActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterFindActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.BackButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ColoringModeButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.MusicButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.NumbersVisibleButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ResetBoardButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons.ShapeBackgroundButtonActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector.GoodEyeStruggleDetector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.DynamicFontProvider
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick calls createInstance whenever a GameSceneActor is requested from a scope that has no
 * other binding for it.
 */
public class GameSceneActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.GameSceneActor> {
  /**
   * Every dependency comes from targetScope, which is the requesting scope itself. This includes
   * the child actors such as MusicButtonActor and ShapeBackgroundPanelActor, so whether they are
   * shared with other consumers depends on their own bindings, not on this factory. If any lookup
   * fails, the failure propagates out of this method and no actor is built.
   */
  public override fun createInstance(scope: Scope): GameSceneActor {
    val targetScope = getTargetScope(scope)
    val appInfoTracker = targetScope.getInstance(IAppInfoTracker::class.java)
    val textureProvider = targetScope.getInstance(ITextureProvider::class.java)
    val audioProvider = targetScope.getInstance(IAudioProvider::class.java)
    val screenInfoUi = targetScope.getInstance(IScreenInfoUi::class.java)
    val glDispatcher = targetScope.getInstance(IGlDispatcher::class.java)
    val musicButtonActor = targetScope.getInstance(MusicButtonActor::class.java)
    val shapeBackgroundButtonActor = targetScope.getInstance(ShapeBackgroundButtonActor::class.java)
    val shapeBackgroundPanelActor = targetScope.getInstance(ShapeBackgroundPanelActor::class.java)
    val numbersVisibleButtonActor = targetScope.getInstance(NumbersVisibleButtonActor::class.java)
    val boardGesturesActor = targetScope.getInstance(BoardGesturesActor::class.java)
    val boosterBucketActor = targetScope.getInstance(BoosterBucketActor::class.java)
    val boosterFindActor = targetScope.getInstance(BoosterFindActor::class.java)
    val backButtonActor = targetScope.getInstance(BackButtonActor::class.java)
    val coloringModeButtonActor = targetScope.getInstance(ColoringModeButtonActor::class.java)
    val resetBoardButtonActor = targetScope.getInstance(ResetBoardButtonActor::class.java)
    val uiEventsProducer = targetScope.getInstance(IUiEventsProducer::class.java)
    val fpsActor = targetScope.getInstance(FpsActor::class.java)
    val gameDataProvider = targetScope.getInstance(IGameDataProvider::class.java)
    val dynamicFontProvider = targetScope.getInstance(DynamicFontProvider::class.java)
    val goodEyeStruggleDetector = targetScope.getInstance(GoodEyeStruggleDetector::class.java)
    val paletteAutoSelector = targetScope.getInstance(PaletteAutoSelector::class.java)
    val tutorialOrchestrator = targetScope.getInstance(TutorialOrchestrator::class.java)
    val boardInteractionHandler = targetScope.getInstance(BoardInteractionHandler::class.java)
    val brushGameColoringOrchestrator = targetScope.getInstance(BrushGameColoringOrchestrator::class.java)
    // The arguments are positional and must follow the order of the GameSceneActor constructor
    // parameters. Adding, removing or reordering a constructor parameter needs a matching lookup
    // and argument here.
    return GameSceneActor(appInfoTracker, textureProvider, audioProvider, screenInfoUi, glDispatcher, musicButtonActor, shapeBackgroundButtonActor, shapeBackgroundPanelActor, numbersVisibleButtonActor, boardGesturesActor, boosterBucketActor, boosterFindActor, backButtonActor, coloringModeButtonActor, resetBoardButtonActor, uiEventsProducer, fpsActor, gameDataProvider, dynamicFontProvider, goodEyeStruggleDetector, paletteAutoSelector, tutorialOrchestrator, boardInteractionHandler, brushGameColoringOrchestrator)
  }

  /**
   * Returning the incoming scope unchanged means lookups start in the scope that asked for the
   * actor.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With false, the actor is not pinned to a scope named by an annotation, so any scope able to
   * supply the dependencies can build it.
   */
  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * These false flags, together with those below, mean Toothpick keeps no cached instance, so each
   * request builds a new actor.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * With false, the actor is not marked releasable under memory pressure.
   */
  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

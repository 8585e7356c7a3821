/*
 * Builds a BoardGesturesActor for the Toothpick dependency injector by pulling each of its twenty
 * constructor dependencies out of the requesting scope and passing them straight to the
 * constructor. Every has…Annotation method returns false, so Toothpick treats the actor as
 * unscoped and non-singleton and calls createInstance again for each injection instead of caching
 * one. Dependencies such as BoardActor, PaletteAutoSelector and BoardInteractionHandler come from
 * the same scope as the request. Which instances the actor shares with other objects therefore
 * depends on how that scope binds those types.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import android.app.Application
import android.content.Context

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.BrushGameColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ClassicGameColoringOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.TutorialOrchestrator
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector.GoodEyeStruggleDetector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageLongClickProcessor

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfo
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer

import toothpick.Factory
import toothpick.Scope

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.DynamicFontProvider

class BoardGesturesActor__Factory : Factory<BoardGesturesActor> {
  /**
   * Returns the scope it is given, so dependencies are resolved from whichever scope asks for the
   * actor rather than from some other scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Together with the flags below, this false value tells Toothpick not to bind the result to a
   * scope, keep it as a singleton or treat it as releasable.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * All twenty dependencies are resolved one by one from the target scope before the constructor
   * runs, so the actor is only created once every lookup has returned.
   */
  override fun createInstance(scope: Scope): BoardGesturesActor {
    val targetScope = this.getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(ObjectsPool::class.java) as ObjectsPool
    val param3 = targetScope.getInstance(IGlDispatcher::class.java) as IGlDispatcher
    val param4 = targetScope.getInstance(Application::class.java) as Application
    val param5 = targetScope.getInstance(IScreenInfo::class.java) as IScreenInfo
    val param6 = targetScope.getInstance(ITextureProvider::class.java) as ITextureProvider
    val param7 = targetScope.getInstance(BoardActor::class.java) as BoardActor
    val param8 = targetScope.getInstance(GoodEyeStruggleDetector::class.java) as GoodEyeStruggleDetector
    val param9 = targetScope.getInstance(ImageLongClickProcessor::class.java) as ImageLongClickProcessor
    val param10 = targetScope.getInstance(IGameDataProvider::class.java) as IGameDataProvider
    val param11 = targetScope.getInstance(IUiEventsProducer::class.java) as IUiEventsProducer
    val param12 = targetScope.getInstance(IGlDrawEventsProducer::class.java) as IGlDrawEventsProducer
    val param13 = targetScope.getInstance(IScreenInfoUi::class.java) as IScreenInfoUi
    val param14 = targetScope.getInstance(DynamicFontProvider::class.java) as DynamicFontProvider
    val param15 = targetScope.getInstance(ISimpleFontProvider::class.java) as ISimpleFontProvider
    val param16 = targetScope.getInstance(PaletteAutoSelector::class.java) as PaletteAutoSelector
    val param17 = targetScope.getInstance(TutorialOrchestrator::class.java) as TutorialOrchestrator
    val param18 = targetScope.getInstance(BoardInteractionHandler::class.java) as BoardInteractionHandler
    val param19 = targetScope.getInstance(ClassicGameColoringOrchestrator::class.java) as ClassicGameColoringOrchestrator
    val param20 = targetScope.getInstance(BrushGameColoringOrchestrator::class.java) as BrushGameColoringOrchestrator
    // Arguments are passed by position, so param1 to param20 must follow the exact parameter order
    // of the BoardGesturesActor constructor. If that constructor is reordered without updating
    // this list, the wrong objects are handed over or the code fails to compile.
    return BoardGesturesActor(
      param1,
      param2,
      param3,
      param4,
      param5,
      param6,
      param7,
      param8,
      param9,
      param10,
      param11,
      param12,
      param13,
      param14,
      param15,
      param16,
      param17,
      param18,
      param19,
      param20
    )
  }
}

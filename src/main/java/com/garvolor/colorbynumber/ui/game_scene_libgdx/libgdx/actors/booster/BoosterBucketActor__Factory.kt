/*
 * Builds a BoosterBucketActor for Toothpick by fetching its ten constructor dependencies from the
 * given scope and passing them in declaration order. getTargetScope returns the incoming scope
 * unchanged, so every dependency, including the Application and the BoosterButtonStateHelper,
 * resolves from the scope the request was made in. All five annotation queries return false, so
 * the factory reports no scope, singleton or releasable marking for the actor. The arguments are
 * positional, so any change to the actor's parameter list has to be mirrored here.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import android.app.Application
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IPoolProviderUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import toothpick.Factory
import toothpick.Scope

class BoosterBucketActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterBucketActor> {
  public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterBucketActor {
    val targetScope = getTargetScope(scope)
    // Each getInstance result is cast to the type requested, which lets it be passed to the
    // constructor's typed parameter.
    val param1 = targetScope.getInstance(Application::class.java) as Application
    val param2 = targetScope.getInstance(IScreenInfoUi::class.java) as IScreenInfoUi
    val param3 = targetScope.getInstance(ITextureProvider::class.java) as ITextureProvider
    val param4 = targetScope.getInstance(IGlDispatcher::class.java) as IGlDispatcher
    val param5 = targetScope.getInstance(IPoolProviderUi::class.java) as IPoolProviderUi
    val param6 = targetScope.getInstance(ISimpleFontProvider::class.java) as ISimpleFontProvider
    val param7 = targetScope.getInstance(IUiEventsProducer::class.java) as IUiEventsProducer
    val param8 = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterButtonStateHelper::class.java) as com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterButtonStateHelper
    val param9 = targetScope.getInstance(IAudioProvider::class.java) as IAudioProvider
    val param10 = targetScope.getInstance(IAudioInteractor::class.java) as IAudioInteractor
    // param1 through param10 line up with application through audioInteractor. application and
    // fontProvider are passed in, but the actor does not keep them as properties, since they are
    // plain constructor parameters there.
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterBucketActor(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false
}

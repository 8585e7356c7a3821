/*
 * Builds a LibgdxStateProcessor for the Toothpick injector, taking each of its six constructor
 * dependencies from the scope it is asked for. Every annotation query answers false, so the
 * injector treats the class as unscoped and keeps no instance of it.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor as IGameSceneLibgdxFragmentActions
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.platform.IAppInfoTracker
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class LibgdxStateProcessor__Factory : Factory<LibgdxStateProcessor> {
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): LibgdxStateProcessor {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor's order. The actions parameter is the interactor interface
    // under its import alias, so it is looked up by that interface's class.
    return LibgdxStateProcessor(targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
        targetScope.getInstance(IAppInfoTracker::class.java) as IAppInfoTracker,
        targetScope.getInstance(ILibgdxScene::class.java) as ILibgdxScene,
        targetScope.getInstance(GlDispatcher::class.java) as GlDispatcher,
        targetScope.getInstance(IScreenInfoInitializer::class.java) as IScreenInfoInitializer,
        targetScope.getInstance(IGameSceneLibgdxFragmentActions::class.java) as IGameSceneLibgdxFragmentActions)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope
}

/*
 * Toothpick factory that builds the well-done view model. It asks the given scope for each
 * constructor dependency, calls the constructor, and then runs member injection on the new object.
 * The flag methods report no scope-related annotations, so this factory ties the instance to no
 * scope and does not keep it as a singleton.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
class SketchColoringWellDoneFragmentViewModel__Factory : Factory<SketchColoringWellDoneFragmentViewModel> {

  /**
   * Injects the fields that BaseViewModel declares; it is created once per factory and reused for
   * every instance.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  /**
   * Returns the scope unchanged, so dependencies are looked up in whatever scope asked for the
   * view model, parents included.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): SketchColoringWellDoneFragmentViewModel {
    val targetScope = getTargetScope(scope)
    // All dependencies are fetched in constructor parameter order before the constructor runs, so
    // a failing lookup stops creation before any object exists.
    val paramdispatchers: IDispatchers = targetScope.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java)
    val paraminteractor: ISketchColoringWellDoneFragmentInteractor = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentInteractor::class.java)
    val paramcompletedImageMakerUi: ICompletedImageMakerUi = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi::class.java)
    val paramgrayscaleImageMakerUi: IGrayscaleImageMakerUi = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi::class.java)
    val paramrepository: IImageRepository = targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IImageRepository::class.java)
    val paramgameDataProvider: IGameDataProvider = targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider::class.java)
    // getInstance returns a raw State, and the generic argument is erased at runtime, so the cast
    // does not check which state type the bound State holds.
    @Suppress("UNCHECKED_CAST")
    val paramstate = targetScope.getInstance(com.garvolor.common.mvvm.base.interactor.State::class.java) as com.garvolor.common.mvvm.base.interactor.State<com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentState>
    val sketchColoringWellDoneFragmentViewModel = SketchColoringWellDoneFragmentViewModel(paramdispatchers, paraminteractor, paramcompletedImageMakerUi, paramgrayscaleImageMakerUi, paramrepository, paramgameDataProvider, paramstate)
    // Member injection comes after construction, so the fields it sets are still unset while the
    // constructor and its init blocks run.
    memberInjector.inject(sketchColoringWellDoneFragmentViewModel, targetScope)
    return sketchColoringWellDoneFragmentViewModel
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}

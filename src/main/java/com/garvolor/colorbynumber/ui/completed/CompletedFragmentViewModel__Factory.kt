/*
 * A Toothpick factory that builds CompletedFragmentViewModel. It looks up each of the fourteen
 * constructor dependencies in the given scope by its class key, in constructor order. It then runs
 * the BaseViewModel member injector on the new model before returning it. All annotation flags
 * report false and the target scope is the scope passed in, so each createInstance call builds a
 * new view model from that scope's bindings.
 */
package com.garvolor.colorbynumber.ui.completed

import android.content.Context
import com.garvolor.colorbynumber.data.facebook.FacebookManager
import com.garvolor.colorbynumber.data.sharing.ShareManager
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.CompletedFragmentState
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class CompletedFragmentViewModel__Factory : Factory<CompletedFragmentViewModel> {
  /**
   * This fills only the members declared on BaseViewModel. The view model's own dependencies
   * arrive through the constructor.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): CompletedFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val params0 = targetScope.getInstance(ICompletedFragmentInteractor::class.java) as ICompletedFragmentInteractor
    val params1 = targetScope.getInstance(ICompletedFragmentRouter::class.java) as ICompletedFragmentRouter
    // State is looked up by its raw class, so the cast to State<CompletedFragmentState> is
    // unchecked. A State bound with another type would only fail later, when a value is read from
    // it.
    @Suppress("UNCHECKED_CAST")
    val params2 = targetScope.getInstance(State::class.java) as State<CompletedFragmentState>
    val params3 = targetScope.getInstance(IImageActionsInteractor::class.java) as IImageActionsInteractor
    val params4 = targetScope.getInstance(FacebookManager::class.java) as FacebookManager
    val params5 = targetScope.getInstance(ShareManager::class.java) as ShareManager
    val params6 = targetScope.getInstance(IPermissionsInteractor::class.java) as IPermissionsInteractor
    val params7 = targetScope.getInstance(IPopupInteractor::class.java) as IPopupInteractor
    val params8 = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val params9 = targetScope.getInstance(IGrayscaleImageMakerUi::class.java) as IGrayscaleImageMakerUi
    val params10 = targetScope.getInstance(IImageRepository::class.java) as IImageRepository
    val params11 = targetScope.getInstance(ICompletedImageMakerUi::class.java) as ICompletedImageMakerUi
    val params12 = targetScope.getInstance(IGameDataProvider::class.java) as IGameDataProvider
    val params13 = targetScope.getInstance(Context::class.java) as Context
    // The arguments follow the constructor's parameter order. All fourteen types differ, so a
    // misordered argument fails to compile.
    val model = CompletedFragmentViewModel(params0, params1, params2, params3, params4, params5, params6, params7, params8, params9, params10, params11, params12, params13)
    // Member injection runs after construction, so the base-class fields are not yet set while the
    // constructor runs.
    memberInjector.inject(model, targetScope)
    return model
  }

  /**
   * No parent or child scope is chosen; every dependency resolves from the scope the caller
   * passes.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With these flags false, Toothpick treats the class as unscoped and not released with the
   * scope.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}

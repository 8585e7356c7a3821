/*
 * Builds a GameEndFragmentViewModel for Toothpick. createInstance looks up fifteen dependencies in
 * the requesting scope and passes them by name to the constructor. It then runs the BaseViewModel
 * member injector on the new object, so members declared in BaseViewModel are filled from the same
 * scope. getTargetScope returns the scope it is given, so every lookup happens in the caller's
 * scope. The five annotation flags all return false, so this factory does not scope the view model
 * or keep it as a singleton, and any caching comes from the binding that uses it.
 */
package com.garvolor.colorbynumber.ui.gameend

import android.content.Context
import com.garvolor.colorbynumber.data.sharing.ShareManager
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentState
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GameEndFragmentViewModel__Factory : Factory<GameEndFragmentViewModel> {
  /**
   * Created once per factory and reused for every view model this factory builds. Typed to
   * BaseViewModel, it fills only the members that BaseViewModel declares.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): GameEndFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = (targetScope.getInstance(IDispatchers::class.java) as IDispatchers)
    // State is looked up by raw class, so the cast to State<IGameEndFragmentState> is unchecked,
    // which the @Suppress on createInstance covers. When the lookup runs through
    // ViewModelFactoryModule.withSavedState, State resolves through SaveStateProvider, which wraps
    // the SavedStateHandle bound next to it.
    val param2 = (targetScope.getInstance(State::class.java) as State<com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentState>)
    val param3 = (targetScope.getInstance(IGameEndFragmentInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentInteractor)
    val param4 = (targetScope.getInstance(ImageClickInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor)
    val param5 = (targetScope.getInstance(IInfoSystemActions::class.java) as IInfoSystemActions)
    val param6 = (targetScope.getInstance(ICompletedImageMakerUi::class.java) as ICompletedImageMakerUi)
    val param7 = (targetScope.getInstance(IImageRepository::class.java) as IImageRepository)
    val param8 = (targetScope.getInstance(IGrayscaleImageMakerUi::class.java) as IGrayscaleImageMakerUi)
    val param9 = (targetScope.getInstance(IGameDataProvider::class.java) as com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider)
    val param10 = (targetScope.getInstance(IPermissionsInteractor::class.java) as IPermissionsInteractor)
    val param11 = (targetScope.getInstance(ShareManager::class.java) as com.garvolor.colorbynumber.data.sharing.ShareManager)
    val param12 = (targetScope.getInstance(Context::class.java) as android.content.Context)
    val param13 = (targetScope.getInstance(IGameEndFragmentRouter::class.java) as IGameEndFragmentRouter)
    val param14 = (targetScope.getInstance(IPopupInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.IPopupInteractor)
    val param15 = (targetScope.getInstance(IRemoteConfigRepository::class.java) as com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository)
    // Arguments are passed by name, so their order here need not match the lookup order. All
    // fifteen lookups finish before the constructor runs, so if one throws, no view model is
    // built.
    val gameEndFragmentViewModel = GameEndFragmentViewModel(
        interactor = param3,
        imageClickInteractor = param4,
        state = param2,
        infoSystemActions = param5,
        grayscaleImageMakerUi = param8,
        completedImageMakerUi = param6,
        imageRepository = param7,
        gameDataProvider = param9,
        permissionsInteractor = param10,
        shareManager = param11,
        context = param12,
        router = param13,
        popupInteractor = param14,
        remoteConfigRepository = param15,
        dispatchers = param1
    )
    // Member injection runs after the constructor, so base class members are still unset while the
    // constructor and init blocks run.
    memberInjector.inject(gameEndFragmentViewModel, targetScope)
    return gameEndFragmentViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These flags together tell Toothpick that GameEndFragmentViewModel carries no scope, singleton
   * or releasable annotation.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}

/*
 * Builds the game scene view model for Toothpick from a scope. createInstance resolves each of the
 * six constructor dependencies from the target scope and passes them in the constructor's order.
 * It then runs a BaseViewModel member injector on the new object, so any fields injected there are
 * set only after the constructor has finished. getTargetScope hands back the scope it was given,
 * so every lookup happens in the caller's scope. All five annotation flags report false.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneState
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.colorbynumber.ui.infosystem.IInfoSystemPopupTriggerInteractor
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GameSceneLibgdxFragmentViewModel__Factory : Factory<GameSceneLibgdxFragmentViewModel> { 
	private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

	override fun createInstance(scope: Scope): GameSceneLibgdxFragmentViewModel{ 
		val targetScope = getTargetScope(scope)
		val dispatchers : IDispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
		val interactor : IGameSceneLibgdxFragmentInteractor = targetScope.getInstance(IGameSceneLibgdxFragmentInteractor::class.java) as IGameSceneLibgdxFragmentInteractor
		// State::class.java is the raw, erased class, so the scope is asked for its plain State
		// binding, and the cast to State<IGameSceneState> is not checked at run time.
		val state : State<IGameSceneState> = targetScope.getInstance(State::class.java) as State<IGameSceneState>
		val infoSystemPopupTriggerInteractor : IInfoSystemPopupTriggerInteractor = targetScope.getInstance(IInfoSystemPopupTriggerInteractor::class.java) as IInfoSystemPopupTriggerInteractor
		val completedImageMakerUi : ICompletedImageMakerUi = targetScope.getInstance(ICompletedImageMakerUi::class.java) as ICompletedImageMakerUi
		val grayscaleImageMakerUi : IGrayscaleImageMakerUi = targetScope.getInstance(IGrayscaleImageMakerUi::class.java) as IGrayscaleImageMakerUi
		// The argument order must match the view model's constructor: dispatchers, interactor,
		// state, popup trigger, completed-image maker, grayscale-image maker.
		val gameSceneLibgdxFragmentViewModel = GameSceneLibgdxFragmentViewModel(dispatchers, interactor, state, infoSystemPopupTriggerInteractor, completedImageMakerUi, grayscaleImageMakerUi)
		// Fields are filled after construction, so neither the constructor nor its property
		// initializers can use them.
		memberInjector.inject(gameSceneLibgdxFragmentViewModel, targetScope)
		return gameSceneLibgdxFragmentViewModel
	}

	/**
	 * No parent or annotated scope is chosen; the given scope is used as is.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesReleasableAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

	override fun hasSingletonAnnotation(): Boolean {
		return false
	}
}

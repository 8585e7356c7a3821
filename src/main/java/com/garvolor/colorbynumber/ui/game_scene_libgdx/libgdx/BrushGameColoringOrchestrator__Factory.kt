/*
 * Toothpick factory that builds a new BrushGameColoringOrchestrator on each request, resolving all
 * seven constructor dependencies from the scope it is given.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.app.Application
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.ColoringBrushActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board.PaletteAutoSelector
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor.ImageClickProcessor
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import toothpick.Factory
import toothpick.Scope

class BrushGameColoringOrchestrator__Factory : Factory<BrushGameColoringOrchestrator> {
        override fun createInstance(scope: Scope): BrushGameColoringOrchestrator {
    		// The target scope is the requesting scope itself, so every dependency comes from the
    		// scope that asked for the instance.
    		val targetScope = getTargetScope(scope)
    		val parentScope = targetScope

    		return BrushGameColoringOrchestrator (
    			application = parentScope.getInstance(Application::class.java),
    			coloringBrushActor = parentScope.getInstance(ColoringBrushActor::class.java),
    			imageClickProcessor = parentScope.getInstance(ImageClickProcessor::class.java),
    			paletteAutoSelector = parentScope.getInstance(PaletteAutoSelector::class.java),
    			uiEventsProducer = parentScope.getInstance(IUiEventsProducer::class.java),
    			screenInfoUi = parentScope.getInstance(IScreenInfoUi::class.java),
    			gameDataProvider = parentScope.getInstance(IGameDataProvider::class.java)
    		)
    	}

        override fun getTargetScope(scope: Scope): Scope {
            return scope
        }

        /**
         * This check and the four below all return false, so Toothpick treats the orchestrator as
         * unscoped, with no singleton caching and no releasable instance.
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

/*
 * Supplies the news tab view model through AndroidX ViewModelProvider, so the instance lives in
 * the owner's ViewModelStore. get hands this provider, the registry owner and the default Bundle
 * to NewsTabViewModelFactory. withSavedState binds a SavedStateHandle in a scope and resolves the
 * view model from that scope.
 */
package com.garvolor.colorbynumber.ui.news

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.common.mvvm.base.view_model.BindingsModule

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.colorbynumber.ui.news.INewsTabFragmentViewModel
import com.garvolor.colorbynumber.ui.news.NewsTabViewModelFactory

import toothpick.Scope

class TabViewModelFactoryModule {
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<INewsTabFragmentViewModel> {
        override fun get(): INewsTabFragmentViewModel {
            // A new factory is built on each call, but ViewModelProvider uses it only when the
            // store holds no NewsTabFragmentViewModel yet; otherwise the stored one is returned.
            val factory = NewsTabViewModelFactory(this, registryOwner, defaultSavedState)
            return ViewModelProvider(
                storeOwner,
                factory
            )[NewsTabFragmentViewModel::class.java]
        }

        // Binds the saved state handle in this scope and returns the view model created with it.
        fun Scope.withSavedState(handle: SavedStateHandle): INewsTabFragmentViewModel? {
            // The handle is bound as an instance and the view model as a named singleton, so
            // repeated lookups in this scope return one object that received this handle.
            installModules(BindingsModule().apply {
                bind(SavedStateHandle::class.java)
                    .toInstance(handle)
                bind(INewsTabFragmentViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(NewsTabFragmentViewModel::class.java)
                    .singleton()
            })
            return getInstance(INewsTabFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }
}

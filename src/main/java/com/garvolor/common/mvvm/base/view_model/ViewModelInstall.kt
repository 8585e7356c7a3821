package com.garvolor.common.mvvm.base.view_model

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Scope
import toothpick.config.Module

/** Key under which toBundle stores a screen's arguments. */
const val KEY_SCREEN_STATE = "KEY_SCREEN_STATE"

/**
 * Binds in the screen's scope what its ViewModelFactoryProvider needs: the owner's arguments as
 * the default saved state, and the owner as SavedStateRegistryOwner and ViewModelStoreOwner.
 */
fun Scope.installViewModel(owner: Fragment) {
    installModules(object : Module() {
        init {
            bind(Bundle::class.java).toInstance(owner.arguments ?: Bundle())
            bind(SavedStateRegistryOwner::class.java).toInstance(owner)
            bind(ViewModelStoreOwner::class.java).toInstance(owner)
        }
    })
}

/** installViewModel called with the scope as its first argument. */
@JvmName("installViewModelInScope")
fun installViewModel(scope: Scope, owner: Fragment) = scope.installViewModel(owner)

/**
 * Puts a screen's arguments in a Bundle, under the key its SavedStateHandle is read with.
 */
fun Parcelable.toBundle(): Bundle = Bundle().apply { putParcelable(KEY_SCREEN_STATE, this@toBundle) }

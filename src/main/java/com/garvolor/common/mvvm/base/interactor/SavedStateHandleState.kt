package com.garvolor.common.mvvm.base.interactor

import androidx.lifecycle.SavedStateHandle
import com.garvolor.common.mvvm.base.view_model.KEY_SCREEN_STATE

/**
 * A screen's State kept in its SavedStateHandle under KEY_SCREEN_STATE (where toBundle puts the
 * screen's arguments), so it outlives process death together with the handle.
 */
class SavedStateHandleState<T>(private val handle: SavedStateHandle) : State<T> {

    override fun get(): T = handle.get<T>(KEY_SCREEN_STATE) as T

    override fun update(block: (T) -> T) {
        handle.set(KEY_SCREEN_STATE, block(get()))
    }
}

package com.garvolor.common.mvvm.base.interactor

/**
 * A screen's saved arguments and state, shared by its view model and interactor through the
 * screen scope: get() reads the current value and update replaces it with the block's result.
 */
interface State<T> {

    fun get(): T

    fun update(block: (T) -> T)
}

package com.garvolor.common.mvvm.base.view_model

/**
 * A screen's view model as its fragment drives it: init (restored after a state save or new),
 * and the view's creation and destruction.
 */
interface IFragmentViewModel {

    fun init(restored: Boolean)

    fun onViewCreated()

    fun onDestroyView()
}

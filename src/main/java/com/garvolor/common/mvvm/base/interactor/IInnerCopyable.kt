package com.garvolor.common.mvvm.base.interactor

/**
 * A screen's arguments as its State holds them: copyInner gives the copy a state update starts
 * from (arguments without fields hand back themselves).
 */
interface IInnerCopyable {

    fun copyInner(): IInnerCopyable
}

/** The name screens' arguments classes give IInnerCopyable. */
typealias IFragmentArgs = IInnerCopyable

/** The name dialogs' arguments classes give IInnerCopyable. */
typealias DialogArgs = IInnerCopyable

/** The name argument-less dialogs give IInnerCopyable. */
typealias InactiveState = IInnerCopyable

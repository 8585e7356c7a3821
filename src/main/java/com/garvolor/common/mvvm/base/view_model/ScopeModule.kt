package com.garvolor.common.mvvm.base.view_model

/**
 * The name some view model factories give BindingsModule, the module they fill with the saved
 * state bindings.
 */
typealias ScopeModule = BindingsModule

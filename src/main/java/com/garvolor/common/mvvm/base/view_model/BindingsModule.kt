package com.garvolor.common.mvvm.base.view_model

import toothpick.config.Module

/**
 * A Toothpick module filled by its caller, used for the bindings a view model factory installs
 * once the SavedStateHandle is known.
 */
open class BindingsModule : Module()

package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The game scope's view model as its fragment sees it: only the screen lifecycle calls, since the
 * scope shows nothing of its own.
 */
interface ISeldaZoLibgdxFragmentViewModel : IFragmentViewModel

package com.garvolor.colorbynumber.ui.core

import com.garvolor.common.mvvm.state.StateHolder

/**
 * The second screen-state handler of a BaseFragment: it is started and resumed only while the
 * fragment is the top one.
 */
class SecondaryScreenStateHandler(state: StateHolder) : ScreenStateHandler(state)

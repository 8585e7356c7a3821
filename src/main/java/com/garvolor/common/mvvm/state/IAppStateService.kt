package com.garvolor.common.mvvm.state

/**
 * The lifecycle state of the app as a whole, driven by all of its activities.
 */
interface IAppStateService : StateHolder

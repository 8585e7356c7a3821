package com.garvolor.common.mvvm.state

/**
 * The lifecycle state of the main activity.
 */
interface IMainActivityStateService : StateHolder

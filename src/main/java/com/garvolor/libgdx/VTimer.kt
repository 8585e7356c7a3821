/*
 * Schedules a Runnable to run once after the given number of seconds on libgdx's shared Timer, and
 * returns a handle that wraps the scheduled task.
 */
package com.garvolor.libgdx

import gdxsupport.CallbackRunnable
import gdxsupport.TimerFactory
import gdxsupport.TimerHandle
import gdxsupport.TimerHandleImpl
import javax.inject.Inject
import com.badlogic.gdx.utils.Timer

class VTimer @Inject constructor() : TimerFactory {
    override fun schedule(seconds: Float, callback: Runnable): TimerHandle {
        return TimerHandleImpl(Timer.schedule(CallbackRunnable(callback), seconds))
    }
}

/*
 * App Startup initializer that sets up Logger with a default LoggerConfig and needs no other
 * initializer first.
 */
package com.garvolor.logger

import android.content.Context
import androidx.startup.Initializer
import com.garvolor.logger.LoggerConfig

class LoggerModuleInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        Logger.init(LoggerConfig())
    }
}

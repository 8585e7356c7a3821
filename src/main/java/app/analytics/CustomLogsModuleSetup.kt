/*
 * When invoked, registers custom_logs with the shared ModuleRegistry, stores its LogModuleInfo on
 * the container, then adds that info positioned by clear_logs.
 */
package app.analytics

import app.res.ModuleRegistry
import app.res.modules.LogModuleInfo
import app.res.positioning.ModulePositioning

class CustomLogsModuleSetup(val container: CustomLogManager) : () -> Unit {
    override fun invoke() {
        ModuleRegistry.instance.register("custom_logs")
        container.logConfig = LogModuleInfo(
            "custom_logs", "Custom Logs",
            "",
            false
        )
        // This reads back container.logConfig, so the assignment above must come first.
        ModuleRegistry.instance.addModule(
            container.logConfig,
            ModulePositioning("clear_logs")
        )
    }
}

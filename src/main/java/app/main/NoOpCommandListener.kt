package app.main

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Command

/**
 * A command listener that performs no operations.
 */
object NoOpCommandListener : Navigator {
    /**
     * Drops every command batch, so navigation sent here has no effect.
     */
    override fun applyCommands(commands: Array<out Command>) {}
}

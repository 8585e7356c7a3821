/*
 * A Navigator whose back action executes a single Cicerone Back command.
 */
package app.init

import app.navigation2.Navigator
import ru.terrakok.cicerone.commands.Back

class LaunchScreenTask : Navigator() {
    override fun back() {
        execute(Back())
    }
}

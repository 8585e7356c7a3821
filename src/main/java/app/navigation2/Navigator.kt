/*
 * Builds command batches from screen arguments and passes each batch, as one array, to its own
 * CommandBuffer, which delivers it once a navigator is bound.
 */
package app.navigation2

import java.util.LinkedList
import java.util.Queue

open class Navigator {
  private val pendingCommands: Queue<Array<out z.a.a.e.c>> = LinkedList()

  @JvmField val commandBuffer = CommandBuffer()

  open fun execute(vararg commands: z.a.a.e.c) {
    commandBuffer.executeCommands(commands)
  }

  open fun back() = execute(z.a.a.e.a())

  fun forward(screen: z.a.a.c) = execute(z.a.a.e.d(screen))

  fun setScreens(vararg screens: z.a.a.c) {
    // The batch always starts with z.a.a.e.b(null). With no screens that is the whole batch;
    // otherwise the first screen goes in z.a.a.e.e and the rest follow in z.a.a.e.d, in order.
    val commands = mutableListOf<z.a.a.e.c>(z.a.a.e.b(null))

    if (screens.isNotEmpty()) {
      commands.apply {
        add(z.a.a.e.e(screens[0]))
        for (i in 1 until screens.size) add(z.a.a.e.d(screens[i]))
      }
    }

    return execute(*commands.toTypedArray())
  }

  fun replaceRoot(screen: z.a.a.c) = execute(z.a.a.e.b(null), z.a.a.e.e(screen))

  fun replace(screen: z.a.a.c) = execute(z.a.a.e.e(screen))
}

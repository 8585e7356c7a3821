/*
 * Queues arrays of z.a.a.e.c commands and hands each batch to whichever z.a.a.a is bound, in
 * arrival order, on the main dispatcher. Batches sent while nothing is bound wait in the queue.
 * Binding through a() stores the navigator and then flushes those waiting batches.
 */
package app.navigation2

import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommandBuffer: z.a.a.b {
  private var navigator: z.a.a.a? = null
  private val lock = Object()
  private val pendingCommands: Queue<Array<out z.a.a.e.c>> = LinkedList()


  override fun a(navigator: z.a.a.a) {
    synchronized(lock) {
      this.navigator = navigator
    }

    // Passing null queues nothing and only flushes batches that arrived while no navigator was
    // bound.
    executeCommands(null)
  }

  override fun b() {
    navigator = null
  }

  fun executeCommands(commands: Array<out z.a.a.e.c>?) {
    synchronized(lock) {
      commands?.let { pendingCommands.add(it) }
    }

    // Pending commands are flushed to the bound navigator on the main thread
    GlobalScope.launch(Dispatchers.Main) {
      synchronized(lock) {
        navigator?.also { safeNavigator ->
          while (!pendingCommands.isEmpty()) {
            safeNavigator.a(pendingCommands.poll())
          }
          pendingCommands.clear()
        }
      }
    }
  }
}

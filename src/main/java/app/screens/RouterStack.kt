/*
 * Keeps navigators in push order; pop removes the last one only when it equals the given
 * navigator.
 */
package app.screens

import app.navigation2.Navigator
import java.util.LinkedList

class RouterStack {
    private val routers = LinkedList<Navigator>()

    fun push(router: Navigator) {
        routers.addLast(router)
    }

    fun pop(router: Navigator) {
        // LinkedList.last throws NoSuchElementException on an empty list, so pop needs an earlier
        // push.
        if (routers.last == router) {
            routers.removeLast()
        }
    }
}

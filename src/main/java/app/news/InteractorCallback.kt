/*
 * Implements CollectionCallback so that finishing makes the router go back.
 */
package app.news

import app.collection.view.CollectionCallback
import app.init.AppRouter

class InteractorCallback(private val owner: AppRouter) : CollectionCallback {

    override fun onDone() {
        owner.back()
    }
}

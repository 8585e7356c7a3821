/*
 * Declares a single completion callback, onDone, taking no arguments and returning nothing.
 */
package app.collection.view

interface CollectionCallback {

    fun onDone()
}

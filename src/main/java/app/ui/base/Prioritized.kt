/*
 * Something that has a Priority level and a flag telling whether it is ready.
 */
package app.ui.base

interface Prioritized {

    val priority: Priority

    val isReady: Boolean
}

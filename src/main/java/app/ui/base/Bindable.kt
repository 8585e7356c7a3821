/*
 * A contravariant binding contract, so a Bindable<Any> can stand in for a Bindable<String>.
 */
package app.ui.base

interface Bindable<in T> {

    fun bind(item: T, payloads: List<Any>)
}

/*
 * Contract for a resettable flag read through a suspending check.
 */
package app.infosystem

interface BooleanGate {
	fun reset()
	suspend fun isEnabled(): Boolean
}

/*
 * Interface that supplies a Long timestamp through its single getTimestamp method.
 */
package app.gameend.interactor

interface IdProvider {
    fun getTimestamp(): Long
}

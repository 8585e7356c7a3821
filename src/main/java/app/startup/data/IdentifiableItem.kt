/*
 * Marks items that expose a String identifier through getId().
 */
package app.startup.data

interface IdentifiableItem {

    fun getId(): String

}

/*
 * Holds the full info-system configuration: an item list plus optional A/B test assignments. List
 * equality is element by element in order, so the same items in another order give unequal models.
 */
package app.infosystem.config

class InfoSystemModel(
        val items: List<InfoSystemItem>,
        val abTests: Map<String, String>?
) {
    override fun toString() = "InfoSystemModel(items=$items, abTests=$abTests)"

    override fun hashCode(): Int {
        var result = items.hashCode()
        // A null abTests map adds 0 to the hash.
        result = 31 * result + (abTests?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?) = if (this === other) true else when (other) {
        is InfoSystemModel ->
            items == other.items && abTests == other.abTests
        else -> false
    }
}

/*
 * Describes where an info block is placed and what limits apply to showing it. Only id and spot
 * are required, and every limit is nullable. equals and hashCode treat null as its own value, so a
 * placement with no cooldown never equals one with a cooldown set.
 */
package app.infosystem.config

class PlacementItem(
        val id: String,
        val spot: PlacementSpot,
        val cooldownHours: Float?,
        val showsNumber: Int?,
        val appPosition: AppPosition?,
        val stopAfterClick: Boolean?
) {
    override fun toString(): String {
        return "PlacementItem(id=$id, spot=$spot, cooldownHours=$cooldownHours, showsNumber=$showsNumber, appPosition=$appPosition, stopAfterClick=$stopAfterClick)"
    }

    override fun hashCode(): Int {
        // Each nullable field adds 0 when absent, so hashes stay consistent with equals for
        // placements that both omit the same limits.
        var result = id.hashCode()
        result = 31 * result + spot.hashCode()
        result = 31 * result + (cooldownHours?.hashCode() ?: 0)
        result = 31 * result + (showsNumber?.hashCode() ?: 0)
        result = 31 * result + (appPosition?.hashCode() ?: 0)
        result = 31 * result + (stopAfterClick?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same six fields that hashCode combines, keeping equal placements in the same
     * hash bucket.
     */
    override fun equals(other: Any?) = if (this === other) true else when (other) {
        is PlacementItem -> id == other.id &&
                spot == other.spot &&
                cooldownHours == other.cooldownHours &&
                showsNumber == other.showsNumber &&
                appPosition == other.appPosition &&
                stopAfterClick == other.stopAfterClick
        else -> false
    }
}

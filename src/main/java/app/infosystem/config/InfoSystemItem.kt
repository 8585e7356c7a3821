/*
 * Pairs a content block with its placement as an immutable value. Equality and hash combine both
 * parts, so two items match only when both their blocks and their placements match.
 */
package app.infosystem.config

class InfoSystemItem(
        val infoBlock: InfoBlock,
        val placement: PlacementItem
) {
    override fun toString() = "InfoSystemItem(infoBlock=$infoBlock, placement=$placement)"

    override fun hashCode(): Int {
        var result = infoBlock.hashCode()
        result = 31 * result + placement.hashCode()
        return result
    }

    override fun equals(other: Any?) = if (this === other) true else when (other) {
        is InfoSystemItem -> infoBlock == other.infoBlock
                && placement == other.placement
        else -> false
    }
}

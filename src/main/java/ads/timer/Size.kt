/*
 * Immutable width and height pair with value equality; equals and hashCode both use exactly the
 * two fields, so equal sizes always hash alike.
 */
package ads.timer

class Size(val width: Int, val height: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        // Standard 31-multiplier combine, e.g. 320x50 gives 31*320+50 = 9970.
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}

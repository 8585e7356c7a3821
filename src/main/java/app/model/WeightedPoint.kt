/*
 * Mutable point that is ordered by weight alone, so sorting puts points in ascending weight.
 */
package app.model

class WeightedPoint(
    var position: PointF2,
    var weight: Float
): Comparable<WeightedPoint> {

    /**
     * Weights 0.2 and 0.5 give -1, and equal weights give 0; position is never compared.
     */
    override fun compareTo(other: WeightedPoint): Int {
        return if (this.weight < other.weight) {
            -1
        } else if (this.weight == other.weight) {
            0
        } else {
            1
        }
    }

}

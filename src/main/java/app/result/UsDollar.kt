/*
 * Wraps a BigDecimal dollar amount; equality uses BigDecimal.equals, so scale counts.
 */
package app.result

import java.math.BigDecimal

class UsDollar(val value: BigDecimal) {

    override fun toString(): String {
        return "USDollar(value=$value)"
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is UsDollar &&
            value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    companion object {

        fun of(dollars: Double = 0.0, cents: Double = 0.0): UsDollar {
            // Cents move two places left before adding: of(1.0, 25.0) gives 1.0 + 0.250 = 1.250.
            return UsDollar(BigDecimal.valueOf(dollars).add(BigDecimal.valueOf(cents).movePointLeft(2)))
        }

        @JvmField
        val ZERO: UsDollar = of(0.0)
    }
}

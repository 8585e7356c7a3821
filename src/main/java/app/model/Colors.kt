/*
 * Wraps a list of Int colours. The companion holds fixed defaults and maps three negative indices
 * to colour values.
 */
package app.model

data class Colors(val colors: List<Int>) {

    companion object DefaultColors {
        val transparent: IntArray = intArrayOf(-1)

        // A new map is built on every access
        val colorMap: HashMap<Int, Int>
            get() = hashMapOf(
                -1 to -1,
                -2 to -1,
                -3 to -0x1000000
            )

        /**
         * Checks against a freshly built map. For example, -3 gives -0x1000000 and 5 falls through
         * to 0.
         */
        fun colorFor(index: Int): Int {

            return if (colorMap.containsKey(index)) {
                colorMap[index]!!
            }
            else {
                0
            }
        }
    }
}

/*
 * Three ranks whose value rises with importance: LOW is 1, NORMAL is 2 and HIGH is 3.
 */
package app.ui.base

enum class Priority(val value: Int) {
    LOW(1),
    NORMAL(2),
    HIGH(3)
}

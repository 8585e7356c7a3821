/*
 * Lists five home item kinds with integer values 0 through 4.
 */
package app.home.model

enum class ItemType(val value: Int) {
    HEADER(0),
    TOOLBAR(1),
    EVENT_STARTED_CATEGORY(2),
    EVENT_IS_COMING_CATEGORY(3),
    IMAGE(4);

    companion object
}

/*
 * Lists two event kinds, each tied to a fixed integer value.
 */
package app.home.model

enum class EventKind(val value: Int) {
    INFO_SYSTEM(0), CALENDAR(1);

    companion object
}

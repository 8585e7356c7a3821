/*
 * Access modes for an image, each carrying a lowercase string in value.
 */
package app.store

enum class AccessType(val value: String) {
    FREE("free"),
    PREMIUM("premium"),
    REWARDED("rewarded")
}

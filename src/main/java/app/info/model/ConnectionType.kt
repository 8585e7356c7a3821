/*
 * Connection states with labels; WIFI's label is Wi_Fi, with an underscore.
 */
package app.info.model

enum class ConnectionType(val label: String) {
    WIFI("Wi_Fi"),
    CELLULAR("Cellular"),
    OFFLINE("Offline")
}

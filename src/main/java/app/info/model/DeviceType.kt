/*
 * Phone or tablet, used with a period by getEventByPeriodAndDevice.
 */
package app.info.model

enum class DeviceType(val label: String) {
    PHONE("Phone"),
    TABLET("Tablet")
}

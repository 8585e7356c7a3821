/*
 * A three-way toggle value: On, Off or a Default state.
 */
package app.info.model

enum class ToggleState(val label: String) {
    ON("On"),
    OFF("Off"),
    DEFAULT("Default")
}

/*
 * Defines the kinds of row in the settings list; each passes its option to the shared type field
 * and fixes its own viewType.
 */
package app.settings

/**
 * The viewType values are 0 for switch, 1 for title, 2 for empty and 3 for info; keep them
 * distinct when adding row kinds.
 */
sealed class SettingsModel(open val type: SettingsOption, val viewType: Int) {

    data class SwitchModelUI(
        val switchType: SettingsOption,
        val title: String,
        val isEnabled: Boolean,
    ) : SettingsModel(switchType, 0)

    data class TitleModelUI(
        val titleType: SettingsOption,
        val title: String,
    ) : SettingsModel(titleType, 1)

    data class EmptyModelUI(
        val emptyType: SettingsOption,
        val title: String = "",
    ) : SettingsModel(emptyType, 2)

    data class InfoModelUI(
        val InfoType: SettingsOption,
        val info: List<String>,
    ) : SettingsModel(InfoType, 3)

}

/*
 * Declares an empty SettingsConfig class with no members.
 */
package app.settings

class SettingsConfig

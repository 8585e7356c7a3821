/*
 * Declares an empty SettingsUtils class with no members.
 */
package app.settings

class SettingsUtils

package app.di.providers.context

/**
 * An empty class with no members, state or behavior.
 */
class DevSettingsHolder

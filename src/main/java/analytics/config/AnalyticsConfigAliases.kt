package analytics.config

/** The vendor adapter config under the name the analytics manager imports it by. */
typealias AdapterConfig = AnalyticsComponent.AnalyticsAdapterConfig

/** The full analytics setup under the name its callers import it by. */
typealias AnalyticsConfig = AnalyticsComponent.AnalyticsConfig

/** The analytics store (values, sent flags, saved config) under the name its callers import it by. */
typealias AnalyticsPreferences = AnalyticsComponent.AnalyticsPreferences

/** The remote analytics config source under the name its callers import it by. */
typealias ConfigSource = AnalyticsComponent.ConfigSource

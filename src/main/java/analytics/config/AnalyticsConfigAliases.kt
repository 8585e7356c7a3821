package analytics.config

/** The vendor adapter config under the name the analytics manager imports it by. */
typealias AdapterConfig = AnalyticsComponent.AnalyticsAdapterConfig

/** The full analytics setup under the name its callers import it by. */
typealias AnalyticsConfig = AnalyticsComponent.AnalyticsConfig

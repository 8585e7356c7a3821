/*
 * Wraps an optional set of per-format ad settings under one data property.
 */
package ads.config

interface AdWrapper {
    val data: AdConfigs?
}

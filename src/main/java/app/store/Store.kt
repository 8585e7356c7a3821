/*
 * Top-level store model: categories, resource host strings, and an optional map of A/B test
 * entries.
 */
package app.store

data class Store(
    val categories: List<StoreCategoryEntity>,
    val resourceHosts: List<String>,
    val abTests: Map<String, String>?
)

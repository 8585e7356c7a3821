/*
 * Marker interface that adds no members beyond NetworkAdapter.
 */
package ads.init.adapters

internal interface ChartboostContract : NetworkAdapter

/*
 * Marker interface extending AdAdapter, declaring no members of its own.
 */
package ads.banner.adapters

import app.ads.adapter.AdAdapter

internal interface BannerCollapsible : AdAdapter

/*
 * Marker interface that adds no members to AdAdapter; NativeBannerAd implements it.
 */
package app.ads.nativebanner

import app.ads.adapter.AdAdapter

interface NativeBannerAdApi : AdAdapter

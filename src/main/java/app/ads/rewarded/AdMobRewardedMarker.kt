/*
 * Declares an interface extending Adapter with no members of its own; AdMobRewarded implements it.
 */
package app.ads.rewarded

import ad.mediation.adapter.Adapter

interface AdMobRewardedMarker : Adapter

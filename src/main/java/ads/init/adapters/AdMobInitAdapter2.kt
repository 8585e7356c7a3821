/*
 * Marker contract extending NetworkAdapter; the registry returns it for four AdNetwork ordinals.
 */
package ads.init.adapters

internal interface AdMobInitAdapter2 : NetworkAdapter

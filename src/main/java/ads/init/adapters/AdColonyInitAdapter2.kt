/*
 * Marker contract extending NetworkAdapter with no members of its own.
 */
package ads.init.adapters

internal interface AdColonyInitAdapter2 : NetworkAdapter

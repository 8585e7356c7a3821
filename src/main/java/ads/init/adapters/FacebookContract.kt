package ads.init.adapters

/**
 * Marker contract extending NetworkAdapter with no members; FacebookInitAdapter implements it.
 */
internal interface FacebookContract : NetworkAdapter

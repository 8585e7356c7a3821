package ads.init.adapters

/**
 * Adapter type the registry returns for the in-house network (ordinal 0); GarvolorAdapter is it.
 */
internal interface InHouseInitAdapter : NetworkAdapter

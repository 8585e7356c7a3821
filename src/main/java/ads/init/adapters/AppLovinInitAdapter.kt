package ads.init.adapters

/**
 * Marker contract extending NetworkAdapter with no members, injected into the registry for one
 * ordinal.
 */
internal interface AppLovinInitAdapter : NetworkAdapter

package app.ads.core

/**
 * The loader an adapter gets from [AdapterInitializer.createLoader]; the adapters name it AdLoader2.
 */
typealias AdLoader2 = AdapterLoader

/*
 * A marker interface that declares no members beyond those of NetworkAdapter.
 */
package ads.init.adapters

interface InitAdapterMarkerA : NetworkAdapter

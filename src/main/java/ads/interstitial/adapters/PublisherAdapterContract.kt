/*
 * Empty interface extending Adapter; it declares no members of its own.
 */
package ads.interstitial.adapters

import ads.mediation.adapter.Adapter

interface PublisherAdapterContract : Adapter

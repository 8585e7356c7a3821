/*
 * Defers calling the provider until cdnClient is first read, then reuses that result.
 */
package app.network

import app.cdn.contract.CdnModule

class CdnClientHolder(private val cdnClientProvider: v.a.a<CdnModule.CdnCallFactory>) {
  val cdnClient by lazy {
    cdnClientProvider.get()
  }
}

/*
 * Adapts the CDN call factory to the image loader's file provider interface, passing each path
 * straight to createCall.
 */
package app.di

import app.cdn.contract.CdnModule.CdnCallFactory
import app.imageloader.ImageLoaderHolder

class FileLoaderAdapter(
    private val fileSource: CdnCallFactory
) : ImageLoaderHolder.OkHttpProvider {
    override fun loadFile(path: String): w.f = fileSource.createCall(path)
}

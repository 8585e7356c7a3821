/*
 * Sealed choice of where an asset lives: an SVG path, a ZIP path, or Undefined with no path.
 */
package com.garvolor.colorbynumber.domain.model.store

import com.garvolor.colorbynumber.domain.model.SvgUrlPath
import com.garvolor.colorbynumber.domain.model.ZipUrlPath

sealed class AssetPath{
    data class Svg(val path: SvgUrlPath) : AssetPath()
    data class Zip(val path: ZipUrlPath) : AssetPath()
    data object Undefined : AssetPath()
}

/*
 * Wraps a file URL path in an image-specific type that only its factories can build. The nullable
 * overload returns null for a null input.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
public value class ImageUrlPath private constructor(
  public val fileUrlPath: FileUrlPath,
) {

  public companion object {

    public fun of(path: String): ImageUrlPath {
      return ImageUrlPath(
        fileUrlPath = FileUrlPath(path),
      )
    }

    public fun of(path: String?): ImageUrlPath? {
      return path?.let {
        ImageUrlPath(
          fileUrlPath = FileUrlPath(it),
        )
      }
    }

  }

}

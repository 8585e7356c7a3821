/*
 * Wraps a file path in an image-specific type that can only be created through the factory
 * functions. The nullable overloads return null for a null input instead of wrapping it.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
public value class ImagePath private constructor(public val filePath: FilePath) {

  public companion object {

    public fun of(path: FilePath): ImagePath {
      return ImagePath(filePath = path)
    }

    public fun of(path: FilePath?): ImagePath? {
      return path?.let { ImagePath(filePath = it) }
    }

    public fun of(path: String): ImagePath {
      return ImagePath(filePath = FilePath(path))
    }

    public fun of(path: String?): ImagePath? {
      return path?.let { of(path = it) }
    }

  }

}

/*
 * Names where an image came from: fixed social or gift sources, or a custom source whose value may
 * be null.
 */
package com.garvolor.colorbynumber.domain.model

public sealed class ImageSource {
  public data object Facebook : ImageSource()

  public data object FacebookMessenger : ImageSource()

  public data object Instagram : ImageSource()

  public data object Gift : ImageSource()

  public data class Custom(public val value: String?) : ImageSource()
}

/*
 * Inline class that gives a remote asset path its own type over String.
 */
package com.garvolor.colorbynumber.domain.model

@JvmInline
value class RemoteAssetPath(
    val value: String,
)

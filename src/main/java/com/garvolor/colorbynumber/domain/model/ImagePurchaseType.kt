/*
 * Lists how an image is unlocked: free, premium or by reward.
 */
package com.garvolor.colorbynumber.domain.model

public enum class ImagePurchaseType {
  None,
  Premium,
  Reward,
}

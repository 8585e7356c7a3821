/*
 * Declares the request agent name as a compile-time constant for this package.
 */
package com.mopub.mobileads

const val REQUEST_AGENT = "MoPub"

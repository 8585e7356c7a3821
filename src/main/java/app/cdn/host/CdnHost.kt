/*
 * Pairs a host URL with a mutable complaint counter; data-class equality covers only url and
 * complaintsLimit.
 */
package app.cdn.host

import java.util.concurrent.atomic.AtomicInteger

data class CdnHost(val url: String, val complaintsLimit: Int) {

    val complaints = AtomicInteger(0)
}

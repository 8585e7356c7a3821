/*
 * Holds the current CDN host list behind a one-shot latch: getHosts blocks until the first
 * updateHosts call, then returns the latest list written.
 */
package app.cache

import app.cdn.host.CdnHostRepository
import java.util.concurrent.CountDownLatch

class HostList : CdnHostRepository {

    @Volatile @JvmField var urls: List<String> = listOf(
        "https://res-cf.cdn.example",
        "https://res-aws.cdn.example",
        "https://res.cdn.example"
    )

    // Released on the first host update; getHosts() blocks until then.
    @JvmField val loaded = CountDownLatch(1)

    override fun updateHosts(hosts: List<String>) {
        urls = hosts
        if (loaded.count > 0) loaded.countDown()
    }

    override fun getHosts(): List<String> {
        // Waits with no timeout, so the default urls are never returned and a caller hangs until
        // an update arrives.
        loaded.await()
        return urls
    }
}

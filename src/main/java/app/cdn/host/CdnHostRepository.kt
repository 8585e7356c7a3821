/*
 * Contract for storing and reading the current CDN host URLs; reading may block and be
 * interrupted.
 */
package app.cdn.host

interface CdnHostRepository {

    fun updateHosts(hosts: List<String>)

    @Throws(InterruptedException::class)
    fun getHosts(): List<String>
}

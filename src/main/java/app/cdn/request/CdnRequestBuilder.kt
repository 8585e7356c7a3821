/*
 * Holds the balancer that CdnCallFactoryImpl asks for host attempts.
 */
package app.cdn.request

class CdnRequestBuilder(
        val balancer: CdnBalancer
)

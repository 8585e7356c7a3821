package app.cache.http

import w.b0
import w.l0

/**
 * Replaces the response's caching headers so it may be cached for seven days.
 */
object CacheControlInterceptor : b0 {
    override fun intercept(chain: b0.a): l0 {
        val request = chain.request()
        val proceed = chain.a(request)
        // 60 * 60 * 24 * 7 = 604800, the number of seconds in seven days.
        val maxAge = 60 * 60 * 24 * 7
        val cc = w.e(
            false,
            false,
            maxAge,
            -1,
            false,
            false,
            false,
            -1,
            -1,
            false,
            false,
            false,
            null,
            null
        )
        val builder = l0.a(proceed)
        builder.f.f("Pragma")
        builder.f.f("Cache-Control")
        builder.e("Cache-Control", cc.toString())
        return builder.b()
    }
}

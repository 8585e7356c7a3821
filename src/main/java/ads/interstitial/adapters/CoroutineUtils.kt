package ads.interstitial.adapters

import android.content.SharedPreferences
import android.graphics.Rect
import android.text.Html
import android.text.Spanned
import android.view.View
import app.consent2.GdprVendorStatus
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The older generation's bag of small helpers (Kotlin-stdlib-like conversions, view and
 * preference helpers, consent checks), called statically from Kotlin and Java.
 */
object CoroutineUtils {

    /** A vendor counts as consented only when the user gave consent, whether or not GDPR applies. */
    @JvmStatic
    fun isConsentGiven(status: GdprVendorStatus): Boolean = status.hasConsent

    /** Same as [isConsentGiven]. */
    @JvmStatic
    fun isConsentGranted(status: GdprVendorStatus): Boolean = status.hasConsent

    /** Same as [isConsentGiven]. */
    @JvmStatic
    fun isAccepted(status: GdprVendorStatus): Boolean = status.hasConsent

    /** Nulls sort first, as in kotlin.comparisons.compareValues. */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    /** A palette colour (RGB without alpha bits) as an opaque Android colour int. */
    @JvmStatic
    fun toColorInt(rgb: Int): Int = rgb or 0xFF000000.toInt()

    /** The size of a collection, else [default] (for other iterables, whose size is unknown). */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>?, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    /** The ISO 8601 UTC format the consent token writes and reads its dates in. */
    @JvmStatic
    fun createDateFormat(): DateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    /** Epoch millis as an HTTP date (RFC 1123, GMT), as If-Modified-Since wants it. */
    @JvmStatic
    fun formatHttpDate(millis: Long): String =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(Date(millis))

    /** Removes the keys in one edit, written in the background. */
    @JvmStatic
    fun removeKeys(preferences: SharedPreferences, keys: Array<String>) {
        val editor = preferences.edit()
        for (key in keys) {
            editor.remove(key)
        }
        editor.apply()
    }

    /** Bit i-1 of the [length] '0'/'1' characters is '1' when id i is in [ids]; ids past the length are dropped. */
    @JvmStatic
    fun toBitString(ids: Set<Int>, length: Int): String {
        val bits = StringBuilder(maxOf(length, 0))
        for (id in 1..length) {
            bits.append(if (ids.contains(id)) '1' else '0')
        }
        return bits.toString()
    }

    /** Rounds half up, as kotlin.math.roundToInt. */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The view's bounds in window coordinates. */
    @JvmStatic
    fun getViewRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /** The text with its HTML markup applied. */
    @JvmStatic
    fun toHtml(text: String): Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

    /** Logs a mediation event of a banner adapter. */
    @JvmStatic
    fun logAdViewEvent(adapter: app.ads.adapter.AdAdapter, event: String) =
        app.logging.Logger.log("Mediation", "$event: network ${adapter.config.adNetworkId}")

    /** Logs a mediation event of an interstitial adapter. */
    @JvmStatic
    fun logAdInfoEvent(adapter: ads.mediation.adapter.Adapter, event: String) =
        app.logging.Logger.log("Mediation", "$event: network ${adapter.config.adNetworkId}")

    /** Logs a mediation event of a rewarded adapter. */
    @JvmStatic
    fun logLoadInfoEvent(adapter: ad.mediation.adapter.Adapter, event: String) =
        app.logging.Logger.log("Mediation", "$event: network ${adapter.adapterConfig.adNetworkId}")

    /** Logs a prebid event of a banner bidder. */
    @JvmStatic
    fun logBannerAdapterEvent(bidder: ads.prebid.banner.BannerAdapter, event: String) =
        app.logging.Logger.log("Prebid", "$event: network ${bidder.config.adNetworkId}")

    /** Logs a prebid event of an interstitial bidder. */
    @JvmStatic
    fun logMetricsEvent(bidder: bidding.interstitial.adapter.InterstitialAdapter, event: String) =
        app.logging.Logger.log("Prebid", "$event: network ${bidder.config.adNetworkId}")

    /** Logs a prebid event of a rewarded bidder. */
    @JvmStatic
    fun logStatusEvent(bidder: app.adapter.bid.BidAdapter, event: String) =
        app.logging.Logger.log("Prebid", "$event: network ${bidder.config.adNetworkId}")

    /** A bid counts only once its bidder has a price. */
    @JvmStatic
    fun isBidValid(bid: app.bid.contract.BidAdapterHolder): Boolean = bid.info != null

    /** The price of a bid that [isBidValid] let through. */
    @JvmStatic
    fun requireBidInfo(bid: app.bid.contract.BidAdapterHolder): app.result.UsDollar = requireNotNull(bid.info)

    /**
     * Runs an API call: a successful response's body is the result; an HTTP error or a thrown
     * exception becomes a failure carrying [errorMessage].
     */
    @JvmStatic
    suspend fun <T : Any> safeApiCall(
        call: suspend () -> retrofit2.Response<T>,
        errorMessage: String,
    ): app.result.Result<T> = try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) app.result.Result.Success(body)
        else app.result.Result.Failure(java.io.IOException("$errorMessage: HTTP ${response.code()}"))
    } catch (e: Exception) {
        app.result.Result.Failure(java.io.IOException(errorMessage, e))
    }

    /** The fill of a highlighted consent button: the theme's highlight background, else the theme colour. */
    @JvmStatic
    fun getButtonStyle(theme: consent.config.DidomiConfig.ThemeSettings): Int =
        android.graphics.Color.parseColor(theme.buttons.highlightButtons.backgroundColor ?: theme.color)

    /** A consent button background: [fill], with the style's border (width and radius in px) when given. */
    @JvmStatic
    fun createButtonBackground(
        style: consent.config.DidomiConfig.ThemeSettings.ThemeButtons.ButtonStyle,
        fill: Int
    ): android.graphics.drawable.GradientDrawable = android.graphics.drawable.GradientDrawable().apply {
        setColor(fill)
        cornerRadius = style.borderRadius.toFloatOrNull() ?: 0f
        val width = style.borderWidth.toFloatOrNull()?.toInt() ?: 0
        if (width > 0) setStroke(width, android.graphics.Color.parseColor(style.borderColor ?: "#000000"))
    }

    /** The background of a regular (secondary) consent button: its own fill, else white. */
    @JvmStatic
    fun createSecondaryBackground(theme: consent.config.DidomiConfig.ThemeSettings): android.graphics.drawable.GradientDrawable {
        val regular = theme.buttons.regularButtons
        return createButtonBackground(regular, android.graphics.Color.parseColor(regular.backgroundColor ?: "#FFFFFF"))
    }

    /** The text colour of a highlighted consent button (the banner keeps it as strokeWidth): its own, else white. */
    @JvmStatic
    fun getStrokeWidth(theme: consent.config.DidomiConfig.ThemeSettings): Int =
        android.graphics.Color.parseColor(theme.buttons.highlightButtons.textColor ?: "#FFFFFF")

    /** The text colour of a regular consent button (the banner keeps it as cornerRadius): its own, else the theme colour. */
    @JvmStatic
    fun getCornerRadius(theme: consent.config.DidomiConfig.ThemeSettings): Int =
        android.graphics.Color.parseColor(theme.buttons.regularButtons.textColor ?: theme.color)

    /** The consent theme's main colour (links, accents, counters). */
    @JvmStatic
    fun getThemeColor(theme: consent.config.DidomiConfig.ThemeSettings): Int =
        android.graphics.Color.parseColor(theme.color)

    /** Logs an event of a rewarded adapter that serves as the fallback of a prebid auction. */
    @JvmStatic
    fun logFallbackEvent(adapter: ad.mediation.adapter.Adapter, event: String) =
        app.logging.Logger.log("Fallback", "$event: network ${adapter.adapterConfig.adNetworkId}")

    /** Logs an event of a rewarded adapter that renders a won prebid bid. */
    @JvmStatic
    fun logPrebidEvent(adapter: ad.mediation.adapter.Adapter, event: String) =
        app.logging.Logger.log("Prebid", "$event: network ${adapter.adapterConfig.adNetworkId}, price ${adapter.auctionInfo}")
}

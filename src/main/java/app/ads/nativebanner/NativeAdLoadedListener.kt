/*
 * When a native ad arrives, fills the owning NativeBannerAd with the ad, an inflated ad view and a
 * wrapper view. The previous ad is destroyed first. Then each asset view is bound and filled, with
 * long text truncated and missing assets hidden, and the ad is registered with its view. The ad
 * view is then placed inside a square, rotated FrameLayout that getAdMetadata later exposes. The
 * callback reads owner.adSize, so onLoaded must set that size before the load request that
 * triggers it.
 */
package app.ads.nativebanner

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.widget.AutoSizeableTextView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import app.ui.banner.R

class NativeAdLoadedListener(
    val owner: NativeBannerAd,
    val context: Context
) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(unifiedAd: UnifiedNativeAd) {
        // The old ad is destroyed before the field is overwritten, because after the swap nothing
        // refers to it any longer.
        owner.nativeAd?.destroy()
        owner.nativeAd = unifiedAd
        // The layout is inflated with no parent, so it is not attached anywhere until it is added
        // to the container further down.
        owner.adView =
            LayoutInflater.from(context).inflate(R.layout.ad_banner_constraint, null)
                    as UnifiedNativeAdView

        owner.adView?.let { ad ->
            ad.mediaView = ad.findViewById<View>(R.id.ad_media) as MediaView
            ad.headlineView = ad.findViewById(R.id.ad_headline)
            ad.bodyView = ad.findViewById(R.id.ad_body)
            ad.callToActionView = ad.findViewById(R.id.ad_call_to_action)
            ad.iconView = ad.findViewById(R.id.ad_app_icon)
            ad.priceView = ad.findViewById(R.id.ad_price)
            ad.starRatingView = ad.findViewById(R.id.ad_stars)
            ad.storeView = ad.findViewById(R.id.ad_store)

            (ad.headlineView as TextView).text = owner.truncate(unifiedAd.headline, 35)
            ad.mediaView.setMediaContent(unifiedAd.mediaContent)

            // A missing body uses INVISIBLE, so its space stays reserved; the icon, price, store
            // and rating use GONE and collapse instead.
            if (unifiedAd.body == null) {
                ad.bodyView.visibility = View.INVISIBLE
            } else {
                // A body longer than 200 characters keeps its first 200 and gains "...", giving
                // 203 characters.
                ad.bodyView.visibility = View.VISIBLE
                (ad.bodyView as TextView).text = owner.truncate(unifiedAd.body, 200)
            }

            if (unifiedAd.callToAction == null) {
                ad.callToActionView.visibility = View.INVISIBLE
            } else {
                // The label is cut to 15 characters plus "...", so a 20-character call to action
                // shows as 18 characters.
                ad.callToActionView.visibility = View.VISIBLE
                val callToActionText: TextView = ad.callToActionView as Button
                // auto-size is built in from API 27, older versions go through the compat interface
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // The text scales between 8 and 18 dp in 1 dp steps; a view that is neither a
                    // recent TextView nor AutoSizeableTextView keeps a fixed size.
                    callToActionText.setAutoSizeTextTypeUniformWithConfiguration(
                        8,
                        18,
                        1,
                        TypedValue.COMPLEX_UNIT_DIP
                    )
                } else if (callToActionText is AutoSizeableTextView) {
                    (callToActionText as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                        8,
                        18,
                        1,
                        TypedValue.COMPLEX_UNIT_DIP
                    )
                }
                (ad.callToActionView as Button).text = owner.truncate(unifiedAd.callToAction, 15)
            }

            if (unifiedAd.icon == null) {
                ad.iconView.visibility = View.GONE
            } else {
                (ad.iconView as ImageView).setImageDrawable(
                    unifiedAd.icon.drawable
                )
                ad.iconView.visibility = View.VISIBLE
            }

            if (unifiedAd.price == null) {
                ad.priceView.visibility = View.GONE
            } else {
                ad.priceView.visibility = View.VISIBLE
                (ad.priceView as TextView).text = unifiedAd.price
            }

            if (unifiedAd.store == null) {
                ad.storeView.visibility = View.GONE
            } else {
                ad.storeView.visibility = View.VISIBLE
                (ad.storeView as TextView).text = unifiedAd.store
            }

            if (unifiedAd.starRating == null) {
                ad.starRatingView.visibility = View.GONE
            } else {
                (ad.starRatingView as RatingBar).rating = unifiedAd.starRating.toFloat()
                ad.starRatingView.visibility = View.VISIBLE
            }

            // Called after every asset view has been assigned, so the ad is tied to the complete
            // set of views.
            ad.setNativeAd(unifiedAd)

            unifiedAd.videoController

            owner.wrapperLayout = owner.run {
                FrameLayout(context).apply {
                    val rotatedParent = FrameLayout(context)
                    val localAdViewContainer = FrameLayout(context)

                    // set bg color for the whole view
                    val bgColor = 0x00000000
                    setBackgroundColor(bgColor)
                    // The outer square is adSize by adSize pixels, with adSize being the larger
                    // banner dimension recorded in onLoaded.
                    layoutParams = FrameLayout.LayoutParams(adSize, adSize)

                    rotatedParent.layoutParams = FrameLayout.LayoutParams(adSize, adSize)
                    // Rotating clockwise about the top-left corner moves the content to the left
                    // of x = 0, and the shift by adSize brings it back. With adSize 300, the
                    // child's corner (0,0) lands at (300,0) and (0,300) lands at (0,0). Its left
                    // edge therefore runs along the top.
                    rotatedParent.pivotX = 0f
                    rotatedParent.pivotY = 0f
                    rotatedParent.translationX = adSize.toFloat()
                    rotatedParent.rotation = 90f

                    addView(rotatedParent)

                    // 120 dp in pixels, for example 240 px at density 2.0.
                    val w = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        120f,
                        localAdViewContainer.resources.displayMetrics
                    ).toInt()
                    // The strip is w wide and adSize tall at the START edge of the rotated frame.
                    // After the rotation it shows as a band adSize wide and w tall across the top
                    // of the wrapper.
                    localAdViewContainer.layoutParams =
                        FrameLayout.LayoutParams(w, adSize).apply {
                            gravity = Gravity.START
                        }
                    rotatedParent.addView(localAdViewContainer)

                    // The inflated ad view is attached only here, which completes the chain from
                    // wrapper to rotated frame to container to ad view.
                    localAdViewContainer.addView(ad)

                    setBackgroundColor(bgColor)
                }
            }
        }
    }
}

/*
 * Builds a PurposesViewModel2 from the consent SDK when created and uses it to show the selected
 * vendor's privacy policy as a QR code. The vendor's name goes into an upper-cased title and the
 * URL into the subtitle. Each binding reads the selected vendor at the moment it runs. When there
 * is no vendor, name or URL, the image is cleared and the matching text is blank.
 */
package consent.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import app.viewmodel.factory.ViewModelFactory
import ui.tv.qrcode.BaseQrCodeFragment
import app.consent.ui2.PurposesViewModel2
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.util.Locale

class VendorPrivacyFragment : BaseQrCodeFragment() {

    lateinit var model: PurposesViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            val sdk = ConsentSdk.getInstance()
            // Readiness is checked again before reading each SDK component
            sdk.checkReady()
            val configProvider = sdk.configProvider
            sdk.checkReady()
            val eventBus = sdk.eventBus
            val userStatus = sdk.userStatus
            sdk.checkReady()
            val vendorsState = sdk.vendorsState
            sdk.checkReady()
            val consentStatusHelper = sdk.consentStatusHelper
            sdk.checkReady()
            model = ViewModelFactory.forPurposesViewModel2(
                configProvider,
                eventBus,
                userStatus,
                vendorsState,
                consentStatusHelper,
                sdk.eventFilter
            ).getFromActivity(it)
        }
    }

    override fun renderQrCode() {
        val size = qrImage.context.resources.getDimensionPixelSize(DimenIds.didomi_tv_qr_code_size)
        // Stays null when there is no URL, so the final call clears the image.
        var codeBitmap: Bitmap? = null
        val url = model.selectedVendor.value?.privacyPolicyUrl
        if (url != null) {
            val matrix = try {
                MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, size, size, null)
            } catch (exception: IllegalArgumentException) {
                qrImage.setImageBitmap(null)
                return
            }

            val width = matrix.width
            val height = matrix.height
            // Row-major layout: with width 200, the module at x 5, y 2 is index 2 * 200 + 5 = 405,
            // which matches the stride given to setPixels.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Assigned before the pixels are set, but it refers to the same bitmap, so the
            // setPixels call below still shows up in codeBitmap.
            codeBitmap = bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        }
        qrImage.setImageBitmap(codeBitmap)
    }

    override fun bindTitle() {
        val vendorName = model.selectedVendor.value?.name
        qrTitle.text = vendorName?.let {
            // {vendorName} is filled with the name, and the whole text is then upper-cased using
            // the device's default locale.
            model.languagesHelper.getTextOrFallback("vendor_privacy_policy_title",
                hashMapOf("{vendorName}" to it)).uppercase(Locale.getDefault())
        } ?: ""
    }

    override fun bindSubtitle() {
        val url = model.selectedVendor.value?.privacyPolicyUrl
        qrSubtitle.text = url?.let {
            model.languagesHelper.getTextOrFallback("external_link_description",
                hashMapOf("{url}" to it)
            )
        } ?: ""
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

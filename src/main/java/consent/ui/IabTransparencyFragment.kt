/*
 * Builds a PurposesViewModel2 from the consent SDK's components when created, then, as a
 * BaseQrCodeFragment, draws a QR code for one fixed URL and fills the title and subtitle with
 * texts from the model's languages helper. The title and subtitle bindings read model, so they
 * need onCreate to have run with an activity attached.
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

class IabTransparencyFragment : BaseQrCodeFragment() {

    lateinit var model: PurposesViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no activity the model stays unset, and a later bindTitle or bindSubtitle would fail
        // on the uninitialized lateinit property.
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
        // One pixel size serves as both the requested width and height, so the code is square.
        val size = qrImage.context.resources.getDimensionPixelSize(DimenIds.didomi_tv_qr_code_size)
        val url = "https://iabtcf.com"
        val matrix = try {
            MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, size, size, null)
        } catch (exception: IllegalArgumentException) {
            qrImage.setImageBitmap(null)
            return
        }

        val width = matrix.width
        val height = matrix.height
        // Pixels are laid out row by row: with width 200, the module at x 5, y 2 lands at index 2
        // * 200 + 5 = 405, which matches the stride of width passed to setPixels.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        val codeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        codeBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        qrImage.setImageBitmap(codeBitmap)
    }

    override fun bindTitle() {
        qrTitle.text = model.languagesHelper.getTextOrFallback("vendor_iab_transparency_button_title", null)
    }

    override fun bindSubtitle() {
        // The {url} placeholder gets the same address that the QR code encodes, so the text and
        // the code point to one place.
        qrSubtitle.text = model.languagesHelper.getTextOrFallback("external_link_description",
            HashMap<String, String>().apply {  put("{url}", "https://iabtcf.com") }
        )
    }

    override fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

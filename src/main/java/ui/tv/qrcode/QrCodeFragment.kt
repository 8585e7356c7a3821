/*
 * Shows the configured privacy policy URL as a QR code on TV. onCreate gets a ConsentViewModel
 * from the SDK's factory, and the base class's view hooks then use it to draw the code into a
 * square bitmap and to set the title and subtitle.
 */
package ui.tv.qrcode

import android.graphics.Bitmap
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import io.consent.sdk.ConsentSdk
import io.consent.sdk.DimenRes
import banner.ConsentViewModel
import io.consent.sdk.factory.ViewModelsFactory
import java.util.Locale

class QrCodeFragment : BaseQrCodeFragment() {

  lateinit var model: ConsentViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val sdk = ConsentSdk.getInstance()

    // The model is only assigned when the fragment has an activity; the view hooks read it later.
    activity?.let { activity ->
      // The SDK has to be ready before each of its components is read
      sdk.checkReady()
      val configProvider = sdk.configProvider
      sdk.checkReady()
      val eventBus = sdk.eventBus
      sdk.checkReady()
      val vendorsState = sdk.vendorsState
      sdk.checkReady()
      model = ViewModelsFactory.createConsentViewModelFactory(
          configProvider,
          eventBus,
          vendorsState,
          sdk.fragmentFactory
      ).getModel(activity) as ConsentViewModel
    }
  }

  override fun renderQrCode() {
    // The size from resources is used for both width and height, so the code is square.
    val dimensionPixelSize = qrImage.context.resources.getDimensionPixelSize(DimenRes.didomi_tv_qr_code_size)
    var bitmap: Bitmap? = null
    val view = qrImage
    val url = model.configurationRepository.config.app.privacyPolicyUrl

    val result: BitMatrix
    try {
      result = MultiFormatWriter()
        .encode(url, BarcodeFormat.QR_CODE, dimensionPixelSize, dimensionPixelSize, null)
    } catch (e: IllegalArgumentException) {
      // When encoding fails, a null bitmap is set, which clears the image.
      view.setImageBitmap(bitmap)
      return
    }

    val width = result.width
    val height = result.height
    // Pixels are stored row by row, one int each: at 300×300 this is 90,000 ints, and pixel (x 2,
    // y 1) lands at index 1×300+2=302.
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
      val offset = y * width
      for (x in 0 until width) {
        // Black for set modules, white for the rest
        pixels[offset + x] = if (result[x, y]) -0x1000000 else -0x1
      }
    }
    // ARGB_8888 keeps the opaque black and white values as given.
    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    view.setImageBitmap(bitmap)
  }

  override fun bindSubtitle() {
    // The {url} placeholder in the translated text is replaced with the same URL that is encoded
    // in the image.
    qrSubtitle.text = model.languagesHelper.getTranslatedText("external_link_description",
      mapOf("{url}" to model.configurationRepository.config.app.privacyPolicyUrl))
  }

  override fun bindTitle() {
    // The custom privacy-policy text from the notice config is read with the "our_privacy_policy"
    // key and then shown in upper case in the default locale.
    qrTitle.text = model.languagesHelper.getCustomText(model.configurationRepository.config.notice.content.privacyPolicy, "our_privacy_policy").uppercase(Locale.getDefault())
  }

}

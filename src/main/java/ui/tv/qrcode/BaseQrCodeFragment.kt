package ui.tv.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import consent.ui.ResourceIds as IdRes
import consent.ui.LayoutIds as LayoutResources

/**
 * Builds a QR-code screen as a template: onCreateView inflates the layout, looks up the title,
 * subtitle and image views, then calls bindTitle, bindSubtitle and renderQrCode in that order.
 * Subclasses fill in those three steps and may use onViewDestroyed for cleanup after the view is
 * gone.
 */
abstract class BaseQrCodeFragment : Fragment() {

  lateinit var rootView: View
  lateinit var qrTitle: TextView
  lateinit var qrSubtitle: TextView
  lateinit var qrImage: ImageView

  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
    rootView = inflater.inflate(LayoutResources.fragment_tv_qr_code, parent, false)

    qrTitle = rootView.findViewById(IdRes.qr_title)
    qrSubtitle = rootView.findViewById(IdRes.qr_subtitle)
    qrImage = rootView.findViewById(IdRes.qr_image)

    // The views are assigned just above, so the three hooks below can use them.
    bindTitle()
    bindSubtitle()
    renderQrCode()

    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    onViewDestroyed()
  }

  /** Runs after the view is destroyed, for subclasses to release what they hold. */
  open fun onViewDestroyed() {
  }

  abstract fun renderQrCode()
  abstract fun bindSubtitle()
  abstract fun bindTitle()

}

/*
 * Shows a consent notice as a non-cancelable, transparent dialog and sends each button either to
 * the consent model or to the Didomi singleton. onCreate has to succeed first: it registers the
 * fragment on Didomi.getInstance() as r and obtains the model c, which onCreateView then reads to
 * set texts and listeners and to start loading the logo. onActivityCreated observes the model's m
 * and l values to show the logo and adds a layout check that shrinks the body text when the popup
 * is taller than the screen. onDestroy unregisters the fragment, and dismiss marks the model
 * before closing.
 */
package io.didomi.sdk

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.TypedValue
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.core.widget.AutoSizeableTextView
import consent.ui.DidomiNotReadyException
import s.a.a.a2
import s.a.a.a4.j
import s.a.a.c1
import s.a.a.d4.a
import s.a.a.d4.c
import s.a.a.k4.g
import s.a.a.x3.a.a_2
import s.a.a.y3.ViewModelsFactory

internal class TVConsentNoticePopupFragment : AppCompatDialogFragment() {

    private val handler = Handler()
    private lateinit var rootView: View
    private lateinit var logoImageView: ImageView
    private lateinit var contentTextView: TextView
    private lateinit var privacyButton: AppCompatButton
    /**
     * Set only in onCreate; it stays uninitialized when the SDK is not ready, which dismiss checks
     * for.
     */
    private lateinit var model: c

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: throw IllegalArgumentException("Context cannot be null")
        val dialog = Dialog(context, R.style.Theme_Didomi_TVDialog)
        // Back presses and touches outside the dialog do not close it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent background with zero insets, so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tv_consent_notice_popup, parent, false)
        rootView = view
        contentTextView = view.findViewById(R.id.text_view_content)

        model.run {
            val logoResId = Didomi.getInstance().l_3
            // A logo value starting with "http" (so also "https") takes precedence over the
            // resource id. With no URL and an id of 0, m becomes null, so the observer hides the
            // logo. Otherwise l carries the id for the observer to apply.
            val logoUrl = i_3.m.a().e()
            // Download the logo when it is given as a URL, else fall back to the resource id
            if (logoUrl.startsWith("http")) {
                a_2(a(this, logoUrl)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else if (logoResId == 0) {
                m.value = null
            } else {
                l.value = logoResId
            }
        }

        // Show disagree button when applicable
        view.findViewById<AppCompatButton>(R.id.button_disagree).run {
            // The disagree button is shown and wired only when this configuration flag is true;
            // when hidden, it gets no listener.
            if (model.i_3.m.c().f()) {
                isVisible = true
                setOnClickListener(disagreeClickListener)
                text = model.t1()
            } else {
                isVisible = false
            }
        }

        view.findViewById<AppCompatButton>(R.id.button_agree).run {
            text = model.s1()
            setOnClickListener(agreeClickListener)
        }

        view.findViewById<AppCompatButton>(R.id.button_learn_more).run {
            setOnClickListener(learnMoreClickListener)
            text = model.u1(false)
        }

        contentTextView.run {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // The HTML is parsed and then flattened with toString, so markup spans are dropped and
            // only the trimmed plain text goes through g.a.
            text = g.a(Html.fromHtml(model.popupContentText).trim().toString())
        }

        // Kept in a field because onResume gives it focus.
        privacyButton = view.findViewById<AppCompatButton>(R.id.button_privacy).apply {
            setOnClickListener(privacyClickListener)
            // The label comes from model.k.h, given the configured value and a key string; the
            // partners button below does the same with its own key.
            text = model.k.h(
                model.i_3.m.c().a().f(), "our_privacy_policy"
            )
        }

        view.findViewById<AppCompatButton>(R.id.button_partners).run {
            setOnClickListener(partnersClickListener)
            text = model.k.h(
                model.i_3.m.c().a().e(), "view_our_partners"
            )
        }

        logoImageView = view.findViewById(R.id.app_logo)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        model.run {
            // Logo Bitmap from URL
            m.observe(viewLifecycleOwner, { bitmap: Bitmap? ->
                if (bitmap == null) {
                    // A null bitmap, which is also posted when no logo is configured, hides the
                    // image view entirely.
                    logoImageView.isVisible = false
                } else {
                    logoImageView.isVisible = true
                    logoImageView.setImageBitmap(bitmap)
                }
            })
        }

        model.run {
            // Logo from a resource id
            l.observe(viewLifecycleOwner, { resId: Int? ->
                resId?.let { logoImageView.setImageResource(it) }
            })
        }

        // The listener stays registered until a layout pass reaches the measuring branch, so it
        // runs again on every layout where the popup fits the screen.
        contentTextView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rootLayoutHeight = rootView.height
                // With no activity, the display is null and size stays 0, so the fits-on-screen
                // check never returns early and the measurement still runs.
                val display: Display? = activity?.windowManager?.defaultDisplay
                val size = Point()
                display?.getSize(size)
                val screenHeight = size.y

                // Root fits on the screen, no need to measure
                if (rootLayoutHeight < screenHeight) {
                    return
                }

                // Current size of the content text
                val width = contentTextView.width
                val height = contentTextView.height

                // Full (static) copy of the text with large font, measured at specified
                // width and undefined height (unspecified means as many lines needed)
                val contentText = contentTextView.text
                val textViewHeight = TextView(
                    ContextThemeWrapper(
                        this@TVConsentNoticePopupFragment.context, R.style.DidomiTVTextLarge
                    )
                ).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    includeFontPadding = false
                    text = contentText
                    measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    measuredHeight
                }

                val lParam = contentTextView.layoutParams
                // If truncated text won't fit, apply auto-size to make text smaller
                if (textViewHeight > height) {
                    lParam.height = height
                    // The platform applies autosize from API 27; on older versions, only views
                    // implementing AutoSizeableTextView get it, and others keep 14sp in the fixed
                    // height.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        contentTextView.setAutoSizeTextTypeUniformWithConfiguration(
                            3, 14, 1, TypedValue.COMPLEX_UNIT_SP
                        )
                    } else if (contentTextView is AutoSizeableTextView) {
                        (contentTextView as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                            3, 14, 1, TypedValue.COMPLEX_UNIT_SP
                        )
                    }
                } else {
                    lParam.height = textViewHeight
                }

                contentTextView.layoutParams = lParam
                // Just need to do it once
                contentTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Didomi.getInstance().run {
                // Registers this fragment on the singleton. onDestroy clears r only while it still
                // points here, so a newer instance's registration survives.
                r = this@TVConsentNoticePopupFragment

                // Each argument calls b() before reading its field; a DidomiNotReadyException from
                // anywhere in this block leaves model unset.
                model = ViewModelsFactory.f(
                    run { b(); h_3 },
                    run { b(); i_3 },
                    run { b(); e },
                    run { b(); q }
                ).getModel(this@TVConsentNoticePopupFragment.activity) as c
            }
        } catch (ex: DidomiNotReadyException) {
            c1.i("Trying to create fragment when SDK is not ready; abort.", null, 2)
            // dismiss is reached with model unset, which its isInitialized check allows for.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        Didomi.getInstance().run {
            if (r == this@TVConsentNoticePopupFragment) {
                r = null
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so focus returns to the privacy button each time the popup comes
        // back.
        privacyButton.requestFocus()
    }

    override fun dismiss() {
        (activity as? a2)?.c()
        if (::model.isInitialized) {
            model.n.a_7 = true
        }
        super.dismiss()
    }

    private val agreeClickListener = View.OnClickListener {
        model.x1()
    }

    private val disagreeClickListener = View.OnClickListener {
        model.y1()
    }

    private val partnersClickListener = View.OnClickListener {
        // Calls model.j.a(j()) first, then opens Didomi's "vendors" screen; if the SDK is not
        // ready, the exception's stack trace is printed and nothing else happens.
        model.j.a(j())
        try {
            Didomi.getInstance().o(activity as AppCompatActivity?, "vendors")
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    private val privacyClickListener = View.OnClickListener {
        (activity as? a2)?.a()
    }

    private val learnMoreClickListener = View.OnClickListener {
        // Same order as partners: the model's z1 runs before Didomi.n, and a not-ready SDK only
        // prints the stack trace.
        model.z1()
        try {
            Didomi.getInstance().n(activity as AppCompatActivity?)
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }
}

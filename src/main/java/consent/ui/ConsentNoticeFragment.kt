package consent.ui

import android.app.Dialog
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
import androidx.core.widget.AutoSizeableTextView
import androidx.lifecycle.Observer
import consent.event.PartnersClickEvent
import app.viewmodel.factory.ViewModelFactory
import consent.ui.helpers.stripAnchorTags
import banner.ConsentViewModel
import banner.ImageLoader2
import app.util.task.TaskViewModel
import consent.ui.DidomiNotReadyException
import com.garvolor.colorbynumber.oilpainting.R

class ConsentNoticeFragment : AppCompatDialogFragment() {
    lateinit var rootView: View
    lateinit var model: ConsentViewModel

    init {
        Handler()
    }
    lateinit var contentTextView: TextView
    lateinit var privacyButton: AppCompatButton
    lateinit var logoImageView: ImageView



    val agreeListener = View.OnClickListener {
        model.openAllVendorsAgree()
    }

    val disagreeListener = View.OnClickListener {
        model.openAllVendorsDecline()
    }

    val learnMoreListener = View.OnClickListener {
        model.openPreferences()
        try {
            ConsentSdk.getInstance().showPreferences(activity as AppCompatActivity?)
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    val privacyListener = View.OnClickListener {
       ((activity as? ConsentActions)?.onAccept())
    }

    val partnersListener = View.OnClickListener {
        model.listener.dispatch(PartnersClickEvent())
        try {
            ConsentSdk.getInstance().showPreferencesFor(activity as AppCompatActivity?, "vendors")
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        (activity as? ConsentActions)?.onDismiss()
        // The activity is told before the dismissed flag is stored and before the dialog actually
        // closes.
        if (::model.isInitialized) model.uiStateRepository.dismissed = true
        super.dismiss()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // the SDK was not ready: the notice is being dismissed
        if (!::model.isInitialized) return

        // Observers follow this fragment's view, so a notice shown again adds none to the old ones.
        model.bitmapLive.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                logoImageView.visibility = View.GONE
            }
            else {
                logoImageView.visibility = View.VISIBLE
                logoImageView.setImageBitmap(it)
            }
        })
        model.intLive.observe(viewLifecycleOwner, Observer { resId ->
            if (resId != null) {
                logoImageView.setImageResource(resId)
            }
        })

        // When the popup fills the screen, limit the content text to its current height and auto-size it
        contentTextView.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // This fires on every layout pass until it removes itself. The early return keeps
                // it registered, so the check repeats until the popup is at least as tall as the
                // display.
                override fun onGlobalLayout() {
                    val specHeight = rootView.height
                    val d = activity?.windowManager?.defaultDisplay
                    val displaySize = Point()
                    d?.getSize(displaySize)
                    if (specHeight < displaySize.y) {
                        return
                    }
                    val maxWidth = contentTextView.width
                    val maxHeight = contentTextView.height
                    val text = contentTextView.getText()
                    // A separate view measures the full text height at the exact current width
                    // with unlimited height, using the same 14sp size and no font padding, without
                    // disturbing the visible view.
                    val contentMeasureTextView = TextView(
                        ContextThemeWrapper(
                            context,
                            R.style.DidomiTVTextLarge
                        )
                    )
                    contentMeasureTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                    contentMeasureTextView.setIncludeFontPadding(false)
                    contentMeasureTextView.setText(text)
                    contentMeasureTextView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            maxWidth,
                            View.MeasureSpec.EXACTLY
                        ), View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    val expectedHeight: Int = contentMeasureTextView.measuredHeight
                    val layoutParams = contentTextView.getLayoutParams()
                    // If the text would overflow, the view is capped at its current height and the
                    // text shrinks uniformly from 14sp down to 3sp in 1sp steps. Below O_MR1 this
                    // works only when the view implements AutoSizeableTextView; otherwise the text
                    // is just cut to the height.
                    if (expectedHeight > maxHeight) {
                        layoutParams.height = maxHeight
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            contentTextView.setAutoSizeTextTypeUniformWithConfiguration(
                                3,
                                14,
                                1,
                                TypedValue.COMPLEX_UNIT_SP
                            )
                        } else if (contentTextView is AutoSizeableTextView) {
                            (contentTextView as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                                3,
                                14,
                                1,
                                TypedValue.COMPLEX_UNIT_SP
                            )
                        }
                    } else {
                        // If the text fits, the view shrinks to the measured height, for example
                        // 120px of text in a 200px slot becomes 120px.
                        layoutParams.height = expectedHeight
                    }
                    contentTextView.setLayoutParams(layoutParams)
                    // Setting the layout params triggers another layout, so the listener is
                    // removed to make the resize happen only once.
                    contentTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val sdk = ConsentSdk.getInstance()
            // The notice is registered before the readiness check, so it stays registered even
            // when the check fails. onDestroy clears it.
            sdk.noticeFragment = this
            sdk.checkReady()
            model = ViewModelFactory.forConsentViewModel(
                sdk.configProvider,
                sdk.eventBus,
                sdk.vendorsState,
                sdk.fragmentFactory
            ).getFromActivity(activity) as ConsentViewModel
        } catch (e: DidomiNotReadyException) {
            // When the SDK is not ready, the model stays unassigned and the dialog is dismissed.
            AppLog.warningDetailed("Trying to create fragment when SDK is not ready; abort.")
            dismiss()

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws IllegalArgumentException when the fragment is not attached.
        val ctx = context?: throw IllegalArgumentException("Context cannot be null")
        val dialog = Dialog(ctx, R.style.Theme_Didomi_TVDialog)
        // Back presses and outside touches cannot close the notice, so only the buttons can (the
        // fragment's own flag too: DialogFragment sets it on its dialog after this).
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false);
        // The window background is replaced with a transparent zero-inset drawable, so only the
        // inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 0)
        )
        return dialog
     }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.fragment_tv_consent_notice_popup, container, false)
        if (!::model.isInitialized) return rootView


        // content text
        contentTextView = rootView.findViewById(R.id.text_view_content)


        // app logo
        val count = ConsentSdk.getInstance().pendingCount
        val logoUrl =model.config.loadConfig().getApp().getLogoUrl()
        // This prefix matches both http and https URLs, which are loaded on a thread pool. A
        // non-URL value with a pending count of 0 takes the bitmapLive path. Any other count goes
        // to intLive, whose observer uses the value as a drawable resource id.
        if (logoUrl.startsWith("http")) {

            TaskViewModel.RunnableTask(
                ImageLoader2(
                    model,
                    logoUrl
                )
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
        else if (count == 0) {
            model.bitmapLive.postValue(null)
        }
        else model.intLive.postValue(count)

         var button: AppCompatButton = rootView.findViewById(R.id.button_disagree)
        // GONE removes the disagree button from the layout entirely instead of leaving an empty
        // gap.
        if (model.config.config.getNotice().isOptIn()) {
            button.visibility = View.VISIBLE
            button.setOnClickListener(disagreeListener)
            button.text = model.getDeclineLabel()
        }
        else button.visibility = View.GONE

        button = rootView.findViewById(R.id.button_agree)
        button.setText(model.getAgreeLabel())
        button.setOnClickListener(agreeListener)

        button = rootView.findViewById(R.id.button_learn_more)
        button.setOnClickListener(learnMoreListener)
        button.setText(
            model.getLearnMoreLabel(false))

        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // The HTML message is reduced to plain text, and trim drops the whitespace that block tags
        // leave at the ends.
        val content = stripAnchorTags(Html.fromHtml(model.getMessage()).trim().toString())
        contentTextView.text = content

        privacyButton =rootView.findViewById(R.id.button_privacy)
        privacyButton.setOnClickListener(privacyListener)
        privacyButton.text=model.translator.resolveText(
            model.config.config.getNotice().getContent().getPrivacyPolicy(), "our_privacy_policy"
        )

        button = rootView.findViewById(R.id.button_partners)
        button.setOnClickListener(partnersListener)
        button.setText(model.translator.resolveText(
            model.config.config.getNotice().getContent().getViewOurPartners(),
            "view_our_partners"
        ))

        logoImageView = rootView.findViewById(R.id.app_logo) as ImageView

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        val sdk = ConsentSdk.getInstance()
        // The reference is cleared only if it still points to this instance, because a newer
        // notice may already have replaced it in onCreate.
        if (sdk.noticeFragment == this) {
            sdk.noticeFragment = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is placed on the privacy button every time the dialog resumes.
        privacyButton.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Builds and shows the terms popup dialog and keeps the caller suspended until the popup's single
 * button is pressed. The public showTerms reads the title, description, two links and button text
 * from string resources. The private overload then moves to the main thread and waits for a
 * resumed activity. It shows the dialog built by createPopup and waits on a deferred that the
 * button click completes. In the description, each link placeholder is replaced by its name and
 * turned into a span built from onLinkClicked and that link.
 */
package com.garvolor.terms

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import callback.SuspendAction
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.common.coroutines.IDispatchers
import databinding.TermsPopupBinding
import domain.ITermsUiController
import domain.TermsLocale
import domain.TermsVariant
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import tracking.IActivityTracker
import units.dpToPx

internal class TermsUiController @Inject constructor(
    private val context: Context,
    private val activityTracker: IActivityTracker,
    private val dispatchers: IDispatchers,
) : ITermsUiController {

    override suspend fun showTerms(
        variant: TermsVariant,
        locale: TermsLocale,
        onShown: suspend () -> Unit,
        onLinkClicked: (String, String) -> Unit
    ) {
        val content = PopupContent(
            title = context.getString(R.string.terms_title),
            description = (context.getString(R.string.terms_description)),
            descriptionLinks = listOf(
                PopupLink(
                    placeholder = context.getString(R.string.terms_link_placeholder_1),
                    name = context.getString(R.string.terms_link_name_1),
                    path = context.getString(R.string.terms_link_path_1)
                ),
                PopupLink(
                    placeholder = context.getString(R.string.terms_link_placeholder_2),
                    name = context.getString(R.string.terms_link_name_2),
                    path = context.getString(R.string.terms_link_path_2)
                )
            ),
            button = context.getString(R.string.terms_button)
        )

        showTerms(
            content = content,
            onShown = SuspendAction(onShown)::invoke,
            onLinkClicked = onLinkClicked
        )
    }

    private suspend fun showTerms(
        content: PopupContent,
        onShown: suspend () -> Unit,
        onLinkClicked: (String, String) -> Unit
    ) {
        // Dialog work must run on the main thread, and immediate skips a redispatch when the
        // caller is already on it. The block returns only once accepted completes.
        withContext(dispatchers.main.immediate) {
            val activity = activityTracker.awaitResumedActivity()
            val accepted = CompletableDeferred<Unit>()
            createPopup(
                activity = activity,
                content = content,
                onButtonClick = { accepted.complete(Unit) },
                onLinkClicked = onLinkClicked
            ).show()
            // onShown runs right after show() and before the wait, so the shown callback fires
            // even if the user never accepts.
            onShown()
            accepted.await()
        }
    }

    private fun createPopup(
        activity: Activity,
        content: PopupContent,
        onButtonClick: () -> Unit,
        onLinkClicked: (String, String) -> Unit
    ): Dialog {
        val binding = TermsPopupBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        // Back presses and outside touches do not close the dialog, which leaves the button as the
        // way to complete the deferred.
        dialog.setCancelable(false)
        val root = binding.root
        val descriptionView = binding.description
        val button = binding.button
        dialog.setContentView(root)
        dialog.window?.let { window ->
            val screenWidth = if (Build.VERSION.SDK_INT >= 30) {
                activity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                val point = Point()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getSize(point)
                point.x
            }
            // The popup is capped at 550dp, narrower screens get the full width.
            val popupWidth = 550.dpToPx(activity).takeIf { it < screenWidth }
            // A null popupWidth falls back to MATCH_PARENT, and the height wraps the content. For
            // example, if 550dp converts to 1650px, a 1080px-wide screen gets a full-width dialog
            // and a 2000px screen gets 1650px.
            window.setLayout(
                popupWidth ?: ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        binding.title.text = content.title
        button.text = content.button
        button.setOnClickListener {
            // The dialog is dismissed before acceptance is signalled, so it is already closing
            // when the suspended caller resumes.
            dialog.dismiss()
            onButtonClick()
        }

        // Replace each placeholder with its link name and remember where the name starts.
        var description = content.description
        val placedLinks = content.descriptionLinks.map { link ->
            val start = description.indexOf(link.placeholder)
            // replace swaps every occurrence of the placeholder, while the span marks only the one
            // found at start.
            description = description.replace(link.placeholder, link.name)
            PlacedLink(link, start)
        }
        val spannable = SpannableString(description)
        for ((link, start) in placedLinks) {
            // Each span runs from start to start plus the name length. With EXCLUSIVE_EXCLUSIVE,
            // text inserted at either edge stays outside the link.
            spannable.setSpan(
                TermsLinkSpan(onLinkClicked, link),
                start,
                link.name.length + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        descriptionView.text = spannable
        // LinkMovementMethod passes taps on the text to its clickable spans and makes them
        // selectable.
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
        return dialog
    }

    /**
     * Holds the resolved strings for one popup, where description contains the placeholders listed
     * in descriptionLinks.
     */
    data class PopupContent(
        val title: String,
        val description: String,
        val descriptionLinks: List<PopupLink>,
        val button: String
    )

    /**
     * placeholder is the text searched for in the description, name replaces it in the displayed
     * text, and path goes with name into the link's span.
     */
    data class PopupLink(
        val placeholder: String,
        val name: String,
        val path: String
    )
}

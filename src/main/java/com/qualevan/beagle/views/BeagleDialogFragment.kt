/*
 * Dialog fragment that shows a bold title followed by content text inside scroll views. show
 * stores the title, content, appearance and wrap flag in the argument bundle through typed
 * property delegates, then shows the fragment. onCreateDialog reads these values back and applies
 * the appearance theme when one is set. If the context, title or content is missing, it falls back
 * to the superclass's default dialog.
 */
package com.qualevan.beagle.views

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.beagle.core.R
import app.beagle.core.arguments.BundleArgument
import app.beagle.core.views.ContentScrollView
import app.beagle.core.views.HorizontalContentScrollView
import com.qualevan.beagleCore.configuration.Appearance
import f.j.b.f.w.s_2

internal class BeagleDialogFragment : AppCompatDialogFragment() {

    companion object {
        /**
         * Extension properties read and write each argument under its own bundle key, so show and
         * onCreateDialog share the same keys.
         */
        private var Bundle.title by BundleArgument.StringArgument("title")
        private var Bundle.content by BundleArgument.StringArgument("content")
        private var Bundle.appearance by BundleArgument.ParcelableArgument<Appearance>("appearance")
        private var Bundle.shouldWrapContent by BundleArgument.BooleanArgument("shouldWrapContent")

        /**
         * The arguments are set before the fragment is shown, because onCreateDialog reads them
         * from the bundle.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            content: String,
            appearance: Appearance,
            shouldWrapContent: Boolean
        ) = BeagleDialogFragment().run {
            arguments = Bundle().also {
                it.title = title
                it.content = content
                it.appearance = appearance
                it.shouldWrapContent = shouldWrapContent
            }
            show(fragmentManager, tag)
        }
    }

    // Uses the theme of the passed appearance when one is set.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = (arguments?.appearance?.themeResourceId?.let { ContextThemeWrapper(context, it) }
        ?: context)?.let { context ->
        arguments?.title?.let { title ->
            arguments?.content?.let { content ->
                AlertDialog.Builder(context).apply {
                    val scrollView = ContentScrollView(context).apply {
                        s_2.O4(this)
                        isVerticalScrollBarEnabled = false
                        overScrollMode = View.OVER_SCROLL_NEVER
                        clipToPadding = false
                    }
                    // With wrapping, the text fills the full width so its lines wrap and only
                    // vertical scrolling is needed. Otherwise, a nested horizontal scroll view
                    // keeps long lines unwrapped and lets them scroll sideways.
                    if (arguments?.shouldWrapContent == true)
                        scrollView.addView(createTextView(context, title, content), MATCH_PARENT, WRAP_CONTENT)
                    else
                        scrollView.addView(HorizontalContentScrollView(context).apply {
                            isHorizontalScrollBarEnabled = false
                            overScrollMode = View.OVER_SCROLL_NEVER
                            clipToPadding = false
                            addView(createTextView(context, title, content), WRAP_CONTENT, WRAP_CONTENT)
                        }, WRAP_CONTENT, MATCH_PARENT)
                    setView(scrollView)
                }.create()
            }
        }
    } ?: super.onCreateDialog(savedInstanceState)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A blank line separates the title from the content; for example, title "Log" and content "ok"
     * give "Log", an empty line, then "ok".
     */
    private fun createContentText(title: String, content: String) = SpannableString("$title\n\n$content").apply {
        // Bolds indices 0 until title.length, which covers only the title; for "Log" that is 0 to
        // 3.
        setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    private fun createTextView(context: Context, title: String, content: String): AppCompatTextView = AppCompatTextView(context).apply {
        text = createContentText(title, content)
        // The same dimension resource, in pixels, pads all four sides of the text.
        context.resources.getDimensionPixelSize(R.dimen.beagle_large_content_padding).apply {
            setPadding(this, this, this, this)
        }
    }
}

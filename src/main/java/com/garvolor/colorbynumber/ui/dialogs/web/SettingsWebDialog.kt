/*
 * Shows a web page inside a settings-container screen. The page address and the toolbar title both
 * come from the WebDialogType stored under ARG_TYPE. Views are found through a lazily created
 * id-to-view cache, which is emptied when the view is destroyed so that a new view never gets
 * views from the old one.
 */
package com.garvolor.colorbynumber.ui.dialogs.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.core.main.ViewIds
import app.core.main.ui.dialogs.web.WebDialogType
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseSettingsContainerFragment

class SettingsWebDialog : BaseSettingsContainerFragment() {
    override val layoutRes: Int = R.layout.fragment_web
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fails fast: requireArguments throws when no arguments were set, and the non-null
        // cast throws when ARG_TYPE is absent.
        val webType = requireArguments().getSerializable("ARG_TYPE") as WebDialogType
        (findCachedView(ViewIds.tabletPhoneWebView) as WebView).loadUrl(webType.url)
        (findCachedView(ViewIds.toolbar) as Toolbar).setTitle(webType.title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
        viewCache?.clear()
    }


    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Returns null without caching while the fragment has no view. A miss from findViewById is
     * stored as null, so that id is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        val cacheMap = viewCache ?: HashMap<Int, View?>().let { viewCache = it; it }
        var cached = cacheMap[id]
        if (cached == null) {
            val parentView = view ?: return null
            cached = parentView.findViewById(id)
            cacheMap[id] = cached
        }
        return cached
    }
}

package com.garvolor.colorbynumber.ui.gallery

import app.core.main.ui.GalleryScreen
import com.garvolor.colorbynumber.ui.base.TabFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class GalleryTabFragment : TabFragment() {
    override val rootScreen: SupportAppScreen
        get() {
            val args = arguments
            // rawId is null only when there are no arguments. A missing key gives the -1 default,
            // so both cases give a null category.
            val rawId: Long? = args?.getLong("CATEGORY_ID", -1)
            // -1 means no category was passed
            val catId: Long? = if (rawId == null || rawId == -1L) {
                null
            } else {
                rawId
            }
            return GalleryScreen(catId)
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {}
}

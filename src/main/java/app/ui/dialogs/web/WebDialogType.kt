/*
 * Pairs each web page the app can show with its address and the string resource used as its title.
 */
package app.ui.dialogs.web

import androidx.annotation.StringRes
import com.garvolor.colorbynumber.oilpainting.R

enum class WebDialogType(
    val url: String,
    @StringRes val titleRes: Int
) {
    EULA(
        "https://company.example/eula.html",
        R.string.settings_item_terms
    ),
    PRIVACY(
        "https://company.example/privacy_statement.html",
        R.string.settings_item_privacy
    )
}

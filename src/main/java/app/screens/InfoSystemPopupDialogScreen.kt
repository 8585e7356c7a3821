/*
 * Data-class navigation screen that forwards the popup's id, link type, texts, link and optional
 * image into InfoSystemPopupDialog.Args. It attaches them as ARGS to a new InfoSystemPopupDialog,
 * and image may be null.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.infosystem.config.LinkType
import com.garvolor.colorbynumber.ui.dialogs.info_system_popup.InfoSystemPopupDialog
import ru.terrakok.cicerone.android.support.SupportAppScreen

data class InfoSystemPopupDialogScreen(
    val id:String,
    val type:LinkType,
    val title:String,
    val text:String,
    val buttonText:String,
    val link:String,
    val image:String?
) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        // Five Strings and one nullable String are passed by position, so swapping two of them
        // would still compile.
        val args = InfoSystemPopupDialog.Args(
            id,
            type,
            title,
            text,
            buttonText,
            link,
            image)
        val fragment: Fragment = InfoSystemPopupDialog()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}

/*
 * View model behind the revoke-consent dialog, implementing RevokeGdprActions on an
 * InitOnceViewModel; performRestore does nothing whether or not state was restored.
 */
package app.di.core

import android.support.v4.media.session.MediaSessionCompat
import app.ui.base.InitOnceViewModel
import kotlinx.coroutines.launch

/**************************
 * VIEW MODEL
 **************************/

class RevokeGdprViewModel : InitOnceViewModel(), RevokeGdprActions {

    override fun performRestore(restored: Boolean) {
    }

    override fun onRevokeConfirmed() {
        MediaSessionCompat.c0(this).launch {
        }
    }
}

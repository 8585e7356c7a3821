/*
 * Returns the error's errorCode as text, so errorCode 405 gives "405", or "-1" when error is null.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

internal object VastMacroValue26 : (VastError?) -> String {
    override fun invoke(error: VastError?): String = error?.let { it.errorCode.toString() } ?: "-1"
}

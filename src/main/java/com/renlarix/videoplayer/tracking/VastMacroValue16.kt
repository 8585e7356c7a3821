/*
 * Returns a fixed player identifier string, URI-encoded, for every call; the error argument, null
 * or not, is ignored.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object VastMacroValue16 : (VastError?) -> String {
    override fun invoke(error: VastError?): String = encodeUriComponent("RenlaRixVASTPlayer/Android_1.10.0")
}

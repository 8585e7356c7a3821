/*
 * Returns the user agent from userAgentInfo, URI-encoded; it is read again on each call, and the
 * error is unused.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.device.userAgentInfo
import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object VastMacroValue23 : (VastError?) -> String {
    override fun invoke(error: VastError?): String =
        encodeUriComponent(userAgentInfo.userAgent)
}

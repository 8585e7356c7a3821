/*
 * Returns the value of IfaType.ANDROID_ID on every call; the parameter e is unused.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.rtb.IfaType
import com.renlarix.videoplayer.model.VastError

internal object VastMacroValue30 : (VastError?) -> String {
    override fun invoke(e: VastError?): String = IfaType.ANDROID_ID.value
}

/*
 * Returns the constant "-1" for every input, including a null error.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

internal object VastMacroValue28 : (VastError?) -> String {
    override fun invoke(error: VastError?): String = "-1"
}

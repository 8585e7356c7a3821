/*
 * Returns the fixed literal "AdVerifications" regardless of the error argument.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

internal object VastMacroValue27 : (VastError?) -> String {
    override fun invoke(error: VastError?): String =  "AdVerifications"
}

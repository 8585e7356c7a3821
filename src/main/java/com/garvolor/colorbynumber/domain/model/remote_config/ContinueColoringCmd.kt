package com.garvolor.colorbynumber.domain.model.remote_config

import com.garvolor.common.time.Duration2

/**
 * A command to offer continue colouring over the game: the offer shows a loading wait of [delay]
 * first, unless [isImmediately].
 */
data class ContinueColoringCmd(val delay: Duration2, val isImmediately: Boolean)

package com.garvolor.common.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope that lives as long as the process, for work that must outlive a screen.
 */
interface IApplicationScope : CoroutineScope

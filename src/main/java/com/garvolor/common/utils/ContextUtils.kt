package com.garvolor.common.utils

import android.app.Application
import android.content.Context

/**
 * The Application this context belongs to.
 */
fun Context.getApplication(): Application = applicationContext as Application

/*
 * Wraps an Android Context in a single read-only property for passing around.
 */
package app.analytics

import android.content.Context

class AppContextHolder(val context : Context)

/*
 * IOException with no message, so its type is the only detail callers get.
 */
package com.garvolor.cdn.data.exception

import java.io.IOException

class NoCdnHostsWasSet() : IOException()

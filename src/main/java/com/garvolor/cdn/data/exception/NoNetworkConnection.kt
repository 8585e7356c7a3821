/*
 * IOException for a missing network connection, with the given path appended to its message.
 */
package com.garvolor.cdn.data.exception

import java.io.IOException

class NoNetworkConnection(path: String) :
    IOException("no network connection | " + path)

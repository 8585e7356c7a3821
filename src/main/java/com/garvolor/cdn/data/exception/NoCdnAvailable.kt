/*
 * IOException for a missing CDN connection, with the requested path appended to its message.
 */
package com.garvolor.cdn.data.exception

import java.io.IOException

class NoCdnAvailable(path: String) : IOException("no CDNs connection | " + path)

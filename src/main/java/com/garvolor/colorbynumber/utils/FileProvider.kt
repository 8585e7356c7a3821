/*
 * Subclasses AndroidX FileProvider without changes, giving the app its own provider class.
 */
package com.garvolor.colorbynumber.utils

class FileProvider : androidx.core.content.FileProvider()

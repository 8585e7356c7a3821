/*
 * Exception carrying a GL error code shown in hex; for example, code 255 gives "GLES20 error ff".
 */
package com.garvolor.libgdx

public class GLES20Exception(code: Int) : Exception("GLES20 error " + Integer.toHexString(code))

/*
 * Declares a single-method callback that receives an integer point and a u value.
 */
package app.gl.shader

fun interface VertexSink {
  fun addPoint(x: Int, y: Int, z: Int, u: Int)
}

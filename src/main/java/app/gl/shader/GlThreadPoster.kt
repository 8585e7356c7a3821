package app.gl.shader

/**
 * Posts work to the GL thread and asks for a render.
 */
interface GlThreadPoster {
  fun post (block: () -> Unit)

  fun requestRender2()
}

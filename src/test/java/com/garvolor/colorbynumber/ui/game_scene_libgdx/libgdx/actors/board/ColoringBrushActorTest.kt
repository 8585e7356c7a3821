package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.badlogic.gdx.graphics.Color
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The brush mode's ring flying to a tapped shape: its target travels there, the ring springs
 * after it and comes to rest on it, the listener hears it settle and the arrival callback runs
 * (the brush mode colours the shape then).
 */
@RunWith(RobolectricTestRunner::class)
class ColoringBrushActorTest {

    /** Screen positions: the brush rings are 40, 20 and 6 px wide; 1 dp is 1 px. */
    private val screenInfo = Proxy.newProxyInstance(
        IScreenInfoUi::class.java.classLoader,
        arrayOf(IScreenInfoUi::class.java),
    ) { _, method, args ->
        when (method.name) {
            "getBrushOuterRing" -> CroppedRect(0f, 40f, 40f, 0f)
            "getBrushInnerRing" -> CroppedRect(0f, 20f, 20f, 0f)
            "getBrushCenterRing" -> CroppedRect(0f, 6f, 6f, 0f)
            "dpToPx" -> args!![0]
            "getDimen" -> 2f
            else -> if (method.returnType == CroppedRect::class.java) CroppedRect() else null
        }
    } as IScreenInfoUi

    @Test
    fun ringFliesToTheTappedShapeAndSettlesThere() {
        val brush = ColoringBrushActor(screenInfo)
        brush.resize()
        var settled = 0
        var arrived = false
        brush.setBrushStateListener { settled++ }

        brush.animateTargetToParentLocalCenter(100f, 50f) { arrived = true }
        brush.act(1f / 60f)
        assertFalse(arrived)
        assertFalse(brush.isBrushSpringSettled())

        repeat(180) { brush.act(1f / 60f) }
        assertTrue(arrived)
        assertTrue(brush.isBrushSpringSettled())
        assertEquals(1, settled)
        // The 40 px ring is centred on the target.
        assertEquals(80f, brush.x, 0.01f)
        assertEquals(30f, brush.y, 0.01f)
    }

    @Test
    fun pickingTheFillingColourAgainAfterAnotherEndsTheRingOnIt() {
        val brush = ColoringBrushActor(screenInfo)
        brush.resize()

        // Red, blue, then red again while the fill to red runs and blue waits.
        brush.setRingPaletteColor(0xFF0000, true, true)
        brush.act(1f / 60f)
        brush.setRingPaletteColor(0x0000FF, true, true)
        brush.setRingPaletteColor(0xFF0000, true, true)
        repeat(180) { brush.act(1f / 60f) }

        // The colour the ring is drawn with (u_ringColor).
        val ring = ColoringBrushActor::class.java.getDeclaredField("currentColor")
            .apply { isAccessible = true }.get(brush)
        assertEquals(Color.RED, ring)
    }
}

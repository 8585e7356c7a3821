/*
 * Draws a ring-shaped brush cursor with a centre dot on a scene2d stage using its own GLSL shader,
 * and moves the ring's centre toward a target point through a damped spring. Callers move the
 * target with setTargetCenterInParentLocal or animateTargetToParentLocalCenter. Each act steps the
 * spring, runs one timed state at a time (colour fill, bulge, scale in, scale out) taken from a
 * queue, and eases the colour, pulse scale and alpha. draw turns that state into radii, a
 * stage-space quad and shader uniforms. Nothing is drawn until init has compiled the shader and
 * built the quad, and resize sets the radii and the actor size.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Mesh
import com.badlogic.gdx.graphics.VertexAttribute
import com.badlogic.gdx.graphics.g2d.Batch
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import javax.inject.Inject
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * Screen metrics come in through the constructor; they turn dp sizes into pixels and, in resize,
 * give the sizes of the ring rectangles.
 */
class ColoringBrushActor @Inject constructor(
    private val screenInfoUi: IScreenInfoUi,
) : Actor(), IBoosterBucket {

    private companion object {
        /**
         * Vertex shader: the mesh is a unit quad with corners at ±0.5, so adding 0.5 gives uv in
         * 0..1. That uv is stretched over the stage-space rectangle that starts at u_canvasOrigin
         * and has size u_canvasExtent. Example: the corner (0.5, -0.5) becomes uv (1, 0), the
         * point (origin.x + extent.x, origin.y). The world position is passed on so the fragment
         * shader can measure in stage pixels.
         */
        private const val VERTEX_SHADER =
            "#ifdef GL_ES\nprecision mediump float;\n#endif\n" +
                "attribute vec4 a_position;\n" +
                "uniform mat4 u_projTrans;\n" +
                "uniform vec2 u_canvasOrigin;\n" +
                "uniform vec2 u_canvasExtent;\n" +
                "varying vec2 v_worldPos;\n" +
                "void main() {\n" +
                "    vec2 uv = a_position.xy + 0.5;\n" +
                "    v_worldPos = u_canvasOrigin + uv * u_canvasExtent;\n" +
                "    gl_Position = u_projTrans * vec4(v_worldPos, 0.0, 1.0);\n" +
                "}"

        /**
         * Fragment shader: pixels within u_dotRadius of u_center take the dot colour, with an
         * antialiased edge, and stop there. Elsewhere, when the lag vector is at least 1 long, the
         * distance is reshaped along it. Offsets behind the centre are compressed by a power below
         * 1 and widened sideways, offsets ahead are shrunk slightly, and then all of them are
         * divided down, so the ring trails into a tail. The ring covers inner minus border to
         * outer plus border and turns white in those border bands. Pixels outside it are
         * discarded.
         */
        private const val FRAGMENT_SHADER =
            "#ifdef GL_ES\nprecision highp float;\n#endif\n" +
                "varying vec2 v_worldPos;\n" +
                "uniform vec2 u_center;\n" +
                "uniform vec2 u_velocity;\n" +
                "uniform vec2 u_radii;\n" +
                "uniform float u_dotRadius;\n" +
                "uniform vec4 u_dotColor;\n" +
                "uniform vec4 u_ringColor;\n" +
                "uniform float u_maxSpeed;\n" +
                "uniform vec4 u_deform;\n" +
                "uniform float u_borderThickness;\n" +
                "uniform float u_smoothing;\n" +
                "void main() {\n" +
                "    vec2 posRel = v_worldPos - u_center;\n" +
                "    float dCircle = length(posRel);\n" +
                "    if (dCircle < u_dotRadius + u_smoothing) {\n" +
                "        float dotAlpha = 1.0 - smoothstep(u_dotRadius - u_smoothing, u_dotRadius, dCircle);\n" +
                "        dotAlpha = clamp(dotAlpha, 0.0, 1.0);\n" +
                "        gl_FragColor = vec4(u_dotColor.rgb, u_dotColor.a * dotAlpha);\n" +
                "        if (dotAlpha > 0.0) {\n" +
                "            gl_FragColor = vec4(u_dotColor.rgb, u_dotColor.a * dotAlpha);\n" +
                "            return;\n" +
                "        }\n" +
                "    }\n" +
                "    float speed = length(u_velocity);\n" +
                "    float dFinal;\n" +
                "    if (speed < 1.0) {\n" +
                "        dFinal = dCircle;\n" +
                "    } else {\n" +
                "        vec2 dir = u_velocity / speed;\n" +
                "        float normSpeed = clamp(speed / u_maxSpeed, 0.0, 1.0);\n" +
                "        float stretch = normSpeed * u_deform.x;\n" +
                
                "        float projection = dot(posRel, dir);\n" +
                "        vec2 orthogonal = posRel - projection * dir;\n" +
                "        float alignment = projection / max(dCircle, 0.001);\n" +
                "\n" +
                "        float newProj;\n" +
                "        if (projection < 0.0) {\n" +
                "            float tailPwr = max(1.0 / (1.0 + stretch * u_deform.y), 0.45);\n" +
                "            newProj = -pow(abs(projection) + 0.001, tailPwr);\n" +
                "        } else {\n" +
                "            newProj = projection / (1.0 + stretch * max(u_deform.z, 0.001));\n" +
                
                "        }\n" +
                "        float thicknessSide = 1.0 + (alignment < 0.0 ? abs(alignment) * stretch * 2.0 : 0.0);\n" +
                "        vec2 distorted = (dir * newProj + orthogonal * thicknessSide) / (1.0 + stretch * u_deform.w + 0.001);\n" +
                "        dFinal = length(distorted);\n" +
                "    }\n" +
                "    float totalInner = u_radii.x - u_borderThickness;\n" +
                "    float totalOuter = u_radii.y + u_borderThickness;\n" +
                "    float ringAlpha = smoothstep(totalInner, totalInner + u_smoothing, dFinal) * (1.0 - smoothstep(totalOuter - u_smoothing, totalOuter, dFinal));\n" +
                "    if (ringAlpha > 0.0) {\n" +
                "        vec4 borderColor = vec4(1.0, 1.0, 1.0, u_ringColor.a);\n" +
                "        float maskInner = smoothstep(u_radii.x + u_smoothing, u_radii.x, dFinal);\n" +
                "        float maskOuter = smoothstep(u_radii.y - u_smoothing, u_radii.y, dFinal);\n" +
                "        float borderAmount = clamp(maskInner + maskOuter, 0.0, 1.0);\n" +
                "        vec4 finalColor = mix(u_ringColor, borderColor, borderAmount);\n" +
                "        gl_FragColor = vec4(finalColor.rgb, finalColor.a * ringAlpha);\n" +
                "    } else {\n" +
                "        discard;\n" +
                "    }\n" +
                "}"
        /**
         * The dot colour is fixed; draw scales only its alpha, by the actor, parent and ring
         * alpha.
         */
        private val DOT_COLOR = Color(0.27450982f, 0.41568628f, 0.54901963f, 1f) // #466A8C
        /**
         * Quadratic ease-in-out on a clamped progress: 2t² in the first half and 1 − 2(1 − t)² in
         * the second. So 0.25 gives 0.125, 0.5 gives 0.5 and 0.75 gives 0.875.
         */
        private fun easeInOutQuad(progress: Float): Float {
            val t = progress.coerceIn(0f, 1f)
            return if (t < 0.5f) 2f * t * t else 1f - (1f - t).let { 2f * it * it }
        }

        /**
         * Compares a float colour with the low 24 bits of a packed RGB int, allowing less than
         * 2.5/255 per channel. A difference of 2 steps still matches and 3 steps does not. Alpha
         * is ignored.
         */
        private fun isSameRgb(color: Color, targetRgb: Int): Boolean {
            val rgb = targetRgb and 0xFFFFFF
            val tr = ((rgb shr 16) and 0xFF) / 255f
            val tg = ((rgb shr 8) and 0xFF) / 255f
            val tb = (rgb and 0xFF) / 255f
            return abs(color.r - tr) < 2.5f / 255f &&
                abs(color.g - tg) < 2.5f / 255f &&
                abs(color.b - tb) < 2.5f / 255f
        }

        private const val COLOR_FILL_DURATION_SECONDS = 0.55f
        private const val SHAPE_FILL_DURATION_SECONDS = 0.55f
        private const val SCALE_IN_DURATION_SECONDS = 0.35f
        private const val SCALE_OUT_DURATION_SECONDS = 0.22f
        /**
         * Caps the per-frame progress step so a slow frame cannot skip an animation. At 30 fps a
         * 0.55 s state advances 0.02/0.55 ≈ 0.036 per frame and needs 28 frames, about 0.93 s.
         */
        private const val STATE_DT_CLAMP_SECONDS = 0.02f

        /**
         * Scale curve that rises smoothly from 0 to 1 + overshootAmount over the first
         * overshootRange of progress, then settles back to 1. With the defaults, t = 0.3 gives 1.1
         * × smooth(0.5) = 0.55, t = 0.6 gives 1.1 and t = 1 gives 1.0. The range is clamped away
         * from 0 and 1, so neither the division by r nor the one by 1 − r is by zero.
         */
        private fun overshootScale(
            progress: Float,
            overshootAmount: Float = 0.1f,
            overshootRange: Float = 0.6f,
        ): Float {
            val t = progress.coerceIn(0f, 1f)
            val r = overshootRange.coerceIn(0.0001f, 0.9999f)
            return if (t < r) {
                val u = t / r
                (1f + overshootAmount) * Interpolation.smooth.apply(u)
            } else {
                val u = (t - r) / (1f - r)
                (1f + overshootAmount) + (1f - (1f + overshootAmount)) * Interpolation.smooth.apply(u)
            }
        }
    }

    /**
     * Only one state runs at a time and the others wait in pendingStates. Each timed state holds
     * its progress in 0..1 and gives way to Idle when it reaches 1.
     */
    private sealed class BrushState {
        object Idle : BrushState()

        /**
         * When a queued fill is dequeued, act rebuilds it through startColorFill from targetRgb,
         * so the queued progress value is not carried over.
         */
        class ColorFillState(
            val targetRgb: Int,
            var progress: Float,
        ) : BrushState()

        class ShapeFillBulgeState(var progress: Float) : BrushState()
        class ScaleInState(var progress: Float) : BrushState()
        /**
         * startScale is the scale the shrink begins from, so an interrupted scale-in shrinks from
         * its current overshoot value instead of jumping to 1.
         */
        class ScaleOutState(var progress: Float, val startScale: Float = 1f) : BrushState()
    }

    /**
     * springMaxSpeedPxSec is passed to SmoothDamp.step for both axes; springBlendRate adds a
     * separate per-frame velocity damping in act.
     */
    private val springMaxSpeedPxSec: Float = 150f
    private val springBlendRate: Float = 25f
    /**
     * The thresholds are stored squared so isSpringMoving can compare len2 and dst2 without a
     * square root: speed 8 dp per second and lag 0.5 dp.
     */
    private val springVelocityThresholdSq: Float = screenInfoUi.dpToPx(8f).let { it * it }
    private val springLagThresholdSq: Float = screenInfoUi.dpToPx(0.5f).let { it * it }

    /**
     * brushCenter is where the ring is drawn and chases targetCenter through the spring; both are
     * in the parent's coordinates.
     */
    private val brushCenter: Vector2 = Vector2()
    private val targetCenter: Vector2 = Vector2()
    /**
     * These are the endpoints recorded by animateTargetToParentLocalCenter. Being internal, they
     * can be read by other code in the module, such as the action built there with this actor.
     */
    internal val animationStartCenter: Vector2 = Vector2()

    internal val animationEndCenter: Vector2 = Vector2()
    private val brushVelocity: Vector2 = Vector2()
    /**
     * Scratch vectors reused by every draw: the brush centre in stage space, the stage-space point
     * one velocity step ahead, and the difference between the two.
     */
    private val targetStageCenter: Vector2 = Vector2()
    private val brushLocalCenter: Vector2 = Vector2()
    private val brushLagVector: Vector2 = Vector2()

    /**
     * Stage-space rectangle that the unit quad is stretched over; it has to contain the ring and
     * its tail.
     */
    private val canvasOrigin: Vector2 = Vector2()
    private val canvasExtent: Vector2 = Vector2()

    /**
     * Unscaled radii set by resize; draw multiplies them by the state, pulse and bulge factors.
     */
    var outerRingRadiusPx: Float = 0f
    var innerRingRadiusPx: Float = 0f
    var centerDotRadiusPx: Float = 0f
    private var borderThicknessPx: Float = 0f
    /**
     * True while an action sequence or an unfinished setTargetCenterInParentLocal call is moving
     * the target; it keeps frames coming while the brush is Idle.
     */
    private var targetAnimating: Boolean = false
    /**
     * Board scale that multiplies speed in the pulse calculation; it is floored at 0.01.
     */
    private var ringMotionZoom: Float = 1f

    private var shaderProgram: ShaderProgram? = null
    /**
     * Set after a compile failure so init does not try again on every call; dispose clears it.
     */
    private var shaderFailed: Boolean = false
    private var quadMesh: Mesh? = null

    /**
     * pulseScale grows with brush speed; ringAlpha eases toward selectedAlpha, which is either 1
     * or 0.5.
     */
    private var pulseScale: Float = 1f
    private var ringAlpha: Float = 1f
    private var selectedAlpha: Float = 1f
    private var brushState: BrushState = BrushState.Idle
    /**
     * States waiting for the current one to end; act takes one only when brushState is Idle.
     */
    private val pendingStates: ArrayDeque<BrushState> = ArrayDeque()
    /**
     * A colour fill lerps currentColor from baseColor to targetColor. currentColor feeds the ring
     * uniform, and draw overwrites its alpha.
     */
    private val baseColor: Color = Color(Color.WHITE)
    private val targetColor: Color = Color(Color.WHITE)
    private val currentColor: Color = Color(Color.WHITE)
    /**
     * -1 means no target yet. Masked RGB values are never negative, so -1 never equals a real
     * colour.
     */
    private var lastTargetRgb: Int = -1
    private var edgeSmoothingPx: Float = 1f
    /**
     * Spring state from the previous frame, used to fire onBrushSettled once, on the change from
     * moving to settled.
     */
    private var wasSpringMoving: Boolean = false
    private var brushStateListener: BrushStateListener? = null

    /**
     * Runs in a fixed order each frame: spring step, settle check and snap, actor position, state
     * queue and progress, colour, then pulse and alpha easing.
     */
    override fun act(delta: Float) {
        super.act(delta)
        // Keeps dt within 1/240..1/30 s, so a long pause cannot launch the spring; even at 10 fps
        // the step stays 1/30 s.
        val dt = delta.coerceIn(1f / 240f, 1f / 30f)

        val diffX = targetCenter.x - brushCenter.x
        val diffY = targetCenter.y - brushCenter.y
        brushVelocity.x = SmoothDamp.step(
            diffX, springMaxSpeedPxSec, dt, brushVelocity.x,
        )
        brushVelocity.y = SmoothDamp.step(
            diffY, springMaxSpeedPxSec, dt, brushVelocity.y,
        )
        // Extra damping on top of SmoothDamp: at dt = 1/60 the velocity is multiplied by 1/(1 +
        // 0.417) ≈ 0.71.
        brushVelocity.scl(1f / (1f + springBlendRate * dt))
        brushCenter.x += brushVelocity.x * dt
        brushCenter.y += brushVelocity.y * dt

        val isSpringMoving = isSpringMoving()
        // The listener fires only on the frame the spring stops, not on every settled frame.
        if (wasSpringMoving && !isSpringMoving) {
            brushStateListener?.onBrushSettled()
        }
        wasSpringMoving = isSpringMoving

        // Once both values are under their thresholds, the brush snaps exactly onto the target and
        // stops, so tiny leftover motion cannot keep requesting frames.
        if (!isSpringMoving) {
            brushCenter.set(targetCenter)
            brushVelocity.setZero()
        }
        // Keeps the actor's bounds centred on the brush after it moves.
        syncPositionToBrushCenter()

        if (brushState == BrushState.Idle) {
            // A dequeued state is rebuilt with progress 0. A colour fill goes through
            // startColorFill, which may return Idle at once if the colour already matches.
            val queued = pendingStates.removeFirstOrNull()
            if (queued != null) {
                brushState = when (queued) {
                    is BrushState.ColorFillState -> startColorFill(queued.targetRgb)
                    is BrushState.ShapeFillBulgeState -> BrushState.ShapeFillBulgeState(0f)
                    is BrushState.ScaleInState -> BrushState.ScaleInState(0f)
                    is BrushState.ScaleOutState -> BrushState.ScaleOutState(0f, queued.startScale)
                    BrushState.Idle -> BrushState.Idle
                }
                // Advances the new state in the same frame, so starting it does not cost a frame.
                advanceStateProgress(dt)
            }
        } else {
            advanceStateProgress(dt)
        }

        when (val state = brushState) {
            // Lerp with 1 sets currentColor to targetColor: Idle, bulge and scale-in show the
            // finished colour, while scale-out leaves the colour as it was.
            BrushState.Idle -> currentColor.set(baseColor).lerp(targetColor, 1f)
            is BrushState.ColorFillState -> {
                val rawProgress = state.progress
                // Eased progress: a fill a quarter of the way through shows 12.5% of the colour
                // change.
                val progress = if (rawProgress < 1f) easeInOutQuad(rawProgress) else 1f
                currentColor.set(baseColor).lerp(targetColor, progress)
            }

            is BrushState.ShapeFillBulgeState -> currentColor.set(baseColor).lerp(targetColor, 1f)
            is BrushState.ScaleInState -> currentColor.set(baseColor).lerp(targetColor, 1f)
            is BrushState.ScaleOutState -> Unit
        }

        // Speed swells the ring. With zoom 1, a speed of 5 px/s gives 1.075, and any speed from 10
        // px/s up gives the cap of 1.15.
        val targetScale = 1f + min(brushVelocity.len() * ringMotionZoom * 0.015f, 0.15f)
        val decayFactor = 0.9f
        val frameDelta = dt * 60f
        // Frame-rate independent easing: the gap shrinks by a factor of 0.9 per 60 Hz frame. At dt
        // = 1/60 pulseScale moves 10% of the way to its target, and at dt = 1/30 it moves 19%.
        val decayAmount = 1f - decayFactor.toDouble().pow(frameDelta.toDouble()).toFloat()
        pulseScale += (targetScale - pulseScale) * decayAmount
        val targetAlpha = selectedAlpha
        // Same scheme with 0.85, closing 15% of the alpha gap per 60 Hz frame.
        val alphaDecayAmount = 1f - 0.85f.toDouble().pow(frameDelta.toDouble()).toFloat()
        ringAlpha += (targetAlpha - ringAlpha) * alphaDecayAmount
        // Frames keep coming until the alpha fade is within 0.001 of its target.
        if (abs(ringAlpha - targetAlpha) > 0.001f) {
            Gdx.graphics?.requestRendering()
        }
    }

    /**
     * Moves the target from the current brush centre to (endCx, endCy) with an action sequence,
     * then waits 0.1 s, clears targetAnimating and runs onComplete. clearActions cancels any
     * earlier sequence, so that sequence's onComplete never runs.
     */
    fun animateTargetToParentLocalCenter(
        endCx: Float,
        endCy: Float,
        onComplete: Runnable,
    ) {
        clearActions()
        targetAnimating = true

        val currentX = brushCenter.x
        val currentY = brushCenter.y

        // Starting the target on the brush with zero velocity removes any lag, so the spring does
        // not jump when the animation begins.
        targetCenter.set(currentX, currentY)
        brushVelocity.setZero()

        animationStartCenter.set(targetCenter)
        animationEndCenter.set(endCx, endCy)

        // The action is created after both endpoints are set and uses Interpolation.smooth as its
        // curve.
        val driver = ColorFillAction(this, Interpolation.smooth)

        addAction(
            Actions.sequence(
                driver,
                Actions.delay(0.1f),
                Actions.run {
                    targetAnimating = false
                    onComplete.run()
                },
            ),
        )
        Gdx.graphics?.requestRendering()
    }

    /** 推进当前状态的进度，结束后回到 Idle。 */
    private fun advanceStateProgress(dt: Float) {
        // Each branch adds min(dt, 0.02) / duration and moves to Idle instead of storing 1, so a
        // stored progress is always below 1. At 60 Hz a 0.35 s scale-in advances 0.0167/0.35 ≈
        // 0.048 per frame and finishes in 21 frames.
        when (val state = brushState) {
            BrushState.Idle -> {
                Unit
            }

            is BrushState.ColorFillState -> {
                val next = state.progress + min(dt, STATE_DT_CLAMP_SECONDS) / COLOR_FILL_DURATION_SECONDS
                if (next >= 1f) {
                    brushState = BrushState.Idle
                } else {
                    state.progress = next
                }
            }

            is BrushState.ShapeFillBulgeState -> {
                val next = state.progress + min(dt, STATE_DT_CLAMP_SECONDS) / SHAPE_FILL_DURATION_SECONDS
                if (next >= 1f) {
                    brushState = BrushState.Idle
                } else {
                    state.progress = next
                }
            }

            is BrushState.ScaleInState -> {
                val next = state.progress + min(dt, STATE_DT_CLAMP_SECONDS) / SCALE_IN_DURATION_SECONDS
                if (next >= 1f) {
                    brushState = BrushState.Idle
                } else {
                    state.progress = next
                }
            }

            is BrushState.ScaleOutState -> {
                val next = state.progress + min(dt, STATE_DT_CLAMP_SECONDS) / SCALE_OUT_DURATION_SECONDS
                if (next >= 1f) {
                    brushState = BrushState.Idle
                    // A finished scale-out hides the actor, so draw skips rendering until
                    // something sets isVisible again.
                    isVisible = false
                } else {
                    state.progress = next
                }
            }
        }
    }

    /**
     * Frees the GL resources and clears shaderFailed, so a later init compiles the shader again.
     */
    override fun dispose() {
        clearActions()
        quadMesh?.dispose()
        quadMesh = null
        shaderProgram?.dispose()
        shaderProgram = null
        shaderFailed = false
    }

    override fun draw(
        batch: Batch,
        parentAlpha: Float,
    ) {
        val currentStage = stage
        // An actor that is invisible, detached or has no size draws nothing, but it still requests
        // frames while work is pending, so act keeps advancing the states.
        if (!isVisible || currentStage == null) {
            requestRenderIfAnimating()
            return
        }
        if (width <= 0f || height <= 0f) {
            requestRenderIfAnimating()
            return
        }
        // Without the shader and mesh built by init, nothing is drawn.
        val shader = shaderProgram ?: return
        val mesh = quadMesh ?: return
        // Only a running colour fill gives progress below 1, so the squeeze factors below apply
        // only during a fill.
        val progress = when (val state = brushState) {
            BrushState.Idle -> 1f
            is BrushState.ColorFillState -> state.progress
            is BrushState.ShapeFillBulgeState -> 1f
            is BrushState.ScaleInState -> 1f
            is BrushState.ScaleOutState -> 1f
        }
        val shouldScaleForStateFeedback = progress < 1f
        // p follows a half sine: it is 0 at the start and end of the fill and 1 at its midpoint.
        // At that midpoint the outer ring is 0.85×, the inner radius 0.75× and the dot 0.85× its
        // size.
        val p = sin(progress * PI.toFloat().toDouble()).toFloat()
        val ringScaleFactor = if (shouldScaleForStateFeedback) 1f - p * 0.15f else 1f
        val radiusScaleFactor = if (shouldScaleForStateFeedback) 1f - p * 0.25f else 1f

        val innerDepScale = if (shouldScaleForStateFeedback) 1f - p * 0.15f else 1f

        // Bulge: the smoothed progress feeds a half sine, so at progress 0.5 the whole brush is
        // 1.1× its size, and it returns to 1× at both ends.
        val jelly = when (val state = brushState) {
            BrushState.Idle,
            is BrushState.ColorFillState,
            -> 1f

            is BrushState.ShapeFillBulgeState -> run {
                val t = state.progress.coerceIn(0f, 1f)
                val eased = Interpolation.smooth.apply(t)
                val bulgeStrength = 0.1f
                val omega = PI.toFloat().toDouble()
                val bulgeScale = sin(eased * omega).toFloat()
                1f + bulgeScale * bulgeStrength
            }

            is BrushState.ScaleInState -> 1f
            is BrushState.ScaleOutState -> 1f
        }

        // Scale-in follows overshootScale. Scale-out goes from startScale to 0 along the smooth
        // curve; startScale 1 at progress 0.5 gives 0.5.
        val stateScale = when (val state = brushState) {
            BrushState.Idle,
            is BrushState.ColorFillState,
            is BrushState.ShapeFillBulgeState,
            -> 1f

            is BrushState.ScaleInState -> overshootScale(state.progress)
            is BrushState.ScaleOutState ->
                (1f - Interpolation.smooth.apply(state.progress.coerceIn(0f, 1f))) * state.startScale
        }

        val ringScale = outerRingRadiusPx * jelly

        // The speed pulse applies to the outer and inner radii but not to the dot, so the dot
        // stays steady while the ring swells.
        val outerR = ringScale * pulseScale * ringScaleFactor * stateScale
        val innerR = innerRingRadiusPx * jelly * pulseScale * radiusScaleFactor * stateScale
        val centerR = centerDotRadiusPx * jelly * innerDepScale * stateScale

        val nominalBrushX = brushCenter.x
        val nominalBrushY = brushCenter.y
        // Going parent → local → stage puts brushCenter in stage coordinates, the space of the
        // camera matrix given to the shader.
        brushLocalCenter.set(nominalBrushX, nominalBrushY)
        // 转局部坐标 → 世界
        parentToLocalCoordinates(brushLocalCenter)
        localToStageCoordinates(brushLocalCenter)

        // A point one velocity step ahead of the centre; its stage-space offset from the centre
        // becomes the lag vector the shader stretches along.
        val springX = nominalBrushX + brushVelocity.x
        val springY = nominalBrushY + brushVelocity.y
        targetStageCenter.set(springX, springY)
        parentToLocalCoordinates(targetStageCenter)
        localToStageCoordinates(targetStageCenter)

        brushLagVector.set(targetStageCenter).sub(brushLocalCenter)

        // The padding adds room for the border band the shader draws outside outerR.
        val paddedOuterR = borderThicknessPx + outerR
        val lagLength = brushLagVector.len()
        // The lag length is divided by 3500, the same value sent as u_maxSpeed, and clamped to
        // 0..1.
        val tailStretchFactor = (lagLength / 3500f).coerceIn(0f, 1f)
        // This is the smallest half-size of the quad, at least 2 px. Example: with border 2 and
        // both radii 40, the padded radius is 42 and (2 + 42) × 1.08 = 47.52. Since 40 × 1.3 = 52
        // is larger, 52 is used.
        val baseExtent = max(
            max((borderThicknessPx + paddedOuterR) * 1.08f, outerRingRadiusPx * 1.3f),
            2f,
        )
        // tailExtend, used along the lag, and sideMax, used across it, come from SmoothDamp.step
        // with the same inputs but multipliers 5 and 1.2.
        val tailExtend = SmoothDamp.step(
            paddedOuterR,
            5f,
            tailStretchFactor,
            baseExtent,
        )
        val sideMax = SmoothDamp.step(
            paddedOuterR,
            1.2f,
            tailStretchFactor,
            baseExtent,
        )

        // With no lag, the quad is a square of half-size tailExtend around the centre.
        if (lagLength < 0.001f) {
            canvasOrigin.set(brushLocalCenter.x - tailExtend, brushLocalCenter.y - tailExtend)
            canvasExtent.set(tailExtend * 2f, tailExtend * 2f)
        } else {
            val invLength = 1f / lagLength
            val dirX = brushLagVector.x * invLength
            val dirY = brushLagVector.y * invLength

            // These are the axis-aligned bounds of a box tailExtend long along the lag and sideMax
            // wide across it. A lag along +x gives extentX = tailExtend and extentY = sideMax; a
            // 45° lag gives both (tailExtend + sideMax) × 0.707.
            val extentX = tailExtend * abs(dirX) + sideMax * abs(dirY)
            val extentY = tailExtend * abs(dirY) + sideMax * abs(dirX)

            canvasOrigin.set(
                brushLocalCenter.x - extentX,
                brushLocalCenter.y - extentY,
            )
            canvasExtent.set(extentX * 2f, extentY * 2f)
        }

        // The batch is ended because the mesh is drawn with its own shader and blend state. It is
        // begun again afterwards, so the caller's batch is still drawing when draw returns.
        batch.end()
        // GL_BLEND
        Gdx.gl.glEnable(3042)
        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        Gdx.gl.glBlendFunc(770, 771)

        // Actor, parent and selection alpha are multiplied together; the same product scales the
        // dot alpha.
        val combinedAlpha = color.a * parentAlpha * ringAlpha

        currentColor.a = combinedAlpha
        shader.bind()
        shader.setUniformMatrix("u_projTrans", currentStage.camera.combined)
        shader.setUniformf("u_canvasOrigin", canvasOrigin.x, canvasOrigin.y)
        shader.setUniformf("u_canvasExtent", canvasExtent.x, canvasExtent.y)
        shader.setUniformf("u_center", brushLocalCenter.x, brushLocalCenter.y)
        // u_velocity receives the stage-space lag vector. The shader tests whether its length is
        // below 1 and divides it by u_maxSpeed.
        shader.setUniformf("u_velocity", brushLagVector.x, brushLagVector.y)
        shader.setUniformf("u_radii", innerR, outerR)
        shader.setUniformf("u_dotRadius", centerR)
        val dotAlpha = DOT_COLOR.a * color.a * parentAlpha * ringAlpha
        shader.setUniformf("u_dotColor", DOT_COLOR.r, DOT_COLOR.g, DOT_COLOR.b, dotAlpha)
        shader.setUniformf("u_ringColor", currentColor.r, currentColor.g, currentColor.b, currentColor.a)
        shader.setUniformf("u_maxSpeed", 3500f)
        // In u_deform, x scales the stretch with normalised speed, y sets how fast the tail power
        // drops (floored at 0.45), z shrinks distances ahead, and w shrinks all distances. At full
        // speed the stretch is 0.065 and the tail power is 1/(1 + 0.325) ≈ 0.75. A point 100 px
        // behind then measures about 32 px before the final divide, so the ring reaches far out on
        // the trailing side.
        shader.setUniformf("u_deform", 0.065f, 5f, 0.15f, 0.08f)
        shader.setUniformf("u_borderThickness", borderThicknessPx)
        shader.setUniformf("u_smoothing", edgeSmoothingPx)
        // GL_TRIANGLES
        mesh.render(shader, 4)
        batch.begin()
        requestRenderIfAnimating()
    }

    /**
     * Turns off touch input for the brush, then compiles the shader and builds the quad only once.
     * If compiling fails, the shader log is written, shaderProgram stays null, and draw stays
     * blank.
     */
    override fun init() {
        touchable = Touchable.disabled
        if (!shaderFailed && shaderProgram == null) {
            val program = ShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER)
            if (!program.isCompiled) {
                Gdx.app.error("ColoringBrushActor", program.log)
                program.dispose()
                shaderFailed = true
                return
            }
            shaderProgram = program
            // Four position-only vertices form the unit square centred on 0, which the vertex
            // shader maps onto the canvas rectangle.
            val quad = Mesh(
                false,
                4,
                6,
                VertexAttribute.Position(),
            )
            quad.setVertices(
                floatArrayOf(
                    -0.5f, -0.5f, 0f,
                    0.5f, -0.5f, 0f,
                    0.5f, 0.5f, 0f,
                    -0.5f, 0.5f, 0f,
                ),
            )
            // Two triangles, 0-1-2 and 2-3-0, cover the square.
            quad.setIndices(shortArrayOf(0, 1, 2, 2, 3, 0))
            quadMesh = quad
        }
    }

    /** 笔尖速度与到目标位置的偏移都小于阈值时视为回弹结束。 */
    fun isBrushSpringSettled(): Boolean = !isSpringMoving()

    /**
     * The spring counts as moving while either the speed or the distance to the target exceeds its
     * squared threshold.
     */
    private fun isSpringMoving(): Boolean =
        brushVelocity.len2() > springVelocityThresholdSq ||
            brushCenter.dst2(targetCenter) > springLagThresholdSq

    /**
     * Hides the brush at once with no scale-out, after dropping queued states and any running
     * scale-in or scale-out.
     */
    fun prepareHiddenBeforeBoardSettled() {
        clearActions()
        clearPendingStates()
        setScale(1f)
        isVisible = false
    }

    /**
     * Actor position is the lower-left corner, so half the size is subtracted to centre the bounds
     * on brushCenter.
     */
    private fun syncPositionToBrushCenter() {
        setPosition(brushCenter.x - width * 0.5f, brushCenter.y - height * 0.5f)
    }

    /** 仅按父坐标增量平移笔尖中心，目标位置不变。 */
    fun offsetBrushOnlyByParentDelta(dx: Float, dy: Float) {
        if (dx == 0f && dy == 0f) return
        // The target stays where it is, so on the next act the spring pulls the brush back toward
        // it. If the shift is under 0.5 dp and the velocity is low, act snaps the brush straight
        // back instead.
        brushCenter.add(dx, dy)
        requestRenderIfAnimating()
    }

    /**
     * Passing finished = false keeps targetAnimating set, so frames keep coming even while the
     * spring is settled.
     */
    fun setTargetCenterInParentLocal(centerX: Float, centerY: Float, finished: Boolean) {
        targetCenter.set(centerX, centerY)
        targetAnimating = !finished
        requestRenderIfAnimating()
    }

    /**
     * Velocity is left as it is; the next act zeroes it only if it is already below the settle
     * threshold.
     */
    fun snapBrushToTargetNow() {
        brushCenter.set(targetCenter)
        syncPositionToBrushCenter()
        requestRenderIfAnimating()
    }

    fun setBrushStateListener(listener: BrushStateListener?) {
        brushStateListener = listener
    }

    /**
     * Clamped so a zero or negative board scale cannot cancel or flip the speed pulse.
     */
    fun setRingMotionZoom(boardScale: Float) {
        ringMotionZoom = boardScale.coerceAtLeast(0.01f)
    }

    /**
     * Shows the brush at full scale with no animation, after clearing the queue and any running
     * scale-in or scale-out.
     */
    fun showBrushImmediate() {
        clearActions()
        clearPendingStates()
        setScale(1f)
        isVisible = true
        Gdx.graphics?.requestRendering()
        requestRenderIfAnimating()
    }

    /**
     * Starts or queues a shrink. A running colour fill finishes first, a bulge is cut off, and a
     * scale-in shrinks from its current overshoot scale. A running scale-out is left alone.
     */
    fun hideBrushScaleOut() {
        clearActions()
        if (brushState is BrushState.ScaleOutState) return
        if (brushState == BrushState.Idle ||
            brushState is BrushState.ColorFillState ||
            brushState is BrushState.ShapeFillBulgeState ||
            brushState is BrushState.ScaleInState
        ) {
            // Any scale-out already waiting is removed first, so at most one is queued.
            pendingStates.removeAll { it is BrushState.ScaleOutState }
            when (val state = brushState) {
                BrushState.Idle -> {
                    brushState = BrushState.ScaleOutState(0f, 1f)
                }
                is BrushState.ColorFillState -> {
                    pendingStates.addLast(BrushState.ScaleOutState(0f, 1f))
                }
                is BrushState.ShapeFillBulgeState -> {
                    brushState = BrushState.ScaleOutState(0f, 1f)
                }
                is BrushState.ScaleInState -> {
                    brushState = BrushState.ScaleOutState(0f, overshootScale(state.progress))
                }
                is BrushState.ScaleOutState -> Unit
            }
            Gdx.graphics?.requestRendering()
            requestRenderIfAnimating()
        }
    }

    /**
     * The order matters. resize runs first so the size and radii are valid. Then the target and
     * the brush are placed on the start point with no lag, the scale-in starts, and finally the
     * target is animated while the spring chases it.
     */
    fun showBrushAndMoveToTargetPosition(startCenterPosition: Vector2, targetCenterPosition: Vector2) {
        resize()
        setTargetCenterInParentLocal(startCenterPosition.x, startCenterPosition.y, true)
        snapBrushToTargetNow()
        showBrushScaleIn()
        animateTargetToParentLocalCenter(
            targetCenterPosition.x,
            targetCenterPosition.y,
            { Unit }
        )
    }

    /**
     * clearPendingStates has already emptied the queue and turned a running scale-in or scale-out
     * into Idle. So the scale-in either starts now or, behind a running fill or bulge, runs next.
     */
    fun showBrushScaleIn() {
        clearActions()
        clearPendingStates()
        isVisible = true
        setScale(1f)
        val scaleIn = BrushState.ScaleInState(0f)
        when (brushState) {
            BrushState.Idle -> if (pendingStates.isEmpty()) {
                brushState = scaleIn
            } else {
                pendingStates.addFirst(scaleIn)
            }
            is BrushState.ScaleOutState,
            is BrushState.ScaleInState,
            is BrushState.ShapeFillBulgeState,
            is BrushState.ColorFillState,
            -> pendingStates.addFirst(scaleIn)
        }
        Gdx.graphics?.requestRendering()
        requestRenderIfAnimating()
    }

    /**
     * Ignored while a bulge is running or queued. Unless the finger is kept on the ring or the
     * spring is still moving, the brush first snaps to the target so the bulge plays in place. The
     * bulge then starts now if nothing is running or waiting; otherwise it joins the end of the
     * queue.
     */
    fun playShapeFillBulgeFeedback(keepBrushLagWhileFingerOnRing: Boolean = false) {
        when (val state = brushState) {
            is BrushState.ShapeFillBulgeState -> {
                if (state.progress < 1f) {
                    return
                }
            }
            BrushState.Idle,
            is BrushState.ColorFillState,
            is BrushState.ScaleOutState,
            is BrushState.ScaleInState,
            -> Unit
        }
        if (pendingStates.any { it is BrushState.ShapeFillBulgeState }) return

        clearActions()
        val springMoving = isSpringMoving()
        if (!keepBrushLagWhileFingerOnRing && !springMoving) {
            targetAnimating = false
            brushCenter.set(targetCenter)
            syncPositionToBrushCenter()
        }
        val bulge = BrushState.ShapeFillBulgeState(0f)
        when (brushState) {
            BrushState.Idle ->
                if (pendingStates.isEmpty()) {
                    brushState = bulge
                } else {
                    pendingStates.addLast(bulge)
                }
            is BrushState.ColorFillState,
            is BrushState.ShapeFillBulgeState,
            is BrushState.ScaleInState,
            is BrushState.ScaleOutState,
            -> pendingStates.addLast(bulge)
        }
        Gdx.graphics?.requestRendering()
        requestRenderIfAnimating()
    }

    /**
     * Sets the selection alpha, then changes the ring colour: at once when isAnimateColorPop is
     * false, otherwise through a colour fill that is started or queued. Nothing changes during a
     * scale-out.
     */
    fun setRingPaletteColor(colorValue: Int, isSelected: Boolean, isAnimateColorPop: Boolean) {
        setSelectedColor(isSelected)
        val rgb = colorValue and 0xFFFFFF
        when (brushState) {
            is BrushState.ColorFillState -> {
                // Repeating the colour already being filled is ignored when no other fill is queued.
                if (rgb == lastTargetRgb && pendingStates.none { it is BrushState.ColorFillState }) {
                    return
                }
            }

            BrushState.Idle,
            is BrushState.ShapeFillBulgeState,
            is BrushState.ScaleInState,
            -> {
                Unit
            }

            is BrushState.ScaleOutState -> {
                return
            }
        }
        // These are references to currentColor and pendingStates, not copies, so changes made
        // through them change the fields.
        val currentColorSnapshot = currentColor
        val queuedStates = pendingStates
        // Animated requests that would not change the colour are dropped in three cases: idle with
        // an empty queue, during a bulge, or during a fill or scale-in with a bulge queued.
        if (isAnimateColorPop) {
            val sameRgb = isSameRgb(currentColorSnapshot, rgb)
            when (brushState) {
                BrushState.Idle -> if (sameRgb && queuedStates.isEmpty()) return

                is BrushState.ShapeFillBulgeState -> if (sameRgb) return

                is BrushState.ColorFillState,
                is BrushState.ScaleInState,
                -> if (sameRgb && queuedStates.any { it is BrushState.ShapeFillBulgeState }) return

                is BrushState.ScaleOutState -> Unit
            }
        }
        // Instant path: base, target and current colour all take the new value, and a running fill
        // or bulge stops.
        if (!isAnimateColorPop) {
            targetColor.set(
                ((rgb shr 16) and 0xFF) / 255f,
                ((rgb shr 8) and 0xFF) / 255f,
                (colorValue and 0xFF) / 255f,
                1f,
            )
            currentColorSnapshot.set(targetColor)
            baseColor.set(targetColor)
            lastTargetRgb = rgb
            // Queued fills and scale states are discarded, while queued bulges stay.
            queuedStates.removeAll { it !is BrushState.ShapeFillBulgeState }
            when (brushState) {
                is BrushState.ColorFillState,
                is BrushState.ShapeFillBulgeState,
                ->
                    brushState = BrushState.Idle
                BrushState.Idle,
                is BrushState.ScaleInState,
                is BrushState.ScaleOutState,
                -> Unit
            }
            Gdx.graphics?.requestRendering()
            requestRenderIfAnimating()
            return
        }
        // Animated path: the fill starts only when idle with an empty queue; otherwise it is added
        // to the end, after everything already waiting.
        when (brushState) {
            BrushState.Idle -> if (queuedStates.isEmpty()) {
                brushState = startColorFill(rgb)
            } else {
                queuedStates.addLast(BrushState.ColorFillState(rgb, 0f))
            }
            is BrushState.ColorFillState,
            is BrushState.ShapeFillBulgeState,
            is BrushState.ScaleInState,
            -> queuedStates.addLast(BrushState.ColorFillState(rgb, 0f))
            is BrushState.ScaleOutState -> Unit
        }
        Gdx.graphics?.requestRendering()
    }

    /**
     * Fills from the colour now shown toward targetRgb. If the target is within isSameRgb
     * tolerance, it returns Idle at once with the colour set exactly, so no empty fill runs.
     * easeInOutQuad(0) is 0, so the ring starts on baseColor.
     */
    private fun startColorFill(targetRgb: Int): BrushState {
        val rgb = targetRgb and 0xFFFFFF
        baseColor.set(currentColor)
        targetColor.set(
            ((rgb shr 16) and 0xFF) / 255f,
            ((rgb shr 8) and 0xFF) / 255f,
            (targetRgb and 0xFF) / 255f,
            1f,
        )
        if (isSameRgb(baseColor, rgb)) {
            currentColor.set(targetColor)
            lastTargetRgb = rgb
            return BrushState.Idle
        }
        lastTargetRgb = rgb
        currentColor.set(baseColor).lerp(targetColor, easeInOutQuad(0f))
        return BrushState.ColorFillState(rgb, 0f)
    }

    /**
     * Only the target alpha changes here; act eases ringAlpha toward it.
     */
    fun setSelectedColor(isSelected: Boolean) {
        selectedAlpha = if (isSelected) 1f else 0.5f
        Gdx.graphics?.requestRendering()
    }

    /**
     * Empties the queue and cancels a running scale-in or scale-out, but lets a colour fill or
     * bulge finish.
     */
    private fun clearPendingStates() {
        pendingStates.removeAll { true }
        when (brushState) {
            BrushState.Idle,
            is BrushState.ColorFillState,
            is BrushState.ShapeFillBulgeState,
            -> Unit
            is BrushState.ScaleInState,
            is BrushState.ScaleOutState,
            -> brushState = BrushState.Idle
        }
    }

    /**
     * Any non-Idle state keeps frames coming. When Idle, a frame is requested only for a queued
     * state, spring motion, a target animation, a pulse more than 0.008 from 1, or a pending
     * action.
     */
    private fun requestRenderIfAnimating() {
        val shouldRender = when (brushState) {
            BrushState.Idle -> pendingStates.any { true } || isSpringMoving() ||
                targetAnimating || abs(pulseScale - 1f) > 0.008f || hasActions()
            is BrushState.ColorFillState,
            is BrushState.ShapeFillBulgeState,
            is BrushState.ScaleInState,
            is BrushState.ScaleOutState,
            -> true
        }
        if (shouldRender) {
            Gdx.graphics?.requestRendering()
        }
    }

    /**
     * Each radius is half the shorter side of its rectangle, so a 100 × 80 outer rectangle gives
     * 40 px. The edge smoothing is 1 dp in pixels.
     */
    override fun resize() {
        val outer = screenInfoUi.brushOuterRing
        outerRingRadiusPx = min(outer.width(), outer.height()) / 2f

        val inner = screenInfoUi.brushInnerRing
        innerRingRadiusPx = min(inner.width(), inner.height()) / 2f

        val center = screenInfoUi.brushCenterRing
        centerDotRadiusPx = min(center.width(), center.height()) / 2f
        borderThicknessPx = screenInfoUi.getDimen(com.garvolor.colorbynumber.oilpainting.R.dimen.gameScene_brushBorder_size)
        edgeSmoothingPx = screenInfoUi.dpToPx(1f)

        val size = outerRingRadiusPx * 2f
        // The actor becomes a square of the outer diameter. It is resized only when the size
        // differs by more than 0.0001, then centred on brushCenter again.
        if (abs(width - size) > 0.0001f ||
            abs(height - size) > 0.0001f
        ) {
            setSize(size, size)
        }
        if (width > 0f && height > 0f) {
            // Align.center
            setOrigin(1)
        }
        syncPositionToBrushCenter()
    }
}

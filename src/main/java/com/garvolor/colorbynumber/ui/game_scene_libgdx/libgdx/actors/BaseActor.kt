package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.update
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width

/**
 * A scene actor of the colouring scene: a named group that the scene builds with [init], lays out
 * from the screen positions with [resize] and frees with [dispose].
 */
abstract class BaseActor(name: String) : Group() {

    init {
        setName(name)
    }

    abstract fun init()

    abstract fun resize()

    abstract fun dispose()
}

/** Places actors on the scene's rects. */
object ActorBoundsUtils {
    /** Puts [actor] on [rect]: its bottom-left corner and size. */
    @JvmName("setBoundsOf")
fun setBounds(actor: Actor, rect: CroppedRect) {
        actor.setBounds(rect.left, rect.bottom, rect.width(), rect.height())
    }

    /** Gives [actor] the position and size of [other]. */
    fun setBounds(actor: Actor, other: Actor) {
        actor.setBounds(other.x, other.y, other.width, other.height)
    }
}

/** Puts this actor on [rect] (see [ActorBoundsUtils.setBounds]). */
fun Actor.setBounds(rect: CroppedRect) = ActorBoundsUtils.setBounds(this, rect)

/** Puts [actor] on [rect] (see [ActorBoundsUtils.setBounds]). */
@JvmName("setBoundsOf")
fun setBounds(actor: Actor, rect: CroppedRect) = ActorBoundsUtils.setBounds(actor, rect)

/** Gives this actor the size of [other]. */
fun Actor.setSize(other: Actor) = setSize(other.width, other.height)

/** Gives [actor] the size of [other]. */
@JvmName("setSizeOf")
fun setSize(actor: Actor, other: Actor) = actor.setSize(other)

/**
 * Moves the origin to ([originX], [originY]) and shifts the position so the scaled actor stays
 * where it is on screen (its visible left edge is x + originX * (1 - scaleX)); for example with
 * scale 2 and the origin moved from 50 to 0, x becomes x - 50.
 */
fun Actor.updateOrigin(originX: Float, originY: Float) {
    val dx = (this.originX - originX) * (1f - scaleX)
    val dy = (this.originY - originY) * (1f - scaleY)
    setOrigin(originX, originY)
    moveBy(dx, dy)
}

/** [updateOrigin] for [actor]. */
@JvmName("updateOriginOf")
fun updateOrigin(actor: Actor, originX: Float, originY: Float) = actor.updateOrigin(originX, originY)

/** This actor's unscaled bounds in its parent: x, y and size. */
fun Actor.getBounds(): CroppedRect = CroppedRect(x, y + height, x + width, y)

/**
 * This actor's own bounds (0, 0, width, height) with its scale, rotation and position applied,
 * written into [rect] and returned.
 */
fun Actor.localToParentCoordinates(rect: CroppedRect): CroppedRect =
    localToParentCoordinates(null, rect)

/**
 * The rect [local] (by default this actor's own bounds) of this actor's coordinates in its
 * parent's coordinates, written into [result] and returned.
 */
fun Actor.localToParentCoordinates(local: CroppedRect? = null, result: CroppedRect): CroppedRect {
    val bottomLeft = localToParentCoordinates(Vector2(local?.left ?: 0f, local?.bottom ?: 0f))
    val topRight = localToParentCoordinates(Vector2(local?.right ?: width, local?.top ?: height))
    return result.update(
        minOf(bottomLeft.x, topRight.x),
        maxOf(bottomLeft.y, topRight.y),
        maxOf(bottomLeft.x, topRight.x),
        minOf(bottomLeft.y, topRight.y),
    )
}

/** This actor's own bounds (0, 0, width, height) in [actor]'s coordinates. */
fun Actor.localToActorCoordinates(actor: Actor): CroppedRect {
    val bottomLeft = localToActorCoordinates(actor, Vector2(0f, 0f))
    val topRight = localToActorCoordinates(actor, Vector2(width, height))
    return CroppedRect(
        minOf(bottomLeft.x, topRight.x),
        maxOf(bottomLeft.y, topRight.y),
        maxOf(bottomLeft.x, topRight.x),
        minOf(bottomLeft.y, topRight.y),
    )
}

/**
 * The position to give an actor with origin ([originX], [originY]) so that, scaled by
 * ([targetScaleX], [targetScaleY]) around that origin, its content starts at ([initialX],
 * [initialY]): the scaled left edge is x + originX * (1 - scaleX).
 */
fun getTargetPositionWithoutScale(
    targetScaleX: Float,
    targetScaleY: Float,
    initialX: Float,
    initialY: Float,
    originX: Float,
    originY: Float,
): Vector2 = Vector2(
    initialX - originX * (1f - targetScaleX),
    initialY - originY * (1f - targetScaleY),
)

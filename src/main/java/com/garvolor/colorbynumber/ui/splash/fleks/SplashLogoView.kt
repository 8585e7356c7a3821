/*
 * Shows a splash logo on a translucent SurfaceView whose drawing runs on a separate render thread
 * that owns a Fleks ECS world. The UI thread's surface callbacks and doGone only enqueue GlCommand
 * objects into a locked queue. The render thread drains that queue at the start of each frame,
 * steps the world, and sleeps off the rest of the display's refresh interval. SurfaceCreated
 * builds the world and a logo entity carrying a SurfaceHolderComponent, and SurfaceChanged swaps
 * in the new holder plus a Transformation2D of the surface size. SurfaceDestroyed or DoGone
 * removes the holder component and stops the loop, after which the thread posts back to hide the
 * view.
 */
package com.garvolor.colorbynumber.ui.splash.fleks

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import com.github.quillraven.fleks.ComponentsHolder
import com.github.quillraven.fleks.Entity
import com.github.quillraven.fleks.World
import com.github.quillraven.fleks.collection.BitArray
import com.github.quillraven.fleks.configureWorld
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.logger.Logger
import components.SurfaceHolderComponent
import components.Transformation2D
import java.util.LinkedList

/**
 * Receives its own surface lifecycle callbacks and forwards each one as a command to a
 * RenderThread, which it starts on every surfaceCreated.
 */
class SplashLogoView : SurfaceView, SurfaceHolder.Callback {
    /**
     * Delegates with null attributes so that every construction path runs the callback and format
     * setup below.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Registers the callback before the surface exists, so surfaceCreated starts the render
     * thread. TRANSLUCENT lets the launch drawable and anything behind the view show through
     * undrawn pixels.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        holder.apply {
            addCallback(this@SplashLogoView)
            setFormat(PixelFormat.TRANSLUCENT)
        }
        // The launch drawable covers the view until the render thread has built its world and
        // onWorldReady clears it on the UI thread.
        background = context.getDrawable(R.drawable.launch_screen)
    }

    /**
     * Written by the surface callbacks; marked volatile so that doGone sees the latest thread
     * reference from whichever thread calls it.
     */
    @Volatile
    private var glThread: RenderThread? = null

    // The GL world draws the logo itself, so the static launch background is dropped
    private fun onWorldReady() {
        background = null
    }

    /**
     * Does nothing before surfaceCreated or after surfaceDestroyed, because glThread is null then.
     */
    fun doGone() {
        glThread?.addCommand(GlCommand.DoGone)
    }

    // GL thread code

    // Simple domain event queue for GL thread to process.
    // All internal state is owned exclusively by the GL thread (see [RenderThread]).
    // Client thread (UI thread in our case) communicates with the GL thread via [GlCommand] events.
    sealed class GlCommand {
        /**
         * Carries the holder so the render thread can attach it to the logo entity.
         */
        class SurfaceCreated(val holder: SurfaceHolder) : GlCommand()
        /**
         * Width and height become the logo entity's Transformation2D.
         */
        class SurfaceChanged(val holder: SurfaceHolder, val width: Int, val height: Int) : GlCommand()
        /**
         * Handled in the same branch as DoGone: both strip the holder component, drop the world
         * and stop the loop.
         */
        object SurfaceDestroyed : GlCommand()
        /**
         * Sent by doGone to stop the render thread while the surface still exists.
         */
        object DoGone : GlCommand()
    }

    // Associated with view instance
    class RenderThread(
        val logoView: SplashLogoView,
        val context: Context
    ) : Thread("GL thread (Splash)") {
        // GlCommand queue
        private val commands = LinkedList<GlCommand>()

        /**
         * Can be called from any thread. The command waits until the next frame drains the queue
         * in FIFO order, and the call blocks while the render thread holds the lock to process a
         * batch.
         */
        fun addCommand(command: GlCommand) {
            synchronized(commands) {
                commands.add(command)
            }
        }

        /**
         * Read and written only on the render thread. Only the SurfaceDestroyed/DoGone branch sets
         * it to false.
         */
        private var running = true

        /**
         * Length of one display refresh in nanoseconds; the loop sleeps off whatever part of it a
         * frame does not use.
         */
        private val frameIntervalNanos: Long

        init {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // For example, a 60 Hz display gives 1e9 / 60 = 16666666.67, which truncates to
            // 16666666 ns per frame.
            frameIntervalNanos = (1000000000 / wm.defaultDisplay.refreshRate).toLong()
        }

        // GL resources which must be handled on GL thread
        private var world: World? = null
        /**
         * Set when the world is built, and cleared together with world so that both are always
         * null or both set.
         */
        private var logoEntity: Entity? = null

        /**
         * Starts at construction time, so the first frame's delta also counts the time between
         * construction and the first loop pass.
         */
        var lastFrameTime = System.nanoTime()

        /**
         * Each pass drains pending commands, updates the world if one exists, and then sleeps to
         * hold the frame rate.
         */
        override fun run() {
            // The loop stops when a stop command clears running, or when the interrupt flag is set
            // while the thread is outside sleep.
            while (running && !isInterrupted) {
                // 1) Start time
                val frameBegin = System.nanoTime()
                // 2) Time passed since the previous frame
                val dtSeconds = ((frameBegin - lastFrameTime) / 1e9f)
                lastFrameTime = frameBegin

                // 3) Process all queued events
                synchronized(commands) {
                    // The whole queue is drained under the lock, including world construction, so
                    // commands added meanwhile wait until this batch is done.
                    while (commands.isNotEmpty()) {
                        val command = commands.removeFirst()
                        when (command) {
                            is GlCommand.SurfaceCreated -> {
                                Logger.log("Splash GL thread: processing GlCommand.SurfaceCreated")

                                // The world is configured with no more than the RenderThread
                                // registered as an injectable, so code inside the world can reach
                                // this thread.
                                val ecs = configureWorld {
                                    injectables {
                                        add(this@RenderThread)
                                    }
                                }

                                // create the logo entity by hand: component mask, create context, families and add hook
                                val entityService = ecs.entityService
                                // Builds the logo entity step by step: takes a new id, ensures it
                                // has a component mask, runs the create context under that id,
                                // then tells every family and the add hook about it.
                                val createdEntity = entityService.run {
                                    val cfg = entityProvider.create()
                                    if (cfg.id >= compMasks.size) {
                                        compMasks[cfg.id] = BitArray(64)
                                    }
                                    // createId is swapped and later restored, so an outer creation
                                    // in progress keeps its own id.
                                    val tmpId = createId
                                    createId = cfg.id
                                    // the entity is created without any components
                                    createCtx
                                    createId = tmpId
                                    val compMask = compMasks[cfg.id]
                                    world.allFamilies.forEach { family ->
                                        family.onEntityAdded(cfg, compMask)
                                    }

                                    addHook?.invoke(world, cfg)
                                    cfg
                                }
                                val almostWorld = ecs
                                // process access requests
                                almostWorld.componentService.world.entityService.run {
                                    // If the entity is already the current update or create
                                    // target, the families are not re-notified at the end of this
                                    // block.
                                    val alreadyGold =
                                        updateId == createdEntity.id || createId == createdEntity.id
                                    // The previous updateId is saved so that it can be restored
                                    // once the component is attached.
                                    val tmpId = updateId
                                    updateId = createdEntity.id
                                    val replacementComponent = SurfaceHolderComponent(command.holder)
                                    // The type's id serves both as the bit in the entity's
                                    // component mask and as the index into holdersBag.
                                    val componentType = replacementComponent.type()
                                    updateCtx.run {
                                        compMasks[createdEntity.id].also { compMask ->
                                            compMask.set(componentType.id)
                                            componentService.run {
                                                // The first use of a component type creates its
                                                // holder, with one slot for each entity up to the
                                                // world capacity.
                                                if (holdersBag.hasNoValueAtIndex(componentType.id)) {
                                                    holdersBag[componentType.id] = ComponentsHolder(
                                                        world, componentType, arrayOfNulls<SurfaceHolderComponent>(world.capacity)
                                                    )
                                                }
                                                val replacementHolder = holdersBag[componentType.id]
                                                        as ComponentsHolder<SurfaceHolderComponent>
                                                // Stores the component in the entity's slot, so the
                                                // world can find the surface through this entity.
                                                replacementHolder[createdEntity] = replacementComponent
                                            }
                                        }

                                    }
                                    updateId = tmpId
                                    // The mask now includes the SurfaceHolderComponent bit, so
                                    // families re-check membership against it.
                                    if (!alreadyGold) {
                                        compMasks[createdEntity.id].also { compMask ->
                                            world.allFamilies.forEach { it.onEntityCfgChanged(createdEntity, compMask) }
                                        }
                                    }
                                }
                                // The entity and the world are stored only after the entity is
                                // fully set up, so world.update never runs on a half-built entity.
                                logoEntity = createdEntity
                                world = almostWorld
                                // onWorldReady touches the view, so it is posted to the UI thread
                                // instead of being called here.
                                logoView.post { logoView.onWorldReady() }
                            }
                            is GlCommand.SurfaceChanged -> {
                                val currentWorld = this.world
                                val logoEntity = this.logoEntity
                                // The size can only be applied once a logo entity exists. A change
                                // that arrives before creation, or after teardown, is reported and
                                // dropped.
                                if (currentWorld != null && logoEntity != null) {

                                    // process access request
                                    val localEntity = logoEntity
                                    // The same update pattern as in SurfaceCreated is used, and
                                    // both components are set inside one saved and restored
                                    // updateId.
                                    currentWorld.componentService.world.entityService.run {
                                        val alreadyGold =
                                            updateId == localEntity.id || createId == localEntity.id
                                        val tmpId = updateId
                                        updateId = localEntity.id
                                        // The holder from this event replaces the one stored at
                                        // creation, since the component is set again on the same
                                        // entity.
                                        val replacementComponent = SurfaceHolderComponent(command.holder)
                                        val componentType = replacementComponent.type()
                                        updateCtx.run {
                                            compMasks[localEntity.id].also { compMask ->
                                                compMask.set(componentType.id)
                                                componentService.run {
                                                    if (holdersBag.hasNoValueAtIndex(componentType.id)) {
                                                        holdersBag[componentType.id] = ComponentsHolder(
                                                            world, componentType, arrayOfNulls<SurfaceHolderComponent>(world.capacity)
                                                        )
                                                    }
                                                    val replacementHolder = holdersBag[componentType.id]
                                                            as ComponentsHolder<SurfaceHolderComponent>
                                                    replacementHolder[localEntity] = replacementComponent
                                                }
                                            }

                                        }
                                        // The size component is attached inside the same update as
                                        // the holder, so families are notified once for both
                                        // changes.
                                        run {
                                            val sizeComponent = Transformation2D(command.width, command.height)
                                            val sizeType = sizeComponent.type()
                                            updateCtx.run {
                                                compMasks[localEntity.id].also { compMask ->
                                                    compMask.set(sizeType.id)
                                                    componentService.run {
                                                        if (holdersBag.hasNoValueAtIndex(sizeType.id)) {
                                                            holdersBag[sizeType.id] = ComponentsHolder(
                                                                world, sizeType, arrayOfNulls<Transformation2D>(world.capacity)
                                                            )
                                                        }
                                                        val sizeHolder = holdersBag[sizeType.id]
                                                                as ComponentsHolder<Transformation2D>
                                                        // A later SurfaceChanged overwrites the entity's
                                                        // previous size.
                                                        sizeHolder[localEntity] = sizeComponent
                                                    }
                                                }

                                            }
                                        }
                                        updateId = tmpId
                                        if (!alreadyGold) {
                                            compMasks[localEntity.id].also { compMask ->
                                                world.allFamilies.forEach { it.onEntityCfgChanged(localEntity, compMask) }
                                            }
                                        }
                                    }
                                } else {
                                    // Reported as non-fatal, so the render loop keeps running.
                                    Logger.nonFatal(Exception("SurfaceChanged received before SurfaceCreated or after SurfaceDestroyed/DoGone"))
                                }
                            }
                            is GlCommand.SurfaceDestroyed, GlCommand.DoGone -> {
                                // Both commands share this branch and differ only in the log
                                // message.
                                if (command == GlCommand.DoGone)
                                    Logger.log("Splash GL thread: processing GlCommand.DoGone")
                                else
                                    Logger.log("Splash GL thread: processing GlCommand.SurfaceDestroyed")

                                // If no world was ever built, nothing is removed here, but the
                                // loop is still stopped below.
                                world?.also { currentWorld ->
                                    logoEntity?.also { logoEntity ->
                                        // process access requests
                                        val logoEntity_copy_evil_very_evil = logoEntity
                                        currentWorld.componentService.world.entityService.run {
                                            val alreadyGold =
                                                updateId == logoEntity_copy_evil_very_evil.id || createId == logoEntity_copy_evil_very_evil.id
                                            val tmpId = updateId
                                            updateId = logoEntity_copy_evil_very_evil.id
                                            run {
                                                // The component's companion object serves as its
                                                // type when removing, since no instance exists.
                                                val componentType = SurfaceHolderComponent
                                                updateCtx.run {
                                                    compMasks[logoEntity_copy_evil_very_evil.id].also { compMask ->
                                                        compMask.clear(componentType.id)
                                                        componentService.run {
                                                            if (holdersBag.hasNoValueAtIndex(componentType.id)) {
                                                                holdersBag[componentType.id] = ComponentsHolder(
                                                                    world, componentType, arrayOfNulls<SurfaceHolderComponent>(world.capacity)
                                                                )
                                                            }
                                                            val replacementHolder = holdersBag[componentType.id]
                                                                    as ComponentsHolder<SurfaceHolderComponent>
                                                            // Removes the entity's SurfaceHolderComponent from
                                                            // the holder, so nothing keeps a reference to the
                                                            // surface that is going away.
                                                            replacementHolder -= logoEntity_copy_evil_very_evil
                                                        }
                                                    }

                                                }
                                            }
                                            updateId = tmpId
                                            if (!alreadyGold) {
                                                compMasks[logoEntity_copy_evil_very_evil.id].also { compMask ->
                                                    world.allFamilies.forEach { it.onEntityCfgChanged(logoEntity_copy_evil_very_evil, compMask) }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Clearing world here skips the update for the rest of this frame,
                                // and the release block after the loop then finds no world.
                                world = null
                                logoEntity = null

                                // With running false, the sleep below is skipped and the loop
                                // exits at its next check.
                                running = false
                            }
                        }
                    }
                }

                // 4) Update GL (only if resources still exist)
                // Requires wall time since last frame time in seconds
                world?.also { it.update(dtSeconds) }

                // 5) Stop time
                val frameEnd = System.nanoTime()
                // 6) Time execution delta
                val elapsed = frameEnd - frameBegin
                // 7) Compensate it for sleep
                val sleepTime: Long = frameIntervalNanos - elapsed
                // 8) Sleep if the time is positive
                if (sleepTime > 0 && running) {
                    try {
                        // Splits the nanoseconds into milliseconds plus remainder: 12500000 ns
                        // becomes sleep(12, 500000).
                        sleep(sleepTime / 1000000L, (sleepTime % 1000000L).toInt())
                    } catch (ex: InterruptedException) {
                        // The interrupt flag is cleared when this exception is thrown, so the loop
                        // goes on to its next pass.
                        Logger.nonFatal(ex)
                    }

                }
            }

            // Release GL resources
            world?.also { currentWorld ->
                logoEntity?.also { logoEntity ->
                    // process access requests
                    val logoEntity_copy_evil_very_evil = logoEntity
                    // Runs only when world is still set at loop exit. The holder component is
                    // removed in the same way as in the stop branch, and then the world is
                    // disposed.
                    currentWorld.componentService.world.entityService.run {
                        val alreadyGold =
                            updateId == logoEntity_copy_evil_very_evil.id || createId == logoEntity_copy_evil_very_evil.id
                        val tmpId = updateId
                        updateId = logoEntity_copy_evil_very_evil.id
                        run {
                            val componentType = SurfaceHolderComponent
                            updateCtx.run {
                                compMasks[logoEntity_copy_evil_very_evil.id].also { compMask ->
                                    compMask.clear(componentType.id)
                                    componentService.run {
                                        if (holdersBag.hasNoValueAtIndex(componentType.id)) {
                                            holdersBag[componentType.id] = ComponentsHolder(
                                                world, componentType, arrayOfNulls<SurfaceHolderComponent>(world.capacity)
                                            )
                                        }
                                        val replacementHolder = holdersBag[componentType.id]
                                                as ComponentsHolder<SurfaceHolderComponent>
                                        replacementHolder -= logoEntity_copy_evil_very_evil
                                    }
                                }

                            }
                        }
                        updateId = tmpId
                        if (!alreadyGold) {
                            compMasks[logoEntity_copy_evil_very_evil.id].also { compMask ->
                                world.allFamilies.forEach { it.onEntityCfgChanged(logoEntity_copy_evil_very_evil, compMask) }
                            }
                        }
                    }
                }

                // Dispose comes after the component removal, so the removal still operates on a
                // live world.
                currentWorld.dispose()
                this.logoEntity = null
                this.world = null
            }

            // Posted in every case once the loop ends, so the view always hides itself on the UI
            // thread.
            logoView.post { logoView.visibility = View.GONE }
        }

        companion object { const val defaultWorldId: Int = 0 }
    }

    // UI thread code (blocking code in these methods should be avoided)

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A new thread is made for each surface, since a finished thread cannot be restarted.
        val t = RenderThread(this, context)
        t.start()
        // Enqueuing just after start is harmless: any frame before this command simply finds no
        // world.
        t.addCommand(GlCommand.SurfaceCreated(holder))
        // Assigned only after the creation command is queued, so any later command from this view
        // comes after it in the queue.
        glThread = t
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        // Ignored until surfaceCreated has made a thread, and after surfaceDestroyed.
        glThread?.addCommand(GlCommand.SurfaceChanged(holder, w, h))
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The thread is not joined, so this callback returns at once while the render thread tears
        // down on its own.
        glThread?.addCommand(GlCommand.SurfaceDestroyed)
        // Clearing the reference makes any later doGone or surfaceChanged do nothing.
        glThread = null
    }
}

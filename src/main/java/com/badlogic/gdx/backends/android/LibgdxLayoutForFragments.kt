/*
 * Hosts a libGDX application inside a fragment's layout, acting as the AndroidApplicationBase that
 * the backend classes call back into. initializeForView suspends until any earlier instance
 * releases the shared readyState flag. It then builds graphics, input, audio, net, clipboard and
 * files, installs them in the Gdx globals, and moves SurfaceState from Initial through AwaitGdxApp
 * and Attached to Running. onDestroyView can switch the state to Destroyed while initialization is
 * suspended, so the initializer checks for that after each suspension and returns null. onResume
 * and onPause drive the render thread through the FragmentGraphics synch monitor and its pause,
 * resume and destroy flags.
 */
package com.badlogic.gdx.backends.android

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.badlogic.gdx.Application
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.Net
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy
import com.badlogic.gdx.utils.Clipboard
import com.badlogic.gdx.utils.GdxNativesLoader
import com.badlogic.gdx.utils.GdxRuntimeException
import com.badlogic.gdx.utils.SnapshotArray
import com.garvolor.logger.Logger
import androidx.fragment.app.Fragment as GameFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.garvolor.common.coroutines.IDispatchers as DispatcherProvider
import com.badlogic.gdx.utils.Array as GdxArray

class LibgdxLayoutForFragments(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs),
    AndroidApplicationBase {
    /**
     * Stays null until initializeForView creates the FragmentGraphics; the methods below that
     * dereference it with !! depend on initialization having reached that point.
     */
    var renderView: FragmentGraphics? = null

    private var input: AndroidInput? = null
    private var audio: AndroidAudio? = null
    private var files: AndroidFiles? = null
    private var net: AndroidNet? = null
    private var clipboard: AndroidClipboard? = null

    private var applicationListener: ApplicationListener? = null
    private var handler: Handler? = null
    private var applicationLogger: ApplicationLogger? = null

    /**
     * Set once the listener is stored; until then onResume only records the request in
     * resumeRequested.
     */
    private var initialized = false
    /**
     * Records an onResume that arrived before initialization finished, so initializeForView can
     * replay it near its end; onPause clears it so a paused view is not resumed by that replay.
     */
    private var resumeRequested = false
    private var resumed = false
    /**
     * The first successful onResume does not signal the render thread; only later resumes set
     * running and resume on the graphics object.
     */
    private var firstResume = true
    /**
     * True only for the instance that set readyState to true, so only that instance clears it in
     * onDestroyView; an instance destroyed while still waiting leaves the flag to its owner.
     */
    private var holdsReadyState = false

    /**
     * Filled by postRunnable under its own monitor and handed to the backend through getRunnables,
     * together with executedRunnables.
     */
    private val runnables = GdxArray<Runnable>()
    private val executedRunnables = GdxArray<Runnable>()
    /**
     * A SnapshotArray lets listeners be iterated while others are added or removed.
     */
    private val lifecycleListeners = SnapshotArray<LifecycleListener>(LifecycleListener::class.java)
    private val androidEventListeners = GdxArray<AndroidEventListener>()
    /**
     * With the default 2, debug calls (threshold 3) skip their body, while log (2) and error (1)
     * proceed.
     */
    private var logLevel: Int = 2

    private var state: SurfaceState = SurfaceState.Initial

    /**
     * Casts the Context unchecked, so this view must be inflated with an AppCompatActivity context
     * or any access here throws ClassCastException.
     */
    private val activity: AppCompatActivity
        get() = context as AppCompatActivity

    /**
     * Legal order is Initial, AwaitGdxApp, Attached, Running; onDestroyView may jump from any of
     * these to Destroyed, and Destroyed is final.
     */
    sealed class SurfaceState {
        data object Initial : SurfaceState()

        data object AwaitGdxApp : SurfaceState()

        class Attached(
            val surfaceView: GameSurfaceView,
        ) : SurfaceState()

        class Running(
            val surfaceView: GameSurfaceView,
        ) : SurfaceState()

        data object Destroyed : SurfaceState()
    }

    constructor(context: Context) : this(context, null)

    init {
        // Loads the native libraries before any libGDX object is built by this view.
        GdxNativesLoader.load()
    }

    override fun debug(
        tag: String?,
        message: String?,
    ) {
        if (getLogLevel() >= 3) {
            message!!
        }
    }

    override fun debug(
        tag: String?,
        message: String?,
        exception: Throwable?,
    ) {
    }

    override fun log(
        tag: String?,
        message: String?,
    ) {
        if (getLogLevel() >= 2) {
            message!!
        }
    }

    override fun log(
        tag: String?,
        message: String?,
        exception: Throwable?,
    ) {
    }

    override fun error(
        tag: String?,
        message: String?,
    ) {
        if (getLogLevel() >= 1) {
            message!!
        }
    }

    override fun error(
        tag: String?,
        message: String?,
        exception: Throwable?,
    ) {
    }

    /**
     * Uses a default configuration with accelerometer and compass off and the wakelock on, then
     * delegates to the full overload.
     */
    suspend fun initializeForView(
        fragment: GameFragment,
        applicationListener: ApplicationListener,
        dispatchers: DispatcherProvider,
    ): GameSurfaceView? {
        val config = AndroidApplicationConfiguration()

        config.useAccelerometer = false
        config.useCompass = false
        config.useWakelock = true

        return initializeForView(fragment, applicationListener, config, dispatchers)
    }

    suspend fun initializeForView(
        fragment: GameFragment,
        applicationListener: ApplicationListener,
        config: AndroidApplicationConfiguration,
        dispatchers: DispatcherProvider,
    ): GameSurfaceView? {
        // API levels below 19 stop initialization with a GdxRuntimeException before any state
        // changes.
        if (getVersion() < 19) {
            throw GdxRuntimeException("LibGDX requires Android API Level 19 or later.")
        }

        // Only the first call on a fresh instance may proceed; a second call, or a call after
        // onDestroyView, throws IllegalStateException.
        when (state) {
            SurfaceState.Initial -> state = SurfaceState.AwaitGdxApp
            SurfaceState.AwaitGdxApp -> throw IllegalStateException()
            is SurfaceState.Attached -> throw IllegalStateException()
            is SurfaceState.Running -> throw IllegalStateException()
            SurfaceState.Destroyed -> throw IllegalStateException()
        }
        Logger.log("Awaiting previous game scene finish")

        // Wait until the previously shown game view has been destroyed.
        readyState.first { !it }
        // If onDestroyView ran while waiting, nothing has been claimed yet, so the method returns
        // null and leaves readyState untouched.
        if (state == SurfaceState.Destroyed) return null

        this.applicationListener = applicationListener

        Logger.log("Initializing LibgdxLayout")
        // Claims the shared flag; any other instance now suspends at its own wait until this one
        // is destroyed.
        readyState.value = true
        holdsReadyState = true

        initialized = true

        setApplicationLogger(AndroidApplicationLogger())

        val start = SystemClock.elapsedRealtime()
        // Without a configured resolution strategy, FillResolutionStrategy is used.
        val surface =
            FragmentGraphics(
                this,
                config,
                config.resolutionStrategy ?: FillResolutionStrategy(),
            )
        renderView = surface
        // Throws IllegalArgumentException if the graphics view is not a GameSurfaceView.
        val gdxSurfaceView = requireNotNull(surface.view as? GameSurfaceView)
        Logger.log("Creating surface was completed: ${SystemClock.elapsedRealtime() - start}")

        // createInput ignores its view argument and reads renderView, so renderView must be
        // assigned on the line above first.
        input = createInput(this, activity, gdxSurfaceView, config)

        audio = createAudio(activity, config)
        net = AndroidNet(this, config)
        handler = Handler(Looper.getMainLooper())
        clipboard = AndroidClipboard(activity)

        val startFiles = SystemClock.elapsedRealtime()
        // Moving to Attached before the suspending files step lets onDestroyView find the surface
        // view and tear it down if destruction happens during that step.
        when (state) {
            SurfaceState.Initial -> throw IllegalStateException()
            SurfaceState.AwaitGdxApp -> state = SurfaceState.Attached(gdxSurfaceView)
            is SurfaceState.Attached -> throw IllegalStateException()
            is SurfaceState.Running -> throw IllegalStateException()
            SurfaceState.Destroyed -> return null
        }

        // Builds the files object on the IO dispatcher; this is a suspension point, so the state
        // is checked again afterwards.
        files = withContext(dispatchers.io) { createFiles() }
        if (state == SurfaceState.Destroyed) return null

        Logger.log("Creating files was completed: ${SystemClock.elapsedRealtime() - startFiles}")

        // Forwards pause and dispose to the audio object, so sound stops with the game and is
        // released on dispose.
        addLifecycleListener(
            object : LifecycleListener {
                override fun resume() {
                }

                override fun pause() {
                    audio?.pause()
                }

                override fun dispose() {
                    audio?.dispose()
                }
            },
        )
        // Publishes this instance's subsystems as the process-wide Gdx globals; onResume sets them
        // again and onDestroyView nulls them.
        Gdx.app = this
        Gdx.input = getInput()
        Gdx.audio = getAudio()
        Gdx.files = getFiles()
        Gdx.graphics = getGraphics()
        Gdx.net = getNet()

        useImmersiveMode(config.useImmersiveMode)
        // The visibility listener is created only when immersive mode is requested and the API
        // level is at least KitKat.
        if (config.useImmersiveMode && getVersion() >= Build.VERSION_CODES.KITKAT) AndroidVisibilityListener().createListener(this)

        // Marks a keyboard as available unless the device reports no keyboard;
        // onConfigurationChanged updates this later.
        if (resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS) {
            getInput()!!.setKeyboardAvailable(true)
        }

        // Replays an onResume that arrived while initialization was still running; initialized is
        // already true, so it proceeds.
        if (resumeRequested) onResume()

        // Running is reached only if the state is still Attached; Destroyed here makes the method
        // return null instead of the view.
        when (state) {
            SurfaceState.Initial -> throw IllegalStateException()
            SurfaceState.AwaitGdxApp -> throw IllegalStateException()
            is SurfaceState.Attached ->
                state =
                    SurfaceState.Running(
                        gdxSurfaceView,
                    )
            is SurfaceState.Running -> throw IllegalStateException()
            SurfaceState.Destroyed -> return null
        }

        Logger.log("Initializing LibgdxLayout was completed")

        return gdxSurfaceView
    }

    /**
     * Files are built from the app's AssetManager and the activity; the true flag is passed
     * through as given.
     */
    private fun createFiles(): AndroidFiles = DefaultAndroidFiles(resources.assets, activity, true)

    override fun getInput(): AndroidInput? = input

    override fun getAudio(): Audio? = audio

    override fun getFiles(): Files? = files

    override fun getNet(): Net? = net

    override fun getGraphics(): Graphics? = renderView

    fun addAndroidEventListener(listener: AndroidEventListener) =
        synchronized(
            androidEventListeners,
        ) {
            androidEventListeners.add(listener)
        }

    /**
     * Adds under the list's own monitor, the same one removeLifecycleListener takes.
     */
    override fun addLifecycleListener(listener: LifecycleListener) = synchronized(lifecycleListeners) { lifecycleListeners.add(listener) }

    override fun createAudio(
        context: Context,
        config: AndroidApplicationConfiguration,
    ): AndroidAudio = DefaultAndroidAudio(context, config)

    /**
     * The application and view parameters are not used: it always passes this, the activity and
     * renderView's view, so renderView must already be set.
     */
    override fun createInput(
        application: Application,
        context: Context,
        view: Any,
        config: AndroidApplicationConfiguration,
    ): AndroidInput = DefaultAndroidInput(this, activity, renderView!!.view, config)

    override fun exit() {
        // Finishing is posted to the main-looper handler, which exists only after
        // initializeForView.
        getHandler()!!.post { activity.finish() }
    }

    override fun getApplicationListener() = applicationListener

    override fun getApplicationLogger() = applicationLogger

    override fun getApplicationWindow(): Window = activity.window

    override fun getClipboard(): Clipboard? = clipboard

    override fun getExecutedRunnables() = executedRunnables

    override fun getHandler(): Handler? = handler

    /**
     * Java heap in use, as total memory minus free memory of the runtime.
     */
    override fun getJavaHeap(): Long = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()

    override fun getLifecycleListeners() = lifecycleListeners

    override fun getLogLevel() = logLevel

    override fun getNativeHeap(): Long = Debug.getNativeHeapAllocatedSize()

    override fun getPreferences(name: String): Preferences = AndroidPreferences(activity.getSharedPreferences(name, Context.MODE_PRIVATE))

    override fun getRunnables() = runnables

    override fun getType() = Application.ApplicationType.Android

    override fun getVersion(): Int = Build.VERSION.SDK_INT

    override fun getWindowManager(): WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Dispatches an activity result to the registered Android event listeners.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Delivers the result to each registered listener in order while holding the list's
        // monitor, so adds and removes wait until delivery ends.
        synchronized(androidEventListeners) {
            for (i in 0 until androidEventListeners.size) {
                androidEventListeners.get(i)!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // A keyboard counts as available only when the hard keyboard is reported as not hidden.
        val keyboardAvailable = config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
        input?.setKeyboardAvailable(keyboardAvailable)
    }

    fun onDestroy() {
        // Dereferences renderView directly, so it must run after initializeForView has created it.
        renderView!!.clearManagedCaches()
    }

    fun onDestroyView() {
        // Tears down the surface view if one was attached, then marks the instance Destroyed; a
        // second call returns here, so the globals and readyState are cleared only once.
        when (state) {
            SurfaceState.Initial -> state = SurfaceState.Destroyed
            SurfaceState.AwaitGdxApp -> state = SurfaceState.Destroyed
            is SurfaceState.Attached -> {
                (state as SurfaceState.Attached).surfaceView.onDestroyView()
                state = SurfaceState.Destroyed
            }
            is SurfaceState.Running -> {
                (state as SurfaceState.Running).surfaceView.onDestroyView()
                state = SurfaceState.Destroyed
            }
            SurfaceState.Destroyed -> return
        }

        // Clears every Gdx global, including the GL handles, which are not set in this class.
        Gdx.app = null
        Gdx.graphics = null
        Gdx.audio = null
        Gdx.input = null
        Gdx.files = null
        Gdx.net = null
        Gdx.gl = null
        Gdx.gl20 = null
        // Releasing the flag resumes the next instance waiting in initializeForView.
        if (holdsReadyState) readyState.value = false
    }

    /**
     * Pauses rendering and input.
     *
     * @param isFinishing If true, managed caches are cleared and the render thread is destroyed
     */
    fun onPause(isFinishing: Boolean) {
        // Clears any pending resume, even when the view was not resumed.
        resumeRequested = false

        // Pause work runs only after a successful onResume, so renderView and input are set here.
        if (!resumed) return

        resumed = false

        // Saves the rendering mode and the global enforce flag, then forces continuous rendering
        // so the render thread keeps running and can act on the pause flag; both are restored
        // after the waits below.
        val isContinuousRendering = renderView!!.isContinuousRendering()
        val preventPauseFlag = AndroidGraphics.enforceContinuousRendering
        AndroidGraphics.enforceContinuousRendering = true
        renderView!!.setContinuousRendering(true)

        // Wait for the render thread to acknowledge the pause.
        val pausingGraphics = renderView!!
        // Pause handshake: sets pause, queues a render request, then waits on synch until pause is
        // cleared; each wait lasts up to 4000 ms, and a flag still set after that logs an error
        // and kills the process.
        synchronized(pausingGraphics.synch) {
            if (pausingGraphics.running) {
                pausingGraphics.running = false
                pausingGraphics.pause = true
                pausingGraphics.view.queueEvent { pausingGraphics.requestRendering() }
                while (pausingGraphics.pause) {
                    try {
                        (pausingGraphics.synch as Object).wait(4000L)
                        if (pausingGraphics.pause) {
                            pausingGraphics.app.error(
                                "AndroidGraphics",
                                "waiting for pause synchronization took too long; assuming deadlock and killing",
                            )
                            Process.killProcess(Process.myPid())
                        }
                    } catch (e: InterruptedException) {
                        // An interrupted wait is only logged; the loop continues while pause stays
                        // set.
                        pausingGraphics.app.log("AndroidGraphics", "waiting for pause synchronization failed!")
                    }
                }
            }
        }
        // input
        input!!.onPause()
        val activity = getContext() as Activity

        // Destruction is needed when the caller says so, the activity is finishing, or it is being
        // recreated for a configuration change.
        if (isFinishing ||
            activity.isFinishing ||
            activity.isChangingConfigurations
        ) {
            // Managed caches are cleared before the render thread is asked to destroy.
            renderView!!.clearManagedCaches()
            val gdxSurfaceView = renderView!!.view as GameSurfaceView
            val glThread = gdxSurfaceView.renderThread
            // The destroy wait only runs while the render thread is alive and not stopped.
            // Otherwise nothing would clear destroy, and the wait below, which has no timeout,
            // would never end.
            if (glThread != null && glThread.isAlive && !glThread.isStopped) {
                // Wait for the render thread to finish destroying.
                val destroyingGraphics = renderView!!
                synchronized(destroyingGraphics.synch) {
                    destroyingGraphics.running = false
                    destroyingGraphics.destroy = true
                    destroyingGraphics.view.queueEvent { destroyingGraphics.requestRendering() }
                    while (destroyingGraphics.destroy) {
                        try {
                            (destroyingGraphics.synch as Object).wait()
                        } catch (e: InterruptedException) {
                            destroyingGraphics.app.log("AndroidGraphics", "waiting for destroy synchronization failed!")
                        }
                    }
                }
            }
        }
        AndroidGraphics.enforceContinuousRendering = preventPauseFlag
        renderView!!.setContinuousRendering(isContinuousRendering)
        // Pauses the GL surface view only after the flags and rendering mode have been restored.
        renderView!!.onPauseGLSurfaceView()
    }

    fun onResume() {
        resumeRequested = true

        // Before initialization only the request is kept; initializeForView replays it.
        if (!initialized) return

        // A second resume without an intervening pause changes nothing.
        if (resumed) return

        resumed = true

        // Sets the globals again because another instance may have replaced or cleared them since
        // initialization.
        Gdx.app = this
        Gdx.input = getInput()
        Gdx.audio = getAudio()
        Gdx.files = getFiles()
        Gdx.graphics = getGraphics()
        Gdx.net = getNet()

        getInput()!!.onResume()

        renderView?.onResumeGLSurfaceView()

        if (!firstResume) {
            // Tell the render thread to resume.
            val resumingGraphics = renderView!!
            // Sets running and resume under synch so the render thread sees both flags together.
            synchronized(resumingGraphics.synch) {
                resumingGraphics.running = true
                resumingGraphics.resume = true
            }
        } else {
            firstResume = false
        }
    }

    /**
     * Requests a render frame so the queued runnable is picked up even when continuous rendering
     * is off; Gdx.graphics may be null after onDestroyView, in which case only the queue grows.
     */
    override fun postRunnable(runnable: Runnable) {
        synchronized(runnables) {
            runnables.add(runnable)
            Gdx.graphics?.requestRendering()
        }
    }

    fun removeAndroidEventListener(listener: AndroidEventListener) {
        synchronized(androidEventListeners) {
            androidEventListeners.removeValue(listener, true)
        }
    }

    override fun removeLifecycleListener(listener: LifecycleListener) {
        synchronized(lifecycleListeners) { lifecycleListeners.removeValue(listener, true) }
    }

    override fun runOnUiThread(runnable: Runnable?) {
        activity.runOnUiThread(runnable)
    }

    override fun setApplicationLogger(applicationLogger: ApplicationLogger?) {
        this.applicationLogger = applicationLogger
    }

    override fun setLogLevel(logLevel: Int) {
        this.logLevel = logLevel
    }

    fun setSurfaceListener(surfaceViewListener: SurfaceListener) {
        // Does nothing if called before initializeForView has created renderView.
        renderView?.setSurfaceListener(surfaceViewListener)
    }

    override fun startActivity(actionIntent: Intent?) {
        // ignore
    }

    @TargetApi(19)
    override fun useImmersiveMode(isUse: Boolean) {
        // Combines the stable, fullscreen and hide-navigation layout flags with sticky immersive
        // mode; for false or API levels below KitKat the system UI flags stay unchanged.
        if (isUse && getVersion() >= Build.VERSION_CODES.KITKAT) {
            val immersiveMode =
                (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            renderView!!.view.systemUiVisibility = immersiveMode
        }
    }

    /**
     * The readyState flag lives in the companion, so every instance in the process shares it.
     */
    companion object {
        /**
         * True while a game view is initialized. Set to true during initialization
         * and back to false in onDestroyView, so the next view waits for the previous one.
         */
        private val readyState = MutableStateFlow(false)
    }
}

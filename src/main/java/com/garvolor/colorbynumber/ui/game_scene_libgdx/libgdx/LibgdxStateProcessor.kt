package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garvolor.colorbynumber.oilpainting.R
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor as IGameSceneLibgdxFragmentActions
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class LibgdxStateProcessor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val appInfoTracker: IAppInfoTracker,
    private val libgdxScene: ILibgdxScene,
    private val glDispatcher: GlDispatcher,
    private val screenInfoInitializer: IScreenInfoInitializer,
    private val actions: IGameSceneLibgdxFragmentActions,
) {

    private lateinit var inflateJob: Job
    private lateinit var renderJob: Job

    private var state: ReadyState = InitialState.instance
    /**
     * Only the state swap runs under the lock. The callback runs after the lock is released, so
     * observers and actions never hold it.
     */
    private fun updateState(action: (ReadyState) -> ReadyState, doAfterChange: ((ReadyState) -> Unit)? = null) {
        val change: ReadyState
        synchronized(this) {
            // The action may run while other threads wait on the lock, so it should only build the
            // new state.
            change = action.invoke(state)
            state = change
        }
        doAfterChange?.invoke(change)
    }

    fun onGameDataReady() {
        libgdxScene.onGameDataReady()
    }

    fun onViewCreated(
        viewLifecycleOwner: LifecycleOwner,
        libgdxLayout: LibgdxLayoutForFragments,
        bannerHeightLiveData: LiveData<Int>
    ) {
        // The observer is bound to the view lifecycle owner, so banner-height updates stop when
        // the view is destroyed.
        updateState(
            action = { it.copy(libgdxLayout = libgdxLayout) },
            doAfterChange = {
                // A banner of another height resizes the scene's view: the scene lays out again.
                bannerHeightLiveData.observe(viewLifecycleOwner) { _ ->
                    libgdxScene.onLayoutChanged()
                    state.gameLayout?.requestLayout()
                }
                startLibgdxLayout(viewLifecycleOwner, libgdxLayout)
            }
        )
    }

    /**
     * Starts the scene's view: the scene is told how to report its creation, the scene's positions
     * layout is inflated over the GL view (each layout of it hands the positions to the screen info
     * and tells the scene its layout is ready), and the libGDX layout starts its GL view with the
     * scene as its listener, resumed and paused with the fragment's view.
     */
    private fun startLibgdxLayout(owner: LifecycleOwner, libgdxLayout: LibgdxLayoutForFragments) {
        glDispatcher.setLibgdxLayout(libgdxLayout)
        libgdxScene.init(onCreate = { onLibgdxLayoutReady() }, onDispose = {})
        inflateJob = owner.lifecycleScope.launch {
            val gameLayout = inflateViewAsync(libgdxLayout, R.layout.scene)
            gameLayout.visibility = View.INVISIBLE
            gameLayout.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                screenInfoInitializer.setViewBinding(SceneViewBinding(view))
                libgdxScene.onLayoutReady()
            }
            libgdxLayout.addView(gameLayout)
            onGameLayoutInflated(gameLayout)
        }
        renderJob = owner.lifecycleScope.launch {
            val fragment = FragmentManager.findFragment<Fragment>(libgdxLayout)
            val surfaceView = try {
                libgdxLayout.initializeForView(
                    fragment,
                    libgdxScene,
                    dispatchers,
                )
            } catch (e: CancellationException) {
                // The view went while the GL view was starting: no failed start, the scene is not left for it.
                throw e
            } catch (e: Exception) {
                Logger.nonFatal(e)
                onLibgdxLayoutInitFailed()
                return@launch
            }
            // The view was destroyed while the GL view was starting.
            surfaceView ?: return@launch
            libgdxLayout.addView(surfaceView, 0)
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) = libgdxLayout.onResume()

                // A scene leaving for good (its fragment removed) has the render thread dispose it.
                override fun onPause(owner: LifecycleOwner) = libgdxLayout.onPause(isFinishing = fragment.isRemoving)
            })
        }
    }

    /**
     * Inflates on the computation dispatcher and logs elapsed milliseconds. For example,
     * 12_700_000 ns logs 12 ms because integer division truncates.
     */
    private suspend fun inflateViewAsync(libgdxLayout: LibgdxLayoutForFragments, layoutId: Int): View {
        val startTimeNanos = SystemClock.elapsedRealtimeNanos()
        // The context is read on the caller's thread, before switching dispatchers.
        val context = libgdxLayout.context
        return withContext(dispatchers.computation) {
            // With a null parent, the root view's layout params are not applied.
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            Logger.instance.log("LibgdxStateProcessor, inflateViewAsync: ${(SystemClock.elapsedRealtimeNanos() - startTimeNanos) / 1_000_000} ms")
            view
        }
    }

    private fun onGameLayoutInflated(view: View) {
        updateState(action = { it.copy(gameLayout = view) })
    }

    private fun onLibgdxLayoutInitFailed() {
        // The flag is stored before the callback runs, so the callback already sees the failed
        // state.
        updateState(
            action = { it.copy(isLibgdxLayoutInitFailed = true) },
            doAfterChange = { actions.onLibgdxLayoutInitFailed() }
        )
    }

    private fun onLibgdxLayoutReady() {
        updateState(action = { it.copy(isLibgdxLayoutReady = true) })
    }

    /** Stops the GL view and forgets the view's layouts (the next view starts from scratch). */
    fun onDestroyView() {
        var libgdxLayout: LibgdxLayoutForFragments? = null
        updateState(
            action = { libgdxState ->
                libgdxLayout = libgdxState.libgdxLayout
                InitialState.instance
            },
            doAfterChange = {
                glDispatcher.setLibgdxLayout(null)
                libgdxLayout?.onDestroyView()
            }
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

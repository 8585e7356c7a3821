/*
 * Shows the finished picture and passes the screen's events on to two receivers. The view model
 * feeds the bitmap, the launch state and the finish signal; the buttons call either the view model
 * or the actions, and save and share call both. All dependencies are injected in onScopeCreated,
 * so the view code relies on that running before onViewCreated.
 */
package com.garvolor.colorbynumber.ui.completed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentActions
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import javax.inject.Inject
import toothpick.Scope

/**
 * The completed picture screen: the finished picture with its restart, delete, save and share
 * buttons. Back and close leave it; on phones the screen first fades out (its finish animation).
 */
class CompletedFragment : BaseFragment() {
    /**
     * These three are set by scope.inject in onScopeCreated and throw if they are read before it.
     */
    @Inject lateinit var viewModel: ICompletedFragmentViewModel

    @Inject lateinit var imageLoader: IImageLoader

    @Inject lateinit var actions: ICompletedFragmentActions

    override val nodeName: NodeName = GameStartNode.COMPLETED

    /**
     * The screen's view model and interactor are bound in its own scope, then fields are injected.
     */
    override fun onScopeCreated(scope: Scope) {
        // Order matters: coroutine dependencies, the view model and the screen bindings must all
        // be installed before inject, because the injected fields resolve from them.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(owner = this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, scope.name.toString(), ICompletedFragmentViewModel::class.java, ICompletedFragmentInteractorDi::class.java),
        )
        scope.inject(this)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {}

    override fun onDestroyInternal() {}

    override fun onCreateViewInternal(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_completed, container, false)

    /**
     * Back and the close button both go through the actions.
     */
    override fun onBackPressed() = actions.onBackPressed()

    override fun onDestroyViewInternal() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val image = view.findViewById<ImageView>(R.id.completed_image)
        // A null bitmap clears the picture and does not report paint done.
        viewModel.imageToDisplay.observe(viewLifecycleOwner) { bitmap ->
            image.setImageBitmap(bitmap)
            if (bitmap != null) actions.onPaintDone()
        }
        // The buttons show at once, so they are done as soon as the screen is launched.
        viewModel.launchState.observe(viewLifecycleOwner) { actions.onButtonsAnimationDone() }
        viewModel.animateScreenFinish.observe(viewLifecycleOwner) {
            // Fades the whole view out over 200 ms and reports the screen finished only when the
            // fade ends.
            view.animate().alpha(0f).setDuration(FINISH_DURATION_MS).withEndAction { actions.onScreenFinished() }
        }

        view.findViewById<View>(R.id.completed_close).setOnClickListener { actions.onBackPressed() }
        // Passes the restart button's on-screen bounds, in global coordinates, to the view model.
        view.findViewById<View>(R.id.completed_restart).setOnClickListener { button ->
            val rect = Rect()
            button.getGlobalVisibleRect(rect)
            viewModel.onRestart(rect)
        }
        view.findViewById<View>(R.id.completed_delete).setOnClickListener { viewModel.onDelete() }
        // For save and share, the actions are told before the view model acts.
        view.findViewById<View>(R.id.completed_save).setOnClickListener {
            actions.onSaveClicked()
            viewModel.onSave()
        }
        view.findViewById<View>(R.id.completed_share).setOnClickListener {
            actions.onShareClicked()
            viewModel.onShare()
        }
        // Facebook share goes to the view model alone; no action is reported.
        view.findViewById<View>(R.id.completed_facebook).setOnClickListener { viewModel.onFacebookShare() }
    }

    private companion object {
        /**
         * Length of the finish fade, in milliseconds.
         */
        const val FINISH_DURATION_MS = 200L
    }
}

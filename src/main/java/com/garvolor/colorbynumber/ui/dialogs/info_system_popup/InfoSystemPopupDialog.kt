/*
 * Shows a popup that cannot be cancelled, with a background image, message and button label that
 * all come from LiveData on the view model; the button, the close icon and the back press all go
 * back to that view model. onScopeCreated installs the coroutine dependencies, the view model and
 * the screen bindings into the scope. On save, the view model's state bundle is merged into
 * outState. On view creation, the saved bundle goes back through onRestoreState before any
 * observer is attached.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.init.ViewIds
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

/**
 * The info system's popup: the block's background picture, text and button, and a close icon;
 * the button and the close icon go to the view model. A tap outside or back does not close it.
 */
class InfoSystemPopupDialog : BaseDialogFragmentView() {

    /**
     * This is lateinit, so any read before it is assigned throws
     * UninitializedPropertyAccessException; every lifecycle method below relies on it being filled
     * already.
     */
    lateinit var viewModel: IInfoSystemPopupDialogViewModel

    val layoutRes: Int = R.layout.dialog_info_system_popup

    override fun onBackPressed() = viewModel.onBackPressed()

    override fun getNodeName(): NodeName = GameStartNode.INFO_SYSTEM_POPUP_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, IInfoSystemPopupDialogViewModel::class.java, IInfoSystemPopupDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply { setCancelable(false) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    /*
    *      SaveInstanceState
    * */
    override fun onSaveInstanceState(outState: Bundle) {
        // The view model's entries go in before super writes its own, so if a key is shared, the
        // base class's value is the one that stays.
        outState.putAll(viewModel.getState())
        super.onSaveInstanceState(outState)
    }

    /*
    *      LifeCycle
    * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring comes first so the current values read below are the restored ones; on a first
        // show savedInstanceState is null.
        viewModel.onRestoreState(savedInstanceState)

        // Each value is applied right away and then only when it changes
        val iconRes = viewModel.backgroundId
        // Removing observers tied to this view owner stops a repeated onViewCreated from stacking
        // a second observer on the same LiveData.
        iconRes.removeObservers(viewLifecycleOwner)
        // Remembers the value applied synchronously, so the observer's first delivery of that same
        // value is skipped: for example, 5 is applied now, the observer receives 5, and nothing is
        // set again.
        var lastIconRes: Int? = null
        iconRes.value?.let { res: Int ->
            lastIconRes = res
            requireView().findViewById<ImageView>(ViewIds.backgroundImage).setImageResource(res)
        }
        iconRes.observe(viewLifecycleOwner) { resId ->
            if (lastIconRes != resId) {
                lastIconRes = resId
                // A null id still updates lastIconRes but leaves the previous image showing.
                resId?.let { res: Int -> requireView().findViewById<ImageView>(ViewIds.backgroundImage).setImageResource(res) }
            }
        }

        val messageData = viewModel.message
        messageData.removeObservers(viewLifecycleOwner)
        var lastMessage: String? = null
        messageData.value?.let { msg ->
            lastMessage = msg
            requireView().findViewById<TextView>(ViewIds.message).text = msg
        }
        messageData.observe(viewLifecycleOwner) { message ->
            if (lastMessage != message) {
                lastMessage = message
                // A null message is recorded as last seen but keeps the text already on screen.
                message?.let { msg -> requireView().findViewById<TextView>(ViewIds.message).text = msg }
            }
        }

        val buttonText = viewModel.button
        buttonText.removeObservers(viewLifecycleOwner)
        var lastButtonText: String? = null
        buttonText.value?.let { txt ->
            lastButtonText = txt
            requireView().findViewById<AppCompatButton>(ViewIds.button).text = txt
        }
        buttonText.observe(viewLifecycleOwner) { text ->
            if (lastButtonText != text) {
                lastButtonText = text
                // A null label leaves the button's current text unchanged, as with the image and
                // message.
                text?.let { txt -> requireView().findViewById<AppCompatButton>(ViewIds.button).text = txt }
            }
        }

        requireView().findViewById<AppCompatButton>(ViewIds.button).apply {
            setOnClickListener { viewModel.onButtonClicked() }
        }
        // The close icon uses the same view model call as the back key, so both ways of leaving
        // behave alike.
        requireView().findViewById<ImageView>(ViewIds.close).setOnClickListener { viewModel.onBackPressed() }
    }
}

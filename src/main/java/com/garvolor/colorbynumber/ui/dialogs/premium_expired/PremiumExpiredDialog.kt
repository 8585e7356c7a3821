/*
 * Shows the expired-premium notice as a full-width dialog fragment, and every control in it only
 * forwards to an IPremiumExpiredDialogViewModel obtained through Toothpick. onScopeCreated fills
 * the screen's scope with coroutine dependencies, the view model and a router provider.
 * onViewCreated then restores the view model's state from the saved bundle, observes its
 * subscription and progress LiveData, and wires the clicks. onSaveInstanceState writes that state
 * back into the same bundle, so saving and restoring pair up across recreation.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import app.ui.setVisible
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogRouter
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import kotlinx.parcelize.Parcelize
import toothpick.Scope
import toothpick.config.Module

/**
 * Tells that the premium subscription has expired: shows the lapsed subscription's renew price,
 * renew, back and the links, all through the injected view model.
 */
class PremiumExpiredDialog : BaseDialogFragmentView() {

    /**
     * Must be assigned before onViewCreated or onSaveInstanceState run; reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: IPremiumExpiredDialogViewModel

    val layoutRes = R.layout.dialog_fragment_premium_expired

    /**
     * System back goes to the view model instead of closing the dialog directly, the same as the
     * back arrow.
     */
    override fun onBackPressed() = viewModel.onBackPressed()

    override fun getNodeName(): NodeName = GameStartNode.PREMIUM_EXPIRED_DIALOG

    override fun onScopeCreated(scope: Scope) {
        // Coroutine dependencies are installed first, named after this scope and tied to its
        // parent scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        // The anonymous module binds IPremiumExpiredDialogRouter to
        // PremiumExpiredDialogRouterProvider, so the router is obtained from that provider.
        scope.installModules(
            ViewModelFactoryModule(),
            object : Module() { init { bind(IPremiumExpiredDialogRouter::class.java).toProvider(PremiumExpiredDialogRouterProvider::class.java) } },
            ScreenBindingsModule(this, scope, screenKey, IPremiumExpiredDialogViewModel::class.java, IPremiumExpiredDialogInteractorDi::class.java),
        )
    }

    /**
     * A plain Dialog with no content of its own; the visible layout comes from onCreateView.
     */
    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog = Dialog(requireActivity())

    override fun onStart() {
        super.onStart()
        // The window takes the screen's width (a dialog's window wraps its content once the
        // content is set), so the two links sit side by side.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    // The view model's state is merged into the saved bundle so onViewCreated can read it back
    // after recreation.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putAll(viewModel.getState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation; on a first show savedInstanceState is null and the view
        // model receives that null.
        viewModel.onRestoreState(savedInstanceState)

        view.findViewById<AppCompatButton>(R.id.eula)
            .apply {
                // OR-ing the flag adds an underline while keeping every paint flag already set.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        view.findViewById<AppCompatButton>(R.id.privacy)
            .apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

        with(viewModel.singleSubscription) {
            // Clearing this owner's earlier observers first leaves just one observer, even if the
            // view is created again for the same owner.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, Observer { subscription ->
                if (subscription != null) {
                    // Null subscriptions are skipped, so the text keeps its layout value until a
                    // subscription arrives.
                    view.findViewById<TextView>(R.id.tvTrialText).text = subscription.additionalDescription
                }
            })
        }

        with(viewModel.progress) {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, Observer { closeProgress ->
                if (closeProgress != null) {
                    // gProgress is a Group, so one call shows or hides all the views it
                    // references; null values leave it unchanged.
                    view.findViewById<Group>(R.id.gProgress).setVisible(closeProgress)
                }
            })
        }

        view.findViewById<AppCompatButton>(R.id.eula)
            .setOnClickListener {
                viewModel.onEulaClicked()
            }

        view.findViewById<AppCompatButton>(R.id.privacy)
            .setOnClickListener {
                viewModel.onPrivacyClicked()
            }

        view.findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener {
                viewModel.onBackPressed()
            }

        view.findViewById<AppCompatButton>(R.id.btnRenew)
            .setOnClickListener {
                viewModel.onRenewClicked()
            }

    }

    @Parcelize
    class Args : Parcelable

}

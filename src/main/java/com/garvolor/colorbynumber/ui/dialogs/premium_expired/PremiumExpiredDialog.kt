package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import app.ui.setVisible
import app.ui.base.Prioritized
import app.ui.base.Priority
import app.navigation.ToolbarFragment
import app.di.premium.PremiumExpiredDialogContract
import app.core.main.ui.runSafely
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.dialog_fragment_premium_expired.*

class PremiumExpiredDialog : ToolbarFragment(), Prioritized {

    override lateinit var viewModel: PremiumExpiredDialogContract

    override val layoutRes = R.layout.dialog_fragment_premium_expired

    override fun onBackPressed() = viewModel.onBackPressed()

    override val priority = Priority.NORMAL

    override val isReady = true

    // The view model's state is merged into the saved bundle so onCreate can read it back after
    // recreation.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putAll(viewModel.state)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives the bundle written in onSaveInstanceState; null on first creation.
        viewModel.onCreate(savedInstanceState)

        // OR-ing adds the underline while keeping the existing paint flags.
        eula
            .apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        privacy
            .apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

        with(viewModel.expiredSubscription) {
            // Drops observers already bound to this view lifecycle so each LiveData has a single
            // observer here.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, Observer { subscription ->
                if (subscription != null) {
                    tvTrialText.text = subscription.title
                }
            })
        }

        with(viewModel.getCloseEvents()) {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner, Observer { closeProgress ->
                if (closeProgress != null) {
                    // The flag shows or hides the progress group; null leaves it unchanged.
                    gProgress.setVisible(closeProgress)
                }
            })
        }

        eula
            .setOnClickListener {
                runSafely {
                    viewModel.onEulaClicked()
                }
            }

        privacy
            .setOnClickListener {
                runSafely {
                    viewModel.onPrivacyClicked()
                }
            }

        ivBack
            .setOnClickListener {
                runSafely {
                    viewModel.onBackPressed()
                }
            }

        btnRenew
            .setOnClickListener {
                runSafely {
                    viewModel.onResume()
                }
            }

    }

    @Parcelize
    class Args : Parcelable

}

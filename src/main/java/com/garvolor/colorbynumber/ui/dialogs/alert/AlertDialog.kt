package com.garvolor.colorbynumber.ui.dialogs.alert

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.ui.base.ScreenActivity
import app.ui.dialogs.alert.AlertArguments
import app.ui.dialogs.alert.AlertClickListener
import app.ui.dialogs.alert.AlertViewModelContract
import javax.inject.Inject
import s.c.k.h

class AlertDialog : ScreenActivity() {

    @Inject
    lateinit var viewModel: AlertViewModelContract

    override fun createScreenHost(): AlertViewModelContract = viewModel

    override fun onDestroyCleanup() = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The live data must already hold a value when the dialog is built. An unset value throws
        // here rather than producing a dialog without a message.
        val resultId = viewModel.getResultLiveData().value!!
        val builder = h.a(requireActivity())
        builder.d(android.R.string.ok, AlertClickListener(this))
        builder.b(resultId)
        return builder.a()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class Args(

        val messageRes: Int

    ) : Parcelable, AlertArguments {

        /**
         * The message resource id doubles as the result code, so two alerts with the same message
         * return the same code.
         */
        override fun getResultCode(): Int =
            messageRes

        /**
         * Equality and hashCode both rest on messageRes alone, which keeps them consistent.
         */
        override fun equals(other: Any?): Boolean =
            (this === other) || ((other is Args) &&
                    (messageRes == other.messageRes))

        override fun hashCode(): Int =
            messageRes.hashCode()

        override fun toString(): String =
            "Args(strRes=$messageRes)"

        override fun describeContents(): Int = 0

        /**
         * Exactly one int is written, and createFromParcel reads one int back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(messageRes)
        }

        class Creator : Parcelable.Creator<Args> {
            override fun createFromParcel(source: Parcel): Args =
                Args(messageRes = source.readInt())

            override fun newArray(size: Int): Array<Args?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Args> = Creator()
        }
    }
}

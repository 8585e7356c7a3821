/*
 * Abstract fragment base that inflates whatever layout a subclass returns from getLayoutResId and
 * does nothing on back press unless a subclass overrides onBackPressed.
 */
package com.garvolor.core_ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.core.BackPressHandler

abstract class BaseFragment : Fragment(), BackPressHandler {

    /**
     * Renamed on the JVM because its default getter would clash with the abstract
     * getLayoutResId(); each read calls that method again.
     */
    @get:LayoutRes
    @get:JvmName("layoutResIdValue")
    private val layoutResId: Int
        get() = this.getLayoutResId()

    abstract fun getLayoutResId(): Int
    override fun onBackPressed() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutResId, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

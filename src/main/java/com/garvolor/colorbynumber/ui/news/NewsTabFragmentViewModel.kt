package com.garvolor.colorbynumber.ui.news

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import javax.inject.Inject

import newsui.INewsTabFragmentViewModel

class NewsTabFragmentViewModel @Inject constructor() : ViewModelBase(), INewsTabFragmentViewModel {

    /**
     * Nothing to set up; restored makes no difference.
     */
    override fun init(restored: Boolean) {}
}

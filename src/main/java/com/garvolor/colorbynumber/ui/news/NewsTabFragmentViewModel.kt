/*
 * View model for the news tab with no state or behaviour; init does nothing, whether or not it was
 * restored.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.news.INewsTabFragmentViewModel

class NewsTabFragmentViewModel @Inject constructor() : ViewModelBase(), INewsTabFragmentViewModel {

    override fun init(restored: Boolean) {}
}

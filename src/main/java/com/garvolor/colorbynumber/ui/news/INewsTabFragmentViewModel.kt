package com.garvolor.colorbynumber.ui.news

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The news tab holder's view model as its fragment sees it: only the screen lifecycle calls.
 */
interface INewsTabFragmentViewModel : IFragmentViewModel

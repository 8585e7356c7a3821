package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The shop tab holder's view model as its fragment sees it: only the screen lifecycle calls.
 */
interface IShopTabFragmentViewModel : IFragmentViewModel

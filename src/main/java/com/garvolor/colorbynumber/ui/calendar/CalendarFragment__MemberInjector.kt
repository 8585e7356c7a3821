/*
 * Field injector for CalendarFragment. It assigns the view model, image loader, async layout
 * inflater, screen actions and date-time provider, each resolved by type from the given scope.
 * Because it writes these properties directly, they must stay settable from this package.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentActions

import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater

import com.garvolor.common.time.IDateTimeProvider

import toothpick.MemberInjector
import toothpick.Scope

import com.garvolor.colorbynumber.ui.calendar.ICalendarFragmentViewModel

@Suppress("RedundantVisibilityModifier", "DEPRECATION")
class CalendarFragment__MemberInjector : MemberInjector<CalendarFragment> {
  override fun inject(target: CalendarFragment, scope: Scope) {
    // None of the five lookups uses a name qualifier, so the scope must hold an unnamed binding
    // for each type.
    target.viewModel = scope.getInstance(ICalendarFragmentViewModel::class.java)
    target.imageLoader = scope.getInstance(IImageLoader::class.java)
    target.asyncLayoutInflater = scope.getInstance(IAsyncLayoutInflater::class.java)
    target.actions = scope.getInstance(ICalendarFragmentActions::class.java)
    target.dateTimeProvider = scope.getInstance(IDateTimeProvider::class.java)
  }
}

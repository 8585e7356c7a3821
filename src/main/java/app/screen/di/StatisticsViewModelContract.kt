/*
 * Exposes the statistics rows the dialog observes, alongside Restorable.
 */
package app.screen.di

import androidx.lifecycle.MutableLiveData
import app.ui.base.Restorable

interface StatisticsViewModelContract : Restorable {
	val statistics: MutableLiveData<List<StatisticsUIModel>>
}

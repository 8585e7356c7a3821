/*
 * Shows the statistics dialog as a scoped node. onScopeCreated installs coroutine dependencies and
 * the view model, then modules that bind AppNavigator to a router provider and
 * IUserPropertiesInteractor to UserPropertiesInteractor. onCreateDialogInner returns a bare
 * Dialog, and onCreateView supplies the content by inflating dialog_fragment_statistics. Once the
 * view exists, each non-null list from the view model's models is pushed into a StatisticsAdapter
 * on statisticsList. The adapter is created on the first emission and reused after that.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.screen.di.StatisticsAdapter
import com.garvolor.colorbynumber.domain.interactor.dialogs.IStatisticsDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IStatisticsDialogInteractorDi
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.domain.interactor.IUserPropertiesInteractor
import com.garvolor.colorbynumber.domain.interactor.UserPropertiesInteractor
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope
import toothpick.config.Module

/**
 * Statistics dialog on the settings stack: lists the rows its view model reads (pictures completed,
 * time spent).
 */
class StatisticsDialog : BaseDialogFragmentView() {

    /**
     * Used only by onCreateView to inflate the dialog content.
     */
    private val layoutId: Int = R.layout.dialog_fragment_statistics

    lateinit var viewModel: IStatisticsViewModel

    lateinit var actions: IStatisticsDialogInteractor

    override fun getNodeName(): NodeName = GameStartNode.STATISTICS_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            object : Module() {
                init {
                    bind(AppNavigator::class.java).toProvider(StatisticsDialogRouterProvider::class.java)
                    // Any request for the interface gets the concrete UserPropertiesInteractor
                    // class.
                    bind(IUserPropertiesInteractor::class.java).to(UserPropertiesInteractor::class.java)
                }
            },
            ScreenBindingsModule(this, scope, screenKey, IStatisticsViewModel::class.java, IStatisticsDialogInteractorDi::class.java),
        )
    }

    /**
     * The dialog is built empty because its content comes from onCreateView.
     */
    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog = Dialog(requireActivity())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.models.apply {

            // Clearing earlier observers for this owner first keeps a recreated view from
            // registering the same observer twice.
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner, { statistics ->

                statistics?.let {

                    val recycleView = view.findViewById<RecyclerView>(R.id.statisticsList)

                    var adapter: StatisticsAdapter? = null

                    // An adapter is created only when the list has none, on the first non-null
                    // emission. Later emissions skip this block and reuse the same adapter.
                    if (recycleView.adapter == null) {

                        adapter = StatisticsAdapter()

                        view.findViewById<RecyclerView>(R.id.statisticsList).adapter = adapter
                    }

                    // Reading the adapter back from the view covers both the new case and the
                    // reused case. The cast throws ClassCastException if an adapter of another
                    // type was set.
                    adapter = view.findViewById<RecyclerView>(R.id.statisticsList).adapter as StatisticsAdapter

                    adapter.items = it

                    // A full refresh rebinds every row because the whole item list was replaced.
                    adapter.notifyDataSetChanged()
                }
            })
        }

    }
}

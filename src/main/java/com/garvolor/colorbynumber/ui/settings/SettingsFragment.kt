/*
 * Shows the root settings list. onScopeCreated installs coroutine and view model support, then a
 * module that binds the router through a provider, the actions to the scope's interactor and a
 * single shared launcher, along with the screen bindings, and injects last. onViewCreated gives a
 * SettingsAdapter the actions for row clicks and fills it from the view model's uiItems. The
 * progress value shows or hides the loading overlay and also decides whether back reaches the
 * actions.
 */
package com.garvolor.colorbynumber.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentActions
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragment
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope
import toothpick.config.Module

/**
 * Root of the settings stack: the list of settings rows (sound, vibration, coloring options,
 * links); a row click goes to the interactor, back closes the settings.
 */
class SettingsFragment : BaseFragment() {

	lateinit var viewModel: ISettingsFragmentViewModel

	lateinit var actions: ISettingsFragmentActions

	override val nodeName: NodeName = GameStartNode.SETTINGS

	override fun onScopeCreated(scope: Scope) {
		scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
		scope.installViewModel(owner = this)
		scope.installModules(
			ViewModelFactoryModule(),
			object : Module() {
				init {
					bind(ISettingsFragmentRouter::class.java).toProvider(SettingsFragmentRouterProvider::class.java)
					// Each time the actions are provided, they are looked up in this same scope as
					// the ISettingsFragmentInteractorDi instance.
					bind(ISettingsFragmentActions::class.java).toProviderInstance { scope.getInstance(ISettingsFragmentInteractorDi::class.java) }
					// singleton() keeps one launcher per scope, shared by everything injected from
					// it.
					bind(SingleJobCoroutineLauncher::class.java).singleton()
				}
			},
			ScreenBindingsModule(this, scope, scope.name.toString(), ISettingsFragmentViewModel::class.java, ISettingsFragmentInteractorDi::class.java),
		)
		// Injection comes after all installModules calls, so the bindings above are in place.
		scope.inject(this)
	}

	override fun onBackPressed() {
		// Back is ignored only while progress shows. A null or false value lets it through.
		if (viewModel.progress.value != true) {
			actions.onBackPressed()
		}
	}

	override fun onCreateInternal(savedInstanceState: Bundle?) {
	}

	override fun onCreateViewInternal(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = inflater.inflate(R.layout.dialog_fragment_settings, container, false)

	override fun onDestroyInternal() {
	}

	override fun onDestroyViewInternal() {
		// The adapter is detached with the view, and a new one is made in onViewCreated.
		view?.findViewById<RecyclerView>(R.id.settingsList)?.adapter = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Row clicks go straight to the actions, not through the view model.
		val adapter = SettingsAdapter(actions)

		view.findViewById<RecyclerView>(R.id.settingsList).apply {
			this.adapter = adapter
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		}

		viewModel.uiItems.apply {
			// Drops observers left by this lifecycle owner before adding one, so rows are not
			// submitted twice.
			removeObservers(viewLifecycleOwner)
			// A null list is ignored, and each non-null list replaces all rows.
			observe(viewLifecycleOwner, Observer { it?.let(adapter::submit) })
		}

		val loadBackground = view.findViewById<View>(R.id.loadBackground)
		val progress = view.findViewById<View>(R.id.progress)
		viewModel.progress.apply {
			removeObservers(viewLifecycleOwner)
			observe(
				viewLifecycleOwner,
				Observer {
					// A null value leaves the background and progress as they are.
					if (it != null) {
						// True shows the overlay and the spinner, and false removes both from
						// layout with GONE.
						val visibility = if (it) View.VISIBLE else View.GONE
						loadBackground.visibility = visibility
						progress.visibility = visibility
					}
				}
			)
		}
	}

	/**
	 * Draws the rows as titled text lines; switch rows show their state, links their description,
	 * and a click on a row with a type reports that type. A click on the shapes background or the
	 * content type row chooses the next background offered or the other content type.
	 */
	class SettingsAdapter(private val actions: ISettingsFragmentActions) : RecyclerView.Adapter<SettingsAdapter.Holder>() {
		/**
		 * Stays empty until the first submit, so the list shows no rows until then.
		 */
		private var items: List<SettingsUiItem> = emptyList()

		fun submit(newItems: List<SettingsUiItem>) {
			items = newItems
			// Every submit rebinds all rows; nothing is diffed.
			notifyDataSetChanged()
		}

		class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

		/**
		 * Each row is a TextView built in code, with padding given in pixels.
		 */
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
			Holder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

		override fun getItemCount(): Int = items.size

		override fun onBindViewHolder(holder: Holder, position: Int) {
			val item = items[position]
			// Simple and Info rows get a null type, so their click listener is cleared below. This
			// also removes a listener left from a recycled row.
			val type: SettingsItemType? = when (item) {
				is SettingsUiItem.Simple -> null
				is SettingsUiItem.Info -> null
				is SettingsUiItem.Switch -> item.type
				is SettingsUiItem.Messages -> item.type
				is SettingsUiItem.Navigation -> item.type
				is SettingsUiItem.Background -> SettingsItemType.SHAPE_BACKGROUND
				is SettingsUiItem.ContentType -> SettingsItemType.CONTENT_TYPE
			}
			// For example, a Switch row reads "Sound: on", a Messages row reads "Title (3)", and a
			// Navigation row with a null description shows only its title.
			holder.text.text = when (item) {
				is SettingsUiItem.Simple -> ""
				is SettingsUiItem.Info -> item.info.joinToString("\n")
				is SettingsUiItem.Switch -> "${item.title}: ${if (item.isEnabled) "on" else "off"}"
				is SettingsUiItem.Messages -> "${item.title} (${item.messagesCount})"
				is SettingsUiItem.Navigation -> listOfNotNull(item.title, item.description).joinToString("\n")
				is SettingsUiItem.Background -> item.selectedBackground.name
				is SettingsUiItem.ContentType -> item.selectedContentType.name
			}
			holder.text.tag = type
			holder.text.setOnClickListener(type?.let { t ->
				View.OnClickListener {
					// Background and ContentType rows call their own actions, and every other
					// typed row reports its type to onItemClicked. The content type flips New to
					// Old, and any other value becomes New.
					when (item) {
						is SettingsUiItem.Background -> item.availableBackgrounds.takeIf { it.isNotEmpty() }?.let {
							// With backgrounds [A, B, C] and C selected, (2 + 1) % 3 = 0 picks A.
							// A selection missing from the list gives index -1, which picks the
							// first. An empty list does nothing.
							actions.onShapeBackgroundSelected(it[(it.indexOf(item.selectedBackground) + 1) % it.size])
						}
						is SettingsUiItem.ContentType -> actions.onContentTypeSelected(
							if (item.selectedContentType == ContentType.New) ContentType.Old else ContentType.New
						)
						else -> actions.onItemClicked(t)
					}
				}
			})
		}
	}
}

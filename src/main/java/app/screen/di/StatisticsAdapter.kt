/*
 * Shows each StatisticsUIModel's title as one row of the platform's simple_list_item_1 layout.
 * Callers replace items and notify the adapter themselves.
 */
package app.screen.di

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.inflate

class StatisticsAdapter(
	var items: List<StatisticsUIModel> = listOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>(
) {
	override fun getItemCount(): Int {
		return items.size
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Every holder here is created by onCreateViewHolder as a StatisticsViewHolder, so the
		// cast below holds.
		val model = items[position]
		(holder as StatisticsViewHolder).containerView.findViewById<TextView>(android.R.id.text1).text = model.title
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return StatisticsViewHolder(parent.inflate(android.R.layout.simple_list_item_1))
	}
}

/*
 * Keeps the inflated row view so the adapter can set its text.
 */
package app.screen.di

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StatisticsViewHolder(
	val containerView: View
) : RecyclerView.ViewHolder(containerView)

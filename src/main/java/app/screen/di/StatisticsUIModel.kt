/*
 * Holds the display text of one row in the statistics list.
 */
package app.screen.di

data class StatisticsUIModel(val title: String)

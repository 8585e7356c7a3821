package app.screens

import androidx.fragment.app.Fragment
import app.screen.di.StatisticsDialog
import z.a.a.d.a.b

object StatsScreen2:b() {
    override fun b(): Fragment {
        // A new StatisticsDialog per call; no arguments are attached.
        return StatisticsDialog()
    }
}

/*
 * Writes each consent Boolean, with the current time, into three objects under g.j.v_2, passing
 * each to g.j.v_2.f when b_4 is set and otherwise calling g.j.v_2.b(); a true value also sets
 * g.j.f.p and calls the appevents entry point.
 */
package app.command

import android.app.Application
import kotlinx.coroutines.flow.FlowCollector

class FacebookConsentSubscriber : FlowCollector<Boolean> {

    // Pushes the consent flag into the SDK settings and starts event tracking once consent is given.
    override suspend fun emit(value: Boolean) {
        val consents: HashSet<g.j.n> = g.j.f.a_7

        g.j.v_2.d.b = value
        g.j.v_2.d.d = System.currentTimeMillis()
        // b_4 is read again in each of the three blocks, so a change to it between blocks sends
        // later objects down the other branch.
        if (g.j.v_2.b_4.get()) {
            g.j.v_2.f(g.j.v_2.d)
        } else {
            g.j.v_2.b()
        }

        if (value) {
            g.j.f.p = true
        }

        if (value) {
            g.j.f.p = true
        }

        g.j.v_2.f_3.b = value
        g.j.v_2.f_3.d = System.currentTimeMillis()
        if (g.j.v_2.b_4.get()) {
            g.j.v_2.f(g.j.v_2.f_3)
        } else {
            g.j.v_2.b()
        }

        g.j.v_2.e.b = value
        g.j.v_2.e.d = System.currentTimeMillis()
        if (g.j.v_2.b_4.get()) {
            g.j.v_2.f(g.j.v_2.e)
        } else {
            g.j.v_2.b()
        }

        if (value) {
            // g.j.f.i is cast to Application, so any other value throws ClassCastException here.
            com.facebook.appevents.d0.a.c(g.j.f.i as Application, g.j.f.c_3)
        }
    }
}

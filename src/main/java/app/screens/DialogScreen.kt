/*
 * Base for Cicerone screens whose subclasses produce their dialog instance through createDialog.
 */
package app.screens

import ru.terrakok.cicerone.android.support.SupportAppScreen

abstract class DialogScreen : SupportAppScreen() {

    abstract fun createDialog(): s.q.d.b
}

package app.di.restartimage

import app.screens.ScopeProvider

/**************************
 * CONTRACT
 **************************/

interface RestartImageContract : RestartImageActions, ScopeProvider

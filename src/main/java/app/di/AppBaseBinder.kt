/*
 * Declares an abstract base class, typed on App, for other classes to extend.
 */
package app.di

import com.garvolor.colorbynumber.App
import t.c.a.a_2

abstract class AppBaseBinder : a_2<App>()

/*
 * Supplies MainActivity's class object for whatever type parameter the caller requests, by an
 * unchecked cast.
 */
package app.di

import com.garvolor.colorbynumber.ui.main.MainActivity

class MainActivityClassProvider : app.activity.resume.MainActivityClassProvider {
    override fun <T> provideActivityClass(): Class<T> {
        @Suppress("UNCHECKED_CAST")
        return MainActivity::class.java as Class<T>
    }
}

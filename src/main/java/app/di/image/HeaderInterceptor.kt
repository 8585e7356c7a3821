/*
 * Joins an OkHttp interceptor and a HeaderData state observer in one type.
 */
package app.di.image

import app.domain.repository.HeaderData
import app.startup.data.StateObserver
import okhttp3.Interceptor

interface HeaderInterceptor : StateObserver<HeaderData>, Interceptor

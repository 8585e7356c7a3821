/*
 * viewModelScope is lateinit, so reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.info.viewmodel

import kotlinx.coroutines.CoroutineScope

abstract class BaseViewModel {
    lateinit var viewModelScope: CoroutineScope
}

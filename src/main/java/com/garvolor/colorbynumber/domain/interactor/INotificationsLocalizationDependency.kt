package com.garvolor.colorbynumber.domain.interactor

/**
 * The local notifications' texts: a message id gives its title and text, or null for an unknown id.
 */
interface INotificationsLocalizationDependency {
    fun getMessageString(messageId: Int): String?
}

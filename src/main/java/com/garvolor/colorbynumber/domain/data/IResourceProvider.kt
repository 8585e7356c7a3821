package com.garvolor.colorbynumber.domain.data

/**
 * The app's strings and dimensions by key, with "{1}", "{2}"... placeholders filled from params.
 */
interface IResourceProvider {
    fun getStringByKey(key: IStringKey, vararg params: Any): String
    fun getStringByKey(key: Int, vararg params: Any): String
    fun getDimenByKey(key: DimenKey): Int
}

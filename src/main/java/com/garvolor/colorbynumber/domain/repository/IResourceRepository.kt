package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.data.DimenKey
import com.garvolor.colorbynumber.domain.data.IStringKey

/**
 * Looks up localized strings and dimensions by key.
 */
interface IResourceRepository {
    fun getStringByKey(key: Int, vararg params: Any ): String
    fun getStringByKey(key: IStringKey, vararg params: Any ): String
    fun getDimenByKey(key: DimenKey): Int
}

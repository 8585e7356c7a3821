package com.garvolor.common.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A list that may be changed while it is iterated, for listener lists.
 */
fun <T> newList(): MutableList<T> = CopyOnWriteArrayList()

package com.garvolor.common.mvvm.permission

import permission.Permission

/**
 * One Android manifest permission a [Permission] stands for, and whether it is asked on this
 * device.
 */
data class AndroidPermission(
    val value: String,
    val applies: Boolean,
)

/** The Android permissions behind [permission]. */
fun toModel(permission: Permission): List<AndroidPermission> =
    listOf(AndroidPermission(value = permission.manifestName, applies = true))

/** The manifest names to request for [permission]: those of its Android permissions that apply. */
fun toAndroidPermission(permission: Permission): Array<String> =
    toModel(permission).filter { it.applies }.map { it.value }.toTypedArray()

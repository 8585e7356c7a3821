package com.garvolor.common.lifecycle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.garvolor.common.mvvm.api.CommonMvvmApi.ActivityStateInfo
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** The main activity the tracker holds now, or null when there is none. */
fun getMainActivityInstance(activityTracker: IActivityLifecycleService): AppCompatActivity? =
    activityTracker.activity

/** Only the main activity's updates in [state]. */
fun Flow<ActivityStateInfo>.filterInState(state: Lifecycle.State): Flow<ActivityStateInfo> =
    filter { it.state == state }

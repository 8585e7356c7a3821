package com.garvolor.colorbynumber.domain.model.remote_config

/** The remote config's default for the sound setting, used while the user has not set it. */
fun IRemoteConfigModel.getSettingsSoundDefault(): Boolean = settingsSoundDefaultV2

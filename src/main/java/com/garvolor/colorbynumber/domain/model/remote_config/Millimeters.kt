package com.garvolor.colorbynumber.domain.model.remote_config

/**
 * Value class with no wrapper at runtime, though it is boxed where nullable, as in
 * IRemoteConfigRemoteModel.
 */
@JvmInline
value class Millimeters(val value: Int)

package com.garvolor.common.lifecycle

import javax.inject.Inject

/**
 * Follows the application as a whole for the domain layer; its holders only keep it so far.
 */
class ApplicationTracker @Inject constructor() : IApplicationTracker

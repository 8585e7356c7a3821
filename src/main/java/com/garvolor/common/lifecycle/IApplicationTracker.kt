package com.garvolor.common.lifecycle

/**
 * Follows the application as a whole for the domain layer (its callers so far only hold it).
 */
interface IApplicationTracker

/*
 * Combines the no-buckets dialog contract with a coroutine scope provider.
 */
package app.dialog.nobuckets

import app.screens.ScopeProvider

interface NoBucketsViewModelApi : NoBucketsContract, ScopeProvider

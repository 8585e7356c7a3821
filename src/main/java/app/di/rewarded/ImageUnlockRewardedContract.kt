package app.di.rewarded

import app.screens.ScopeProvider

/**************************
 * CONTRACT
 **************************/

interface ImageUnlockRewardedContract : ImageUnlockRewardedActions, ScopeProvider

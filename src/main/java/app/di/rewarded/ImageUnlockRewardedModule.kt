package app.di.rewarded

/**************************
 * MODULE
 **************************/

class ImageUnlockRewardedModule

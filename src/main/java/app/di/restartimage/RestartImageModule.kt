package app.di.restartimage

/**************************
 * MODULE
 **************************/

class RestartImageModule

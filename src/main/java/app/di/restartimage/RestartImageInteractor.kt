package app.di.restartimage

/**************************
 * INTERACTOR
 **************************/

class RestartImageInteractor(private val arguments: t.a<ClickedImageProvider>)

package app.di.restartimage

/**************************
 * INTERACTOR
 **************************/

class RestartImageInteractor(private val arguments: dagger.Lazy<ClickedImageProvider>)

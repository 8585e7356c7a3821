/*
 * Sends Unit on the scene status channel, suspending until the channel accepts it.
 */
package app.gamestart.popup

class OpenGameSceneHandler(
    val viewModel: GameStartViewModel
) {

    suspend fun handle() {
        viewModel.sceneStatusProvider.channel.send(Unit)
    }
}

/*
 * Holds a game id string; toString prints it as Game(gameId=...).
 */
package app.ads.interactor

data class GameId constructor(val gameId: String) {
    override fun toString(): String = "Game(gameId=$gameId)"
}

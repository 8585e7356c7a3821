/*
 * Holds one Unit channel with a buffer of 1, so at most one signal can wait unreceived.
 */
package app.screens

import kotlinx.coroutines.channels.Channel

class ChannelHolder{
    val channel = Channel<Unit>(1)
}

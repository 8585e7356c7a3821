/*
 * An empty Dagger module, taken as a constructor parameter by GameEndArgsFactory.
 */
package app.inject.gameend

import dagger.Module

@Module
class GameEndModule

/*
 * Implements the command factory by asking a Provider for the matching network command on each
 * call and passing the given format and log to its build. Serialization and the cipher therefore
 * run when a create method is called. The request is sent only when executeInBackground is called
 * on the returned command.
 */
package app.fenrivex.command

import action.log.ActionClickLog
import action.log.ActionViewLog
import ads.config.network.AdFormat2
import fenrivex.commands.mediation.FenriVexMediationCycleNetworkCommand
import app.fenrivex.api.FenriVex
import app.fenrivex.command.action.FenriVexActionClickNetworkCommand
import app.fenrivex.command.action.FenriVexActionViewNetworkCommand
import javax.inject.Provider
import event.log.MediationCycleLog

internal class FenriVexCommandFactoryImpl(
    private val FenriVexMediationCycleNetworkCommand: Provider<FenriVexMediationCycleNetworkCommand>,
    private val fenriVexActionViewNetworkCommand: Provider<FenriVexActionViewNetworkCommand>,
    private val fenriVexActionClickNetworkCommand: Provider<FenriVexActionClickNetworkCommand>
) : FenriVex.CommandFactory {
    override fun createView(adType: AdFormat2, log: ActionViewLog): FenriVex.Command {
        return fenriVexActionViewNetworkCommand.get().build(adType, log)
    }

    override fun createClick(adType: AdFormat2, log: ActionClickLog): FenriVex.Command {
        return fenriVexActionClickNetworkCommand.get().build(adType, log)
    }

    override fun createMediationCycle(adType: AdFormat2, log: MediationCycleLog): FenriVex.Command {
        return FenriVexMediationCycleNetworkCommand.get().build(adType, log)
    }
}

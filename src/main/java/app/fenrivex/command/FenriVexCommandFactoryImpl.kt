package app.fenrivex.command

import action.log.ActionClickLog
import action.log.ActionViewLog
import ads.config.network.AdFormat2
import fenrivex.commands.mediation.MediationCycleNetworkCommand
import app.fenrivex.api.FenriVex
import app.fenrivex.command.action.FenriVexActionClickNetworkCommand
import app.fenrivex.command.action.FenriVexActionViewNetworkCommand
import app.di.Provider2
import event.log.MediationCycleLog

/**
 * Each create* call takes an instance from its provider and builds the command right away.
 */
internal class FenriVexCommandFactoryImpl(
    private val FenriVexMediationCycleNetworkCommand: Provider2<MediationCycleNetworkCommand>,
    private val fenriVexActionViewNetworkCommand: Provider2<FenriVexActionViewNetworkCommand>,
    private val fenriVexActionClickNetworkCommand: Provider2<FenriVexActionClickNetworkCommand>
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

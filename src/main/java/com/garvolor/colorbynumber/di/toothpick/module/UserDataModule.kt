/*
 * Binds the user data stack for the scope it is installed in, from Room DAO through local data
 * source to repository and interactor. DAOs come from provider classes and local data sources are
 * bound without scope, while repositories and interactors are singletons, so every screen in the
 * scope shares one instance of each. Statistics stops at its local data source here, and
 * IStatisticsRepository is bound in TabsScreenPartsModule.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.db.room.dao.InventoryDao
import com.garvolor.colorbynumber.data.db.room.dao.StatisticsDao
import com.garvolor.colorbynumber.data.di.InventoryDaoProvider
import com.garvolor.colorbynumber.data.di.StatisticsDaoProvider
import com.garvolor.colorbynumber.data.repository.inventory.InventoryRepository
import com.garvolor.colorbynumber.data.repository.inventory.data_source.IInventoryLocalDataSource
import com.garvolor.colorbynumber.data.repository.inventory.data_source.InventoryLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.StatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.BoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.FavoriteInteractor
import com.garvolor.colorbynumber.domain.interactor.IBoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.IFavoritesInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.TutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.InventoryInteractor
import com.garvolor.colorbynumber.domain.repository.IInventoryRepository
import com.garvolor.colorbynumber.domain.interactor.AppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.SettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.UserBenefitsInteractor
import toothpick.config.Module

/**
 * The user's own data, app-wide: benefits, inventory, boosters, app settings, favourites, tutorial likes and statistics.
 */
class UserDataModule : Module() {
    init {
        // InventoryDaoProvider supplies the DAO, and the binding is unscoped, so nothing here ties
        // each injection to one DAO object.
        bind(InventoryDao::class.java).toProvider(InventoryDaoProvider::class.java)
        bind(IInventoryLocalDataSource::class.java).to(InventoryLocalDataSource::class.java)
        // The repository and interactor are singletons while the DAO and data source under them
        // are not. A singleton that keeps its injected data source therefore holds that one
        // instance for the scope's whole life.
        bind(IInventoryRepository::class.java).to(InventoryRepository::class.java).singleton()
        bind(IInventoryInteractor::class.java).to(InventoryInteractor::class.java).singleton()
        bind(StatisticsDao::class.java).toProvider(StatisticsDaoProvider::class.java)
        bind(IStatisticsLocalDataSource::class.java).to(StatisticsLocalDataSource::class.java)
        bind(IFavoritesInteractor::class.java).to(FavoriteInteractor::class.java).singleton()
        bind(IBoostersInteractor::class.java).to(BoostersInteractor::class.java).singleton()
        bind(ITutorialLikesInteractor::class.java).to(TutorialLikesInteractor::class.java).singleton()
        // The benefits, settings analytics and app settings interactors are singletons, so every
        // class in this scope that injects them sees the same objects.
        bind(IUserBenefitsInteractor::class.java).to(UserBenefitsInteractor::class.java).singleton()
        bind(ISettingsAnalyticsInteractor::class.java).to(SettingsAnalyticsInteractor::class.java).singleton()
        bind(IAppSettingsInteractor::class.java).to(AppSettingsInteractor::class.java).singleton()
    }
}

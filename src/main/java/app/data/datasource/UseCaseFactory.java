/*
 * Assembles a new ImageDbDataSource on every get() from nine dependencies: a ShapeStatus, an
 * ElapsedTimer, a RequestProvider, the AppDatabase, and the ImageDao, ImageProgressDao,
 * FeatureDao, ColoringStepDao and MilestoneDao. Each provider is called once per get(), so nothing
 * is cached here. Each result gets whatever those providers return at that moment.
 */
package app.data.datasource;

import com.garvolor.colorbynumber.data.db.room.AppDatabase;

import app.analytics.ElapsedTimer;
import app.data.dao.ColoringStepDao;
import app.data.dao.FeatureDao;
import app.data.dao.ImageDao;
import app.data.dao.ImageProgressDao;
import app.data.dao.MilestoneDao;
import app.shape.layout.ShapeStatus;
import app.core.RequestProvider;
import javax.inject.Provider;

public final class UseCaseFactory implements Provider {
    public final Provider<ShapeStatus> appProvider;
    public final Provider<ElapsedTimer> settingsProvider;
    public final Provider<RequestProvider> eventBusProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<ImageDao> colorsProvider;
    public final Provider<ImageProgressDao> progressDaoProvider;
    public final Provider<FeatureDao> stepDaoProvider;
    public final Provider<ColoringStepDao> paletteProvider;
    public final Provider<MilestoneDao> shapeProvider;

    public UseCaseFactory(Provider<ShapeStatus> appProvider, Provider<ElapsedTimer> settingsProvider, Provider<RequestProvider> eventBusProvider, Provider<AppDatabase> databaseProvider, Provider<ImageDao> colorsProvider, Provider<ImageProgressDao> progressDaoProvider, Provider<FeatureDao> stepDaoProvider, Provider<ColoringStepDao> paletteProvider, Provider<MilestoneDao> shapeProvider) {
        this.appProvider = appProvider;
        this.settingsProvider = settingsProvider;
        this.eventBusProvider = eventBusProvider;
        this.databaseProvider = databaseProvider;
        this.colorsProvider = colorsProvider;
        this.progressDaoProvider = progressDaoProvider;
        this.stepDaoProvider = stepDaoProvider;
        this.paletteProvider = paletteProvider;
        this.shapeProvider = shapeProvider;
    }

    @Override
    public Object get() {
        // The order is ShapeStatus, ElapsedTimer, RequestProvider, AppDatabase, then the five
        // DAOs. stepDaoProvider holds the FeatureDao and paletteProvider holds the
        // ColoringStepDao, so match by type when editing.
        return new ImageDbDataSource(appProvider.get(), settingsProvider.get(), eventBusProvider.get(), databaseProvider.get(), colorsProvider.get(), progressDaoProvider.get(), stepDaoProvider.get(), paletteProvider.get(), shapeProvider.get());
    }
}

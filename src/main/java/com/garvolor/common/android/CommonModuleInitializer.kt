/*
 * Wires the app's shared modules at process start through androidx.startup. create builds one
 * ServiceRegistry, one ServiceFactory and one LogDelegate, then builds each module after the
 * objects its constructor takes. It registers five modules in a ModuleRegistry, hands everything
 * to ModuleGraph.init and then starts Koin. The elapsed time is logged, with an extra warning once
 * it reaches two seconds.
 */
package com.garvolor.common.android

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.startup.Initializer
import com.garvolor.logger.Logger
import com.garvolor.logger.logError as logWarning
import lifecycle.AppLifecycle
import services.ServiceFactory
import services.ServiceRegistry
import modules.AnalyticsModule
import modules.CrashModule
import modules.LifecycleModule
import modules.ProcessModule
import modules.ReplayModule
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import ui.UiModule
import images.ImageModule
import network.NetworkModule
import storage.StorageModule
import preferences.PreferencesModule
import data.DataModule
import registry.ModuleRegistry
import threading.ThreadChecker
import graph.ModuleGraph
import org.koin.dsl.koinApplication
import di.KoinStarter
import utils.getApplication
import logholder.LoggerHolder
import logging.LogDelegate

/*
 * BEFORE YOU CHANGE THIS FILE:
 *
 * 1. Make sure this class is responsible only for module creation and initialization.
 * 2. Move any unrelated logic, business code, or side effects to separate initializers.
 * 3. Keep the initialization order explicit and avoid implicit dependencies.
 * 4. Do not put performance-heavy operations here: they will affect app startup/init time.
 */
class CommonModuleInitializer: Initializer<Unit> {

	/**
	 * androidx.startup calls this on the main thread, so everything in the body adds to app launch
	 * time.
	 */
	override fun create(context: Context) {
		val start = SystemClock.elapsedRealtime()
		val application = context.getApplication()

		// Every module below that takes a registry or a factory shares these two instances.
		val serviceRegistry = ServiceRegistry()
		val serviceFactory = ServiceFactory(serviceRegistry)
		val logDelegate = LogDelegate()

		// The delegate is installed before any module is built, and the same instance is later
		// passed to ModuleGraph.init.
		LoggerHolder.setDelegate(logDelegate)
		val appLifecycle = AppLifecycle(
			applicationContext = application,
			serviceFactory = serviceFactory,
			serviceRegistry = serviceRegistry
		)
		val networkModule = NetworkModule(
			application = application,
			serviceFactory = serviceFactory,
			serviceRegistry = serviceRegistry
		)
		val storageModule = StorageModule(
			applicationContext = application
		)
		val preferencesModule = PreferencesModule(
			applicationContext = application
		)
		val dataModule = DataModule(
			context = application,
			storageModule = storageModule,
			lifecycle = appLifecycle
		)
		val coreAppStateApi = ICoreAppStateApi(
			applicationContext = application,
			appLifecycle = appLifecycle,
			serviceRegistry = serviceRegistry,
			serviceFactory = serviceFactory
		)
		val fragmentInteractorParams = IFragmentInteractorParams(
			applicationContext = application,
			appLifecycle = serviceRegistry,
			networkModule = networkModule,
			lifecycle = serviceFactory
		)
		val uiModule = UiModule(
			application = application,
			appLifecycle = serviceRegistry
		)
		val imageModule = ImageModule(
			context = application,
			storageModule = storageModule
		)
		// LifecycleModule and AnalyticsModule reuse the preferences and network modules built
		// above rather than creating their own.
		val moduleRegistry = ModuleRegistry()
		moduleRegistry.register(
			ProcessModule(),
			ReplayModule(),
			LifecycleModule(preferencesModule),
			AnalyticsModule(networkModule),
			CrashModule(
				appLifecycle = appLifecycle
			)
		)

		val mainLooper = Looper.getMainLooper()
		// The predicate is true only on the main looper's thread, and debug mode is off.
		ThreadChecker.init(mainLooper::isCurrentThread, isDEBUG = false)

		// This call takes every object built above, so it must stay after all of them.
		ModuleGraph.init(
			applicationContext = application,
			serviceRegistry = serviceRegistry,
			serviceFactory = serviceFactory,
			logDelegate = logDelegate,
			appLifecycle = appLifecycle,
			networkModule = networkModule,
			moduleRegistry = moduleRegistry,
			storageModule = storageModule,
			preferencesModule = preferencesModule,
			dataModule = dataModule,
			coreAppStateApi = coreAppStateApi,
			fragmentInteractorParams = fragmentInteractorParams,
			uiModule = uiModule,
			imageModule = imageModule
		)

		val koinApplication = koinApplication {
		}

		// Koin starts only after ModuleGraph.init has run.
		KoinStarter.startKoin(koinApplication)

		// elapsedRealtime is monotonic, so wall clock changes do not skew the duration. A run of
		// 2000 ms or more adds the warning, while 1999 ms is only logged.
		val ms = SystemClock.elapsedRealtime() - start
		Logger.log("CommonModuleInitializer took $ms ms")
		if (ms >= 2000) {
			logWarning("Long work in CommonModuleInitializer", Logger)
		}
	}

	/**
	 * An empty list means App Startup does not run any other initializer before this one.
	 */
	override fun dependencies(): List<Class<out Initializer<*>>> {
		return emptyList()
	}

}

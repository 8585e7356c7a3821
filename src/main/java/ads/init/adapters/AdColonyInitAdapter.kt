/*
 * Prepares AdColony for ad units. Each ad unit id gets its own cached AdColonyAdapter, and every
 * adapter queues its configure request on one shared PrepareListener. The listener runs the
 * configure and completion lambdas under a mutex, then holds the mutex for six seconds so
 * configure calls are spaced apart. After a successful start, the outer class assigns itself to
 * w_2.i0().o, and events that reach c are passed to eventCallback.
 */
package ads.init.adapters

import ads.view.Availability
import ads.config.network.AdNetwork
import ads.view.AdsContainer
import android.app.Application
import android.content.Context
import android.os.Looper
import app.consent2.GdprVendorStatus
import app.core.RequestProvider
import g.b.a.r0
import g.b.a.z2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import s.e0.w_2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

@Suppress("EXPERIMENTAL_API_USAGE")
class AdColonyInitAdapter(
  private val dispatchers: RequestProvider,
  private val zoneInitAdapterProvider: javax.inject.Provider<AdColonyAdapter>
) : AdAdapter, BannerAdapterContract, g.b.a.p {

  /**
   * One adapter per ad unit id, created on the first initializeIfConsented for that id; the shown
   * code never removes entries.
   */
  private val adapterByAdUnit = mutableMapOf<String, AdColonyAdapter>()
  /**
   * Every adapter created here shares this listener, so all ad units wait on one mutex.
   */
  private val prepareListener = PrepareListener()

  /**
   * configureCallback receives the zone ids to configure, and completedCallback signals that the
   * request has been handled.
   */
  interface ConfigureListener {
    fun onReadyToConfigure(adUnitId: String, configureCallback: (Collection<String>) -> Unit, completedCallback: () -> Unit)
  }

  override fun isReady(adUnitId: String): Boolean {
    return adapterByAdUnit[adUnitId]?.run {
      isReady(adUnitId)
    } ?: false
  }

  override fun initializeIfConsented(appId: String, adUnitId: String, extra: Map<String, String>, completion: (Boolean) -> Unit): Boolean {
    // The listener is set before the adapter is cached and initialized, so the adapter's requests
    // reach the shared queue.
    return (adapterByAdUnit[adUnitId]
        ?: zoneInitAdapterProvider.get().also { it.listener = prepareListener }
        .also { adapterByAdUnit[adUnitId] = it })
      .initializeIfConsented(appId, adUnitId, extra) {
        completion(it)
        // w_2.c is set to true just before configuration in AdColonyAdapter, so a start that
        // skipped configuring takes the first branch.
        if (it) {
          if (!w_2.c) {
            g.e.b.a.a.m1(0, 1, "Ignoring call to AdColony.setRewardListener() as AdColony has not yet been configured.", false)
          } else {
            w_2.i0().o = this@AdColonyInitAdapter
          }
        }
      }
  }

  var eventCallback: ((g.b.a.o) -> Unit)? = null

  override fun c(event: g.b.a.o) {
    eventCallback?.invoke(event)
  }

  private inner class PrepareListener : ConfigureListener {

    private val mutex = Mutex()
    private val pendingZoneIds = mutableSetOf<String>()
    private val configuredZoneIds = mutableSetOf<String>()
    private val completionCallbacks = mutableListOf<() -> Unit>()

    override fun onReadyToConfigure(adUnitId: String, configureCallback: (Collection<String>) -> Unit, completedCallback: () -> Unit) {
      dispatchers.createObservable().launch {
        pendingZoneIds.add(adUnitId)
        completionCallbacks.add(completedCallback)
        // The delay sits inside the lock, so the next request has to wait it out: a second ad unit
        // arriving one second after the first reaches its configure call about five seconds later.
        mutex.withLock {
          if (pendingZoneIds.union(configuredZoneIds).isNotEmpty()) {
            // pendingZoneIds is never cleared, so each call passes every zone id seen so far:
            // after units A and then B, B's call gets both.
            configureCallback(pendingZoneIds)
            configuredZoneIds.addAll(pendingZoneIds)
            completionCallbacks.forEach { it() }
            completionCallbacks.clear()
            // AdColony rejects configure calls made less than 5 seconds apart
            delay(6000)
          }
        }
      }
    }
  }

  class AdColonyAdapter(
    private val application: Application,
    private val devSettings: Availability
  ) : AdapterBase(AdNetwork.AdColony), BannerAdapterContract {

    /**
     * AdColonyInitAdapter sets this on creation; while it is null, initializeWithExtras does
     * nothing and its completion never runs.
     */
    var listener: ConfigureListener? = null

    override fun initializeWithExtras(appId: String, adUnitId: String, extra: Map<String, String>, completion: (Boolean) -> Unit) {
      // The completion lambda reports true after the configure lambda has run, whatever that
      // lambda decided.
      listener?.onReadyToConfigure(adUnitId, { zoneIds ->
        val onStart = "AdColony configure zones: $zoneIds"
        val activityOrApplication: Context? = application
        val zoneIdList = zoneIds.toTypedArray()

        if (r0.a(0, null)) {
          g.e.b.a.a.m1(0, 1, "Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.", false)
        } else {
          val activityOrApplication = activityOrApplication ?: w_2.a_7
          if (activityOrApplication == null) {
            g.e.b.a.a.m1(
              0,
              1,
              "Ignoring call to AdColony.configure() as the provided Activity or Application context is null and we do not currently hold a reference to either for our use.",
              false
            )
          } else {
            // Looper.prepare throws if the thread already has a looper, hence the check.
            if (Looper.myLooper() == null) {
              Looper.prepare()
            }
            val options = g.b.a.i()
            // This check applies only when w_2.w0() holds and reconfiguration is not allowed; a
            // different app id or an unchanged zone id set ends the attempt.
            if (w_2.w0() && !w_2.i0().o().d.optBoolean("reconfigurable")) {
              val controller = w_2.i0()
              if (controller.o().a_7 != appId) {
                g.e.b.a.a.m1(0, 1, "Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.", false)
                return@onReadyToConfigure
              }
              val oldZoneIds = controller.o().b
              val newZoneIds = zoneIdList
              val isSameArray: Boolean
              // Sorting both arrays in place makes order irrelevant, so [b, a] matches a stored
              // [a, b]; arrays of different lengths never match. zoneIdList stays sorted for the
              // steps below.
              if (oldZoneIds != null && newZoneIds.size == oldZoneIds.size) {
                Arrays.sort(newZoneIds)
                Arrays.sort(oldZoneIds)
                isSameArray = Arrays.equals(newZoneIds, oldZoneIds)
              } else {
                isSameArray = false
              }
              if (isSameArray) {
                g.e.b.a.a.m1(
                  0,
                  1,
                  "Ignoring call to AdColony.configure() as the same zone ids were used during the previous configuration.",
                  false
                )
                return@onReadyToConfigure
              }
            }
            val format = SimpleDateFormat("HH:mm:ss:SSS", Locale.US)
            val time = System.currentTimeMillis()
            format.format(Date(time))
            // An empty zone list also leaves this true, so [] takes the empty-id branch.
            var allZoneIdsAreEmpty = true
            for (zoneId in zoneIdList) {
              if (zoneId != "") {
                allZoneIdsAreEmpty = false
              }
            }
            if (appId != "" && !allZoneIdsAreEmpty) {
              w_2.c = true
              options.a(appId)
              options.b(*zoneIdList)
              w_2.x(activityOrApplication, options, false)

              val dir = w_2.i0().q().b() + "/adc3/AppInfo"
              val json = if (File(dir).exists()) {
                z2.k(dir)
              } else {
                JSONObject()
              }
              val jsonObject = JSONObject()
              // With the same app id, the stored zone ids are kept and new ones are appended once,
              // so a stored [z1] plus [z1, z2] gives [z1, z2]. Otherwise the list becomes just
              // this call's ids.
              if (json.optString("appId") == appId) {
                var zoneIdsArray = json.optJSONArray("zoneIds")
                if (zoneIdsArray == null) {
                  zoneIdsArray = JSONArray()
                }
                for (zoneId in zoneIdList) {
                  var containsZoneId = false
                  for (i in 0 until zoneIdsArray!!.length()) {
                    if (zoneIdsArray!!.optString(i) == zoneId) {
                      containsZoneId = true
                      break
                    }
                  }
                  if (!containsZoneId) {
                    zoneIdsArray!!.put(zoneId)
                  }
                }
                z2.f(jsonObject, "zoneIds", zoneIdsArray)
                z2.e(jsonObject, "appId", appId)
              } else {
                val zoneIdsArray = JSONArray()
                for (zoneId in zoneIdList) {
                  zoneIdsArray.put(zoneId)
                }
                z2.f(jsonObject, "zoneIds", zoneIdsArray)
                z2.e(jsonObject, "appId", appId)
              }
              // jsonObject holds only zoneIds and appId; any other keys of the earlier json are
              // not passed on.
              z2.m(jsonObject, dir)
            } else {
              g.e.b.a.a.m1(0, 0, "AdColony.configure() called with an empty app or zone id String.", false)
            }
          }
        }
      }, {
        completion(true)
      })
    }

    /**
     * This adapter does not forward consent to AdColony.
     */
    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) = Unit

  }

}

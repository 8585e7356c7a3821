/*
 * Full-screen activity that shows text from the "house_ad_content" extra. It reports appearing and
 * closing to a listener set through the companion before launch.
 */
package com.garvolor.ads3.adapters.interstitial.waterfall.regular

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.garvolor.colorbynumber.oilpainting.R
import java.lang.ref.WeakReference
import vw.HouseAdListener

class HouseAdActivity : Activity() {
    /**
     * Guards against reporting the close twice when both the back key and the close button fire.
     */
    private var closed = false

    fun close() {
        if (!closed) {
            closed = true
            // Calls the listener once, then drops it, so later house ads need setListener again.
            HouseAdActivity.houseAdListener?.get()?.onHouseAdClosed()
            HouseAdActivity.clearListener()
        }
        finish()
    }

    override fun onBackPressed() {
        close()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_house_ad)
        intent.getStringExtra("house_ad_content")?.let { content ->
            findViewById<TextView>(R.id.house_ad_content).text = content
        }
        findViewById<Button>(R.id.house_ad_close).setOnClickListener {
            close()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports it again.
        houseAdListener?.get()?.onHouseAdAppeared()
    }

    companion object {
        /**
         * Weak, so a collected listener just gets no callbacks.
         */
        private var houseAdListener: WeakReference<HouseAdListener>? = null

        fun setListener(listener: HouseAdListener) {
            houseAdListener = WeakReference(listener)
        }

        fun clearListener() {
            houseAdListener = null
        }
    }
}

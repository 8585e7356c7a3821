package app.billing.google

import android.text.TextUtils
import com.google.android.gms.internal.play_billing.zza
import g.e.a.a.c0
import g.e.a.a.d
import g.e.a.a.r_2
import g.e.a.a.x_2
import g.e.a.a.z_2
import java.util.ArrayList
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspend function to load SKU details from Google Billing
suspend fun loadSkuDetails(
    googleBillingClient: GoogleBillingClient, // The Google Billing Client instance
    skus: MutableList<String>, // List of SKUs to load details for
    skuType: String? // Type of SKU
) = suspendCancellableCoroutine<Unit> { cont ->
    // Copy of the requested SKUs
    val skuList: MutableList<String> = ArrayList(skus)

    // Throw an exception if skuType is null
    if (skuType == null) {
        // This is thrown from inside the coroutine block, so it reaches the caller as an
        // exception, not as a listener result.
        throw IllegalArgumentException("SKU type must be set")
    }

    // Listener that receives the SKU details response and resumes the continuation
    val skuItemsListener = GoogleBillingClient.SkuItemsListener(cont, googleBillingClient.resultHandler)

    // The cast throws ClassCastException if getBillingClient returns any other type.
    val client = googleBillingClient.getBillingClient() as d
    if (!client.b()) {
        // If the client is not ready, respond with an error
        skuItemsListener.a(x_2.m, null)
    } else if (TextUtils.isEmpty(skuType)) {
        // Log an error if skuType is empty
        zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.")
        skuItemsListener.a(x_2.f, null)
    } else {
        // Prepare request parameters for querying SKU details
        val paramsBuilder: MutableList<z_2> = ArrayList()
        // The loop runs over the copy made above, so later changes to the caller's list do not
        // affect this request.
        for (sku in skuList) {
            // A single empty SKU throws and aborts the whole batch before any request is built.
            if (TextUtils.isEmpty(sku)) throw IllegalArgumentException("SKU must be set.")
            paramsBuilder.add( z_2(sku))
        }

        // Create and start a task to query SKU details
        val task = r_2(client, skuType, paramsBuilder, skuItemsListener)
        if (client.e(task, 30000L, c0(skuItemsListener)) == null) {
            // If executing the task fails, respond with the client's current billing result
            skuItemsListener.a(client.c(), null)
        }
    }

    // Handle cancellation of the coroutine
    cont.invokeOnCancellation {
        // On cancellation, anything the listener has already collected is discarded.
        skuItemsListener.resultList.clear()
        skuItemsListener.resultMap.clear()
    }
}

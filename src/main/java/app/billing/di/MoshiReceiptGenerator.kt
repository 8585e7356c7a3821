package app.billing.di

import android.util.Base64
import app.billing.core.Billing.Purchase
import app.billing.core.Billing.ReceiptGenerator
import app.billing.core.Billing.Store
import com.squareup.moshi.Moshi
import com.garvolor.billing.clients.Receipt
import java.nio.charset.StandardCharsets

// A class that implements the ReceiptGenerator interface using the Moshi library
class MoshiReceiptGenerator(private val moshi: Moshi) : ReceiptGenerator {

    // Generates a receipt for a given store and purchase
    override fun generateReceipt(store: Store, purchase: Purchase): String? {
        // Create a receipt object with store name and original JSON from the purchase
        val receipt = Receipt(store.storeName, purchase.originalJson)

        // Get a JSON adapter for the Receipt class
        val jsonAdapter = moshi.adapter(Receipt::class.java)

        // The output is Base64 of the JSON for Receipt(storeName, originalJson). Base64.DEFAULT
        // inserts line breaks and ends with a newline. Any exception yields null, which
        // BillingRepositoryImpl turns into a Failure.
        return try {
            // Serialize the receipt to JSON
            val json = jsonAdapter.toJson(receipt)

            // Encode the JSON string to Base64
            Base64.encodeToString(json.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        } catch (e: Exception) {
            // Return null if an error occurs during serialization or encoding
            null
        }
    }
}

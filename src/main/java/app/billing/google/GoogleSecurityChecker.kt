package app.billing.google

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.billing.core.Billing.SecurityChecker
import app.billing.di.BillingComponent.AppInfo
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Tag shared by every log line in this file.
 */
private const val TAG = "GoogleSecurityChecker"

// A class responsible for verifying the signature of purchase data
class GoogleSecurityChecker(
    private val keyProvider: AppInfo
) : SecurityChecker {

    // Method to verify the signature of the given signed data using the public key
    @Throws(IOException::class)
    override fun verifySignature(signedData: String, signature: String): Boolean {
        // Check if signedData or signature is empty
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            // Empty input is rejected before the key is decoded, so a missing signature never
            // causes a key error.
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }

        // The stored value is Base64 of the XOR-masked key text. Unmasking must happen first so
        // that the result is the Base64 key read below.
        val key = keyProvider.getPackageName().xorDecode()

        // Decode the public key from Base64 and create a PublicKey instance
        val publicKey: PublicKey = try {
            val decodedKey = Base64.decode(key, Base64.DEFAULT) // Decode the provided Base64 encoded key
            val keyFactory = KeyFactory.getInstance("RSA")
            keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // A missing RSA provider is a platform fault and is rethrown unchecked, not reported
            // as a failed check.
            throw RuntimeException(e) // Handle errors related to key generation
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            Log.w(TAG, msg)
            // A malformed key is surfaced as IOException (declared above), so callers can tell it
            // apart from a bad signature, which returns false.
            throw IOException(msg) // Handle errors related to invalid key specifications
        }

        // A signature that is not valid Base64 counts as a failed verification, not an error.
        val sigBytes: ByteArray = try {
            Base64.decode(signature, Base64.DEFAULT) // Decode the signature from Base64
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Base64 decoding failed.") // Log failure to decode signature
            return false // Return false if decoding fails
        }

        return try {
            // SHA1withRSA must match the scheme that produced the signature, or every purchase
            // fails verification.
            val signatureAlgorithm = Signature.getInstance("SHA1withRSA") // Initialize signature algorithm
            signatureAlgorithm.initVerify(publicKey) // Initialize the signature verification with the public key
            // Kotlin's toByteArray() encodes UTF-8, and these bytes must equal the signed bytes
            // exactly.
            signatureAlgorithm.update(signedData.toByteArray()) // Provide the data to be signed

            // Verify the signature and log the result
            if (!signatureAlgorithm.verify(sigBytes)) {
                Log.w(TAG, "Signature verification failed...")
                return false
            } else {
                Log.e(TAG, "Signature verification success...")
            }
            return true // Return true if signature verification is successful
        } catch (e: NoSuchAlgorithmException) {
            // Handle errors related to signature algorithm initialization
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            // Log error for invalid key while verifying signature
            Log.w(TAG, "Invalid key specification.")
            // A key that parses but is rejected at initVerify gives false rather than throwing.
            false // Return false if the key is invalid
        } catch (e: SignatureException) {
            // Log error if there is an issue with the signature
            Log.w(TAG, "Signature exception.")
            false // Return false if there is an issue with the signature
        }
    }

    // Decodes the Base64 string and XORs it with a fixed key to recover the public key
    fun String.xorDecode(): String {
        // Byte i is XORed with keyBytes[i % keyBytes.size]. With the 16-byte key, index 16 reuses
        // keyBytes[0].
        val arr = Base64.decode(this, Base64.DEFAULT)
        val keyBytes = "965f537081aad36c".toByteArray(StandardCharsets.UTF_8)
        val output = ByteArray(arr.size)
        for (i in arr.indices) {
            output[i] = (arr[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
        }
        // Uses the platform default charset, which is UTF-8 on Android. The result must be Base64
        // text for the decode in verifySignature.
        return String(output, Charset.defaultCharset())
    }
}

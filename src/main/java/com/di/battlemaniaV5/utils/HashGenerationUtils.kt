/*
 * Produces a lowercase hex digest of a string. A non-empty merchant key selects an HMAC-SHA1 of
 * the data keyed by that key, and otherwise the result is SHA-512 over the data followed by the
 * salt. Both paths share toHexString to render the bytes.
 */
package com.di.battlemaniaV5.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HashGenerationUtils {
        @Throws(NoSuchAlgorithmException::class)
        fun generateHashFromSDK(hashData: String, salt: String, merchantSecretKey: String? = null): String? {

            // A null or empty key selects the salted SHA-512 branch, and the salt is ignored on
            // the HMAC branch.
            return if (merchantSecretKey != null && merchantSecretKey.length != 0) {
                try {
                    val key = merchantSecretKey.toByteArray(charset("UTF-8"))
                    val mac = Mac.getInstance("HmacSHA1")
                    mac.init(SecretKeySpec(key, mac.algorithm))
                    mac.update(hashData.toByteArray())
                    toHexString(mac.doFinal())
                } catch (e: Exception) {
                    // Any failure in the HMAC branch yields null instead of throwing, while the
                    // SHA-512 branch lets NoSuchAlgorithmException propagate.
                    null
                }
            } else {
                val md = MessageDigest.getInstance("SHA-512")
                md.update((hashData + salt).toByteArray())
                toHexString(md.digest())
            }
        }

        @JvmStatic
        fun toHexString(byteArr: ByteArray): String {
            val sb = StringBuilder()
            for (byte in byteArr) {
                // Masking with 0xff turns a signed byte such as -1 into 255, giving "ff". A byte
                // of 10 gives "a", which is padded to "0a" below, so every byte contributes
                // exactly two characters.
                var hexString = Integer.toHexString(0xff and byte.toInt())
                while (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            return sb.toString()
        }
}

/*
 * Checks both branches of generateHashFromSDK against fixed inputs and their expected lowercase
 * hex digests.
 */
package com.di.battlemaniaV5.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The PayU hash is SHA-512 of data and salt, or HMAC-SHA1 of the data when a key is given. */
public class HashGenerationUtilsTest {
    @Test
    public void saltedSha512OrKeyedHmacSha1() throws Exception {
        // With a null key the data and salt are hashed as one string, so "ab" with salt "c" must
        // give the SHA-512 of "abc".
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
                HashGenerationUtils.INSTANCE.generateHashFromSDK("ab", "c", null));
        // When a key is present the salt takes no part, so the expected value is the HMAC-SHA1 of
        // the message under "Jefe" alone.
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79",
                HashGenerationUtils.INSTANCE.generateHashFromSDK("what do ya want for nothing?", "ignored", "Jefe"));
    }
}

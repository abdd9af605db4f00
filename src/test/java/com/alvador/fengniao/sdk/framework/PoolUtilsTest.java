/*
 * Checks three small behaviours. A missing config key gives empty text. PoolRoleInfo and
 * PoolPayInfo read JSON keys whatever their case. The pay sign is the lowercase hex MD5 of the
 * timestamp followed by a fixed key.
 */
package com.alvador.fengniao.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolUtilsTest {

    @Test
    public void aMissingConfigKeyGivesEmptyText() {
        assertEquals("", PoolSdkConfig.getConfigByKey("no_such_key"));
    }

    @Test
    public void jsonKeysAreLowerCasedAndIntegralNumbersAreLong() {
        PoolRoleInfo role = new PoolRoleInfo("{\"RoleID\":\"r1\",\"roleCTime\":1700000000000,"
                + "\"roleChangeTime\":\"5\",\"roleLevel\":12,\"diamond\":2.5}");
        assertEquals("r1", role.getRoleID());
        assertEquals(1700000000000L, role.getRoleCTime());
        // The quoted "5" is expected to read as 0, so text is not turned into a number here.
        assertEquals(0, role.getRoleChangeTime());
        // The bare number 12 is expected to give null, while 2.5 for diamond comes back as the
        // text "2.5".
        assertNull(role.getRoleLevel());
        assertEquals("2.5", role.getDiamond());
        PoolPayInfo pay = new PoolPayInfo("{\"Amount\":\"6\",\"productName\":\"Gold\"}");
        assertEquals("6", pay.getAmount());
        assertEquals("Gold", pay.getProductName());
    }

    @Test
    public void paySignIsTheLowerCaseMd5OfTimestampAndKey() throws Exception {
        PoolPayInfo pay = new PoolPayInfo();
        String timestamp = pay.getTimestamp();
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((timestamp + "SIGN_KEY_PLACEHOLDER").getBytes(StandardCharsets.UTF_8));
        // Signum 1 makes BigInteger read the digest as positive. %032x pads to 32 hex digits, so
        // leading zero bytes stay in the expected sign.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), pay.getTSign());
    }
}

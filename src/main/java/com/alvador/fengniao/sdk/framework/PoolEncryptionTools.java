package com.alvador.fengniao.sdk.framework;

/**
 * The packer ciphers poolsdk.xml's values to hide them from a reader. This project holds no
 * decoder for that cipher: a value is handed on as written, so the shipped poolsdk.xml holds plain
 * values.
 */
public class PoolEncryptionTools {

    public static String getDecString(String value) {
        return value;
    }
}

/*
 * Extension call result; the test channel returns the custom string.
 */
package com.alvador.fengniao.sdk.framework;

public interface PoolExpansionListener {
    void onSuccess(String result);
}

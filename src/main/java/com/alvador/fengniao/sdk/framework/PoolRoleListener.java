package com.alvador.fengniao.sdk.framework;

public interface PoolRoleListener {
    /**
     * Called with the result string. This listener has no failure callback.
     */
    void onRoleDataSuccess(String result);
}

package com.alvador.fengniao.sdk.framework;

/**
 * 渠道退出框监听器
 */
public interface PoolExitDialogListener {
}

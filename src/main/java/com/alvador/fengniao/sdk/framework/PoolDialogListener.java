/*
 * Tells which button of a simulated SDK dialog was pressed.
 */
package com.alvador.fengniao.sdk.framework;

/**
 * 模拟对话框的按钮回调
 */
public interface PoolDialogListener {
    void onDialogConfirm();

    void onDialogCancel();
}

package com.alvador.fengniao.sdk.framework;

/**
 * 支付监听器
 *
 */
public interface PoolPayListener {
	/**
	 * 支付成功
	 *
	 * @param message 详细信息
	 */
    void onPaySuccess(String message);

	/**
	 * 支付失败
	 *
	 * @param code 支付错误码
	 * @param message 详细信息
	 */
    void onPayFailed(String code, String message);
}

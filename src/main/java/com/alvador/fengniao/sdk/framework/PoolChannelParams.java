package com.alvador.fengniao.sdk.framework;

/**
 * 渠道参数
 */
public class PoolChannelParams {
}

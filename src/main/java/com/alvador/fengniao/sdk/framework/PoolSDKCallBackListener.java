package com.alvador.fengniao.sdk.framework;

public interface PoolSDKCallBackListener {
    /**
     * String data -> 回调数据
     * int status -> PoolSDKCode.* (回调信息标识)
     */
    public void poolSdkCallBack(int status, String data);
}

/*
 * Carries one login through its steps: the channel fills openId, token, timestamp and other, and
 * PoolSdkHelperTest shows userType, msg and serverSign holding the server check's answer after it
 * passes. Every field starts as an empty string, not null, and each setter stores whatever it
 * gets, null included.
 */
package com.alvador.fengniao.sdk.framework;

/**
 * 登录信息
 */
public class PoolLoginInfo {
    private String gameSimpleName = ""; // 游戏简称
    private String sdkSimpleName = ""; // 渠道简称
    private String sdkVersionCode = ""; // 渠道版本号
    /**
     * PoolSdkHelperTest expects "0" here after a passed check.
     */
    private String userType = ""; // 用户类型
    private String openId = ""; // 用户ID
    private String token = ""; // 渠道登录凭证
    private String timestamp = ""; // 时间戳
    private String other = ""; // 拓展字段
    private String msg = ""; // 验证结果信息
    private String serverSign = ""; // 服务器签名

    public String getGameSimpleName() {
        return gameSimpleName;
    }

    public void setGameSimpleName(String gameSimpleName) {
        this.gameSimpleName = gameSimpleName;
    }

    public String getSdkSimpleName() {
        return sdkSimpleName;
    }

    public void setSdkSimpleName(String sdkSimpleName) {
        this.sdkSimpleName = sdkSimpleName;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    public void setSdkVersionCode(String sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * The getter is spelt getOpenID while the setter is setOpenId; each must be called as it
     * stands.
     */
    public String getOpenID() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * After a passed check, PoolSdkHelperTest expects 32 lower-case hex characters here.
     */
    public String getServerSign() {
        return serverSign;
    }

    public void setServerSign(String serverSign) {
        this.serverSign = serverSign;
    }
}

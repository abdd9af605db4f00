package com.alvador.fengniao.sdk.framework;

public class PoolSDKCode {

    public final static int EXIT_SUCCESS = 1;
    public final static int EXIT_CANCEL = -1;
    /**
     * This is 11 and the init failure code is -11, so neither collides with the exit codes 1 and
     * -1.
     */
    public final static int POOLSDK_INIT_SUCCESS = 11;
    public final static int POOLSDK_INIT_FAIL = -11;
    public final static String $退出成功$ = "退出成功";
    public final static String $取消退出$ = "取消退出";
    public final static String $取消登陆$ = "取消登陆";
    public final static String $登陆失败$ = "登陆失败";
    public final static String $初始化成功$ = "初始化成功";
    public final static String $初始化失败$ = "初始化失败";
    public final static String $支付成功$ = "支付成功";
    public final static String $支付失败$ = "支付失败";

    /**
     * parseJson and the goods list adapter share these keys for both storing and lookup. Renaming
     * one changes both sides.
     */
    protected final static String POOLSDK_GOODS_NAME_KEY = "name";
    protected final static String POOLSDK_GOODS_AMOUNT_KEY = "amount";
    protected final static String POOLSDK_GOODS_KEY = "key";
    protected final static String POOLSDK_LOGIN_CHECK_LOADING_MSG = "登录验证中...";
    protected final static String POOLSDK_CREATE_ORDER_LOADING_MSG = "订单创建中...";
}

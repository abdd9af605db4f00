package com.alvador.fengniao.sdk.framework;

import android.os.Bundle;

/**
 * 用户数据上传功能
 */

public class PoolRoleInfo {
    /**
     * The three callType values are strings, not ints: enter game, create role and role upgrade.
     */
    public final static String Type_EnterGame = "1";
    public final static String Type_CreateRole = "2";
    public final static String Type_RoleUpgrade = "3";
    /**
     * 角色被调用的类型
     */
    private String callType;
    /**
     * 角色id
     */
    private String roleID;
    /**
     * 角色名字
     */
    private String roleName;
    /**
     * 等级
     */
    private String roleLevel;
    /**
     * 角色性别
     */
    private String roleSex;
    /**
     * 区服id
     */
    private String serverID;
    /**
     * 服务器名字
     */
    private String serverName;
    /**
     * 角色创建时间
     */
    private long roleCTime;
    /**
     * 帮派名字
     */
    private String partyName;
    /**
     * 角色类型
     */
    private String roleType;
    /**
     * 切换时间
     */
    private long roleChangeTime;
    /**
     * vip等级
     */
    private String vipLevel;
    /**
     * 钻石数量
     */
    private String diamond;
    /**
     * 货币类型
     */
    private String moneyType;

    private String custom;

    /**
     * Leaves every string field null and both time fields 0 until the setters run.
     */
    public PoolRoleInfo() {}

    /**
     * Keys are read in lower case. With Bundle, a missing key gives null from getString and 0 from
     * getLong, so an absent field never throws here.
     */
    public PoolRoleInfo(String jsonString) {
        Bundle b = PoolUtils.parseJsonString2Bundle(jsonString);
        this.callType = b.getString("calltype");
        this.roleID = b.getString("roleid");
        this.roleName = b.getString("rolename");
        this.roleLevel = b.getString("rolelevel");
        this.roleSex = b.getString("rolesex");
        this.serverID = b.getString("serverid");
        this.serverName = b.getString("servername");
        // roleCTime and roleChangeTime are read as long values. A value stored under another type
        // also reads as 0.
        this.roleCTime = b.getLong("rolectime");
        this.partyName = b.getString("partyname");
        this.roleType = b.getString("roletype");
        this.roleChangeTime = b.getLong("rolechangetime");
        this.vipLevel = b.getString("viplevel");
        this.diamond = b.getString("diamond");
        this.moneyType = b.getString("moneytype");
        this.custom = b.getString("custom");
    }

    /**
     * Writes one "name = value" pair per line, in field order, with no newline after the last
     * line. A null field prints as "null", so this output is for logging only.
     */
    public String verboseInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("callType = ").append(callType).append("\n");
        sb.append("roleId = ").append(roleID).append("\n");
        sb.append("roleName = ").append(roleName).append("\n");
        sb.append("roleLevel = ").append(roleLevel).append("\n");
        sb.append("roleSex = ").append(roleSex).append("\n");
        sb.append("serverID = ").append(serverID).append("\n");
        sb.append("serverName = ").append(serverName).append("\n");
        sb.append("roleCTime = ").append(roleCTime).append("\n");
        sb.append("partyName = ").append(partyName).append("\n");
        sb.append("roleType = ").append(roleType).append("\n");
        sb.append("roleChangeTime =").append(roleChangeTime).append("\n");
        sb.append("vipLevel = ").append(vipLevel).append("\n");
        sb.append("diamond = ").append(diamond).append("\n");
        sb.append("moneyType = ").append(moneyType).append("\n");
        sb.append("custom = ").append(custom);
        return sb.toString();
    }

    public String getCallType() {
        return this.callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getRoleID() {
        return this.roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return this.roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleSex() {
        return this.roleSex;
    }

    public void setRoleSex(String roleSex) {
        this.roleSex = roleSex;
    }

    public String getServerID() {
        return this.serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public long getRoleCTime() {
        return this.roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getPartyName() {
        return this.partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleType() {
        return this.roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public long getRoleChangeTime() {
        return this.roleChangeTime;
    }

    public void setRoleChangeTime(long roleChangeTime) {
        this.roleChangeTime = roleChangeTime;
    }

    public String getVipLevel() {
        return this.vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getDiamond() {
        return this.diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getMoneyType() {
        return this.moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}

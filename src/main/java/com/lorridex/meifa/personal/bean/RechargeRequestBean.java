package com.lorridex.meifa.personal.bean;

/**
 * 力玩币充值参数
 */
public class RechargeRequestBean {
    private String user_id;
    private String coin;

    public RechargeRequestBean(String user_id, String coin) {
        this.user_id = user_id;
        this.coin = coin;
    }
}

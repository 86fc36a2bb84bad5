/*
 * One ledger row of type, amount and update time, all strings. amount is not parsed here, so
 * convert it before summing.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 力玩币明细: type "1" 支出, 其它 收入
 */
public class CoinDetialBean {
    private String type;
    private String amount;
    private String updated_time;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getUpdated_time() {
        return updated_time;
    }
}

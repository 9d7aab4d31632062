/*
 * Plain model for one income-list entry. Unlike the deposit entry, it holds the amount as an int
 * and adds a source code and a source type.
 */
package com.weather.rainbow.money.detailed.bean;

import androidx.annotation.Keep;

@Keep
public class IncomeItemBean {

    /**
     * 本次操作时间
     */
    public String createTime;

    /**
     * 流水编号
     */
    public String journalNo;

    /**
     * 流水备注
     */
    public String journalRemark;

    public String sourceCode;

    public String sourceType;


    /**
     * This value is copied unchanged into RecordItemBean, so income rows have no parsing step that
     * can fail.
     */
    public int tradeAmount;

    public String tradeType;


    public String getCreateTime() {
        return  createTime;
    }

    public String getJournalNo() {
        return  journalNo;
    }

    public String getJournalRemark() {
        return  journalRemark;
    }

    public String getSourceCode() {
        return  sourceCode;
    }

    public String getSourceType() {
        return  sourceType;
    }

    public int getTradeAmount() {
        return  tradeAmount;
    }

    public String getTradeType() {
        return  tradeType;
    }
}

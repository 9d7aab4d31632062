/*
 * Flattened list row built from either an income or a deposit entry. getItemType returns the view
 * type passed in, so the adapter can render both kinds in one multi-type list. The static
 * factories simply pick the matching constructor.
 */
package com.weather.rainbow.money.detailed.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecordItemBean implements MultiItemEntity {


    public String journalRemark;
    public String createTime;
    public int tradeAmount;
    public int orderStatus;
    public String orderCode;
    public int itemType;

    /**
     * Income rows leave orderStatus at 0 and orderCode null, since the income entry has neither
     * field.
     */
    public RecordItemBean(IncomeItemBean itemBean, int viewType) {
        this.journalRemark = itemBean.getJournalRemark();
        this.createTime = itemBean.getCreateTime();
        this.tradeAmount = itemBean.getTradeAmount();
        itemType = viewType;
    }

    public RecordItemBean(DepositItemBean itemBean, int viewType) {
        this.journalRemark = itemBean.getJournalRemark();
        this.createTime = itemBean.getCreateTime();
        // Parses the text amount: "100" becomes 100, while null, empty or decimal text throws
        // NumberFormatException and no row is created.
        this.tradeAmount = Integer.parseInt(itemBean.getTradeAmount());
        this.orderStatus = itemBean.getOrderStatus();
        orderCode = itemBean.getOrderCode();
        itemType = viewType;
    }

    public static RecordItemBean ofDeposit(DepositItemBean itemBean, int viewType) {
        return new RecordItemBean(itemBean, viewType);
    }

    public static RecordItemBean ofIncome(IncomeItemBean itemBean, int viewType) {
        return new RecordItemBean(itemBean, viewType);
    }

    public String getJournalRemark() {
        return journalRemark;
    }

    public int getTradeAmount() {
        return tradeAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

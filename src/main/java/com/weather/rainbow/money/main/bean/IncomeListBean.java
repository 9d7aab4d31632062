/*
 * One row of the money tab list, typed by itemType for a multi-type adapter that reads it through
 * getItemType.
 */
package com.weather.rainbow.money.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the money tab: 1 sign-in and header, 2 newcomer missions, 3 daily missions, 4
 * withdrawal footer.
 */
public class IncomeListBean implements MultiItemEntity {
    /**
     * Fixed at construction, with no setter; the type picks which of the data fields below the row
     * carries.
     */
    public int itemType;
    /**
     * The data fields are set separately after construction, and a field the row's type does not
     * use stays null.
     */
    public SignDataBean signDataBean;
    public MissionDataBean missionDataBean;
    public AccountBean accountBean;

    public IncomeListBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SignDataBean getSignDataBean() {
        return signDataBean;
    }

    public void setSignDataBean(SignDataBean signDataBean) {
        this.signDataBean = signDataBean;
    }

    public MissionDataBean getMissionDataBean() {
        return missionDataBean;
    }

    public void setMissionDataBean(MissionDataBean missionDataBean) {
        this.missionDataBean = missionDataBean;
    }

    public AccountBean getAccountBean() {
        return accountBean;
    }

    public void setAccountBean(AccountBean accountBean) {
        this.accountBean = accountBean;
    }
}

/*
 * Presenter contract for fetching paged deposit and income lists by page number and page size.
 */
package com.weather.rainbow.money.detailed;

import com.cq.weather.lib.mvp.Presenter;

public interface RealizationRecordPresenter extends Presenter {
    void loadDepositList(int depositPage, int depositPageSize);

    void loadIncomeList(int incomePage, int incomePageSize);
}

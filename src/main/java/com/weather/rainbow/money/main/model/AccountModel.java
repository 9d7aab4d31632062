/*
 * Holds one process-wide account snapshot and a LiveData that mirrors it. The readers getBalance,
 * getAccount, getAccountLiveData and isTodayCashable fill the snapshot lazily. They read the JSON
 * cached under the MMKV key AccountInfoData, or use an empty AccountBean if nothing is cached.
 * fetchAccount asks the server for fresh account JSON and writes it to that cache, but it does not
 * touch the in-memory field. Only setAccount replaces the field and notifies observers.
 */
package com.weather.rainbow.money.main.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.utils.JsonUtils;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.main.bean.AccountBean;

import io.reactivex.Observable;

public class AccountModel {

    public MutableLiveData<AccountBean> accountLiveData = new MutableLiveData<>();
    public AccountBean account;

    public static AccountModel getInstance() {
        return AccountModel.SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this nested class.
     */
    public static final class SingletonHolder {
        public static AccountModel INSTANCE = new AccountModel();
    }

    public int getBalance() {
        if (null == account) {
            loadAccount();
        }
        return account.getAccountBalance();
    }

    public AccountBean getAccount() {
        if (null == account) {
            loadAccount();
        }
        return account;
    }

    public Observable<AccountBean> fetchAccount() {
        // The raw JSON is cached before it is parsed, so a later loadAccount in a new process
        // reads the latest server response.
        return requestAccountJson().map(json -> {
            MmkvStore.getDefault().putString("AccountInfoData", json);
            return JsonUtils.fromJson(json, AccountBean.class);
        });
    }

    public Observable<String> requestAccountJson() {
        return RxOk.postJson(ApiUrls.ACCOUNT)
                .asParser(LeleApiResultParser.create(String.class));
    }

    public MutableLiveData<AccountBean> getAccountLiveData() {
        if (null == account) {
            loadAccount();
        }
        return accountLiveData;
    }

    /**
     * postValue lets this run off the main thread, and observers get the value later on the main
     * thread. When nothing is cached, the empty bean is what gets posted.
     */
    public final void loadAccount() {
        String data = MmkvStore.getDefault().getString("AccountInfoData", "");
        if (!TextUtils.isEmpty(data)) {
            account = JsonUtils.fromJson(data, AccountBean.class);
        } else {
            account = new AccountBean();
        }
        accountLiveData.postValue(account);
    }

    public boolean isTodayCashable() {
        if (null == account) {
            loadAccount();
        }
        return account.todayCanCash();
    }

    /**
     * Does not write the MMKV cache, so after a restart loadAccount still returns the JSON stored
     * by the last fetchAccount.
     */
    public void setAccount(AccountBean account){
        this.account = account;
        accountLiveData.postValue(account);
    }

}

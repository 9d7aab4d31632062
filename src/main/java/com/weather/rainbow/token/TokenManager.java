/*
 * Keeps the current token in memory and in the default MMKV store, and calls the login and
 * account-binding endpoints. Login emits the parsed TokenBean and passes it through updateToken,
 * which writes only when the new timestamp is not older than the held one. getAccessToken loads
 * the saved JSON the first time it is needed, while getRefreshToken and isNoToken look only at
 * memory. The request handlers call updateToken after a refresh or guest login, so this singleton
 * is the token state they share with the interceptor.
 */
package com.weather.rainbow.token;

import android.text.TextUtils;

import com.cq.lib.data.json.XJson;
import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.Observable;

/**
 * 鉴权
 */
public class TokenManager {

    /**
     * The holder's static field is initialized when the holder class is first used, which normally
     * happens on the first getInstance call.
     */
    public static final class InstanceHolder {

        public static TokenManager INSTANCE = new TokenManager();
    }

    /**
     * Declared volatile so a token written under the lock by one thread is visible to
     * unsynchronized readers on other threads.
     */
    public volatile TokenBean currentToken;


    public static TokenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 登录，存储token
     *
     * @param loginType  登录类型，04 游客登录
     * @param authMethod 登录类型(loginType)对应的验证方式
     */
    public Observable<TokenBean> login(String loginType, String data, String userName, String authMethod) {
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        builder.putString("loginName", userName);
        builder.putString("certificate", data);
        builder.putString("loginType", loginType);
        builder.putString("authMethod", authMethod);
        JsonObject request = builder.build();
        // Each login response is parsed into a TokenBean and stored through updateToken before
        // subscribers receive it.
        return RxOk.postJson(ApiUrls.LOGIN)
                .add("request", request)
                .asParser(LeleApiResultParser.create(TokenBean.class))
                .doOnNext(this::updateToken);
    }

    /**
     * 账号绑定
     *
     * @param data       验证信息，根据authMethod的验证方式
     * @param bindType   绑定类型
     * @param authMethod 绑定类型(bindType) 验证方式
     */
    public Observable<String> bindAccount(String data, String bindType, String authMethod) {
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        // bindName is the phone number of UserRepository's current user.
        builder.putString("bindName", UserRepository.getInstance().getOrCreateUser().getUserPhone());
        builder.putString("bindType", bindType);
        builder.putString("certificate", data);
        builder.putString("authMethod", authMethod);
        JsonObject request = builder.build();
        return RxOk.postJson(ApiUrls.BIND_ACCOUNT)
                .add("request", request)
                .asParser(LeleApiResultParser.create(String.class));
    }

    /**
     * Stores an empty bean with timestamp 0. Because updateToken rejects older timestamps, this
     * replaces the current token only when none is held or its timestamp is 0 or less. For
     * example, with a current timeStamp of 1700, the new value 0 is smaller and nothing is saved.
     */
    public void clearToken() {
        updateToken(new TokenBean());
    }


    public String getRefreshToken() {
        // Unlike getAccessToken, this does not load from storage, so it returns "" until a token
        // has been loaded or saved in this process.
        if (currentToken == null) {
            return "";
        }

        return currentToken.getRefreshToken();
    }

    public String getAccessToken() {
        if (currentToken == null) {
            // On first use this reads the persisted JSON. An empty value or a null parse result
            // returns "" and leaves currentToken null, so the next call tries the store again.
            String json = MmkvStore.getDefault().getString(TokenBean.TOKEN);
            if (TextUtils.isEmpty(json)) {
               return "";
            } else {
                TokenBean tokenBean = XJson.fromJsonClass(TokenBean.class, json);
                if (tokenBean == null) {
                    return "";
                } else {
                    currentToken = tokenBean;
                }
            }
        }
        return currentToken.getAccessToken();
    }

    public boolean isNoToken() {
        // True when no token is held in memory or either token field is still null.
        return currentToken == null || currentToken.isNoToken();
    }

    /**
     * Sets memory first, then persists the bean as JSON under TokenBean.TOKEN.
     */
    public final synchronized void saveToken(TokenBean tokenBean) {
        currentToken = tokenBean;
        MmkvStore.getDefault().putString(TokenBean.TOKEN, XJson.toJson(tokenBean));
    }

    /**
     * Synchronized with saveToken so the compare and the write happen as one step. Equal
     * timestamps still replace: with a current value of 100, a new 99 is dropped, while a new 100
     * or 101 is saved.
     */
    public synchronized void updateToken(TokenBean tokenBean) {
        if (currentToken == null) {
            saveToken(tokenBean);
        } else {
            long cTimeStamp = currentToken.getTimeStamp();
            long nTimeStamp = tokenBean.getTimeStamp();
            if (nTimeStamp >= cTimeStamp) {
                saveToken(tokenBean);
            }
        }
    }

    /**
     * Guest login sends loginType "04" with method "youke" and no name or certificate.
     */
    public Observable<TokenBean> loginAsGuest() {
        return login("04", null, null, "youke");
    }
}

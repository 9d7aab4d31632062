/*
 * Keeps a single process-wide current UserBean and a LiveData that mirrors it, and builds RxJava
 * chains that sign in, request SMS codes and load the profile. Each chain that yields a user ends
 * in fetchUserInfo, which posts to the user-info endpoint and stores the result through
 * updateUser. On API error 400108 that fetch falls back to reloadUserWithToken: a guest login, a
 * TaskTimeManager clear, then another fetchUserInfo. The login methods get a token from
 * TokenManager before fetching, and refreshTokenAndUser logs out, clears the token and reloads as
 * a guest. requestSmsCode and changePhone read the phone from user, so user must be set first.
 */
package com.weather.rainbow.money.sign.model;

import androidx.lifecycle.MutableLiveData;

import com.cq.lib.network.parsers.ApiExceptions;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.main.model.TaskTimeManager;
import com.weather.rainbow.money.sign.bean.UserBean;
import com.weather.rainbow.money.utils.ApiSigner;
import com.weather.rainbow.token.TokenBean;
import com.weather.rainbow.token.TokenManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class UserRepository{

    /**
     * The instance is created when this holder class is initialized, which the JVM does on first
     * access, normally the first getInstance call.
     */
    public static final class SingletonHolder{
        public static UserRepository instance = new UserRepository();
    }

    public static UserRepository getInstance(){return SingletonHolder.instance;}

    /**
     * Null until updateUser or getOrCreateUser assigns it. requestSmsCode, changePhone and
     * updatePhone dereference it without a check.
     */
    public UserBean user;
    /**
     * Each fetched user is posted here with postValue, so observers get it later on the main
     * thread, and posting from a network thread is allowed.
     */
    public MutableLiveData<UserBean> userLiveData = new MutableLiveData<>();

    /**
     * The bind answer is not used directly. The following fetch uses the token TokenManager
     * already holds.
     */
    public Observable<UserBean> loginWithAlipay(String code){
        // An error from bindAccount ends the chain before any user fetch is made.
        return TokenManager.getInstance()
                .bindAccount(code,"02","zhifubao")
                .flatMap(new Function<String, ObservableSource<? extends UserBean>>() {
                    @Override
                    public ObservableSource<? extends UserBean> apply(String bound) throws Exception {
                        return fetchUserInfo();
                    }
                });
    }

    /**
     * Same flow as loginWithAlipay, with "01" and "phone" passed to bindAccount.
     */
    public Observable<UserBean> loginWithPhone(String code){
        return TokenManager.getInstance().bindAccount(code,"01","phone")
                .flatMap(new Function<String, ObservableSource<? extends UserBean>>() {
                    @Override
                    public ObservableSource<? extends UserBean> apply(String bound) throws Exception {
                        return fetchUserInfo();
                    }
                });
    }

    /**
     * The token is cleared and the guest reload starts only after the logout response parses
     * successfully. If logout fails, the error passes through and the token stays.
     */
    public Observable<UserBean> refreshTokenAndUser(){
        return RxOk.postJson(ApiUrls.LOGOUT).asParser(LeleApiResultParser.create(String.class))
                .concatMap(new Function<String, ObservableSource<? extends UserBean>>() {
                    @Override
                    public ObservableSource<? extends UserBean> apply(String s) throws Exception {
                        TokenManager.getInstance().clearToken();
                        return reloadUserWithToken();
                    }
                });
    }

    /**
     * The phone is read and the body built when this method is called, not on subscribe, so a null
     * user throws here. An empty phone is sent as "". The built object is sent under the key
     * "request".
     */
    public Observable<String> requestSmsCode(String smsCodeType){
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        builder.putString("phone",user.getUserPhone());
        builder.putString("codeType",smsCodeType);
        JsonObject jsonObject = builder.build();
        return RxOk.postJson(ApiUrls.SEND_SMS_CODE)
                .add("request",jsonObject)
                .asParser(LeleApiResultParser.create(String.class));
    }

    public Observable<String> requestLoginSmsCode(){
        return requestSmsCode("LOGIN");
    }

    public MutableLiveData<UserBean> getUserLiveData() {
        return userLiveData;
    }

    /**
     * A newly created bean is not posted to userLiveData.
     */
    public UserBean getOrCreateUser(){
        if(user == null){
            user = new UserBean();
        }
        return user;
    }

    /**
     * With no user loaded this reads as not bound.
     */
    public boolean isAlipayBound(){
        if(user == null){
            return false;
        }
        return user.isBindAlipay();
    }

    /**
     * With no user loaded this reads as logged out.
     */
    public boolean isLoggedIn(){
        if(user == null){
            return false;
        }
        return user.isLogin();
    }

    /**
     * doOnNext sits before onErrorResumeNext, so only a successful parse replaces the user. The
     * fallback's own inner fetch stores its result the same way, and its errors go through this
     * same handler again.
     */
    public Observable<UserBean> fetchUserInfo(){
        return RxOk.postJson(ApiUrls.USER_INFO)
                .asParser(LeleApiResultParser.create(UserBean.class))
                .doOnNext(this::updateUser)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends UserBean>>() {
                    @Override
                    public ObservableSource<? extends UserBean> apply(Throwable throwable) throws Exception {
                        // Error code 400108: obtain a guest token and load the user again
                        if(throwable instanceof ApiExceptions){
                            ApiExceptions apiExceptions = (ApiExceptions)throwable;
                            if(apiExceptions.getErrorCode() == 400108){
                                return reloadUserWithToken();
                            }
                        }
                        // Any other error, or an API error with a different code, is passed on
                        // unchanged.
                        return Observable.error(throwable);
                    }
                });
    }


    /**
     * The guest TokenBean is ignored; the reload relies on the token TokenManager now holds.
     */
    public Observable<UserBean> reloadUserWithToken(){
        return TokenManager.getInstance().loginAsGuest()
                .flatMap(new Function<TokenBean, ObservableSource<? extends UserBean>>() {
                    @Override
                    public ObservableSource<? extends UserBean> apply(TokenBean tokenBean) throws Exception {
                        return reloadUser();
                    }
                });
    }

    /**
     * TaskTimeManager is cleared as soon as this is called, before the returned fetch is
     * subscribed. In reloadUserWithToken that happens inside flatMap, after the guest login
     * succeeds.
     */
    public final Observable<UserBean> reloadUser(){
        TaskTimeManager.getInstance().clear();
        return fetchUserInfo();
    }


    /**
     * Signs in with type "03", the SMS code and the phone held in user, then loads the profile
     * again. user must be non-null when this is called.
     */
    public Observable<UserBean> changePhone(String smsCode){
        return TokenManager.getInstance().login("03",smsCode,user.getUserPhone(),"phone")
                .flatMap(new Function<TokenBean, ObservableSource<? extends UserBean>>() {
                    @Override
                    public ObservableSource<? extends UserBean> apply(TokenBean tokenBean) throws Exception {
                        return fetchUserInfo();
                    }
                });
    }

    /**
     * Updates only the in-memory bean. Nothing is sent to the server or posted to userLiveData.
     */
    public void updatePhone(String phone){
        user.setUserPhone(phone);
    }

    /**
     * If several values are posted before the main thread runs, LiveData delivers only the latest.
     * The field itself is updated at once.
     */
    public void updateUser(UserBean userBean){
        this.user = userBean;
        userLiveData.postValue(userBean);
    }

}

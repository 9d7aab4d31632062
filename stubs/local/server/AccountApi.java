package local.server;

import com.google.gson.JsonElement;
import com.weather.constans.ApiUrls;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import local.server.LocalServer.ApiError;
import local.server.LocalServer.Call;

/**
 * Stands in for the sign-in part of the app's server: accounts kept in memory, tokens issued,
 * refreshed and checked. Endpoints: LOGIN (loginType "04" guest, one guest account per device
 * "unique" id, a new one once that account has a phone; "03" phone with the code SEND_SMS_CODE
 * issued), SEND_SMS_CODE (the code goes to stdout in place of an SMS), REFRESH_TOKEN (a new
 * pair), BIND_ACCOUNT (phone "01" with an SMS code, Alipay "02" with its auth code), LOGOUT.
 * Other endpoints find the caller's account with {@link #account(Call)}, which answers the codes
 * TokenInterceptor handles: 401002 (no or unknown token: it logs in as guest and resends) and
 * 401001 (expired token: it refreshes and resends). A refresh token that is unknown or expired
 * answers 401003 (it falls back to a guest login). Tokens issued live for the system properties
 * "skyapp.server.tokenSeconds" (access, default 7200 s) and "skyapp.server.refreshSeconds"
 * (refresh, default 30 days), as set when each pair is issued.
 */
public final class AccountApi {

    /** One account: a guest until a phone is bound or used to log in. */
    public static final class Account {
        public final String id = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        public volatile String phone;
        public volatile String alipay;

        public boolean isGuest() {
            return phone == null;
        }
    }

    private static final class Token {
        final Account account;
        final long expires;

        Token(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    private static final Map<String, Account> GUESTS = new ConcurrentHashMap<>();
    private static final Map<String, Account> PHONES = new ConcurrentHashMap<>();
    private static final Map<String, Token> ACCESS = new ConcurrentHashMap<>();
    private static final Map<String, Token> REFRESH = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        LocalServer.route(ApiUrls.LOGIN, AccountApi::login);
        LocalServer.route(ApiUrls.SEND_SMS_CODE, call -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            SMS.put(required(call, "phone"), code);
            System.out.println("[local server] SMS code for " + call.get("phone") + ": " + code);
            return "验证码已发送";
        });
        LocalServer.route(ApiUrls.REFRESH_TOKEN, call -> {
            // Good until it expires or its account logs out: requests that meet an expired token at
            // once each refresh with it, and each gets a new pair.
            Token old = REFRESH.get(String.valueOf(call.get("refreshToken")));
            if (old == null || old.expires < System.currentTimeMillis()) throw new ApiError(401003, "refreshToken无效");
            return issue(old.account);
        });
        LocalServer.route(ApiUrls.BIND_ACCOUNT, call -> {
            Account account = account(call);
            String type = call.get("bindType");
            if ("01".equals(type)) {
                String phone = required(call, "bindName");
                checkSms(phone, call.get("certificate"));
                Account owner = PHONES.putIfAbsent(phone, account);
                if (owner != null && owner != account) {
                    SMS.put(phone, call.get("certificate")); // still good for the login ("03") that follows
                    throw new ApiError(400103, "该手机号已绑定其他账号");
                }
                account.phone = phone;
            } else if ("02".equals(type)) {
                account.alipay = required(call, "certificate");
            } else {
                throw new ApiError(400100, "不支持的绑定方式");
            }
            return "绑定成功";
        });
        LocalServer.route(ApiUrls.LOGOUT, call -> {
            Account account = account(call);
            ACCESS.values().removeIf(t -> t.account == account);
            REFRESH.values().removeIf(t -> t.account == account);
            return "已退出";
        });
    }

    private static Object login(Call call) {
        String type = call.get("loginType");
        Account account;
        if ("04".equals(type)) {
            JsonElement device = call.body.get("device");
            String unique = device != null && device.isJsonObject() ? Call.text(device.getAsJsonObject().get("unique")) : null;
            account = unique == null ? new Account() : GUESTS.compute(unique, (d, a) -> a == null || !a.isGuest() ? new Account() : a);
        } else if ("03".equals(type)) {
            String phone = required(call, "loginName");
            checkSms(phone, call.get("certificate"));
            account = PHONES.computeIfAbsent(phone, p -> new Account());
            account.phone = phone;
        } else {
            throw new ApiError(400100, "不支持的登录方式");
        }
        return issue(account);
    }

    private static Object issue(Account account) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        ACCESS.put(access, new Token(account, now + Long.getLong("skyapp.server.tokenSeconds", 7200) * 1000));
        REFRESH.put(refresh, new Token(account, now + Long.getLong("skyapp.server.refreshSeconds", 30L * 24 * 3600) * 1000));
        return LocalServer.json("accessToken", access, "refreshToken", refresh, "timeStamp", now);
    }

    private static void checkSms(String phone, String code) {
        if (code == null || !code.equals(SMS.get(phone))) throw new ApiError(400101, "验证码错误");
        SMS.remove(phone);
    }

    private static String required(Call call, String key) {
        String value = call.get(key);
        if (value == null || value.isEmpty()) throw new ApiError(400102, "缺少参数 " + key);
        return value;
    }

    /** The caller's account by user.token: 401002 without a known token, 401001 when expired. */
    public static Account account(Call call) {
        Token token = call.token() == null ? null : ACCESS.get(call.token());
        if (token == null) throw new ApiError(401002, "未登录");
        if (token.expires < System.currentTimeMillis()) throw new ApiError(401001, "token已过期");
        return token.account;
    }

    private AccountApi() {
    }
}

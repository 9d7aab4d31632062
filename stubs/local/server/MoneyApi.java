package local.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weather.constans.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import local.server.AccountApi.Account;
import local.server.LocalServer.ApiError;
import local.server.LocalServer.Call;

/**
 * Stands in for the rewards part of the app's server: per account (AccountApi.account) a gold
 * balance with its income journal, a seven-day sign-in round, newcomer and daily missions, and
 * withdrawal orders, all in memory and computed from the requests. USER_INFO answers the
 * account's profile (userType CUST01 once a phone is bound, CUST00 for a guest).
 * <p>
 * Signed requests (com.weather.rainbow.money.utils.ApiSigner) come as {dataKey, data, appId}:
 * dataKey is the AES key encrypted with this server's RSA public key, data the AES/ECB/PKCS5 JSON
 * of the parameters, one of them "sign". The key pair is made at start; its public key (X.509,
 * Base64) is published in the system property {@value #PUBLIC_KEY_PROPERTY}, which ApiSigner reads.
 * <p>
 * Missions (finishStatus 1 not done, 2 in progress, 3 receivable, 4 received with the double open,
 * 5 over): newcomer "first sign-in" and "bind Alipay"; daily "check the weather" (TASK_STATUS
 * taskType WEATHER), "share" (REPORT_TASK), "watch a video ad" three times a minute apart
 * (TASK_STATUS taskType AD_VIDEO), "read news" and "watch videos" for 180 s (TASK_STATUS taskType
 * NEWS / WONDERFUL_VIDEO with a start and end stamp), and the red packet 20210422021001, done by
 * TASK_STATUS taskCode and only fetched with MISSION_LIST. SUBMIT_RECORD recordType SINGLE receives
 * a reward, DOUBLE (after a reward video) adds it once more; SUBMIT_SIGN SINGLE signs today, DOUBLE
 * doubles a signed day, REPAIR signs a missed day. Withdrawal: 10000 gold = 1 yuan, one a day, the
 * newcomer 0.3 yuan once after the first sign-in reward; needs a bound phone and Alipay.
 */
public final class MoneyApi {

    public static final String PUBLIC_KEY_PROPERTY = "skyapp.rsa.publicKey";
    static final String RED_PACKET = "20210422021001";
    private static final int[] SIGN_REWARDS = {20, 30, 40, 50, 60, 80, 120};
    private static final int TIMED_LIMIT = 180;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, Wallet> WALLETS = new HashMap<>();
    private static KeyPair keyPair;

    /** One mission as configured: itemType 0 normal, 1 reward, 2 stepped, 4 with a countdown. */
    private static final class Mission {
        final String code, title, sketch, url, button;
        final int reward, itemType, limit, rankNum;
        final boolean daily;

        Mission(String code, boolean daily, int itemType, String title, String sketch, String url, String button, int reward, int limit, int rankNum) {
            this.code = code;
            this.daily = daily;
            this.itemType = itemType;
            this.title = title;
            this.sketch = sketch;
            this.url = url;
            this.button = button;
            this.reward = reward;
            this.limit = limit;
            this.rankNum = rankNum;
        }
    }

    private static final Mission[] NOVICE = {
            new Mission("N_SIGN", false, 1, "完成首次签到", "签到一次即可领取", "JHAS://LL/sign", "去签到", 100, 1, 0),
            new Mission("N_ALIPAY", false, 1, "绑定支付宝", "绑定后即可提现", "JHAS://LL/bind/zfb", "去绑定", 100, 1, 0),
    };
    private static final Mission[] DAILY = {
            new Mission("D_WEATHER", true, 0, "查看天气", "看看今天的天气", "JHAS://LL/fragment/weather", "去查看", 20, 1, 0),
            new Mission("D_SHARE", true, 0, "分享收益", "把天气卡片分享给好友", "JHAS://LL/share/moneyshare", "去分享", 30, 1, 0),
            new Mission("D_AD_VIDEO", true, 4, "看视频领金币", "每天3次，间隔1分钟", "JHAS://LL/ad/adVideo", "看视频", 50, 3, 0),
            new Mission("NEWS", true, 2, "阅读资讯", "阅读满3分钟", "JHAS://LL/fragment/news", "去阅读", 30, TIMED_LIMIT, 3),
            new Mission("WONDERFUL_VIDEO", true, 0, "看精彩视频", "观看满3分钟", "JHAS://LL/fragment/video", "去观看", 30, TIMED_LIMIT, 0),
    };
    private static final Mission RED = new Mission(RED_PACKET, true, 1, "天天领红包", "每天一个红包", "JHAS://LL/sign", "领取", 60, 1, 0);

    /** The rewards state of one account. */
    private static final class Wallet {
        final Account account;
        int balance;
        final List<JsonObject> income = new ArrayList<>();
        final List<JsonObject> deposits = new ArrayList<>();
        LocalDate roundStart = LocalDate.now();
        final int[] signs = new int[7];
        /** finishStatus and progress per mission; daily ones keyed with the day. */
        final Map<String, Integer> status = new HashMap<>();
        final Map<String, Integer> progress = new HashMap<>();
        long nextAdVideo;
        boolean newcomerUsed;
        LocalDate lastWithdraw;

        Wallet(Account account) {
            this.account = account;
        }
    }

    static void register() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(PUBLIC_KEY_PROPERTY, Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        route(ApiUrls.USER_INFO, call -> {
            Account account = AccountApi.account(call);
            return LocalServer.json("userType", account.isGuest() ? "CUST00" : "CUST01", "userPhone", account.phone,
                    "userRealName", account.alipay == null ? null : "支付宝用户", "isAlipay", account.alipay == null ? 0 : 1);
        });
        route(ApiUrls.ACCOUNT, call -> account(wallet(call)));
        route(ApiUrls.SIGN_DATA, call -> signData(wallet(call)));
        route(ApiUrls.MISSION_DATA, call -> {
            Wallet w = wallet(call);
            JsonArray novice = new JsonArray();
            for (Mission m : NOVICE) {
                if (status(w, m) < 5) novice.add(mission(w, m));
            }
            JsonArray daily = new JsonArray();
            for (Mission m : DAILY) daily.add(mission(w, m));
            return LocalServer.json("noviceTaskList", novice, "dailyTaskList", daily);
        });
        route(ApiUrls.MISSION_LIST, call -> mission(wallet(call), find(call.get("taskCode"))));
        route(ApiUrls.MISSION_TIME, call -> {
            Wallet w = wallet(call);
            Mission m = find(call.get("taskType"));
            return LocalServer.json("finishValue", progress(w, m), "taskLimitValue", m.limit, "intervalTime", 30, "finishStatus", status(w, m));
        });
        route(ApiUrls.REMINDER, call -> {
            Wallet w = wallet(call);
            int today = todayIndex(w);
            boolean unsigned = w.signs[today] == 0;
            return LocalServer.json("needShow", unsigned, "title", "签到提醒",
                    "content", unsigned ? "今天还没有签到，签到可得" + SIGN_REWARDS[today] + "金币" : "今天已签到");
        });
        route(ApiUrls.INCOME_LIST_URL, call -> page(wallet(call).income, call));
        route(ApiUrls.DEPOSIT_LIST_URL, call -> page(wallet(call).deposits, call));
        route(ApiUrls.REALIZATION_DETAIL_URL, call -> {
            Wallet w = wallet(call);
            for (JsonObject order : w.deposits) {
                if (order.get("orderCode").getAsString().equals(call.get("orderCode"))) {
                    return LocalServer.json("orderCode", order.get("orderCode"), "orderNo", order.get("journalNo"),
                            "orderStatus", order.get("orderStatus"), "createTime", order.get("createTime"),
                            "orderSketch", order.get("journalRemark"), "withdrawalAmount", order.get("rmb"), "unitName", "元",
                            "companyName", "SkyApp", "userRealName", "支付宝用户", "userPhoneEncrypt", masked(w.account.phone));
                }
            }
            throw new ApiError(400300, "订单不存在");
        });
        route(ApiUrls.WITHDRAW_CONFIG_URL, call -> LocalServer.json("list", withdrawItems(wallet(call))));
        route(ApiUrls.WITHDRAW_RULE_URL, call -> LocalServer.json("ruleType", "SINGLE_AMOUNT_WITHDRAW", "ratioCode", "R_NEW"));
        route(ApiUrls.SUBMIT_SIGN, call -> submitSign(wallet(call), signed(call)));
        route(ApiUrls.SUBMIT_RECORD, call -> submitRecord(wallet(call), signed(call)));
        route(ApiUrls.TASK_STATUS, call -> taskStatus(wallet(call), signed(call)));
        route(ApiUrls.REPORT_TASK, call -> {
            Wallet w = wallet(call);
            if (!"SHARE".equals(signed(call).get("taskType"))) throw new ApiError(400200, "未知任务");
            finish(w, find("D_SHARE"));
            return "";
        });
        route(ApiUrls.WITHDRAW_URL, call -> withdraw(wallet(call), signed(call)));
    }

    /** An endpoint whose answers are computed one at a time (the wallets are not thread-safe). */
    private static void route(String url, LocalServer.Handler handler) {
        LocalServer.route(url, call -> {
            synchronized (WALLETS) {
                return handler.answer(call);
            }
        });
    }

    /** The parameters of a request ApiSigner signed and encrypted. */
    static Map<String, String> signed(Call call) {
        JsonObject request = call.request();
        if (!request.has("dataKey") || !request.has("data")) throw new ApiError(400001, "请求未加密");
        Map<String, String> params = new HashMap<>();
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] key = rsa.doFinal(Base64.getDecoder().decode(request.get("dataKey").getAsString()));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            String json = new String(aes.doFinal(Base64.getDecoder().decode(request.get("data").getAsString())), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        } catch (Exception e) {
            throw new ApiError(400002, "解密失败");
        }
        if (params.get("sign") == null || params.get("sign").isEmpty()) throw new ApiError(400003, "缺少签名");
        return params;
    }

    private static Wallet wallet(Call call) {
        return wallet(AccountApi.account(call));
    }

    private static Wallet wallet(Account account) {
        return WALLETS.computeIfAbsent(account.id, id -> new Wallet(account));
    }

    private static int todayIndex(Wallet w) {
        long day = ChronoUnit.DAYS.between(w.roundStart, LocalDate.now());
        if (day >= 7) {
            w.roundStart = LocalDate.now();
            java.util.Arrays.fill(w.signs, 0);
            day = 0;
        }
        return (int) day;
    }

    private static String signCode(Wallet w, int index) {
        return batchCode(w) + "-" + (index + 1);
    }

    private static String batchCode(Wallet w) {
        return "B" + w.roundStart.toString().replace("-", "");
    }

    private static JsonObject signData(Wallet w) {
        int today = todayIndex(w);
        JsonArray list = new JsonArray();
        int days = 0;
        boolean missed = false;
        for (int i = 0; i < 7; i++) {
            if (w.signs[i] > 0) days++;
            else if (i < today) missed = true;
            list.add(LocalServer.json("batchCode", batchCode(w), "signCode", signCode(w, i), "signSort", i + 1,
                    "signSketch", "第" + (i + 1) + "天", "rewardValue", String.valueOf(SIGN_REWARDS[i]),
                    "singStatus", w.signs[i] == 0 ? 1 : w.signs[i] == 1 ? 2 : 3));
        }
        return LocalServer.json("days", days, "signList", list, "currentSignCode", signCode(w, today),
                "canRepair", missed, "canDouble", true);
    }

    private static Object submitSign(Wallet w, Map<String, String> p) {
        int today = todayIndex(w);
        int index = -1;
        for (int i = 0; i < 7; i++) {
            if (signCode(w, i).equals(p.get("signCode"))) index = i;
        }
        if (index < 0 || !batchCode(w).equals(p.get("batchCode"))) throw new ApiError(400210, "签到已过期");
        String type = String.valueOf(p.get("recordType"));
        if ("SINGLE".equals(type) || "REPAIR".equals(type)) {
            if ("SINGLE".equals(type) ? index != today : index >= today) throw new ApiError(400211, "不能签到这一天");
            if (w.signs[index] != 0) throw new ApiError(400212, "已签到");
            w.signs[index] = 1;
            earn(w, SIGN_REWARDS[index], "SIGN", signCode(w, index), "REPAIR".equals(type) ? "补签奖励" : "签到奖励");
            if (status(w, NOVICE[0]) == 1) setStatus(w, NOVICE[0], 3);
        } else if ("DOUBLE".equals(type)) {
            if (w.signs[index] != 1) throw new ApiError(400213, "不能翻倍");
            w.signs[index] = 2;
            earn(w, SIGN_REWARDS[index], "SIGN", signCode(w, index), "签到翻倍奖励");
        } else {
            throw new ApiError(400214, "未知签到类型");
        }
        return String.valueOf(SIGN_REWARDS[index]);
    }

    private static Object submitRecord(Wallet w, Map<String, String> p) {
        Mission m = find(p.get("sourceCode"));
        int status = status(w, m);
        int reward = m.reward * Math.max(1, m.rankNum);
        if ("SINGLE".equals(p.get("recordType"))) {
            if (status != 3) throw new ApiError(400220, status < 3 ? "任务未完成" : "奖励已领取");
            setStatus(w, m, 4);
            earn(w, reward, "TASK", m.code, m.title + "奖励");
        } else if ("DOUBLE".equals(p.get("recordType"))) {
            if (status != 4) throw new ApiError(400221, "不能翻倍");
            setStatus(w, m, 5);
            earn(w, reward, "TASK", m.code, m.title + "翻倍奖励");
        } else {
            throw new ApiError(400222, "未知领取类型");
        }
        return String.valueOf(reward);
    }

    private static Object taskStatus(Wallet w, Map<String, String> p) {
        String code = p.get("taskCode");
        String type = p.get("taskType");
        if (RED_PACKET.equals(code)) {
            finish(w, RED);
        } else if ("WEATHER".equals(type)) {
            finish(w, find("D_WEATHER"));
        } else if ("AD_VIDEO".equals(type)) {
            Mission m = find("D_AD_VIDEO");
            if (status(w, m) > 2) throw new ApiError(400230, "今日次数已用完");
            if (System.currentTimeMillis() < w.nextAdVideo) throw new ApiError(400231, "请稍后再试");
            w.nextAdVideo = System.currentTimeMillis() + 60_000;
            addProgress(w, m, 1);
        } else if ("NEWS".equals(type) || "WONDERFUL_VIDEO".equals(type)) {
            JsonArray stamps = JsonParser.parseString(String.valueOf(p.get("timeStampList"))).getAsJsonArray();
            if (stamps.size() != 2) throw new ApiError(400232, "时间段不完整");
            long seconds = (stamps.get(1).getAsLong() - stamps.get(0).getAsLong()) / 1000;
            if (seconds <= 0 || seconds > 600) throw new ApiError(400233, "时间段无效");
            addProgress(w, find(type), (int) seconds);
        } else {
            throw new ApiError(400200, "未知任务");
        }
        return "";
    }

    private static Object withdraw(Wallet w, Map<String, String> p) {
        Account account = w.account;
        if (account.isGuest()) throw new ApiError(400240, "请先登录");
        if (account.alipay == null) throw new ApiError(400241, "请先绑定支付宝");
        JsonObject item = null;
        for (JsonElement e : withdrawItems(w)) {
            if (e.getAsJsonObject().get("ratioCode").getAsString().equals(p.get("ratioCode"))) item = e.getAsJsonObject();
        }
        if (item == null) throw new ApiError(400242, "提现档位不存在");
        boolean newcomer = item.get("ratioType").getAsInt() == 2;
        if (newcomer ? item.get("isBarter").getAsInt() != 1 : LocalDate.now().equals(w.lastWithdraw)) {
            throw new ApiError(400243, newcomer ? "请先完成新手任务" : "今日已提现");
        }
        int cost = item.get("goldAmount").getAsInt() - item.get("goldDiscountAmount").getAsInt();
        if (!String.valueOf(cost).equals(p.get("withdrawRealityAmount"))) throw new ApiError(400244, "提现金额有误");
        if (w.balance < cost) throw new ApiError(400245, "金币不足");
        w.balance -= cost;
        if (newcomer) w.newcomerUsed = true;
        else w.lastWithdraw = LocalDate.now();
        String rmb = item.get("goldConvertRmbAmount").getAsString();
        String code = "W" + System.currentTimeMillis() + w.deposits.size();
        JsonObject order = LocalServer.json("createTime", LocalDateTime.now().format(TIME), "journalNo", "J" + code,
                "journalRemark", "提现" + rmb + "元", "orderCode", code, "orderStatus", 1,
                "tradeAmount", String.valueOf(cost), "tradeType", "OUT");
        order.addProperty("rmb", rmb);
        w.deposits.add(0, order);
        return code;
    }

    private static JsonArray withdrawItems(Wallet w) {
        JsonArray list = new JsonArray();
        if (!w.newcomerUsed) {
            boolean ready = status(w, NOVICE[0]) >= 4;
            list.add(LocalServer.json("ratioCode", "R_NEW", "goldAmount", 100, "goldDiscountAmount", 0, "goldConvertRmbAmount", "0.3",
                    "ratioSort", 0, "ratioType", 2, "ratioNote", "新人专享", "ratioUnit", "元", "isBarter", ready ? 1 : 0));
        }
        int[] yuan = {1, 5, 10};
        for (int i = 0; i < yuan.length; i++) {
            // isBarter 1: this amount may still be exchanged today
            list.add(LocalServer.json("ratioCode", "R_" + yuan[i], "goldAmount", yuan[i] * 10000, "goldDiscountAmount", 0,
                    "goldConvertRmbAmount", String.valueOf(yuan[i]), "ratioSort", i + 1, "ratioType", 1, "ratioUnit", "元",
                    "isBarter", LocalDate.now().equals(w.lastWithdraw) ? 0 : 1));
        }
        return list;
    }

    private static JsonObject account(Wallet w) {
        String today = LocalDate.now().toString();
        int todayIncome = 0;
        int sum = 0;
        for (JsonObject e : w.income) {
            sum += e.get("tradeAmount").getAsInt();
            if (e.get("createTime").getAsString().startsWith(today)) todayIncome += e.get("tradeAmount").getAsInt();
        }
        return LocalServer.json("accountBalance", w.balance, "todayBalance", todayIncome, "sumBalance", sum,
                "rmb", String.format(Locale.ROOT, "%.2f", w.balance / 10000.0), "todayRate", "10000", "todayRateUnit", "金币=1元",
                "todayCanCash", !today.equals(String.valueOf(w.lastWithdraw)));
    }

    private static JsonObject page(List<JsonObject> records, Call call) {
        int size = Math.max(1, Integer.parseInt(String.valueOf(call.get("pageSize"))));
        int from = (Math.max(1, Integer.parseInt(String.valueOf(call.get("pageNum")))) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(records.size(), from + size); i++) list.add(records.get(i));
        return LocalServer.json("list", list);
    }

    private static void earn(Wallet w, int amount, String sourceType, String sourceCode, String remark) {
        w.balance += amount;
        w.income.add(0, LocalServer.json("createTime", LocalDateTime.now().format(TIME), "journalNo", "J" + System.nanoTime(),
                "journalRemark", remark, "sourceCode", sourceCode, "sourceType", sourceType, "tradeAmount", amount, "tradeType", "IN"));
    }

    private static Mission find(String code) {
        if (RED_PACKET.equals(code)) return RED;
        for (Mission[] group : new Mission[][]{NOVICE, DAILY}) {
            for (Mission m : group) {
                if (m.code.equals(code)) return m;
            }
        }
        throw new ApiError(400201, "任务不存在");
    }

    private static String key(Mission m) {
        return m.daily ? m.code + "@" + LocalDate.now() : m.code;
    }

    private static int status(Wallet w, Mission m) {
        return w.status.getOrDefault(key(m), 1);
    }

    private static void setStatus(Wallet w, Mission m, int status) {
        w.status.put(key(m), status);
    }

    private static int progress(Wallet w, Mission m) {
        return w.progress.getOrDefault(key(m), 0);
    }

    private static void finish(Wallet w, Mission m) {
        if (status(w, m) < 3) setStatus(w, m, 3);
    }

    private static void addProgress(Wallet w, Mission m, int amount) {
        int done = Math.min(m.limit, progress(w, m) + amount);
        w.progress.put(key(m), done);
        if (status(w, m) < 3) setStatus(w, m, done >= m.limit ? 3 : 2);
    }

    private static JsonObject mission(Wallet w, Mission m) {
        int status = status(w, m);
        if (m == NOVICE[1] && status < 3 && w.account.alipay != null) {
            setStatus(w, m, status = 3);
        }
        long wait = m.code.equals("D_AD_VIDEO") && status == 2 ? (w.nextAdVideo - System.currentTimeMillis() + 999) / 1000 : 0;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("taskCode", m.code);
        bean.put("taskTitle", m.title);
        bean.put("taskSketch", m.sketch);
        bean.put("shortUrl", m.url);
        bean.put("rewardValue", String.valueOf(m.reward));
        bean.put("buttonName", status == 3 ? "领取" : status == 4 ? "翻倍" : status == 5 ? "已完成" : m.button);
        bean.put("intervalTime", String.valueOf(Math.max(0, wait)));
        bean.put("finishStatus", status);
        bean.put("taskLimitValue", m.limit);
        bean.put("finishValue", progress(w, m));
        bean.put("rankNum", m.rankNum);
        bean.put("itemType", m.itemType);
        bean.put("canDouble", true);
        return LocalServer.GSON.toJsonTree(bean).getAsJsonObject();
    }

    private static String masked(String phone) {
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private MoneyApi() {
    }
}

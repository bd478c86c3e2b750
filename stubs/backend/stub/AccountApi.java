package stub;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stub backend: x1 calls (log in with an SMS code, bind a card) and the account calls: GETCODE, REGISTER, FORGET_PASS.
 * The console stands for the SMS gateway: every code sent is printed there.
 */
public class AccountApi {
    /** The instance of the latest backend started (tests read the codes and cards from it) */
    public static AccountApi instance;

    /** The latest code sent to each phone */
    public final Map<String, String> codes = new HashMap<>();
    /** The bound card number of each user id */
    public final Map<String, String> cards = new HashMap<>();
    /** The phone that each session asked a login code for */
    private final Map<String, String> sessions = new HashMap<>();
    private final StubBackend backend;

    private AccountApi(StubBackend backend) {
        this.backend = backend;
    }

    static void register(StubBackend backend) {
        AccountApi api = new AccountApi(backend);
        instance = api;
        backend.route("x1", api::x1);
        backend.route("user/getCode", api::getCode);
        backend.route("user/register", api::register);
        backend.route("user/forgetPass", api::forgetPass);
    }

    private Object x1(JsonObject body, StubBackend.Call call) throws StubBackend.Refused {
        String cmd = StubBackend.text(body, "cmd");
        JsonObject data = body.has("data") ? body.getAsJsonObject("data") : null;
        JsonObject header = body.has("header") ? body.getAsJsonObject("header") : null;
        String phone = StubBackend.text(data, "phone");
        if ("smsLoginComp.send".equals(cmd)) {
            if (phone == null) {
                throw new StubBackend.Refused("请输入手机号");
            }
            String session = Long.toHexString(backend.random.nextLong());
            sessions.put(session, phone);
            call.setCookie("JSESSIONID", session);
            sendCode(phone);
            return null;
        } else if ("smsLoginComp.login".equals(cmd)) {
            String code = StubBackend.text(data, "code");
            String session = call.cookie("JSESSIONID");
            if (session == null || !sessions.containsKey(session)) {
                throw new StubBackend.Refused("请先获取验证码");
            }
            if (!sessions.get(session).equals(phone)) {
                throw new StubBackend.Refused("验证码错误");
            }
            checkCode(phone, code);
            StubBackend.User user = backend.userByPhone(phone);
            if (user == null) {
                user = backend.newUser(phone);
            }
            user.token = Long.toHexString(backend.random.nextLong());
            Map<String, String> answer = new HashMap<>();
            answer.put("userId", user.id);
            answer.put("nickName", user.nickName);
            answer.put("token", user.token);
            return answer;
        } else if ("tianjiComp.bankFourValidate".equals(cmd)) {
            StubBackend.User user = backend.user(StubBackend.text(header, "uid"));
            String card = StubBackend.text(data, "bankCard");
            String idNumber = StubBackend.text(data, "idNumber");
            if (!luhn(card)) {
                throw new StubBackend.Refused("银行卡号有误");
            }
            if (idNumber == null || !idNumber.matches("\\d{17}[\\dX]")) {
                throw new StubBackend.Refused("身份证号格式错误");
            }
            cards.put(user.id, card);
            return null;
        }
        throw new StubBackend.Refused("未知命令：" + cmd);
    }

    private Object getCode(JsonObject body, StubBackend.Call call) throws StubBackend.Refused {
        String phone = StubBackend.text(body, "phone");
        boolean reset = "2".equals(StubBackend.text(body, "isRegist"));
        boolean known = phone != null && backend.userByPhone(phone) != null;
        if (reset && !known) {
            throw new StubBackend.Refused("该手机号未注册");
        }
        if (!reset && known) {
            throw new StubBackend.Refused("该手机号已注册");
        }
        sendCode(phone);
        return null;
    }

    private Object register(JsonObject body, StubBackend.Call call) throws StubBackend.Refused {
        String phone = StubBackend.text(body, "userName");
        if (phone == null || backend.userByPhone(phone) != null) {
            throw new StubBackend.Refused("该手机号已注册");
        }
        checkCode(phone, StubBackend.text(body, "yzm"));
        backend.newUser(phone).password = StubBackend.text(body, "passWord");
        return null;
    }

    private Object forgetPass(JsonObject body, StubBackend.Call call) throws StubBackend.Refused {
        String phone = StubBackend.text(body, "userName");
        StubBackend.User user = phone == null ? null : backend.userByPhone(phone);
        if (user == null) {
            throw new StubBackend.Refused("该手机号未注册");
        }
        checkCode(phone, StubBackend.text(body, "yzm"));
        user.password = StubBackend.text(body, "passWord");
        return null;
    }

    private void sendCode(String phone) {
        String code = String.format("%06d", backend.random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
    }

    /** Refuses a code other than the last one sent to that phone */
    private void checkCode(String phone, String code) throws StubBackend.Refused {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new StubBackend.Refused("验证码错误");
        }
    }

    private static boolean luhn(String card) {
        if (card == null || !card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}

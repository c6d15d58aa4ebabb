package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/**
 * The SSO of gov-service.example and the QR login of portal.example, over the
 * accounts of gov-service/users.json: a login passes only with an account's own password or the SMS
 * code this server sent to its phone.
 */
class Users {

    private static final String SSO = "/province/interface/sso/";
    private static final String USERS = "gov-service/users.json";
    /** the key the app encrypts the SSO fields with (SsoRequests, AesCrypto) */
    private static final String SSO_AES_KEY = "<SSO_AES_KEY>";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        server.route(SSO + "login2.do", Users::login);
        server.route(SSO + "inspur_user_bind2.do", Users::bind);
        server.route(SSO + "code_send.do", Users::sendCode);
        server.route(SSO + "code_check.do", Users::checkCode);
        server.route(SSO + "user_register.do", Users::registerUser);
        server.route(SSO + "org_register.do", Users::registerOrg);
        server.route(SSO + "password_update.do", Users::updatePassword);
        server.route("/app/login/interfaces/qrcodeLogin.do", Users::qrcodeLogin);
    }

    /** account (personal: account, phone or ID number; legal: account or unit number) with password or SMS code */
    static Answer login(Call call) throws IOException {
        JsonObject state = call.state(USERS);
        JsonObject user = find(state, call.param("user_type"), decrypt(call.param("username")));
        boolean passed;
        if (call.params.containsKey("vcode")) {
            passed = user != null && codeSent(state, user.get("mobile_telephone").getAsString(), call.param("vcode"));
        } else {
            passed = user != null && user.get("password").getAsString().equals(decrypt(call.param("password")));
        }
        if (!passed) return Answer.outcome(false, call.params.containsKey("vcode") ? "验证码错误" : "用户名或密码错误");
        JsonObject data = user.deepCopy();
        data.remove("password");
        JsonObject answer = StandInServer.outcome(true, "登录成功");
        answer.add("data", data);
        return Answer.json(answer);
    }

    /** the user's id in the government back end */
    static Answer bind(Call call) throws IOException {
        for (JsonElement e : call.state(USERS).getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("userId").getAsString().equals(call.param("userid"))) {
                JsonObject answer = StandInServer.outcome(true, "绑定成功");
                answer.addProperty("data", user.get("lc_userid").getAsString());
                return Answer.json(answer);
            }
        }
        return Answer.outcome(false, "用户不存在");
    }

    /** a new six-digit code for the phone, kept in the state (what the user reads in the SMS) */
    static Answer sendCode(Call call) throws IOException {
        String phone = call.param("phone");
        if (!phone.matches("1[3-9]\\d{9}")) return Answer.outcome(false, "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (Users.class) {
            call.state(USERS).getAsJsonObject("codes").addProperty(phone, code);
        }
        return Answer.outcome(true, "发送成功");
    }

    static Answer checkCode(Call call) throws IOException {
        boolean sent = codeSent(call.state(USERS), call.param("phone"), call.param("code"));
        return Answer.outcome(sent, sent ? "验证成功" : "验证码错误");
    }

    /** a personal account (its phone the login account when it comes without one); a known phone or ID number is refused */
    static synchronized Answer registerUser(Call call) throws IOException {
        JsonObject state = call.state(USERS);
        String phone = call.param("mobile_telephone"), id = call.param("credentials_number");
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "false");
        if (call.param("username").isEmpty() || call.param("userpasswd").isEmpty() || id.isEmpty() || phone.isEmpty()) {
            answer.addProperty("msg", "注册信息不完整");
        } else if (find(state, "0", phone) != null || find(state, "0", id) != null) {
            answer.addProperty("msg", "该手机号或身份证号已注册");
        } else {
            String account = call.param("userAccount").isEmpty() ? phone : call.param("userAccount");
            JsonObject user = add(state, "0", account, call.param("username"), call.param("userpasswd"), phone);
            user.addProperty("credentials_number", id);
            user.addProperty("real_auth", "0");
            answer.addProperty("result", "true");
            answer.addProperty("msg", "注册成功，正在实名认证中");
        }
        return Answer.json(answer);
    }

    /** a legal-person account; a known account or unit number is refused */
    static synchronized Answer registerOrg(Call call) throws IOException {
        JsonObject state = call.state(USERS);
        String account = call.param("unitaccount"), unit = call.param("unit_credentials_number");
        if (account.isEmpty() || unit.isEmpty() || call.param("unitpasswd").isEmpty() || call.param("mobile_telephone").isEmpty()) {
            return Answer.outcome(false, "注册信息不完整");
        }
        if (find(state, "1", account) != null || find(state, "1", unit) != null) return Answer.outcome(false, "该账号或信用代码已注册");
        JsonObject user = add(state, "1", account, call.param("unitname"), call.param("unitpasswd"), call.param("mobile_telephone"));
        user.addProperty("real_auth", "1");
        user.addProperty("unit_credentials_number", unit);
        user.addProperty("unit_credentials_type", unit.length() == 18 ? "0" : "1");
        user.addProperty("corptype", call.param("corptype"));
        user.addProperty("operator_name", call.param("operator_name"));
        user.addProperty("operatore_credentials_number", call.param("operatore_credentials_number"));
        return Answer.outcome(true, "注册成功");
    }

    /** type 1 (forgotten) by the account's phone and its code, type 0 also by the old password */
    static synchronized Answer updatePassword(Call call) throws IOException {
        JsonObject state = call.state(USERS);
        JsonObject user = find(state, call.param("usertype"), call.param("username"));
        String phone = call.param("mobile_telephone");
        if (user == null) return Answer.outcome(false, "用户不存在");
        if (!user.get("mobile_telephone").getAsString().equals(phone) || !codeSent(state, phone, call.param("vcode"))) {
            return Answer.outcome(false, "手机号或短信验证码错误");
        }
        if ("0".equals(call.param("type")) && !user.get("password").getAsString().equals(base64(call.param("userpasswdOld")))) {
            return Answer.outcome(false, "原密码错误");
        }
        String password = base64(call.param("userpasswdNew"));
        if (password.isEmpty()) return Answer.outcome(false, "请输入新密码");
        user.addProperty("password", password);
        return Answer.outcome(true, "密码修改成功");
    }

    /** plain true when the code is one this portal issued, not yet used, and the user is known */
    static synchronized Answer qrcodeLogin(Call call) throws IOException {
        JsonObject state = call.state(USERS);
        JsonObject codes = state.getAsJsonObject("qrcodes");
        JsonElement code = codes.get(call.param("qrcodeid"));
        boolean known = false;
        for (JsonElement e : state.getAsJsonArray("users")) {
            known |= e.getAsJsonObject().get("userId").getAsString().equals(call.param("loginappuserid"));
        }
        boolean ok = known && code != null && code.getAsString().isEmpty();
        if (ok) codes.addProperty(call.param("qrcodeid"), call.param("loginappuserid"));
        return new Answer(200, "text/plain;charset=utf-8", String.valueOf(ok).getBytes(StandardCharsets.UTF_8));
    }

    /** the account of this type a user may log in with: account, phone, ID number or unit number */
    private static JsonObject find(JsonObject state, String type, String name) {
        if (name == null || name.isEmpty()) return null;
        for (JsonElement e : state.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!user.get("type").getAsString().equals(type)) continue;
            for (String key : new String[]{"userAccount", "mobile_telephone", "credentials_number", "unit_credentials_number"}) {
                if (user.has(key) && name.equalsIgnoreCase(user.get(key).getAsString())) return user;
            }
        }
        return null;
    }

    private static JsonObject add(JsonObject state, String type, String account, String name, String password, String phone) {
        int n = state.getAsJsonArray("users").size() + 1;
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + (3000 + n));
        user.addProperty("lc_userid", "lc" + (3000 + n));
        user.addProperty("password", base64(password));
        user.addProperty("userAccount", account);
        user.addProperty("userName", name);
        user.addProperty("type", type);
        user.addProperty("mobile_telephone", phone);
        user.addProperty("safe_level", "1000");
        state.getAsJsonArray("users").add(user);
        return user;
    }

    private static synchronized boolean codeSent(JsonObject state, String phone, String code) {
        JsonElement sent = state.getAsJsonObject("codes").get(phone);
        return sent != null && !code.isEmpty() && sent.getAsString().equals(code);
    }

    /** AesCrypto.encrypt undone: AES/ECB/PKCS5 with the key padded to 16 bytes by \0, lower-case hex */
    static String decrypt(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            byte[] key = new byte[16];
            byte[] k = SSO_AES_KEY.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(k, 0, key, 0, Math.min(16, k.length));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static String base64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}

// Stand-in for the app server's account area: captcha, SMS/e-mail codes, register, login, passwords, bindings, user info.
package stubserver;

import stubserver.AppServer.Fail;
import stubserver.AppServer.Json;
import stubserver.AppServer.Request;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Accounts live in memory. Passwords are kept as salted PBKDF2 hashes, a login hands out a random
 * token that later calls send as "_token". A captcha answer and an SMS/e-mail code are used once:
 * any check removes them.
 */
class Accounts {
    static final int MISSING = 1001, BAD_CAPTCHA = 1002, BAD_CODE = 1003, TAKEN = 1004,
            BAD_LOGIN = 1005, NEED_LOGIN = 1006, BAD_INPUT = 1007;

    static class Account {
        final int uid;
        String mobile = "", email = "", nickname = "", signature = "";
        /** The third-party accounts bound to this one, each as ";platform:id". */
        String third = "";
        byte[] salt, hash;
        final long registered = System.currentTimeMillis() / 1000;

        Account(int uid) {
            this.uid = uid;
        }
    }

    private final AppServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    Accounts(AppServer server) {
        this.server = server;
        server.route("/api/img/logincode", this::captcha);
        server.route("/api/user/send_code", this::sendCode);
        server.route("/api/user/register", this::register);
        server.route("/api/user/login", this::login);
        server.route("/api/user/a9_login", this::a9Login);
        server.route("/api/user/third_login", this::thirdLogin);
        server.route("/api/user/bind_nickname", this::bindNickname);
        server.route("/api/user/forget_password", this::forgetPassword);
        server.route("/api/user/change_password", this::changePassword);
        server.route("/api/user/bind_account", this::bindAccount);
        server.route("/api/user/logout", r -> {
            logout(r);
            return null;
        });
    }

    /** The same key always shows the same answer until a check uses it up. */
    private Object captcha(Request r) throws Fail {
        String key = r.need("random_num", "random_num");
        String code = captchas.computeIfAbsent(key, k -> digits(4));
        server.log("captcha random_num=" + key + " code=" + code);
        return new AppServer.Raw("image/png", Captcha.png(code, random));
    }

    private void checkCaptcha(Request r) throws Fail {
        String typed = r.need("img_code", "图形验证码");
        String expected = captchas.remove(r.get("random_num"));
        if (!typed.equalsIgnoreCase(expected == null ? "" : expected)) {
            throw new Fail(BAD_CAPTCHA, "图形验证码错误");
        }
    }

    /** scene: register (account must be free), forget (must exist), bind (must be free). */
    private Object sendCode(Request r) throws Fail {
        String account = r.need("account", "手机号或邮箱");
        checkFormat(account);
        String scene = r.get("scene");
        Account owner = find(account);
        if ("forget".equals(scene) && owner == null) {
            throw new Fail(BAD_LOGIN, "该账号未注册");
        }
        if (!"forget".equals(scene) && owner != null) {
            throw new Fail(TAKEN, isEmail(account) ? "该邮箱已被绑定" : "该手机号已被注册");
        }
        String code = digits(6);
        codes.put(account, code);
        server.log("code to=" + account + " scene=" + scene + " code=" + code);
        return null;
    }

    private void checkCode(String account, Request r) throws Fail {
        String typed = r.need("code", "验证码");
        String expected = codes.remove(account);
        if (!typed.equals(expected)) {
            throw new Fail(BAD_CODE, "验证码错误");
        }
    }

    private Object register(Request r) throws Fail {
        String mobile = r.need("mobile", "手机号");
        String password = r.need("password", "密码");
        checkCaptcha(r);
        checkFormat(mobile);
        checkCode(mobile, r);
        checkPassword(password, password);
        if (find(mobile) != null) {
            throw new Fail(TAKEN, "该手机号已被注册");
        }
        String nickname = r.get("nickname");
        if (!nickname.isEmpty()) {
            checkNickname(nickname);
        }
        Account account;
        synchronized (accounts) {
            account = new Account(10001 + accounts.size());
            accounts.add(account);
        }
        account.mobile = mobile;
        account.nickname = nickname;
        setPassword(account, password);
        server.log("registered uid=" + account.uid + " mobile=" + mobile);
        return loginData(account);
    }

    private Object login(Request r) throws Fail {
        String mobile = r.need("mobile", "手机号");
        String password = r.need("password", "密码");
        checkCaptcha(r);
        return loginData(verify(mobile, password));
    }

    /** The A9 account form: account and password, no captcha. */
    private Object a9Login(Request r) throws Fail {
        return loginData(verify(r.need("mobile", "账号"), r.need("password", "密码")));
    }

    /** A Sina, WeChat or QQ account id: its first login makes an account without a nickname. */
    private Object thirdLogin(Request r) throws Fail {
        String key = r.need("platform", "platform") + ":" + r.need("id", "id");
        synchronized (accounts) {
            for (Account a : accounts) {
                if ((a.third + ";").contains(";" + key + ";")) {
                    return loginData(a);
                }
            }
            Account account = new Account(10001 + accounts.size());
            account.third = ";" + key;
            setPassword(account, hex(16));
            accounts.add(account);
            return loginData(account);
        }
    }

    private Object bindNickname(Request r) throws Fail {
        Account account = user(r);
        String nickname = r.need("nickname", "昵称");
        if (!nickname.equals(account.nickname)) {
            checkNickname(nickname);
        }
        account.nickname = nickname;
        return Json.object("id", String.valueOf(account.uid), "mobile", account.mobile, "email", account.email,
                "detail", Json.object("nickname", nickname));
    }

    private Object forgetPassword(Request r) throws Fail {
        String mobile = r.need("mobile", "手机号");
        String password = r.need("password", "新密码");
        checkPassword(password, r.get("password_confirmation"));
        checkCaptcha(r);
        checkCode(mobile, r);
        Account account = find(mobile);
        if (account == null) {
            throw new Fail(BAD_LOGIN, "该账号未注册");
        }
        setPassword(account, password);
        return null;
    }

    /** Every token of the account stops working: the user logs in again with the new password. */
    private Object changePassword(Request r) throws Fail {
        Account account = user(r);
        String old = r.need("old_password", "原密码");
        String password = r.need("password", "新密码");
        checkPassword(password, r.get("password_confirmation"));
        if (!matches(account, old)) {
            throw new Fail(BAD_LOGIN, "原密码错误");
        }
        setPassword(account, password);
        tokens.values().removeIf(a -> a == account);
        return null;
    }

    /** type 0 binds or replaces the phone, 1 the e-mail. */
    private Object bindAccount(Request r) throws Fail {
        Account account = user(r);
        String target = r.need("account", "0".equals(r.get("type")) ? "手机号" : "邮箱");
        checkFormat(target);
        if ("0".equals(r.get("type")) == isEmail(target)) {
            throw new Fail(BAD_INPUT, "0".equals(r.get("type")) ? "手机号格式不正确" : "邮箱格式不正确");
        }
        checkCaptcha(r);
        checkCode(target, r);
        Account owner = find(target);
        if (owner != null && owner != account) {
            throw new Fail(TAKEN, isEmail(target) ? "该邮箱已被绑定" : "该手机号已被注册");
        }
        if (isEmail(target)) {
            account.email = target;
        } else {
            account.mobile = target;
        }
        return userInfo(account);
    }

    /** The user of the request's token, or null. */
    Account optionalUser(Request r) {
        return tokens.get(r.get("_token"));
    }

    Account byUid(String uid) {
        synchronized (accounts) {
            for (Account a : accounts) {
                if (String.valueOf(a.uid).equals(uid)) {
                    return a;
                }
            }
        }
        return null;
    }

    List<Account> all() {
        synchronized (accounts) {
            return new ArrayList<>(accounts);
        }
    }

    /** Forgets the token (logout). */
    void logout(Request r) {
        tokens.remove(r.get("_token"));
    }

    Account user(Request r) throws Fail {
        Account account = tokens.get(r.get("_token"));
        if (account == null) {
            throw new Fail(NEED_LOGIN, "请先登录");
        }
        return account;
    }

    private Account verify(String login, String password) throws Fail {
        Account account = find(login);
        if (account == null || !matches(account, password)) {
            throw new Fail(BAD_LOGIN, "账号或密码错误");
        }
        return account;
    }

    private Object loginData(Account account) {
        String token = hex(16);
        tokens.put(token, account);
        return Json.object("_token", token,
                "detail", Json.object("nickname", account.nickname, "hasBindAccount", account.email.isEmpty() ? 0 : 1),
                "a9vg", Json.object("uid", account.uid, "group_id", 10, "is_admin", 0));
    }

    static Map<String, Object> userInfo(Account a) {
        return Json.object("user_id", String.valueOf(a.uid), "nickname", a.nickname, "signature", a.signature,
                "level", 1, "register", a.registered, "mobile", a.mobile, "email", a.email,
                "avatar", Json.object("img_host", "", "img_path", ""),
                "region", Json.object("country", "", "province", "", "city", ""),
                "qq", bound(a, "qq"), "weixin", bound(a, "weixin"), "weibo", bound(a, "sina"), "is_sign", 0, "is_fans", 0, "total_collection", 0,
                "total_follow", 0, "total_fans", 0, "total_message", 0, "total_played", 0);
    }

    /** 1 when the account is bound to an account of the platform (its SHARE_MEDIA name in lower case). */
    private static int bound(Account a, String platform) {
        return a.third.contains(";" + platform + ":") ? 1 : 0;
    }

    private Account find(String login) {
        synchronized (accounts) {
            for (Account a : accounts) {
                if (login.equals(a.mobile) || login.equalsIgnoreCase(a.email)) {
                    return a;
                }
            }
        }
        return null;
    }

    private void checkNickname(String nickname) throws Fail {
        if (nickname.length() < 2 || nickname.length() > 16) {
            throw new Fail(BAD_INPUT, "昵称长度为2-16个字符");
        }
        synchronized (accounts) {
            for (Account a : accounts) {
                if (nickname.equals(a.nickname)) {
                    throw new Fail(TAKEN, "该昵称已被使用");
                }
            }
        }
    }

    private static void checkFormat(String account) throws Fail {
        if (!account.matches("1\\d{10}") && !isEmail(account)) {
            throw new Fail(BAD_INPUT, "手机号或邮箱格式不正确");
        }
    }

    private static boolean isEmail(String account) {
        return account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static void checkPassword(String password, String confirmation) throws Fail {
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail(BAD_INPUT, "密码长度为6-20位");
        }
        if (!password.equals(confirmation)) {
            throw new Fail(BAD_INPUT, "两次输入的密码不一致");
        }
    }

    private void setPassword(Account account, String password) {
        account.salt = new byte[16];
        random.nextBytes(account.salt);
        account.hash = hash(password, account.salt);
    }

    private static boolean matches(Account account, String password) {
        return MessageDigest.isEqual(account.hash, hash(password, account.salt));
    }

    static byte[] hash(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}

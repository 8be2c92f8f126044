// Stand-in for the app's backend (not part of the app): the account endpoints of the stand-in
// server (SMS codes, register, password and SMS login, third-party login, nickname, password,
// phone binding, logout, account cancellation), kept in memory; and the Mine tab's offline package.
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import stubs.server.NewsServer.Request;

/**
 * Answers {success, message, isRelogin, data}; the app tests success against "true" and shows
 * message otherwise, and asks to log in again when isRelogin is "true" (an unknown token).
 * Passwords are kept exactly as the app sends them (already encrypted by the app), so a login
 * matches when the same password was sent at register time. SMS codes go to the log.
 */
final class AccountApi {

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Request, Object>> routes) {
        routes.put("checkcode", this::sendCode);
        routes.put("verifycheckcode", r -> codeMatches(r, false) ? answer(true, "验证成功", null) : answer(false, "验证码错误", null));
        routes.put("checkuser", r -> byPhone(r) == null ? answer(true, "该用户未注册", null) : answer(false, "该用户已注册", null));
        routes.put("register", this::signUp);
        routes.put("login", this::login);
        routes.put("checkcodelogin", this::codeLogin);
        routes.put("thirdlogin", this::thirdLogin);
        routes.put("checkThirdAccount", r -> store.user("thirdLoginCode", r.get("thirdLoginCode")) == null
                ? answer(false, "账号未绑定", null) : answer(true, "账号已绑定", null));
        routes.put("jpushlogin", r -> answer(false, "一键登录不可用，请使用短信验证码登录", null));
        routes.put("forgetpwd", this::resetPassword);
        routes.put("changepwd", this::changePassword);
        routes.put("changenick", this::changeNickname);
        routes.put("changeheadimg", this::changeHead);
        routes.put("checkbind", r -> byPhone(r) == null ? answer(true, "可以绑定", null) : answer(false, "该号已在另一账户绑定!", null));
        routes.put("phonebinding", this::bindPhone);
        routes.put("userbinding", this::bindPhone);
        routes.put("changebinding", this::bindPhone);
        routes.put("logout", r -> {
            store.tokens.remove(r.get("token"));
            return answer(true, "退出成功", null);
        });
        routes.put("accountCancellation", this::cancel);
        routes.put("offLine", this::offline);
    }

    /** The offline reading screens' channel names and the keys their blocks come under. */
    private static final String[][] OFFLINE_KEYS = {{"要闻", "yw"}, {"高层", "gc"}, {"宏观", "hg"}, {"金融", "jr"},
            {"股市", "zq"}, {"理财", "lc"}, {"视界", "sj"}, {"产经", "cj"}, {"房产", "fc"}, {"科技", "kj"}, {"汽车", "qc"},
            {"原创", "yc"}, {"人文", "renwen"}, {"生活", "sh"}, {"财人", "cr"}, {"外参", "wc"}, {"专栏", "zl"}};

    /** One block per asked channel: its news items under the key, and their full texts under key_content. */
    private Object offline(Request r) {
        List<Object> data = new ArrayList<>();
        for (String name : r.get("channel").split(",")) {
            for (String[] key : OFFLINE_KEYS) {
                if (key[0].equals(name.trim())) {
                    List<Map<String, Object>> news = Store.having(Store.having(store.items, "kind", "news"), "channel", key[0]);
                    Map<String, Object> block = new LinkedHashMap<>();
                    block.put(key[1], news);
                    block.put(key[1] + "_content", news);
                    data.add(block);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("msgcode", "0");
        out.put("data", data);
        return out;
    }

    private static Map<String, Object> answer(boolean success, String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", success);
        out.put("message", message);
        out.put("isRelogin", "false");
        out.put("data", data == null ? new LinkedHashMap<>() : data);
        return out;
    }

    private String phone(Request r) {
        return r.get("userName", "phone", "account", "telephone", "mobile");
    }

    private Map<String, Object> byPhone(Request r) {
        Map<String, Object> user = store.user("userName", phone(r));
        return user != null ? user : store.user("telephone", phone(r));
    }

    private Map<String, Object> byToken(Request r) {
        String id = store.tokens.get(r.get("token"));
        return id == null ? null : store.user("id", id);
    }

    private Object sendCode(Request r) {
        String phone = phone(r);
        if (!phone.matches("1\\d{10}")) {
            return answer(false, "手机号格式不正确", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        NewsServer.log("SMS code for " + phone + ": " + code);
        return answer(true, "验证码已发送", null);
    }

    private boolean codeMatches(Request r, boolean use) {
        String code = r.get("checkCode", "code");
        boolean ok = !code.isEmpty() && code.equals(store.smsCodes.get(phone(r)));
        if (ok && use) {
            store.smsCodes.remove(phone(r));
        }
        return ok;
    }

    /** A logged-in session: a fresh token and the user's public fields. */
    private Object session(Map<String, Object> user, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, Store.str(user.get("id")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        for (String key : new String[] {"id", "userName", "nickName", "headImg", "telephone", "thirdLoginType", "thirdLoginCode"}) {
            data.put(key, Store.str(user.get(key)));
        }
        return answer(true, message, data);
    }

    private Object signUp(Request r) {
        String password = r.get("password");
        if (byPhone(r) != null) {
            return answer(false, "该用户已注册", null);
        }
        if (!codeMatches(r, true)) {
            return answer(false, "验证码错误", null);
        }
        if (password.isEmpty()) {
            return answer(false, "密码不能为空", null);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", store.newId());
        user.put("userName", phone(r));
        user.put("telephone", phone(r));
        user.put("password", password);
        user.put("nickName", "");
        user.put("headImg", "");
        store.users.add(user);
        return answer(true, "注册成功", null);
    }

    private Object login(Request r) {
        Map<String, Object> user = byPhone(r);
        if (user == null || r.get("password").isEmpty() || !r.get("password").equals(user.get("password"))) {
            return answer(false, "用户名或密码错误", null);
        }
        return session(user, "登录成功");
    }

    private Object codeLogin(Request r) {
        Map<String, Object> user = byPhone(r);
        if (user == null) {
            return answer(false, "该用户未注册", null);
        }
        return codeMatches(r, true) ? session(user, "登录成功") : answer(false, "验证码错误", null);
    }

    /** The platform account (type and code) gets its own user on first login. */
    private Object thirdLogin(Request r) {
        String code = r.get("thirdLoginCode");
        if (code.isEmpty()) {
            return answer(false, "第三方账号信息不完整", null);
        }
        Map<String, Object> user = store.user("thirdLoginCode", code);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("id", store.newId());
            user.put("userName", "");
            user.put("telephone", "");
            user.put("thirdLoginType", r.get("thirdLoginType"));
            user.put("thirdLoginCode", code);
            user.put("nickName", r.get("nickName"));
            user.put("headImg", r.get("headImg"));
            store.users.add(user);
        }
        return session(user, "登录成功");
    }

    private Object resetPassword(Request r) {
        Map<String, Object> user = byPhone(r);
        if (user == null) {
            return answer(false, "该用户未注册", null);
        }
        if (!r.get("password2").isEmpty() && !r.get("password2").equals(r.get("password"))) {
            return answer(false, "两次输入的密码不一致", null);
        }
        if (!codeMatches(r, true)) {
            return answer(false, "验证码错误", null);
        }
        user.put("password", r.get("password"));
        return answer(true, "密码重置成功", null);
    }

    private Object relogin() {
        Map<String, Object> out = answer(false, "登录已失效，请重新登录", null);
        out.put("isRelogin", "true");
        return out;
    }

    private Object changePassword(Request r) {
        Map<String, Object> user = byToken(r);
        if (user == null) {
            return relogin();
        }
        if (!r.get("oldPassword").equals(user.get("password"))) {
            return answer(false, "原密码错误", null);
        }
        user.put("password", r.get("password"));
        return answer(true, "密码修改成功", null);
    }

    private Object changeNickname(Request r) {
        Map<String, Object> user = byToken(r);
        if (user == null) {
            return relogin();
        }
        if (r.get("nickName").trim().isEmpty()) {
            return answer(false, "昵称不能为空", null);
        }
        user.put("nickName", r.get("nickName").trim());
        return session(user, "修改成功");
    }

    /** The picture itself is not kept; the account gets the stand-in's picture address. */
    private Object changeHead(Request r) {
        Map<String, Object> user = byToken(r);
        if (user == null) {
            return relogin();
        }
        user.put("headImg", "https://static.example/avatar/" + user.get("id") + ".png");
        return session(user, "头像修改成功");
    }

    private Object bindPhone(Request r) {
        Map<String, Object> user = byToken(r);
        if (user == null) {
            return relogin();
        }
        Map<String, Object> holder = byPhone(r);
        boolean change = r.params.containsKey("isReverse") ? "yes".equals(r.get("isReverse")) : r.path.endsWith("changebinding");
        if (holder != null && holder != user && !change) {
            return answer(false, "该号已在另一账户绑定!", null);
        }
        if (r.params.containsKey("checkCode") && !codeMatches(r, true)) {
            return answer(false, "验证码错误", null);
        }
        if (holder != null && holder != user) {
            holder.put("telephone", "");
        }
        user.put("telephone", phone(r));
        return session(user, "绑定成功");
    }

    private Object cancel(Request r) {
        Map<String, Object> user = byToken(r);
        if (user == null) {
            return relogin();
        }
        String id = Store.str(user.get("id"));
        store.users.remove(user);
        store.tokens.values().removeIf(id::equals);
        store.collects.remove(id);
        store.likes.remove(id);
        return answer(true, "账号已注销", null);
    }
}

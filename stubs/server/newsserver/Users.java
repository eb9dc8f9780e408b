// Stand-in for the app's news server: the user routes: log-in, SMS codes, passwords, profile, sign-in, level, account.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Users live in the data tree's "users" (seed and runtime). SMS codes are issued per phone into
 * "smsCodes" (phone to code) and used up by the check that accepts them.
 */
final class Users {

    /** The placeholder key the app encrypts passwords with (AES/ECB/PKCS5, Base64). */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    /** Codes one phone may be sent a day before the server answers "400". */
    private static final int SENDS_PER_PHONE = 5;

    /** Points per daily sign-in, and per level. */
    private static final int SIGN_SCORE = 5;
    private static final int LEVEL_SCORE = 100;

    /** Fields kept by the server only, never sent with a profile. */
    private static final String[] PRIVATE = {"password", "score", "signed", "third", "dynamics"};

    private static final Random RANDOM = new Random();

    private Users() {
    }

    static void add(NewsServer server) {
        JsonObject data = server.data();
        server.route("/MessageVerify/sendMessage", p -> sendCode(data, p.get("phone")));
        server.route("/MessageVerify/loginWithMessage", p -> loginWithCode(data, p));
        server.route("/MessageVerify/modifyWithMessage", p -> {
            JsonObject checked = checkCode(data, p.get("phone"), p.get("verificationCode"));
            if (checked != null) {
                return checked;
            }
            return byField(data, "mobile", p.get("phone")) == null ? fail("404", "该手机号未注册") : NewsServer.ok(null);
        });
        server.route("/MessageVerify/cancelWithMessage", p -> {
            JsonObject user = byField(data, "uid", p.get("uid"));
            if (user == null || !user.get("mobile").getAsString().equals(p.get("phone"))) {
                return fail("404", "账号与手机号不符");
            }
            JsonObject checked = checkCode(data, p.get("phone"), p.get("verificationCode"));
            return checked != null ? checked : cancel(data, user);
        });
        server.route("/User/cmsCancel", p -> {
            JsonObject user = byField(data, "uid", p.get("uid"));
            return user == null ? fail("404", "用户不存在") : cancel(data, user);
        });
        server.route("/User/cmsLogin", p -> {
            JsonObject user = byField(data, "mobile", p.get("username"));
            String password = decrypt(p.get("password"));
            if (user == null || password == null || !password.equals(user.get("password").getAsString())) {
                return fail("403", "账号或密码错误");
            }
            return NewsServer.ok(profile(user));
        });
        server.route("/User/cmsChangePwd", p -> {
            JsonObject user = byField(data, "mobile", p.get("mobile"));
            String password = decrypt(p.get("password"));
            if (user == null) {
                return fail("404", "该手机号未注册");
            }
            if (password == null || !password.matches("[0-9A-Za-z]{6,16}")) {
                return fail("403", "密码须为6-16位数字或字母");
            }
            user.addProperty("password", password);
            return NewsServer.ok(null);
        });
        server.route("/User/thirdLogin", p -> thirdLogin(data, p));
        server.route("/User/commonInfo", p -> {
            JsonObject user = byField(data, "uid", p.get("uid"));
            return user == null ? fail("404", "用户不存在") : NewsServer.ok(profile(user));
        });
        server.route("/User/cmsChangeUser", p -> changeUser(data, p));
        server.route("/User/friendDynamics", p -> dynamics(data, p));
        server.route("/User/userissign", p -> {
            JsonObject user = byField(data, "uid", p.get("uid"));
            if (user == null) {
                return fail("404", "用户不存在");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("issign", signedToday(user) ? "1" : "0");
            return NewsServer.ok(sign);
        });
        server.route("/User/usersign", p -> {
            JsonObject user = byField(data, "uid", p.get("uid"));
            if (user == null) {
                return fail("404", "请先登录");
            }
            if (signedToday(user)) {
                return fail("201", "今天已经签到过了");
            }
            user.addProperty("signed", LocalDate.now().toString());
            user.addProperty("score", String.valueOf(score(user) + SIGN_SCORE));
            return NewsServer.ok(null);
        });
        server.route("/User/myLevel", p -> {
            JsonObject user = byField(data, "uid", p.get("uid"));
            return user == null ? fail("404", "用户不存在") : NewsServer.ok(level(user));
        });
    }

    /** A failure with an empty data object: the log-in screens read data before the code. */
    private static JsonObject fail(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", new JsonObject());
        return reply;
    }

    private static JsonArray users(JsonObject data) {
        return data.getAsJsonArray("users");
    }

    private static JsonObject byField(JsonObject data, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        return NewsServer.find(users(data), field, value);
    }

    private static JsonObject table(JsonObject data, String key) {
        if (!data.has(key)) {
            data.add(key, new JsonObject());
        }
        return data.getAsJsonObject(key);
    }

    /** Issues a new six-digit code to a valid phone, at most SENDS_PER_PHONE times a day. */
    private static JsonObject sendCode(JsonObject data, String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return fail("403", "手机号码不合法");
        }
        JsonObject sent = table(data, "smsSent");
        String today = phone + "/" + LocalDate.now();
        int count = sent.has(today) ? sent.get(today).getAsInt() : 0;
        if (count >= SENDS_PER_PHONE) {
            return fail("400", "操作过于频繁，请明天再试");
        }
        sent.addProperty(today, count + 1);
        table(data, "smsCodes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return NewsServer.ok(null);
    }

    /** null when the code is the one issued to the phone (it is then used up); else the reply. */
    private static JsonObject checkCode(JsonObject data, String phone, String code) {
        JsonObject codes = table(data, "smsCodes");
        if (phone == null || !codes.has(phone)) {
            return fail("401", "验证码已过期，请重新获取");
        }
        if (!codes.get(phone).getAsString().equals(code)) {
            return fail("402", "验证码错误");
        }
        codes.remove(phone);
        return null;
    }

    /** A phone without an account gets a new one (the log-in screen says so). */
    private static JsonObject loginWithCode(JsonObject data, Map<String, String> p) {
        String phone = p.get("phone");
        JsonObject checked = checkCode(data, phone, p.get("verificationCode"));
        if (checked != null) {
            return checked;
        }
        JsonObject user = byField(data, "mobile", phone);
        if (user == null) {
            user = newUser(data, phone, "用户" + phone.substring(phone.length() - 4), "", "");
            user.addProperty("mobile", phone);
        }
        return NewsServer.ok(profile(user));
    }

    /** The user bound to the platform's user id, or a new one made from the platform's profile. */
    private static JsonObject thirdLogin(JsonObject data, Map<String, String> p) {
        String third = p.get("third");
        String userid = p.get("userid");
        if (third == null || third.isEmpty() || userid == null || userid.isEmpty()) {
            return fail("403", "登录信息不全");
        }
        for (JsonElement row : users(data)) {
            JsonObject bound = row.getAsJsonObject().getAsJsonObject("third");
            if (bound != null && bound.has(third) && bound.get(third).getAsString().equals(userid)) {
                return NewsServer.ok(profile(row.getAsJsonObject()));
            }
        }
        String sex = "女".equals(p.get("gender")) || "f".equals(p.get("gender")) ? "2" : "1";
        JsonObject user = newUser(data, userid, p.get("nickname"), p.get("photo"), sex);
        JsonObject bound = new JsonObject();
        bound.addProperty(third, userid);
        user.add("third", bound);
        return NewsServer.ok(profile(user));
    }

    private static JsonObject newUser(JsonObject data, String username, String nickname, String avatar, String sex) {
        int uid = 500;
        for (JsonElement row : users(data)) {
            uid = Math.max(uid, NewsServer.number(row.getAsJsonObject().get("uid").getAsString(), 0));
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("username", username);
        user.addProperty("mobile", "");
        user.addProperty("password", "");
        user.addProperty("nickname", nickname == null ? "" : nickname);
        user.addProperty("avatar_path", avatar == null ? "" : avatar);
        user.addProperty("desc", "");
        user.addProperty("sex", sex);
        user.addProperty("is_authed", "0");
        user.addProperty("status", "1");
        user.addProperty("score", "0");
        user.add("dynamics", new JsonArray());
        users(data).add(user);
        return user;
    }

    private static JsonObject cancel(JsonObject data, JsonObject user) {
        users(data).remove(user);
        JsonObject reply = NewsServer.ok(null);
        reply.addProperty("msg", "注销成功");
        return reply;
    }

    /** Changes the posted fields; an avatar must be a picture (Base64), kept under a new address. */
    private static JsonObject changeUser(JsonObject data, Map<String, String> p) {
        JsonObject user = byField(data, "uid", p.get("uid"));
        if (user == null) {
            return fail("404", "用户不存在");
        }
        String avatar = p.get("avatar");
        if (avatar != null) {
            try {
                if (ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(avatar))) == null) {
                    return fail("403", "头像不是图片");
                }
            } catch (Exception e) {
                return fail("403", "头像不是图片");
            }
            user.addProperty("avatar_path", "http://127.0.0.1/img/avatar-" + user.get("uid").getAsString()
                    + "-" + System.nanoTime() + ".png");
        }
        for (String field : new String[]{"nickname", "desc", "sex", "birthday", "region"}) {
            if (p.containsKey(field)) {
                user.addProperty(field, p.get(field));
            }
        }
        JsonObject reply = NewsServer.ok(profile(user));
        reply.addProperty("msg", "修改成功");
        return reply;
    }

    /** Page "Page" of "PageSize" of the user's comments, with the user's current name and face. */
    private static JsonObject dynamics(JsonObject data, Map<String, String> p) {
        JsonObject user = byField(data, "uid", p.get("uid"));
        if (user == null) {
            return NewsServer.none();
        }
        JsonArray all = user.getAsJsonArray("dynamics");
        int size = NewsServer.number(p.get("PageSize"), 15);
        int from = Math.max((NewsServer.number(p.get("Page"), 1) - 1) * size, 0);
        JsonArray page = new JsonArray();
        for (int i = from; i < from + size && i < all.size(); i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            for (String field : new String[]{"uid", "nickname", "avatar_path"}) {
                item.add(field, user.get(field));
            }
            item.addProperty("ulevel", "Lv" + (score(user) / LEVEL_SCORE + 1));
            item.addProperty("mediatype", "0");
            page.add(item);
        }
        return page.size() == 0 ? NewsServer.none() : NewsServer.ok(page);
    }

    private static int score(JsonObject user) {
        return NewsServer.number(user.get("score").getAsString(), 0);
    }

    private static boolean signedToday(JsonObject user) {
        return user.has("signed") && user.get("signed").getAsString().equals(LocalDate.now().toString());
    }

    /** Level from the score (LEVEL_SCORE a level), the points into it and those still needed. */
    private static JsonObject level(JsonObject user) {
        int score = score(user);
        JsonObject info = new JsonObject();
        info.add("uid", user.get("uid"));
        info.add("avatar_path", user.get("avatar_path"));
        info.addProperty("level", String.valueOf(score / LEVEL_SCORE + 1));
        info.addProperty("exp1", String.valueOf(score % LEVEL_SCORE));
        info.addProperty("needscore", String.valueOf(LEVEL_SCORE - score % LEVEL_SCORE));
        JsonObject rule = new JsonObject();
        rule.addProperty("rulename", "每日签到");
        rule.addProperty("addscore", String.valueOf(SIGN_SCORE));
        rule.addProperty("toplimit", String.valueOf(SIGN_SCORE));
        JsonArray rules = new JsonArray();
        rules.add(rule);
        JsonObject level = new JsonObject();
        level.add("userinfo", info);
        level.add("creditrule", rules);
        return level;
    }

    /** The user as the app's UserBean reads it. */
    private static JsonObject profile(JsonObject user) {
        JsonObject bean = user.deepCopy();
        for (String field : PRIVATE) {
            bean.remove(field);
        }
        bean.addProperty("ulevel", "Lv" + (score(user) / LEVEL_SCORE + 1));
        return bean;
    }

    /** The plain password, or null when the text is not one encrypted with the placeholder key. */
    private static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}

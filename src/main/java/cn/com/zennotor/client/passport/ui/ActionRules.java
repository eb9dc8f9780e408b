/*
 * Holds the input formats checked on the forms. Each constant compiles its expression once and
 * tests whole strings.
 */
package cn.com.zennotor.client.passport.ui;

import java.util.regex.Pattern;

/**
 * 表单输入的格式规则
 */
public enum ActionRules {
    /**
     * 短信验证码：6位数字
     */
    VERIFY("^\\d{6}$"),
    /**
     * 手机号：1开头的11位数字
     */
    MOBILE("^1\\d{10}$");

    private final Pattern pattern;

    ActionRules(String regex) {
        pattern = Pattern.compile(regex);
    }

    /**
     * null gives false. matches() needs the whole text to fit, so "123456" passes VERIFY while
     * "1234567" fails.
     */
    public boolean isMatch(String text) {
        return text != null && pattern.matcher(text).matches();
    }
}

/*
 * Constructing one reads the default locale's display language and checks whether it contains the
 * Chinese name for Chinese.
 */
package cn.com.zennotor.client.module.news.dialog;

import java.util.Locale;

public class Report {

    public Report(){
        init();
    }


    private void init() {
        Locale locale = Locale.getDefault();
        String language = locale.getDisplayLanguage();
        language.contains("中文");
    }
}

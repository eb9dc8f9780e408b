/*
 * Holds two strings, pageToolsSwitch and theme, stored as text without parsing; both stay null
 * until their setters run.
 */
package cn.com.zennotor.client.model.theme;

public class ThemeBean {
    private String pageToolsSwitch;
    private String theme;

    public String getPageToolsSwitch() {
        return pageToolsSwitch;
    }

    public void setPageToolsSwitch(String pageToolsSwitch) {
        this.pageToolsSwitch = pageToolsSwitch;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}

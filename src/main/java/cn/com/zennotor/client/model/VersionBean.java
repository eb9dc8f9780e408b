/*
 * Holds the server's latest version string, which SettingPresenterImpl compares with the installed
 * version name.
 */
package cn.com.zennotor.client.model;

import java.io.Serializable;

/**
 * 升级信息
 */
public class VersionBean implements Serializable {

    private String version;

    public String getVersion() {
        return version;
    }
}

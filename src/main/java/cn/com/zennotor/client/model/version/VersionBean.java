package cn.com.zennotor.client.model.version;

/**
 * The server's latest version. isNeedUpdate is filled in by VersionCheck after comparing codes.
 */
public class VersionBean {

    private int version;
    public String description;
    public String url;
    public boolean isNeedUpdate;

    public int getVersion() {
        return version;
    }
}

package com.brarizo.mobile.config;

import java.net.URL;

/**
 * The SDK's settings: the app's key, how reports are encoded (mEnc), debug logging, and where its
 * collector is. The collector's address is the JVM system property {@link #SERVER}; unset, the
 * SDK has no address and nothing leaves the device.
 */
public class Configuration {

    /**
     * JVM system property: the collector's address, such as http://127.0.0.1:8080. It takes the
     * reports, the Mars configuration and the Mars socket.
     */
    public static final String SERVER = "newsapp.analytics";

    private static Configuration configuration;

    private String appkey = "";

    private boolean debugMode;

    /** 4: reports go as they are, marked mEnc 4. */
    private int enc = 4;

    public static synchronized Configuration getInstance() {
        if (configuration == null) {
            configuration = new Configuration();
        }
        return configuration;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getEnc() {
        return enc;
    }

    /**
     * The collector's "host:port", or null when the property is unset.
     */
    public String getMarsHost() {
        String server = System.getProperty(SERVER);
        if (server == null || server.isEmpty()) {
            return null;
        }
        try {
            URL url = new URL(server);
            return url.getHost() + ":" + (url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The host that serves the Mars configuration: the collector's.
     */
    public String getMarsConfig() {
        return getMarsHost();
    }
}

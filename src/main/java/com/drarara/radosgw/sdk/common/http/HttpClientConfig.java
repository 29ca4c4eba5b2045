/*
 * Reads connection settings from the classpath resource obs-http.properties once per instance. It
 * reports the timeout and pool size, falling back to 30000 ms and 50 when the file, key or number
 * is missing or cannot be parsed.
 */
package com.drarara.radosgw.sdk.common.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class HttpClientConfig {

    /**
     * The file-name constant is a compile-time constant and is inlined, so this initializer can
     * use it although it is declared later.
     */
    private Properties props = loadProperties();

    private static final String HTTP_CONFIG_FILE = "obs-http.properties";
    // 访问超时时间
    private static final int DEFAULT_CONNECTION_TIMEOUT = 30 * 1000;
    // 最大连接数
    private static final int DEFAULT_MAX_CONNECTIONS = 50;

    private Properties loadProperties() {

        InputStream ins = this.getClass().getClassLoader()
                .getResourceAsStream(HTTP_CONFIG_FILE);
        Properties props = new Properties();

        try {
            // If the resource is absent, ins is null, load throws NullPointerException, and the
            // null result sends both getters to their defaults.
            props.load(ins);
            return props;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Milliseconds, used by HttpClientFactory for both the connect and the socket timeout; "5000"
     * gives 5000, while "5s" fails to parse and gives 30000.
     */
    public int getConnTimeout() {

        if (this.props == null
                || this.props.getProperty("connection_timeout") == null
                || this.props.getProperty("connection_timeout").length() == 0)
            return DEFAULT_CONNECTION_TIMEOUT;
        try {
            return Integer.parseInt(props.getProperty("connection_timeout"));
        } catch (Exception e) {
            return DEFAULT_CONNECTION_TIMEOUT;
        }

    }

    /**
     * Used as both the pool's total and its per-route limit.
     */
    public int getMaxConnections() {

        if (this.props == null
                || this.props.getProperty("max_connections") == null
                || this.props.getProperty("max_connections").length() == 0)
            return DEFAULT_MAX_CONNECTIONS;

        try {

            return Integer.parseInt(props.getProperty("max_connections"));
        } catch (Exception e) {
            return DEFAULT_MAX_CONNECTIONS;
        }

    }

}

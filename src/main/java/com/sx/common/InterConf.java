/*
 * Reads the url, ip and port settings once, when the class is initialised, from the
 * bksx_httpinterface.properties classpath resource, and exposes them through static getters.
 */
package com.sx.common;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class InterConf {
    private static String url;
    private static String ip;
    private static String port;
    static {
        try {
            Properties pop = new Properties();
            URL resource = InterConf.class.getClassLoader().getResource("bksx_httpinterface.properties");
            try (InputStream in = resource.openStream()) {
                pop.load(in);
            }
            // getProperty returns null for a missing key, and an IOException while loading only
            // prints its trace, so any getter can return null.
            url = pop.getProperty("url");//获取地址
            ip = pop.getProperty("ip");//获取环境ip
            port = pop.getProperty("port");//获取端口号
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public InterConf(){
    }
    public static String getUrl() {
        return url;
    }
    public static String getIp() {
        return ip;
    }
    public static String getPort() {
        return port;
    }
}

/*
 * Sends a JSON string by POST and reads the whole reply as text in a given charset, with line
 * breaks optionally removed.
 */
package com.sx.common;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpRequestUtil {
    /**
     * 以POST方式发送JSON字符串
     * @param url 接口地址
     * @param jsonStr JSON参数
     * @param charset 编码
     * @param keepLineBreaks 是否保留回复中的换行
     * @return 接口的回复
     * @throws Exception
     */
    public static String doPost(String url, String jsonStr, String charset, boolean keepLineBreaks) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        // The same charset names the content type here and encodes the body below, so the server
        // can decode what was sent.
        conn.setRequestProperty("Content-Type", "application/json;charset=" + charset);
        OutputStream out = conn.getOutputStream();
        out.write(jsonStr.getBytes(charset));
        out.close();
        // The \A delimiter turns the whole stream into a single token, and an empty reply gives no
        // token at all, which is why an empty string is the fallback.
        Scanner scanner = new Scanner(conn.getInputStream(), charset).useDelimiter("\\A");
        String reply = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        // Each CR and each LF is removed on its own, so "a\r\nb" becomes "ab".
        return keepLineBreaks ? reply : reply.replaceAll("[\r\n]", "");
    }
}

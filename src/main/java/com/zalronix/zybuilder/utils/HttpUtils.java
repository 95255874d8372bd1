/*
 * Sends one blocking POST over HttpURLConnection and collects the whole reply in memory. The
 * Content-Type header declares an XML body in UTF-8.
 */
package com.zalronix.zybuilder.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * POSTs body (UTF-8) to url and returns the reply's bytes; an empty array when the request
     * fails. Blocks: call it off the main thread.
     */
    public static byte[] post(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            OutputStream output = conn.getOutputStream();
            output.write(body.getBytes("UTF-8"));
            output.close();
            // getInputStream throws on HTTP error statuses, so those replies also end as the empty
            // array. So do requests that take more than 15 seconds to connect or that wait more
            // than 15 seconds for data.
            InputStream input = conn.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            input.close();
            return result.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        } finally {
            // disconnect runs after success and failure alike, releasing the connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

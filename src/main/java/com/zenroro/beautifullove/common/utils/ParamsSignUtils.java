package com.zenroro.beautifullove.common.utils;

import com.zenroro.beautifullove.common.bean.ParamsSignBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters. The signed text is the map's entries sorted by key, written as
 * key=value and joined with '&', followed by "&timestamp=" and the current time in milliseconds
 * (just "timestamp=..." for an empty or missing map). An entry with a null value is left out, as it
 * is not sent either. The sign is the
 * lowercase hex MD5 of that text's UTF-8 bytes. The server checks it the same way.
 */
public class ParamsSignUtils {

    public static ParamsSignBean getParamsSign() {
        return getParamsSign(null);
    }

    public static ParamsSignBean getParamsSign(Map<String, String> params) {
        String time = String.valueOf(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (entry.getValue() != null) {
                    sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
                }
            }
        }
        sb.append("timestamp=").append(time);
        return new ParamsSignBean(md5(sb.toString()), time);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.elteren.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The request bodies are Base64 of the JSON; the server decodes them.
 */
public class EncryptUtils {

    public static String getBase64Encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

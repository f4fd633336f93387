package com.selvivex.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's native library "ShaderNative", which can't be had here.
 * {@link #b} reads a shader asset's text as it is; {@link #a} is the native decryption of a model
 * file, which this stand-in can't do: it writes nothing and answers false.
 */
public final class ShaderNative {

    private ShaderNative() {
    }

    /** The text of the asset at path, or null when it can't be read. */
    public static String b(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Would decrypt src into dst; without the native library nothing is decrypted. */
    public static boolean a(String src, String dst) {
        return false;
    }
}

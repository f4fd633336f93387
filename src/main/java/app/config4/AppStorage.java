/*
 * Static helpers shared across the app, plus four abstract reflection hooks that subclasses
 * implement for per-class fields, constructors and support checks. encrypt and decrypt run DESede
 * in CBC mode with PKCS5 padding, take the IV from EffectFactory.deriveKey, and return null on any
 * failure. Two MMKV stores are opened lazily with double-checked locking on the class lock, which
 * is why their fields are volatile. getProcessName tries three sources in turn and caches the
 * first non-empty answer in processName.
 */
package app.config4;

import app.dock2.EffectFactory;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppStorage {

    /**
     * Stays null until the first getDefaultCache call, so read it through that method.
     */
    public static volatile MMKV defaultCache;
    public static volatile MMKV idCache;
    public static String processName;

    public abstract Method getFieldAccessor(Class<?> cls, Field field);

    public abstract String[] getFieldNames(Class<?> cls);

    public abstract Constructor getNoArgConstructor(Class<?> cls);

    public abstract boolean isSupported(Class<?> cls);

    /**
     * The key string's bytes, in the platform default charset, form the key, so a string whose
     * length the cipher rejects makes init throw. Any exception, such as bad padding from a wrong
     * key or IV, is swallowed and null is returned, so callers must null-check.
     */
    public static byte[] decrypt(String keys, String ivs, byte[] encrypted) {

        try {
            byte[] raw = keys.getBytes();

            SecretKeySpec skey = new SecretKeySpec(raw, "DESede");

            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");

            IvParameterSpec iv = new IvParameterSpec(EffectFactory.deriveKey(cipher, ivs));

            cipher.init(Cipher.DECRYPT_MODE, skey, iv);

            byte[] result = cipher.doFinal(encrypted);

            return result;

        } catch (Exception e) {

        }

        return null;

    }

    /**
     * Uses the same key handling, IV derivation and transformation as decrypt, so output decrypts
     * only with the same key and ivs strings; returns null on any exception.
     */
    public static byte[] encrypt(String key, String ivs, byte[] data) {
        try {
            byte[] rawKey = key.getBytes();

            SecretKeySpec secretKey = new SecretKeySpec(rawKey, "DESede");

            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");

            IvParameterSpec iv = new IvParameterSpec(EffectFactory.deriveKey(cipher, ivs));

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            byte[] encrypted = cipher.doFinal(data);
            return encrypted;
        } catch (Exception e) {
        }
        return null;
    }

    public static MMKV getDefaultCache() {
        if (defaultCache == null) {
            synchronized (AppStorage.class) {
                // The second check under the lock stops two threads that both saw null from
                // opening the store twice.
                if (defaultCache == null) {

                    byte[] firstEncoded = new byte[]{62,53,57,49,45,59,54,54,41,5,41,63,57,47,40,63,5,49,63,35,5,34,5,44,107};

                    char[] firstDecoded = new char[firstEncoded.length];
                    for (int i = 0; i < firstDecoded.length; i++) {
                        firstDecoded[i] = (char) ((firstEncoded[i] ^ 0x5a) ^ (i % 7));
                    }

                    byte[] idEncoded = new byte[]{62,20,11,16,37,14,24,54,40,127,42,57,12,33,56,60,127,16,57,46,123,44,106};

                    // Each byte is XORed with 0x5a and with its index mod 7 to give one character
                    // of the store ID.
                    StringBuilder mmId = new StringBuilder();
                    for (int i = 0; i < idEncoded.length; i++) {
                        mmId.append((char) ((idEncoded[i] ^ 0x5a) ^ (i % 7)));
                    }

                    defaultCache = MMKV.mmkvWithID(mmId.toString());
                }
            }
        }
        return defaultCache;
    }

    public static MMKV getIdCache() {
        if (idCache == null) {
            synchronized (AppStorage.class) {
                if (idCache == null) {
                    // 使用不同的CacheId
                    idCache = MMKV.mmkvWithID("belteza_cache_id_new");
                }
            }
        }
        return idCache;
    }

    /**
     * Bit 0 is the least significant. Example: bitfield 5 (binary 101) at position 2 gives mask 4,
     * and 5 & 4 = 4, so true; position 1 gives 5 & 2 = 0, so false.
     */
    public static boolean isBitSet(byte bitfield, int position) {
        // 创建一个long类型的变量，值为1，然后左移position位
        long bitMask = 1L << position;
        // 使用位与操作符检查特定位的值
        long bitValue = bitfield & bitMask;
        return bitValue != 0;
    }

    /**
     * A null or empty cached name counts as missing, so a call that finds nothing returns null and
     * the next call searches again.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                processName = Application.getProcessName();
            } catch (Exception e) {
                Log.w("AppStorage", e);
            }
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            // ActivityThread's hidden static currentProcessName is called by reflection; any
            // Throwable, including its absence, is logged and the next source is tried.
            Class<?> clazz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object res = method.invoke(null);
            if (res instanceof String) {
                processName = (String) res;
            }
        } catch (Throwable e2) {
            Log.w("AppStorage", e2);
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        BufferedReader reader = null;
        String str = null;
        try {
            // Last source is this pid's cmdline file. ISO-8859-1 maps each byte to one char, and
            // reading stops at the first NUL or end of file, so only the text before the first NUL
            // is kept.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c = 0;
            StringBuilder processName2 = new StringBuilder();
            while (true) {
                int read = reader.read();
                c = read;
                if (read <= 0) {
                    break;
                }
                processName2.append((char) c);
            }
            str = processName2.toString();
        } catch (Throwable th) {
            // If opening the file failed there is no reader to close, so null is cached and
            // returned.
            if (reader == null) {
                processName = str;
                return str;
            }
            try {
                reader.close();
            } catch (IOException e3) {
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                }
            }
        }
        processName = str;
        return str;
    }

}

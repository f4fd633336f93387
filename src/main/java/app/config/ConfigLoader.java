/*
 * Turns a "tag@v1,v2,..." config string into cache entries and answers boolean lookups against
 * ConfigTable and that cache. loadConfig reads the string from ConfigPreferences under "cfgfd",
 * while reloadConfig takes it as an argument and first empties CacheStore.entries. Both fall back
 * to a built-in string when the tag is 1000 or less or the data is empty, split the data on commas
 * and hand each item to ConfigItem.load with the type entries ConfigTable.table holds for its type
 * name. isEnabled answers false until one loader has finished; isEnabled and reloadConfig both
 * take ConfigLoader.lock before CacheStore.lock.
 */
package app.config;

import android.content.Context;
import android.util.Pair;

import prefs.ConfigPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配置加载器，负责解析配置并写入缓存。
 */
public final class ConfigLoader {
    public static final CacheStore store = StoreHolder.store;
    /**
     * Set only at the end of loadConfig or reloadConfig and never reset here, so during a reload
     * it stays true while isEnabled waits on the lock.
     */
    public static boolean initialized = false;
    public static final Object lock = new Object();

    /**
     * Returns false before initialization or for keys ConfigTable does not know; for a known key
     * it returns the cached Boolean if there is one and true otherwise, so a known key without a
     * cache entry counts as enabled.
     */
    public static boolean isEnabled(String key) {
        synchronized (lock) {
            if (!initialized) return false;
            if (ConfigTable.hasKey(key)) {
                synchronized (CacheStore.lock) {
                    HashMap entries = CacheStore.entries;
                    if (entries.containsKey(key)) {
                        Object val = entries.get(key);
                        return (Boolean) val;
                    }
                }
                return true;
            }
            return false;
        }
    }

    public static void reloadConfig(String barasData) {
        String defTagStr = "1001@3749699455,2130669566,262139,1983";
        // Has four entries and is indexed by item position, so the config data may hold at most
        // four comma-separated items.
        String[] defValTypes = new String[]{
                Integer.TYPE.getName(),
                Integer.TYPE.getName(),
                Integer.TYPE.getName(),
                Integer.TYPE.getName()
        };

        synchronized (lock) {
            // 清除缓存
            synchronized (CacheStore.lock) {
                // Emptied before parsing so entries from the previous config do not survive a
                // reload.
                CacheStore.entries.clear();
            }

            String cfgData = defTagStr;
            if (barasData != null) {
                Pair p = parseConfig(barasData);
                long tag = ((Number) p.first).longValue();
                String data = (String) p.second;
                // Example: "999@5,6" parses to tag 999 and keeps the default, while "1002@5,6"
                // switches the data to "5,6".
                if (tag > 1000 && data != null && data.length() > 0) {
                    cfgData = data;
                }
            }

            String[] valsStr = cfgData.split(",");
            int varLength = valsStr.length;

            if (varLength > 0) {
                ArrayList<ConfigItem> vars = new ArrayList<>();
                // 这里复用同一个 ItemInstance，因为 ConfigItem 没有状态，只有逻辑
                ConfigItem sharedParser = new ConfigItem();
                for (int i = 0; i < varLength; i++) {
                    vars.add(sharedParser);
                    ConfigItem item = vars.get(i);
                    String valsStrItem = valsStr[i];

                    CacheStore cacheStore = store;
                    String typeName = defValTypes[i];

                    String[] typeEntries = null;
                    if (typeName != null && typeName.length() > 0) {
                        // Integer.TYPE.getName() is "int", so every item looks up the same table
                        // entry; when the table has none, load receives null.
                        if (ConfigTable.table.containsKey(typeName)) {
                            typeEntries = (String[]) ConfigTable.table.get(typeName);
                        }
                    }

                    // 执行解析和缓存写入
                    ConfigItem.load(valsStrItem, cacheStore, typeEntries);
                }
            }

            initialized = true;
        }
    }
    /**
     * Parses config string (Format: "tag@data")
     * @return Pair<Long, String>
     */
    public static Pair<Long, String> parseConfig(String config) {
        // Returned unchanged for null input, input shorter than two characters, input without data
        // after "@" such as "1001@", or a non-numeric tag.
        Pair<Long, String> result = new Pair<>(-1L, null);

        // Check for null or too short string
        if (config != null && config.length() >= 2) {

            // 按 "@" 分割
            String[] segments = config.split("@");

            // 数组长度必须大于等于 2 (例如: "123", "data")
            if (segments.length >= 2) {
                try {
                    // 1. 解析包头
                    long tag = Long.parseLong(segments[0]);

                    // 2. 解析数据体
                    String dataBody = segments[1];

                    result = new Pair<>(tag, dataBody);
                } catch (Throwable t) {
                    // Parsing failed (e.g. format error), return initial result
                }
            }
        }
        return result;
    }
    /**
     * Loads config into in-memory cache.
     */
    public static void loadConfig(Context ctx) {
        // 1. 定义默认配置 Tag
        String defTagStr = "1001@3749699455,2130669566,262139,1983";

        // 2. 定义参数类型列表
        String[] defValTypes = new String[]{
                Integer.TYPE.getName(),
                Integer.TYPE.getName(),
                Integer.TYPE.getName(),
                Integer.TYPE.getName()
        };

        // 3. 读取配置数据
        String barasData = ConfigPreferences.getString(ctx, "cfgfd", defTagStr);

        // 4. 使用线程安全锁
        synchronized (lock) {

            // 解析 Tag 和 核心数据
            Pair<Long, String> p = parseConfig(barasData);
            long tag = ((Number) p.first).longValue();
            String data = (String) p.second;

            // 选择最终使用的数据源 (默认值 或 解析出的数据)
            String cfgData = defTagStr;
            if (tag > 1000) {
                // 必须确保 data 不为 null 且长度合法
                if (data != null && data.length() > 0) {
                    cfgData = data;
                }
            }

            // 5. 按逗号分割配置项
            String[] valsStr = cfgData.split(",");
            int varLength = valsStr.length;

            // 防御：如果分割结果为空或长度无效
            if (varLength > 0) {
                ArrayList<ConfigItem> loaders = new ArrayList<>();
                ConfigItem sharedParser = new ConfigItem();

                for (int i = 0; i < varLength; i++) {
                    loaders.add(sharedParser);

                    // 获取解析器
                    ConfigItem item = loaders.get(i);
                    String valsStrItem = valsStr[i];

                    // 准备缓存容器
                    CacheStore cacheStore = store;
                    String typeName = defValTypes[i];

                    String[] typeEntries = null;
                    if(typeName != null && typeName.length() > 0) {
                        if(ConfigTable.table.containsKey(typeName)) {
                            typeEntries = (String[])ConfigTable.table.get(typeName);

                        }
                    }

                    // 执行解析和缓存写入
                    ConfigItem.load(valsStrItem, cacheStore, typeEntries);
                }
            }

            // 标记初始化完成
            initialized = true;
        }
    }

}

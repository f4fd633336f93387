/*
 * Stores the picture categories as JSON in the id cache under one key and resolves which one is
 * selected. loadTypes reads and parses that JSON; when it is missing, empty or unparsable it saves
 * and returns the defaults from getDefaultTypes. selectType and getSelectedType both reload the
 * list, and changes are stored only when a list is passed to saveTypes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import app.config4.AppStorage;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片分类
 */
public final class PicType {

    // 分类ID
    @SerializedName(value = "id", alternate = "a")
    public String typeId;

    // 分类名称
    @SerializedName(value = "name", alternate = "b")
    public String typeName;

    // 是否当前选中
    @SerializedName(value = "isSelected", alternate = "c")
    public Boolean selected;

    // 是否默认分类
    @SerializedName(value = "isDefault", alternate = "d")
    public Boolean isDefault;

    // 是否内置分类
    @SerializedName(value = "isBuiltIn", alternate = "e")
    public Boolean isBuiltIn;

    // 选中索引
    @SerializedName(value = "selectedIndex", alternate = "f")
    public Integer selectedIndex;

    public PicType() {
    }

    /**
     * Entries built here are always marked built-in with selectedIndex 0.
     */
    public PicType(String typeId, String typeName, boolean selected, boolean isDefault) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.selected = selected;
        this.isDefault = isDefault;
        this.isBuiltIn = true;
        this.selectedIndex = 0;
    }


    /**
     * 获取默认分类列表
     */
    public static ArrayList getDefaultTypes() {
        // Builds g_0 (selected and default) and g_online (neither), then copies the first
        // wallpaper of g_0 into g_online when g_0 has one; any exception from that step is
        // swallowed, so both entries are returned either way.
        ArrayList list = new ArrayList();
        list.add(new PicType("g_0", "默认", true, true));
        list.add(new PicType("g_online", "在线", false, false));

        try {
            String defaultGroupId = "g_0";
            String onlineGroupId = "g_online";
            List<WallpaperItem> defaultList = WallpaperItem.loadGroup(defaultGroupId);
            if (!defaultList.isEmpty()) {
                WallpaperItem.copyWallpaper(defaultList.get(0), onlineGroupId);
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * 加载分类列表
     */
    public static List loadTypes() {
        String json = AppStorage.getIdCache().getString("pic_type_data_key", "");
        // Missing data seeds storage with the defaults so the next read finds a list.
        if (json == null || json.isEmpty()) {
            ArrayList list = getDefaultTypes();
            saveTypes(list);
            return list;
        }

        try {
            Type listType = (new PicTypeListToken()).getType();
            return (List) (new Gson()).fromJson(json, listType);
        } catch (Exception e) {
            // Unparsable JSON is overwritten in storage by the defaults.
            ArrayList list = getDefaultTypes();
            saveTypes(list);
            return list;
        }
    }

    /**
     * 获取选中的分类
     */
    public static PicType getSelectedType() {
        List list = loadTypes();
        return findSelectedType(list);
    }


    /**
     * 查找选中的分类
     */
    public static PicType findSelectedType(List<PicType> list) {
        // Order: first entry flagged selected, else first flagged default, else the first entry,
        // else a new g_0 entry for an empty list; e.g. nothing selected and g_0 default returns
        // g_0.
        for (PicType item : list) {
            if (item.selected) {
                return item;
            }
        }

        for (PicType item : list) {
            if (item.isDefault) {
                return item;
            }
        }

        if (list.isEmpty()) {
            return new PicType("g_0", "默认", true, true);
        } else {
            return list.get(0);
        }
    }

    /**
     * 保存分类列表
     */
    public static void saveTypes(List list) {
        String json = (new Gson()).toJson(list);
        AppStorage.getIdCache().putString("pic_type_data_key", json);
    }

    /**
     * 设置选中的分类
     */
    public static void selectType(String typeId) {
        List<PicType> list = loadTypes();

        for (PicType item : list) {
            // Only matching ids become selected; an unknown id leaves none, so findSelectedType
            // falls back to the default entry.
            item.selected = item.typeId.equals(typeId);
        }
        saveTypes(list);
    }
}

/*
 * Holds the paths, size and palette colours of one wallpaper image, read and written by Gson under
 * the serialized names.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import com.selvivex.belteza.utils.bean.PaletteColors;

/**
 * 壁纸图片项
 */
public final class WallpaperItem2 {
    //是否在线壁纸
    @SerializedName("isOnline")
    public boolean isOnline;

    /**
     * Gson accepts pId, pid or p_id for this value.
     */
    @SerializedName(value = "pId", alternate = {"pid", "p_id"})
    public int pid;

    // 原图路径
    @SerializedName("originPath")
    public String originPath;

    // 裁剪原图路径
    @SerializedName("cropPath")
    public String cropPath;

    // 裁剪后模糊图片路径
    @SerializedName("cropBlurPath")
    public String cropBlurPath;

    // 裁剪后第二张模糊图片路径
    @SerializedName("cropBlur2Path")
    public String cropBlur2Path;

    @SerializedName("size")
    public float size;

    @SerializedName("paletteColors")
    public PaletteColors paletteColors;

    /**
     * Fields not set here keep Java defaults: isOnline false, pid 0, paletteColors null.
     */
    public WallpaperItem2(String originPath, String cropPath, String cropBlurPath, String cropBlur2Path, float size) {
        this.originPath = originPath;
        this.cropPath = cropPath;
        this.cropBlurPath = cropBlurPath;
        this.cropBlur2Path = cropBlur2Path;
        this.size = size;
    }

    /**
     * This constructor always marks the item as online.
     */
    public WallpaperItem2(int pid, String originPath, String cropPath, String cropBlurPath, String cropBlur2Path, float size, PaletteColors paletteColors) {
        this.pid = pid;
        this.originPath = originPath;
        this.cropPath = cropPath;
        this.cropBlurPath = cropBlurPath;
        this.cropBlur2Path = cropBlur2Path;
        this.isOnline = true;
        this.size = size;
        this.paletteColors = paletteColors;
    }
}

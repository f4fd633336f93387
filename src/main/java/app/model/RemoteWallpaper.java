package app.model;

import com.google.gson.annotations.SerializedName;

/** Remote wallpaper record with its preview and download links. */
public final class RemoteWallpaper {
    /** URL of the wallpaper thumbnail or preview image. */
    @SerializedName("preview")
    public String previewLink;

    /** Download URL. */
    @SerializedName("downloadLink")
    public String downloadLink;

    /** Small-image URL. */
    @SerializedName("smallQualityLink")
    public String smallQualityLink;

    /** Medium-quality URL. */
    @SerializedName("midQualityLink")
    public String midQualityLink;

    /**
     * Numeric id, unlike the String id in WallpaperItem.
     */
    @SerializedName("id")
    public int itemId;

    @SerializedName("highQualityLink")
    public String highQualityLink;

    /**
     * Kept as the raw string from the record, not parsed.
     */
    @SerializedName("date")
    public String date;
}

package app.model;

/** Remote wallpaper record with its preview and download links. */
public final class RemoteWallpaper {
    /** URL of the wallpaper thumbnail or preview image. */
    @j3.b("preview")
    public String previewLink;

    /** Download URL. */
    @j3.b("downloadLink")
    public String downloadLink;

    /** Small-image URL. */
    @j3.b("smallQualityLink")
    public String smallQualityLink;

    /** Medium-quality URL. */
    @j3.b("midQualityLink")
    public String midQualityLink;

    /**
     * Numeric id, unlike the String id in WallpaperItem.
     */
    @j3.b("id")
    public int itemId;

    @j3.b("highQualityLink")
    public String highQualityLink;

    /**
     * Kept as the raw string from the record, not parsed.
     */
    @j3.b("date")
    public String date;
}

/*
 * Describes one stored wallpaper, either an image or a video, and manages the folders on disk and
 * the per-group lists behind it. Each group's list is kept as JSON in AppStorage's id cache under
 * "local_pic_" plus the group id. loadGroup and saveGroup read and write those lists, and
 * importNew, copyWallpaper and the seeding code prepend new entries after checking them with
 * hasSameCrop. Every folder path is fixed once, in static initializers, from the device-protected
 * files dir, and each file helper builds its paths from those roots. The full reset runs
 * clearVideoGroup, then resetBuiltIns (which calls clearLocalDirs and rebuilds the three built-in
 * images in "g_0"), then seedDefaults, which seeds "g_online" and rebuilds the "v_g_0" video list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import app.logging.FileOps;
import app.image.ImageUtils;
import app.math.table.TrigTables;
import app.config4.AppStorage;
import app.util.CollectionUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.selvivex.belteza.App;
import com.selvivex.belteza.utils.bean.PaletteColors;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class WallpaperItem {
    @SerializedName("id")
    public String wallpaperId;

    /**
     * Starts as "img_type". seedDefaults switches the default video to "video_type".
     */
    @SerializedName("type")
    public String type = "img_type";

    @SerializedName(value = "originPath", alternate = {"f"})
    public String originPath;

    @SerializedName(value = "cropPath", alternate = {"g"})
    public String cropPath;

    @SerializedName("assetsPath")
    public String assetsPath;

    @SerializedName("cropBlurPath")
    public String cropBlurPath;

    @SerializedName("cropBlur2Path")
    public String cropBlur2Path;

    @SerializedName("isOnline")
    public boolean online;

    @SerializedName("buildIn")
    public boolean buildIn;

    @SerializedName("hasChoose")
    public boolean chosen;

    /**
     * seedDefaults stores megabytes here (bytes / 1024 / 1024). copyWallpaper carries the source's
     * value over unchanged.
     */
    @SerializedName("size")
    public float size;

    /**
     * Stays 0 unless the second constructor is given a pid. Copies and seeded items always pass 0.
     */
    @SerializedName(value = "pId", alternate = {"pid", "p_id"})
    public int pId = 0;

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("updateTime")
    public int updateTime;

    @SerializedName("videoPath")
    public String videoPath;

    @SerializedName("videoThumbnailPath")
    public String videoThumbnailPath;

    @SerializedName("paletteColors")
    public PaletteColors palette;

    @SerializedName("videoDuration")
    public long videoDuration;

    @SerializedName("isVideo")
    public boolean isVideo;

    /** A locked item is never dropped when the "g_online" group is trimmed (OnePicHelper). */
    @SerializedName("locked")
    public boolean locked;

    /** Local built-in image/video entry. */
    public WallpaperItem(String name, String cropPath, String assetsPath,
                         String groupId, boolean buildIn) {
        // Only the id, asset path, group and built-in flag are set here. originPath starts empty
        // and cropPath is whatever the caller passes (the built-ins pass ""), until resetBuiltIns
        // fills in real files.
        this.wallpaperId = name;
        this.originPath = "";
        this.cropPath = cropPath;
        this.assetsPath = assetsPath;
        this.groupId = groupId;
        this.buildIn = buildIn;
        this.isVideo = false;
    }

    /**
     * Builds an imported, copied or seeded image entry. The id is the MD5 hex of the crop path, so
     * two entries with the same crop path get the same id, which matches the hasSameCrop check
     * that callers run before saving. type keeps "img_type" and isVideo stays false.
     */
    public WallpaperItem(int pid, boolean online, String srcPath, String dstPath,
                         String cropBlurPath, String cropBlur2Path, float size, String groupId, PaletteColors paletteColors) {
        this.originPath = srcPath;
        this.cropPath = dstPath;
        this.assetsPath = "";
        this.cropBlurPath = cropBlurPath;
        this.cropBlur2Path = cropBlur2Path;
        this.online = online;
        this.groupId = groupId; // Keep the passed groupId as is
        this.size = size;
        this.pId = pid;
        this.wallpaperId = ImageUtils.md5Hex(dstPath);
        this.palette = paletteColors;
    }

    /**
     * Fixed folder roots, each assigned once in the static block below from the chosen files dir.
     */
    public static final String localOriginDir;
    public static final String localCropDir;
    public static final String localVideoDir;
    public static final String localVideoThumbDir;
    public static final String originDefaultPath;
    public static final String cropDefaultPath;

    /**
     * The online origin and crop roots already end in the "g_0" folder. The local roots instead
     * get a group id added through originDirOf and cropDirOf.
     */
    public static final String onlineOriginDir;
    public static final String onlineCropDir;
    public static final String onlineOnePicOriginDir;
    public static final String onlineOnePicCropDir;
    
    public static final String screenshotDir;
    public static final String dockEffectImagePath;
    /** Directory used by the main-window "apart" effect. */
    public static final String mainEffectApartPath;
    /** Directory used by the main-window "3D" effect. */
    public static final String mainEffectGen3dPath;
    /** Directory used by the main-window 3D stereo window. */
    public static final String mainEffect3DWindowPath;
    public static final String mainEffectClockPath;
    public static final String mainEffectCard2Path;
    /** Directory used by the switch "Cell" effect. */
    public static final String switchEffectCellPath;
    /** Directory used by the switch "Cell2" effect. */
    public static final String switchEffectCell2Path;
    
    public static final String processDir;
    public static final String genDir;
    public static final String mondrianDir;

    static {
        // Prefer the device-protected storage, fall back to the app's own files dir.
        if (App.deviceContext == null) {
            // Only when no device context is cached yet: one is made from the app context and
            // stored in App.deviceContext for later use.
            Context appContext = App.appContext;
            if (appContext != null) {
                App.deviceContext = appContext.createDeviceProtectedStorageContext();
            }
        }
        Context deviceContext = App.deviceContext;
        // Uses the app context when no device-protected context exists. If the chosen dir is null
        // or missing, the app context's files dir is used instead.
        File filesDir = (deviceContext == null ? App.appContext : deviceContext).getFilesDir();
        String path;
        if (filesDir != null && filesDir.exists()) {
            path = filesDir.getPath();
        } else {
            path = App.appContext.getFilesDir().getPath();
        }

        // Every path below hangs off this root. For example, a root R gives localOriginDir as R
        // plus the app folder plus "/local/origin".
        localOriginDir = path + "/belteza_dir/local" + File.separator + "origin";
        localCropDir = path + "/belteza_dir/local" + File.separator + "crop";
        localVideoDir = path + "/belteza_dir/local" + File.separator + "video";
        localVideoThumbDir = path + "/belteza_dir/local" + File.separator + "video_thumbnail";
        // These two lines must come after the localOriginDir and localCropDir assignments.
        // originDirOf and cropDirOf read those fields, and calling them earlier would build paths
        // that start with "null".
        originDefaultPath = originDirOf("g_0");
        cropDefaultPath = cropDirOf("g_0");

        onlineOriginDir = path + "/belteza_dir/online" + File.separator + "origin" + File.separator + "g_0";
        onlineCropDir = path + "/belteza_dir/online" + File.separator + "crop" + File.separator + "g_0";
        onlineOnePicOriginDir = path + "/belteza_dir/online" + File.separator + "onePic" + File.separator + "origin";
        onlineOnePicCropDir = path + "/belteza_dir/online" + File.separator + "onePic" + File.separator + "crop";

        screenshotDir = path + "/belteza_dir/dock" + File.separator + "screenshot";
        dockEffectImagePath = path + "/belteza_dir/local" + File.separator + "/belteza_dir/dock" + File.separator + "dockEffectImage";
        mainEffectApartPath = path + "/belteza_dir/local" + File.separator + "/belteza_dir/main" + File.separator + "mainEffectApart";
        mainEffectGen3dPath = path + "/belteza_dir/local" + File.separator + "/belteza_dir/main" + File.separator + "mainEffectGen3d";
        mainEffect3DWindowPath = path + "/belteza_dir/local" + File.separator + "/belteza_dir/main" + File.separator + "mainEffect3DWindow";
        mainEffectClockPath = path + "/belteza_dir/local" + File.separator + "/belteza_dir/main" + File.separator + "mainEffectClock";
        mainEffectCard2Path = path + "/belteza_dir/local" + File.separator + "/belteza_dir/main" + File.separator + "mainEffectCard2";
        switchEffectCellPath = path + "/belteza_dir/local" + File.separator + "/belteza_dir/switch" + File.separator + "switchEffectCell";
        switchEffectCell2Path = path + "/belteza_dir/local" + File.separator + "/belteza_dir/switch" + File.separator + "switchEffectCell2";

        processDir = path + "/belteza_dir/process";
        genDir = path + "/belteza_dir/gen";
        mondrianDir = genDir + File.separator + "mondrian";
    }
    
    public static final WallpaperItem defaultVideo;
    public static final ArrayList<WallpaperItem> builtInWallpapers;

    static {
        // The default video starts with an empty crop path and an asset under "video/".
        // seedDefaults later fills in its video, thumbnail, blur and palette fields and sets
        // isVideo.
        defaultVideo = new WallpaperItem("v_1", "", "video/xi.mp4", "v_g_0", true);
        builtInWallpapers = new ArrayList<>();
        // All three built-in images go to group "g_0". resetBuiltIns changes these shared objects
        // in place and saves this same list.
        builtInWallpapers.add(new WallpaperItem("p_2", "", "image/leaf2.jpg", "g_0", true));
        builtInWallpapers.add(new WallpaperItem("p_7", "", "image/leaf.jpg", "g_0", true));
        builtInWallpapers.add(new WallpaperItem("p_1", "", "image/net.jpg", "g_0", true));
    }

    /**
     * These initializers come after the first static block in the source, so they run after it and
     * processDir and genDir are already set.
     */
    public static final String processEffectOriginPath = processDir + File.separator + "process_effect_origin";
    public static final String genEffectApplyPath = genDir + File.separator + "gen_effect_apply";
    /** Export of a generated wallpaper (PNG), written by GenEffectRenderer. */
    public static final String genEffectPath = genDir + File.separator + "gen_effect.png";

    // Directory helpers -------------------------------------------------------------------------

    public static String originDirOf(String groupId) {
        // A null or empty group id maps to "g_0", so originDirOf(null) returns localOriginDir +
        // "/g_0".
        if (TextUtils.isEmpty(groupId)) groupId = "g_0";
        return localOriginDir + File.separator + groupId;
    }

    public static String cropDirOf(String groupId) {
        if (TextUtils.isEmpty(groupId)) groupId = "g_0";
        return localCropDir + File.separator + groupId;
    }

    public static String picPath(WallpaperItem wallpaperItem) {
        if (wallpaperItem == null) return null;
        // Example: groupId "g_2" and id "abc" give cropDirOf("g_2") + "/pic_abc". A null item
        // gives null, and a null groupId falls into "g_0".
        return cropDirOf(wallpaperItem.groupId) + File.separator + "pic_" + wallpaperItem.wallpaperId;
    }

    /**
     * Adds "blur_" to the front of the last path segment and keeps the folder. "/d/crop/g_0/abc"
     * becomes "/d/crop/g_0/blur_abc", and a bare "abc" becomes "blur_abc". Only '/' counts as a
     * separator. Null or empty input comes back unchanged, and so does the input if anything
     * throws.
     */
    public static String toBlurPath(String originalCropPath) {
        if (TextUtils.isEmpty(originalCropPath)) return originalCropPath;
        try {
            int lastSeparatorIndex = originalCropPath.lastIndexOf('/');
            String prefix, filename;
            if (lastSeparatorIndex == -1) {
                prefix = "";
                filename = originalCropPath;
            } else {
                prefix = originalCropPath.substring(0, lastSeparatorIndex + 1);
                filename = originalCropPath.substring(lastSeparatorIndex + 1);
            }
            return prefix + "blur_" + filename;
        } catch (Exception e) {
            return originalCropPath;
        }
    }

    /**
     * Splits the path the same way as toBlurPath but adds "blur2_". Both must stay in step with
     * the "blur_" and "blur2_" names that copyWallpaper, resetBuiltIns and seedDefaults build by
     * hand.
     */
    public static String toBlur2Path(String originalCropPath) {
        if (TextUtils.isEmpty(originalCropPath)) return originalCropPath;
        try {
            int lastSeparatorIndex = originalCropPath.lastIndexOf('/');
            String prefix, filename;
            if (lastSeparatorIndex == -1) {
                prefix = "";
                filename = originalCropPath;
            } else {
                prefix = originalCropPath.substring(0, lastSeparatorIndex + 1);
                filename = originalCropPath.substring(lastSeparatorIndex + 1);
            }
            return prefix + "blur2_" + filename;
        } catch (Exception e) {
            return originalCropPath;
        }
    }

    /**
     * Copies an image's four files into another group under the name "<id>_copy" and prepends a
     * new entry for them. Null items and videos are ignored. The new entry has pId 0, online false
     * and an id hashed from its new crop path. If the target list already holds that crop path,
     * for example because the same item was copied there twice, the list is left unchanged.
     */
    public static void copyWallpaper(WallpaperItem sourceItem, String targetGroupId) {
        if (sourceItem == null || sourceItem.isVideo) return;

        // The target group's origin and crop directories are created if absent before copying.
        // Files already in that group stay on disk.
        new File(originDirOf(targetGroupId)).mkdirs();
        new File(cropDirOf(targetGroupId)).mkdirs();

        String targetOriginDir = originDirOf(targetGroupId);
        String targetCropDir = cropDirOf(targetGroupId);

        String fileName = sourceItem.wallpaperId + "_copy";

        String dstOriginPath = targetOriginDir + File.separator + fileName;
        String dstCropPath = targetCropDir + File.separator + fileName;
        String dstBlurPath = targetCropDir + File.separator + "blur_" + fileName;
        String dstBlur2Path = targetCropDir + File.separator + "blur2_" + fileName;

        // The results of the copies are not checked. The entry below is built from the destination
        // paths either way.
        FileOps.copyFile(sourceItem.originPath, dstOriginPath);
        FileOps.copyFile(sourceItem.cropPath, dstCropPath);
        FileOps.copyFile(sourceItem.cropBlurPath, dstBlurPath);
        FileOps.copyFile(sourceItem.cropBlur2Path, dstBlur2Path);

        float size = sourceItem.size;
        PaletteColors palette = sourceItem.palette;
        List<WallpaperItem> items = loadGroup(targetGroupId);
        ArrayList<WallpaperItem> appendedItems = new ArrayList<>();
        WallpaperItem copy = new WallpaperItem(
                0,
                false,
                dstOriginPath,
                dstCropPath,
                dstBlurPath,
                dstBlur2Path,
                size,
                targetGroupId,
                palette
        );
        if (!hasSameCrop(items, copy)) {
            appendedItems.add(copy);
            // Inserting at the front shifts every existing entry by one. A stored pic_choose_index
            // of 2 now names the item that was at index 1.
            items.addAll(0, appendedItems);
            saveGroup(targetGroupId, items);
        }
    }

    public static void clearScreenshots() {
        if (screenshotDir == null) return;
        File dir = new File(screenshotDir);
        if (!dir.exists()) return;

        // Only these seven fixed names are deleted. Any other file in the folder stays, and a
        // missing folder makes the method do nothing.
        String[] filenames = {
                "dock_screenshot_origin_0.png",
                "dock_screenshot_merge_0.png",
                "dock_screenshot_shadow_0.png",
                "dock_screenshot_border_0.png",
                "dock_screenshot_corner_0.png",
                "dock_bg_shadow_0.png",
                "dock_bg_inner_shadow_0.png"
        };

        for (String name : filenames) {
            File file = new File(dir, name);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Passes every local, online, screenshot, effect, process and generator folder to
     * FileOps.recreateDir, then clears the group folders for "g_0" and for each type from
     * PicType.loadTypes. The stored JSON lists are not touched, so entries saved under
     * "local_pic_" keys can still name files in these folders.
     */
    public static void clearLocalDirs() {
        FileOps.recreateDir(localOriginDir);
        FileOps.recreateDir(localCropDir);
        FileOps.recreateDir(localVideoDir);
        FileOps.recreateDir(localVideoThumbDir);

        // seedDefaults writes the default video and its thumbnail into these "v_g_0" subfolders.
        FileOps.recreateDir(localVideoDir + File.separator + "v_g_0");
        FileOps.recreateDir(localVideoThumbDir + File.separator + "v_g_0");
        
        clearGroup("g_0");

        FileOps.recreateDir(onlineOriginDir);
        FileOps.recreateDir(onlineCropDir);
        FileOps.recreateDir(onlineOnePicOriginDir);
        FileOps.recreateDir(onlineOnePicCropDir);
        
        FileOps.recreateDir(screenshotDir);
        FileOps.recreateDir(dockEffectImagePath);
        FileOps.recreateDir(mainEffectApartPath);
        FileOps.recreateDir(mainEffectGen3dPath);
        FileOps.recreateDir(mainEffect3DWindowPath);
        FileOps.recreateDir(mainEffectClockPath);
        FileOps.recreateDir(mainEffectCard2Path);
        FileOps.recreateDir(processDir);
        FileOps.recreateDir(genDir);
        FileOps.recreateDir(mondrianDir);
        FileOps.recreateDir(switchEffectCellPath);
        FileOps.recreateDir(switchEffectCell2Path);

        // The groups listed by PicType are cleared after the fixed folders. clearGroup maps an
        // empty typeId to "g_0".
        List<PicType> types = PicType.loadTypes();
        for (PicType type : types) {
            clearGroup(type.typeId);
        }
    }

    /**
     * Resets only the group's origin and crop folders. The stored list under "local_pic_" +
     * groupId is left as it is.
     */
    public static void clearGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            groupId = "g_0";
        }
        FileOps.recreateDir(originDirOf(groupId));
        FileOps.recreateDir(cropDirOf(groupId));
    }

    public static List<WallpaperItem> loadCurrentGroup() {
        // The typeId of PicType.getSelectedType() picks which stored list is read.
        return loadGroup(PicType.getSelectedType().typeId);
    }

    /**
     * Reads the JSON stored under "local_pic_" + groupId, for example "local_pic_g_0". A missing
     * or empty value, or any parse failure, gives a new empty ArrayList, so callers can add to the
     * result and pass it to saveGroup.
     */
    public static List<WallpaperItem> loadGroup(String groupId) {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.serializeSpecialFloatingPointValues();
            Gson gson = builder.create();
            String key = "local_pic_" + groupId;
            String data = AppStorage.getIdCache().getString(key, "");
            if (TextUtils.isEmpty(data)) return new ArrayList<>();
            // The TypeToken keeps the element type, so Gson builds WallpaperItem objects rather
            // than maps.
            Type type = new TypeToken<ArrayList<WallpaperItem>>() { }.getType();
            return gson.fromJson(data, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the whole stored list for the group in one write. Nothing is merged, so callers
     * load the list, change it and save it.
     */
    public static void saveGroup(String groupId, List<WallpaperItem> items) {
        String json = new Gson().toJson(items);
        AppStorage.getIdCache().putString("local_pic_" + groupId, json);
    }

    /**
     * The "source_is_video" flag picks between the "v_g_0" list and the selected picture group.
     * Each uses its own stored index, video_choose_index or pic_choose_index, which defaults to 0.
     * An empty or missing list gives null.
     */
    public static WallpaperItem currentWallpaper() {
        boolean isVideo = AppStorage.getIdCache().getBoolean("source_is_video", false);
        if (isVideo) {
            List<WallpaperItem> items = loadGroup("v_g_0");
            if (!CollectionUtils.isEmpty(items)) {
                int index = AppStorage.getIdCache().getInt("video_choose_index", 0);
                int items_size = items.size();
                // The bound is the last valid position. With 3 items, a stored index of 5 is
                // passed to clampIndex with a bound of 2.
                index = TrigTables.clampIndex(index, items_size - 1);
                return items.get(index);
            }
            return null;
        }

        List<WallpaperItem> items = loadCurrentGroup();
        if (!CollectionUtils.isEmpty(items)) {
            int index = AppStorage.getIdCache().getInt("pic_choose_index", 0);
            int items_size = items.size();
            index = TrigTables.clampIndex(index, items_size - 1);
            return items.get(index);
        }

        return null;
    }

    /**
     * Turns WallpaperItem2 records into entries of groupId and skips any whose crop path is
     * already in the stored list. The rest are prepended in their input order and saved. Only the
     * stored list is checked, so two new records that share a crop path are both added. Returns
     * only the added entries; null or empty input returns an empty list without touching storage.
     */
    public static ArrayList<WallpaperItem> importNew(String groupId, List<WallpaperItem2> newItems) {
        if (CollectionUtils.isEmpty(newItems)) return new ArrayList<>();

        List<WallpaperItem> sourceItems = loadGroup(groupId);
        ArrayList<WallpaperItem> appendedItems = new ArrayList<>();

        for (WallpaperItem2 newItem : newItems) {
            WallpaperItem wallpaper = new WallpaperItem(
                    newItem.pid,
                    newItem.isOnline,
                    newItem.originPath,
                    newItem.cropPath,
                    newItem.cropBlurPath,
                    newItem.cropBlur2Path,
                    newItem.size,
                    groupId,
                    newItem.paletteColors
            );

            if (!hasSameCrop(sourceItems, wallpaper)) {
                appendedItems.add(wallpaper);
            }
        }

        // The list is saved even when nothing was added, which writes the same list again.
        sourceItems.addAll(0, appendedItems);
        saveGroup(groupId, sourceItems);
        return appendedItems;
    }

    /**
     * Compares crop paths with TextUtils.equals, so two null crop paths count as a match. Ids are
     * not compared. An empty list gives false.
     */
    public static boolean hasSameCrop(List<WallpaperItem> items, WallpaperItem candidate) {
        for (WallpaperItem item : items) {
            if (TextUtils.equals(candidate.cropPath, item.cropPath)) return true;
        }
        return false;
    }

    /**
     * For each PicType group, removes the stored list and deletes the origin and crop folders. It
     * then trims "v_g_0" to built-in entries and deletes the video and thumbnail files of the
     * rest. Finally it runs resetBuiltIns and then seedDefaults. seedDefaults saves a fresh
     * "v_g_0" list holding only the default video, which replaces the trimmed one.
     */
    public static void clearVideoGroup() {
        List<PicType> groups = PicType.loadTypes();
        for (PicType group : groups) {
            String groupId = group.typeId;
            AppStorage.getIdCache().remove("local_pic_" + groupId);

            FileOps.deleteDir(originDirOf(groupId));
            FileOps.deleteDir(cropDirOf(groupId));
        }

        // Keep the built-in video but remove imported entries for the video group.
        List<WallpaperItem> items = loadGroup("v_g_0");
        List<WallpaperItem> kept = new ArrayList<>();
        for (WallpaperItem item : items) {
            if (item.buildIn) {
                kept.add(item);
            } else {
                // Files are deleted only for entries that are not flagged buildIn.
                FileOps.deleteFile(item.videoPath);
                FileOps.deleteFile(item.videoThumbnailPath);
            }
        }
        saveGroup("v_g_0", kept);

        resetBuiltIns();
        seedDefaults();
    }

    /**
     * Deletes the local and online image roots, recreates every folder through clearLocalDirs,
     * then rebuilds each built-in image from its asset. The shared builtInWallpapers objects are
     * updated in place and saved as the whole "g_0" list, so any other "g_0" entries drop out of
     * the stored list.
     */
    public static void resetBuiltIns() {
        FileOps.deleteDir(localOriginDir);
        FileOps.deleteDir(localCropDir);
        FileOps.deleteDir(onlineOriginDir);
        FileOps.deleteDir(onlineCropDir);

        clearLocalDirs();

        for (WallpaperItem info : builtInWallpapers) {
            String originDir = originDirOf(info.groupId);
            String cropDir = cropDirOf(info.groupId);

            // Built-ins are stored under their plain id, for example cropDirOf("g_0") + "/p_2",
            // with "blur_p_2" and "blur2_p_2" in the same folder.
            String dstCropPath = cropDir + File.separator + info.wallpaperId;
            String dstBlurPath = cropDir + File.separator + File.separator + "blur_" + info.wallpaperId;
            String dstBlur2Path = cropDir + File.separator + File.separator + "blur2_" + info.wallpaperId;
            String dstOriginPath = originDir + File.separator + File.separator + info.wallpaperId;

            // extractPaletteFromAsset reads the asset and is given the crop, blur and blur2
            // destinations. The palette it returns is kept on the item, and the asset is also
            // copied as the origin file.
            PaletteColors color = ImageUtils.extractPaletteFromAsset(App.appContext.getAssets(), info.assetsPath, dstCropPath, dstBlurPath, dstBlur2Path);
            ImageUtils.copyAssetToFile(App.appContext.getAssets(), info.assetsPath, dstOriginPath);

            info.cropPath = dstCropPath;
            info.cropBlurPath = dstBlurPath;
            info.cropBlur2Path = dstBlur2Path;
            info.originPath = dstOriginPath;
            info.palette = color;
        }

        saveGroup("g_0", builtInWallpapers);
    }

    /**
     * Removes the cached "gen_mondrian_rect_list" value and the folder, then writes five images,
     * p_0 to p_4. The "mondrian_r" asset goes at both ends and "mondrian_w" fills the middle
     * three.
     */
    public static void generateMondrian() {
        AppStorage.getIdCache().remove("gen_mondrian_rect_list");
        String dirPath = mondrianDir;
        FileOps.deleteDir(dirPath);

        String imagePath0 = dirPath + File.separator + "p_0";
        String imagePath1 = dirPath + File.separator + "p_1";
        String imagePath2 = dirPath + File.separator + "p_2";
        String imagePath3 = dirPath + File.separator + "p_3";
        String imagePath4 = dirPath + File.separator + "p_4";

        ImageUtils.copyAssetToFile(App.appContext.getAssets(), "image/mondrian_r.png", imagePath0);
        ImageUtils.copyAssetToFile(App.appContext.getAssets(), "image/mondrian_w.png", imagePath1);
        ImageUtils.copyAssetToFile(App.appContext.getAssets(), "image/mondrian_w.png", imagePath2);
        ImageUtils.copyAssetToFile(App.appContext.getAssets(), "image/mondrian_w.png", imagePath3);
        ImageUtils.copyAssetToFile(App.appContext.getAssets(), "image/mondrian_r.png", imagePath4);
    }

    /**
     * Rebuilds the video folders, reseeds "g_online" with a single image and resets "v_g_0" to the
     * default video. clearVideoGroup runs it as its last step, after resetBuiltIns.
     */
    public static void seedDefaults() {
        FileOps.deleteDir(localVideoDir);
        FileOps.deleteDir(localVideoThumbDir);

        FileOps.recreateDir(localVideoDir);
        FileOps.recreateDir(localVideoThumbDir);
        FileOps.recreateDir(localVideoDir + File.separator + "v_g_0");
        FileOps.recreateDir(localVideoThumbDir + File.separator + "v_g_0");

        //seed online
        {
            // Removing the key first makes the loadGroup call below return an empty list, so the
            // seeded image becomes the only "g_online" entry.
            AppStorage.getIdCache().remove("local_pic_g_online");
            FileOps.deleteDir(originDirOf("g_online"));
            FileOps.deleteDir(cropDirOf("g_online"));
            clearGroup("g_online");

            if (builtInWallpapers != null && !builtInWallpapers.isEmpty()) {
                final String assetPath = "image/leaf.jpg";
                if (!TextUtils.isEmpty(assetPath)) {
                    clearGroup("g_online");

                    String originDir = originDirOf("g_online");
                    String cropDir = cropDirOf("g_online");
                    // Hashing the asset path together with the current time gives a different file
                    // name on each run, so no files from an earlier seed are reused.
                    String safeName = ImageUtils.md5Hex(assetPath + System.currentTimeMillis());

                    String dstCropPath = cropDir + File.separator + safeName;
                    String dstBlurPath = cropDir + File.separator + "blur_" + safeName;
                    String dstBlur2Path = cropDir + File.separator + "blur2_" + safeName;
                    String dstOriginPath = originDir + File.separator + safeName;

                    PaletteColors color = ImageUtils.extractPaletteFromAsset(App.appContext.getAssets(), assetPath, dstCropPath, dstBlurPath, dstBlur2Path);

                    ImageUtils.copyAssetToFile(App.appContext.getAssets(), assetPath, dstOriginPath);

                    float sizeMb = 0f;
                    try {
                        InputStream in = App.appContext.getAssets().open(assetPath);
                        // The size in megabytes comes from the stream's available() byte count, so
                        // 2,097,152 bytes gives 2.0. Any failure leaves it at 0.
                        sizeMb = in.available() / 1024f / 1024f;
                        in.close();
                    } catch (Exception ignored) {
                    }

                    List<WallpaperItem> items = loadGroup("g_online");
                    ArrayList<WallpaperItem> appendedItems = new ArrayList<>();
                    WallpaperItem seeded = new WallpaperItem(
                            0,
                            false,
                            dstOriginPath,
                            dstCropPath,
                            dstBlurPath,
                            dstBlur2Path,
                            sizeMb,
                            "g_online",
                            color
                    );
                    // The group was just emptied, so this check passes and the entry is prepended
                    // to an empty list.
                    if (!hasSameCrop(items, seeded)) {
                        appendedItems.add(seeded);
                        items.addAll(0, appendedItems);
                        saveGroup("g_online", items);
                    }
                }
            }
        }
        //set default video
        {
            WallpaperItem defaultVideo = WallpaperItem.defaultVideo;

            if (defaultVideo != null) {
                final String sourcePath = defaultVideo.assetsPath;

                // Example: id "v_1" gives localVideoDir + "/v_g_0/v_1.mp4" and a matching
                // "v_1.jpg" thumbnail path.
                String videoFileName = localVideoDir + File.separator + "v_g_0" + File.separator + defaultVideo.wallpaperId + ".mp4";
                String thumbnailFileName = localVideoThumbDir + File.separator + "v_g_0" + File.separator + defaultVideo.wallpaperId + ".jpg";

                // Copy video.
                InputStream is = null;
                OutputStream os = null;
                try {
                    File videoFile = new File(videoFileName);
                    // Creates the parent folder if needed. IO errors during the copy are
                    // swallowed, and the entry below is saved with these paths either way.
                    if (!videoFile.getParentFile().exists()) videoFile.getParentFile().mkdirs();

                    is = App.appContext.getAssets().open(sourcePath);
                    os = new FileOutputStream(videoFileName);

                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                } finally {
                    try {
                        if (is != null) is.close();
                        if (os != null) os.close();
                    } catch (IOException e) {
                    }
                }

                // Extract the thumbnail from the video file.
                MediaMetadataRetriever retriever = null;
                Bitmap frame = null;
                try {
                    File videoFile = new File(thumbnailFileName);
                    if (!videoFile.getParentFile().exists()) videoFile.getParentFile().mkdirs();

                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoFileName);

                    // Get the first frame (time 0).
                    frame = retriever.getFrameAtTime(0);

                    // The frame at time 0 is written as a JPEG at quality 90. A null frame writes
                    // no thumbnail.
                    if (frame != null) {
                        FileOutputStream fout = new FileOutputStream(thumbnailFileName);
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, fout);
                        fout.flush();
                        fout.close();
                    }
                } catch (Exception e) {
                } finally {
                    // The retriever is released and the bitmap recycled even when decoding or
                    // writing failed.
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                        }
                    }
                    if (frame != null && !frame.isRecycled()) {
                        frame.recycle();
                    }
                }

                // Generate blur and palette for video
                String blurPath = toBlurPath(thumbnailFileName);
                // The blur names come from the thumbnail path: ".../v_g_0/v_1.jpg" gives
                // ".../v_g_0/blur_v_1.jpg" and ".../v_g_0/blur2_v_1.jpg".
                String blur2Path = toBlur2Path(thumbnailFileName);

                // Copy the thumbnail as the origin input
                String originCopyPath = thumbnailFileName + "_original";
                // The "_original" copy is passed first, in the source position that
                // extractPaletteFromAsset gives to the asset. The thumbnail path sits in the crop
                // position. The copy is deleted once the palette is extracted.
                FileOps.copyFile(thumbnailFileName, originCopyPath);

                PaletteColors videoPalette = ImageUtils.extractPaletteFromFile(originCopyPath, thumbnailFileName, blurPath, blur2Path);

                //Delete temporary origin copy
                File originCopy = new File(originCopyPath);
                if (originCopy.exists()) originCopy.delete();

                // The static defaultVideo object is changed in place, so later reads of
                // WallpaperItem.defaultVideo see these paths.
                defaultVideo.videoPath = videoFileName;
                defaultVideo.videoThumbnailPath = thumbnailFileName;
                defaultVideo.isVideo = true;
                defaultVideo.type = "video_type";

                defaultVideo.cropBlurPath = blurPath;
                defaultVideo.cropBlur2Path = blur2Path;
                defaultVideo.palette = videoPalette;

                List<WallpaperItem> videoItems = new ArrayList<>();
                videoItems.add(defaultVideo);
                saveGroup("v_g_0", videoItems);
            } else {
                saveGroup("v_g_0", new ArrayList<>());
            }
        }
    }
}

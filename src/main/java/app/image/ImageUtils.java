/*
 * Decodes images from content Uris, assets and files, converts Display P3 bitmaps to sRGB, scales
 * and center-crops them to the screen's portrait shape, extracts a palette through ColorUtils, and
 * writes JPEG, PNG and blurred PNG thumbnails to local paths. The palette methods share one
 * pipeline: decode, convert with toSrgb for some sources, centerCrop through scaleToScreen (which
 * recycles its input when it makes a new bitmap), then blur, palette and saveJpeg, with the
 * remaining bitmaps recycled in finally blocks. Other helpers read an OpenGL framebuffer into a
 * Bitmap, publish bitmaps to the shared Pictures collection, name and detect image formats, hash
 * strings, enable package components and derive a cached key. Two static fields hold shared state:
 * blurSettings is reused and overwritten by every blurred-thumbnail call, and cachedCipherKey is
 * filled once by getCipherKey.
 */
package app.image;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ColorSpace;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.selvivex.belteza.App;
import com.selvivex.belteza.utils.bean.PaletteColors;

import app.config4.AppStorage;
import messages.AppMessages;
import app.settings.EffectSettings;
import app.util.color.ColorUtils;
import app.util.color.MediaScanLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONObject;

/**
 * 图片工具
 * 职责：图片压缩、存储、格式检测、色彩空间转换、调色板提取，另含偏好加解密、组件启用与埋点参数构建
 */
public abstract class ImageUtils {

    /**
     * Decodes the Uri's stream, converts it to sRGB and writes it to localPath as JPEG. Any
     * Exception from opening, decoding or writing is swallowed by the outer catch, so the caller
     * gets no signal that nothing was written.
     */
    public static void copyUriToJpeg(App appInstance, Uri uri, String localPath) {
        Bitmap bitmap = null;

        try {
            InputStream inputStream = appInstance.getContentResolver().openInputStream(uri);
            try {
                if (inputStream != null) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap != null) {
                        bitmap = toSrgb(bitmap);
                        saveJpeg(localPath, bitmap);
                    } else {
                        Objects.toString(uri);
                    }
                } else {
                    Objects.toString(uri);
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
        } catch (Throwable error) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            throw error;
        }
        // Reached on success and after a swallowed Exception; bitmap holds whatever toSrgb
        // returned, which may be a converted copy.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Created lazily by saveBlurredThumbnails and kept for the whole process; each call overwrites
     * all four fields before each blur pass, so it carries no per-call state.
     */
    public static EffectSettings blurSettings;

    /**
     * Empty until getCipherKey first runs; after that every call returns this same string.
     */
    public static String cachedCipherKey;

    /**
     * Writes the bitmap as PNG, deleting any existing file first; PNG is lossless, so the quality
     * of 100 has no effect. A null bitmap does nothing and leaves an existing file in place, and
     * write failures are swallowed, unlike saveJpeg, which rethrows them.
     */
    public static void savePng(String path, Bitmap bitmap) {
        if (bitmap != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    // 以包名补齐后截取 24 位作为密钥，并缓存
    public static String getCipherKey(Context context) {
        if (TextUtils.isEmpty(cachedCipherKey)) {
            String packageName;
            try {
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable th) {
                AppMessages.logError(th);
                packageName = "";
            }
            // Example: a package name of five characters plus the zero padding gives those five
            // characters followed by 19 zeros; a name longer than 24 characters is cut to its
            // first 24.
            cachedCipherKey = (packageName + "0000000000000000000000000000").substring(0, 24);
        }
        return cachedCipherKey;
    }

    /**
     * Ensures the component ends up in enabled state 1. It returns without writing when the state
     * is already 1, or when the state is not explicitly 2 and the manifest declares the component
     * enabled; in every other case it writes state 1.
     */
    public static void ensureComponentEnabled(PackageManager packageManager, ComponentName componentName) {
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        if (componentEnabledSetting == 1) {
            return;
        }
        // State 2 skips the manifest lookup and goes straight to the write below.
        if (componentEnabledSetting != 2) {
            // 非显式设置时，按清单中声明的启用状态判断
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 516);
                // Activities, services and providers are searched in that order; a group the
                // PackageInfo left null is skipped.
                ComponentInfo[][] componentGroups = {packageInfo.activities, packageInfo.services, packageInfo.providers};
                ComponentInfo found = null;
                for (ComponentInfo[] group : componentGroups) {
                    if (group != null) {
                        for (ComponentInfo info : group) {
                            // Matching is by the fully qualified class name from the ComponentName
                            // against each ComponentInfo.name.
                            if (info.name.equals(className)) {
                                found = info;
                                break;
                            }
                        }
                    }
                    // Stops after the first group that contains a match, so later groups are not
                    // scanned.
                    if (found != null) {
                        break;
                    }
                }
                // A component that is missing from the lists, disabled in the manifest, or whose
                // package is not found falls through to the write.
                if (found != null && found.isEnabled()) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        // Writes state 1, the same value the first check accepts, so a later call returns at once.
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
    }

    /**
     * Returns the input unchanged unless its color space is Display P3. Only then does it draw it
     * through a color matrix into a new ARGB_8888 bitmap and return that copy; the input is not
     * recycled, so the caller owns both.
     */
    public static Bitmap toSrgb(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ColorSpace colorSpace = bitmap.getColorSpace();
        if (colorSpace == null || !colorSpace.equals(ColorSpace.get(ColorSpace.Named.DISPLAY_P3))) {
            return bitmap;
        }
        try {
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            // Display P3 到 sRGB 的颜色矩阵
            paint.setColorFilter(new ColorMatrixColorFilter(new float[]{1.2249f, -0.2247f, 0.0f, 0.0f, 0.0f,-0.0420f, 1.0419f, 0.0f, 0.0f, 0.0f,-0.0196f, -0.0786f, 1.0982f, 0.0f, 0.0f,0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            return createBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Scales the bitmap so it covers a targetSize × targetSize/aspectRatio box, then cuts that box
     * from the centre. The input is recycled whenever scaling makes a new bitmap, so callers must
     * treat it as consumed.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int targetSize, float aspectRatio) {
        if (bitmap == null) {
            return null;
        }
        float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        int scaledWidth;
        int scaledHeight;
        // Wider than the target shape: height is fitted and width overflows. Example: 4000×3000
        // (ratio ≈1.333), target 1080, aspect 0.5625 gives 2560×1920, cropped from x = (2560 −
        // 1080)/2 = 740, y = 0.
        if (bitmapRatio > aspectRatio) {
            scaledHeight = (int) (targetSize / aspectRatio);
            scaledWidth = (int) (scaledHeight * bitmapRatio);
        } else {
            // Narrower or equal: width is fitted and height overflows. Example: 1000×4000 (ratio
            // 0.25) with the same target gives 1080×4320, cropped from y = (4320 − 1920)/2 = 1200.
            scaledWidth = targetSize;
            scaledHeight = (int) (targetSize / bitmapRatio);
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        if (createScaledBitmap != bitmap) {
            bitmap.recycle();
        }
        int cropHeight = (int) (targetSize / aspectRatio);
        Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap, (scaledWidth - targetSize) / 2, (scaledHeight - cropHeight) / 2, targetSize, cropHeight);
        if (createScaledBitmap != bitmap) {
            createScaledBitmap.recycle();
        }
        return createBitmap;
    }

    /**
     * Decodes the Uri, converts to sRGB, crops to targetSize and aspectRatio, extracts the palette
     * and saves the crop as JPEG. On any Exception it returns the palette as far as it got: an
     * empty PaletteColors if failure came before extraction, or the extracted one if only saveJpeg
     * failed.
     */
    public static PaletteColors extractPaletteFromUri(App appInstance, Uri uri, String localPath, float aspectRatio, int targetSize) {
        PaletteColors paletteColors = new PaletteColors();
        Bitmap decodedBitmap = null;
        Bitmap croppedBitmap = null;

        try {
            InputStream inputStream = appInstance.getContentResolver().openInputStream(uri);
            try {
                if (inputStream != null) {
                    decodedBitmap = BitmapFactory.decodeStream(inputStream);
                    if (decodedBitmap != null) {
                        decodedBitmap = toSrgb(decodedBitmap);
                        croppedBitmap = centerCrop(decodedBitmap, targetSize, aspectRatio);
                        paletteColors = ColorUtils.extractPalette(croppedBitmap);
                        saveJpeg(localPath, croppedBitmap);
                    } else {
                        Objects.toString(uri);
                    }
                } else {
                    Objects.toString(uri);
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
                return paletteColors;
            }
            return paletteColors;
        } catch (Exception e) {
            return paletteColors;
        } finally {
            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            // The identity check keeps the same object from being recycled twice when the crop
            // returned the decoded bitmap itself.
            if (croppedBitmap != null && croppedBitmap != decodedBitmap) {
                croppedBitmap.recycle();
            }
        }
    }

    /**
     * Crops to the screen's portrait shape: the width is the smaller screen dimension and the
     * height the larger. Example: on a 1080×1920 screen the aspect is 0.5625 and the result is
     * 1080×1920. The input is consumed as described for centerCrop.
     */
    public static Bitmap scaleToScreen(Bitmap bitmap) {
        float aspectRatio = (float) app.constants.ImageUtils.getMinScreenDimension(App.instance) / app.constants.ImageUtils.getMaxScreenDimension(App.instance);
        return centerCrop(bitmap, app.constants.ImageUtils.getMinScreenDimension(App.instance), aspectRatio);
    }

    /**
     * Unlike the Uri and file variants that call toSrgb, the asset image is not color-converted.
     * Only IOException is caught here, so other runtime failures reach the caller after the
     * finally block has closed and recycled.
     */
    public static PaletteColors extractPaletteFromAsset(AssetManager assetManager, String assetPath, String localPath, String largeBlurPath, String smallBlurPath) {
        PaletteColors paletteColors = new PaletteColors();
        Bitmap bitmap = null;
        Bitmap decodedBitmap = null;
        InputStream inputStream = null;

        try {
            inputStream = assetManager.open(assetPath);
            decodedBitmap = BitmapFactory.decodeStream(inputStream);
            if (decodedBitmap != null) {
                bitmap = scaleToScreen(decodedBitmap);
                // saveBlurredThumbnails checks largeBlurPath itself, so no emptiness check is
                // needed before this call.
                saveBlurredThumbnails(bitmap, largeBlurPath, smallBlurPath);
                paletteColors = ColorUtils.extractPalette(bitmap);
                saveJpeg(localPath, bitmap);
            } else {
            }
        } catch (IOException e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            if (bitmap != null && bitmap != decodedBitmap) {
                bitmap.recycle();
            }
        }

        return paletteColors;
    }

    /**
     * Works on a bitmap the caller already holds. toSrgb and scaleToScreen may recycle it or a
     * converted copy of it, so the caller should not use the passed bitmap afterwards; only the
     * scaled result is recycled in finally.
     */
    public static PaletteColors extractPalette(Bitmap bitmap, String localPath, String largeBlurPath, String smallBlurPath) {
        PaletteColors paletteColors = new PaletteColors();
        Bitmap scaledBitmap = null;
        try {
            bitmap = toSrgb(bitmap);
            scaledBitmap = scaleToScreen(bitmap);
            // An empty largeBlurPath skips both blurred thumbnails; the palette and JPEG are still
            // produced.
            if (!TextUtils.isEmpty(largeBlurPath)) {
                saveBlurredThumbnails(scaledBitmap, largeBlurPath, smallBlurPath);
            }
            paletteColors = ColorUtils.extractPalette(scaledBitmap);
            saveJpeg(localPath, scaledBitmap);
        } catch (Exception e) {
        } finally {
            if (scaledBitmap != null && scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }
        }
        return paletteColors;
    }

    /**
     * Decodes the whole file at full size without sampling or sRGB conversion. An unreadable file
     * yields an empty PaletteColors and writes nothing.
     */
    public static PaletteColors extractPaletteFromFile(String filePath, String localPath, String largeBlurPath, String smallBlurPath) {
        PaletteColors paletteColors = new PaletteColors();
        Bitmap bitmap = null;
        Bitmap scaledBitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
            } else {
                scaledBitmap = scaleToScreen(bitmap);
                paletteColors = ColorUtils.extractPalette(scaledBitmap);
                if (!TextUtils.isEmpty(largeBlurPath)) {
                    saveBlurredThumbnails(scaledBitmap, largeBlurPath, smallBlurPath);
                }
                saveJpeg(localPath, scaledBitmap);
            }
        } catch (Exception e) {
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (scaledBitmap != null && scaledBitmap != bitmap) {
                scaledBitmap.recycle();
            }
        }
        return paletteColors;
    }

    /**
     * Decodes the file reduced to about screen size. A bounds-only pass first reads the dimensions
     * without allocating pixels, then a second pass decodes with a sample size taken from the
     * smaller of the two ratios to the screen.
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int minScreenDimension = app.constants.ImageUtils.getMinScreenDimension(App.instance);
        int maxScreenDimension = app.constants.ImageUtils.getMaxScreenDimension(App.instance);

        int outHeight = options.outHeight;
        int outWidth = options.outWidth;

        options.inSampleSize = 1;
        if (outHeight > maxScreenDimension || outWidth > minScreenDimension) {
            int heightRatio = Math.round((float) outHeight / maxScreenDimension);
            int widthRatio = Math.round((float) outWidth / minScreenDimension);
            // Example: a 4000×6000 image on a 1080×1920 screen gives heightRatio round(3.125) = 3
            // and widthRatio round(3.70) = 4, so 3. BitmapFactory rounds sample sizes down to a
            // power of two, and values below 1 act as 1, so a 1200×500 image (ratios 0 and 1)
            // decodes at full size.
            options.inSampleSize = Math.min(heightRatio, widthRatio);
        }

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Builds IMG_ + a yyyyMMdd_HHmmssSSS timestamp + _ + a random number from 0 to 999 padded to
     * three digits, such as 007, plus an extension. Two calls in the same millisecond can draw the
     * same suffix and produce the same name.
     */
    public static String generateImageFileName(Bitmap.CompressFormat compressFormat) {
        String date = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        String suffix = String.format(Locale.getDefault(), "%03d", new Random().nextInt(1000));

        StringBuilder append = new StringBuilder("IMG_").append(date).append("_").append(suffix);

        switch (compressFormat) {
            case PNG:
                return append.append(".png").toString();
            case WEBP:
                return append.append(".webp").toString();
            // Every format other than PNG and WEBP, JPEG included, gets .jpg.
            default:
                return append.append(".jpg").toString();
        }
    }

    /** Lower-case hex MD5 of the text; used for stable file names and ids. */
    public static String md5Hex(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Emits the high nibble and then the low nibble of each byte, masked to 0–15, so
                // every byte gives exactly two characters: byte −1 becomes ff and byte 10 becomes
                // 0a, giving a 32-character result.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String digestHex(String src) {
        try {
            MessageDigest instance = MessageDigest.getInstance("");
            byte[] digest = instance.digest(src.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 makes the signed byte unsigned before conversion, so −1 prints
                // as ff and not ffffffff.
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    hexString = "" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads only the header through a bounds-only decode to get the MIME type, such as image/png.
     * A file that cannot be decoded leaves the type null, and it, like any type other than PNG or
     * WebP, maps to JPEG.
     */
    public static Bitmap.CompressFormat detectCompressFormat(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String mimeType = options.outMimeType;
        if (mimeType != null) {
            if (mimeType.contains("png")) {
                return Bitmap.CompressFormat.PNG;
            }
            if (mimeType.contains("webp")) {
                return Bitmap.CompressFormat.WEBP;
            }
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * Reads width×height RGBA pixels from framebuffer fboId and returns them as an ARGB_8888
     * Bitmap, or null on bad size, GL error or OutOfMemoryError. It must run on a thread with a
     * current GL context, and every exit after binding leaves framebuffer 0 bound rather than
     * restoring the earlier binding.
     */
    public static Bitmap readFramebufferBitmap(int width, int height, int fboId, boolean isTv) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The product is taken as long so a large width and height cannot overflow int before the
        // cap is checked; two int arrays of this length are allocated below.
        if ((long) width * height > 536870911L) {
            return null;
        }
        int pixelCount = width * height;
        try {
            int[] pixels = new int[pixelCount];
            IntBuffer buffer = IntBuffer.wrap(pixels);
            ((Buffer) buffer).position(0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
            // Reads from the origin for the full size into the wrapped array; the int order of the
            // bytes follows native byte order.
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            int glError = GLES20.glGetError();
            if (glError != 0) {
                Integer.toHexString(glError);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                return null;
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int[] argbPixels = new int[pixelCount];
            // RGBA 转 ARGB（交换 R、B 通道），非 isTv 时上下翻转
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int srcIndex = row * width + col;
                    // GL puts row 0 at the bottom, so when isTv is false row r is written to row
                    // height−1−r and the bitmap comes out top-down; with isTv true rows keep their
                    // order.
                    int dstIndex = (!isTv ? (height - 1 - row) * width : row * width) + col;
                    int pixel = pixels[srcIndex];
                    // Swaps the low and third bytes and keeps the other two. Example: 0x80332211
                    // becomes 0x80112233; the 255 mask drops the sign bits that the arithmetic
                    // shift right brings in for negative pixels.
                    argbPixels[dstIndex] = (((pixel << 16) & 16711680) | (pixel & (-16711936))) | ((pixel >> 16) & 255);
                }
            }
            return Bitmap.createBitmap(argbPixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // Out of memory for the arrays or bitmap returns null after asking for a collection,
            // instead of propagating.
            System.gc();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            return null;
        }
    }

    /**
     * Publishes the bitmap to the shared Pictures collection under a fixed subfolder, throwing
     * IOException for a null bitmap. From API 29 it goes through MediaStore; below that it writes
     * the file directly and asks the media scanner to index it.
     */
    public static void saveToGallery(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, String fileName) throws IOException {
        String mimeType;
        if (bitmap == null) {
            throw new IOException("bitmap == null");
        }
        switch (compressFormat) {
            case PNG:
                mimeType = "image/png";
                break;
            case WEBP:
                mimeType = "image/webp";
                break;
            default:
                mimeType = "image/jpeg";
                break;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", mimeType);
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/BelteZa");
            // The row is inserted as pending so other apps do not see a half-written image; the
            // flag is cleared only after the compress and flush succeed.
            contentValues.put("is_pending", Integer.valueOf(1));
            // MediaStore date columns are in seconds, hence the division of the millisecond clock
            // by 1000.
            contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
            contentValues.put("date_modified", Long.valueOf(System.currentTimeMillis() / 1000));
            ContentResolver contentResolver = context.getContentResolver();
            Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
            Uri insert = null;
            try {
                insert = contentResolver.insert(contentUri, contentValues);
                // A null insert result writes nothing and raises no error.
                if (insert != null) {
                    OutputStream outputStream = contentResolver.openOutputStream(insert);
                    if (outputStream != null) {
                        try {
                            bitmap.compress(compressFormat, 100, outputStream);
                            outputStream.flush();
                            contentValues.clear();
                            contentValues.put("is_pending", Integer.valueOf(0));
                            contentResolver.update(insert, contentValues, null, null);
                        } catch (Throwable th) {
                            try {
                                outputStream.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                            throw th;
                        }
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On an I/O failure the inserted row is deleted so no empty pending entry is left,
                // then the exception is rethrown.
                try {
                    contentResolver.delete(insert, null, null);
                } catch (Exception unused) {
                }
                throw e;
            }
        } else {
            try {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BelteZa");
                // A directory that cannot be created is logged and the method returns without
                // throwing, so the caller cannot tell it from success.
                if (!file.exists() && !file.mkdirs()) {
                    Log.e("SolviNorTVRender", "Failed to create directory");
                    return;
                }
                File imageFile = new File(file, fileName);
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    bitmap.compress(compressFormat, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()}, new String[]{mimeType}, new MediaScanLogger());
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Tries the decode up to three times, sleeping 100 ms after each of the first two failures, so
     * a path that never decodes costs about 200 ms before null is returned. An interrupt only ends
     * the current sleep early; the loop goes on.
     */
    public static Bitmap decodeFileWithRetry(String filePath) {
        for (int i = 0; i < 3; i++) {
            Bitmap decodeFile = BitmapFactory.decodeFile(filePath);
            if (decodeFile != null) {
                return decodeFile;
            }
            if (i < 2) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }
        return null;
    }

    /**
     * Writes the bitmap as JPEG at quality 100, replacing the file's contents. A null bitmap does
     * nothing; open and write failures propagate, while a failure to close is ignored.
     */
    public static void saveJpeg(String path, Bitmap bitmap) throws IOException {
        if (bitmap != null) {
            File file = new File(path);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                throw e;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Writes a width×height scaled copy as PNG and recycles the copy if it is a new object; the
     * source bitmap is left to the caller. A width or height of 0 makes createScaledBitmap throw
     * IllegalArgumentException, which is not caught here.
     */
    public static void saveScaledPng(Bitmap bitmap, String path, int width, int height) throws IOException {
        if (bitmap != null) {
            Bitmap scaledBitmap = null;
            FileOutputStream fileOutputStream = null;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                File file = new File(path);
                fileOutputStream = new FileOutputStream(file);
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                throw e;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (scaledBitmap != null && scaledBitmap != bitmap) {
                    scaledBitmap.recycle();
                }
            }
        }
    }

    /**
     * Writes two blurred PNGs when largeBlurPath is non-empty: a pass with size 25 and speed 7
     * saved at 80% scale, and one with size 15 and speed 5 saved at 20%. Example: 1080×1920 gives
     * 864×1536 and 216×384 files.
     */
    public static void saveBlurredThumbnails(Bitmap bitmap, String largeBlurPath, String smallBlurPath) {
        if (!TextUtils.isEmpty(largeBlurPath)) {
            Bitmap blurBitmap;

            if (blurSettings == null) {
                blurSettings = new EffectSettings();
            }
            blurSettings.count = bitmap.getWidth();
            blurSettings.index = bitmap.getHeight();
            blurSettings.size = 25;
            blurSettings.speed = 7;
            try {
                blurBitmap = app.constants.ImageUtils.blurBitmap(App.instance, bitmap, blurSettings);
                // Each pass has its own catch, so a failed large write does not stop the small
                // one.
                saveScaledPng(blurBitmap, largeBlurPath, (int) (blurSettings.count * 0.8), (int) (blurSettings.index * 0.8));
            } catch (IOException e) {
            }
            // All four fields are set again instead of relying on values left from the first pass.
            blurSettings.count = bitmap.getWidth();
            blurSettings.index = bitmap.getHeight();
            blurSettings.size = 15;
            blurSettings.speed = 5;
            try {
                blurBitmap = app.constants.ImageUtils.blurBitmap(App.instance, bitmap, blurSettings);
                saveScaledPng(blurBitmap, smallBlurPath, (int) (blurSettings.count * 0.2), (int) (blurSettings.index * 0.2));
            } catch (IOException e) {
            }
        }
    }

    /**
     * Decodes the asset and re-encodes it as JPEG without scaling or color conversion. An asset
     * that fails to decode leaves a null bitmap, which saveJpeg ignores; I/O failures are
     * swallowed.
     */
    public static void copyAssetToFile(AssetManager assetManager, String assetPath, String localPath) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
            saveJpeg(localPath, bitmap);
        } catch (IOException e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Saves the sRGB form of the bitmap as JPEG and returns the file size in MiB; a null bitmap
     * returns 0 without writing. Example: 3,145,728 bytes / 1,048,576 = 3.0.
     */
    public static float saveJpegAndGetSizeMb(String localPath, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return 0.0f;
        }
        long length;
        try {
            saveJpeg(localPath, toSrgb(bitmap));
            length = new File(localPath).length();
        } catch (Exception e) {
            throw e;
        }
        return ((float) length) / 1048576.0f;
    }

    /**
     * Decodes the file, converts it to sRGB and writes it as JPEG; an unreadable file or any
     * Exception writes nothing and is not reported. The bitmap recycled at the end is the one
     * toSrgb returned.
     */
    public static void copyFileToJpeg(String filePath, String localPath) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                bitmap = toSrgb(bitmap);
                saveJpeg(localPath, bitmap);
            } else {
            }
        } catch (Exception e) {
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}

/*
 * Picks the dock, home or lock effect object for a named feature after gating that name through
 * unlock state and a stored on flag. It also offers static helpers for capped file logging, type
 * checks, su-binary detection and closing streams. Each create method calls resolveFeature, stores
 * the result in currentFeature and switches on it, with an unknown name falling back to a fixed
 * effect. The logging methods are synchronized on the class and share the three static log fields.
 */
package app.dock2;

import android.text.TextUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.render.pipeline.effects.home.Home6Effect;
import com.selvivex.belteza.render.pipeline.effects.home.Home7Effect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBlurEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBrushedEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeCellEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeDotEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeGlass2Effect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeGlass3Effect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeGlassEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeNoneEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeVoronoiEffect;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.Cipher;

import app.config4.AppStorage;
import app.lock.base.EffectConfigWriter;
import app.logging.FileOps;
import app.wallpaper.effects.EffectController;
import app.wallpaper.effects.WallpaperRenderer;
import app.lock.effect.BlurEffect;
import app.lock.effect.BlurRenderer;
import app.lock.effect.BrushedEffect;
import app.lock.effect.CardEffect;
import app.lock.effect.ClockRenderer;
import app.lock.effect.DotRenderer;
import app.lock.effect.Gen3DWallpaperRender;
import app.lock.effect.LockGlass2Render;
import app.lock.effect.LockGlass3BlurRender;
import app.lock.effect.LockGlass3Render;
import app.lock.effect.LockGlassBlurRender;
import app.lock.effect.LockGlassRender;
import app.lock.effect.LockLensRender;
import app.lock.effect.MainRenderer;
import app.lock.effect.MultiModeEffect;
import app.lock.effect.StaticLensRender;
import app.lock.effect.Gen3dRender;

//Dock/Lock/Home Effect Factory based on config mode & selected feature
public final class EffectFactory {
    /**
     * Folder for the log file; writeLog creates it with mkdirs when it does not exist.
     */
    public static String logDirectory = "";
    /**
     * Selects the prefix that resolveFeature uses: 0 gives DOCK, 1 gives HOME and any other value
     * gives LOCK.
     */
    public final int mode;

    public EffectFactory(int mode) {
        this.mode = mode;
    }
    /**
     * writeLog returns without writing when FileOps.isEmpty reports this field or logHeader as
     * empty.
     */
    public static String logFileName = "";
    /**
     * Written at the start of every log line, before the comma-separated entries.
     */
    public static String logHeader = "";
    /**
     * Name last returned by resolveFeature inside a create method, so it reads "none" when the
     * requested feature was gated off.
     */
    public String currentFeature;

    /**
     * Logs a throwable as one line holding its full printed stack trace. A null throwable still
     * writes a line, with an empty entry after the header.
     */
    public static synchronized void logThrowable(Throwable e) {
        ArrayList<String> arrayList = new ArrayList<>();
        String trace;
        if (e != null) {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            trace = writer.toString();
        } else {
            trace = "";
        }
        arrayList.add(trace);
        writeLog(arrayList);
    }
    /**
     * Builds one line made of the header, then ", entry" for each element, then a newline: header
     * "H" with ["a","b"] gives "H, a, b\n". Elements are cast to String before the try, so a
     * non-String element escapes as ClassCastException, while I/O failures inside the try are
     * swallowed.
     */
    public static synchronized void writeLog(ArrayList arrayList) {
        FileWriter fileWriter = null;
        if (FileOps.isEmpty(logFileName) || FileOps.isEmpty(logHeader)) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(logHeader);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            stringBuffer.append(", " + ((String) it.next()));
        }
        stringBuffer.append("\n");
        try {
            File folder = new File(logDirectory);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file2 = new File(logDirectory, logFileName);
            if (!file2.exists()) {
                file2.createNewFile();
            }
            // The limit compares the file length in bytes with the line's character count.
            // Example: a 51,000-byte file and a 300-character line total 51,300, which is over
            // 51,200, so the file is overwritten and then holds only this line.
            long length2 = file2.length();
            int MAX_LOG_SIZE = 51200;
            // Append while the log stays within the size limit, otherwise start the file over
            if (length2 + stringBuffer.length() <= ((long) MAX_LOG_SIZE)) {
                fileWriter = new FileWriter(file2, true);
            } else {
                fileWriter = new FileWriter(file2);
            }
            fileWriter.write(stringBuffer.toString());
            fileWriter.flush();
            // closeQuietly in the finally block closes the writer again, which also covers an
            // exception thrown before this line.
            fileWriter.close();
        }
        catch (Exception e) {}
        finally {
            closeQuietly(fileWriter);
        }
    }
    /**
     * True for primitive classes, String, the eight boxed wrapper types and Void. Anything else,
     * including arrays and other Number subclasses such as BigInteger, gives false, and a null
     * class throws NullPointerException.
     */
    public static boolean isBasicType(Class cls) {
        return cls.isPrimitive()
                || cls.equals(String.class)
                || cls.equals(Integer.class)
                || cls.equals(Long.class)
                || cls.equals(Double.class)
                || cls.equals(Float.class)
                || cls.equals(Boolean.class)
                || cls.equals(Short.class)
                || cls.equals(Character.class)
                || cls.equals(Byte.class)
                || cls.equals(Void.class);
    }
    /**
     * The returned array has cipher.getBlockSize() bytes. A null or empty str is replaced by the
     * text of a random double before use.
     */
    public static byte[] deriveKey(Cipher cipher, String str) {
        SecureRandom secureRandom = new SecureRandom();
        int i = 0;
        int blockSize = cipher.getBlockSize();
        if (TextUtils.isEmpty(str)) {
            str = String.valueOf(secureRandom.nextDouble());
        }
        byte[] buffer = new byte[blockSize * 2];
        byte[] key = new byte[blockSize];
        secureRandom.nextBytes(key);
        for (int index = 1; index < blockSize * 2; index++) {
            byte charAt = (byte) (str.codePointAt(index % str.length()) & Byte.MAX_VALUE);
            buffer[index] = charAt;
            if (index >= blockSize) {
                buffer[index] = (byte) (charAt & buffer[i]);
            }
        }
        System.arraycopy(buffer, blockSize, key, 0, blockSize);
        return key;
    }
    public static boolean isRooted() {
        // Looks for a file named su in five system binary folders, and the first one found ends
        // the loop.
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        boolean rooted = false;
        try {
            for (int i = 0; i < 5; i++) {
                if (new File(paths[i] + "su").exists()) {
                    rooted = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        // An exception during the checks, such as a SecurityException from exists, leaves the
        // result false, because the flag is set only right before the break.
        return rooted;
    }
    /**
     * Example: ("HOME_", "glass") gives "curr_feature_on_FEATURE_ID_HOME_glass", the same key
     * shape that resolveFeature reads from the default cache.
     */
    public static String featureSettingKey(String str, String str2) {
        String id = featureId(str, str2);
        StringBuilder sb = new StringBuilder();
        sb.append("curr_feature_on_");
        sb.append(id);
        return sb.toString();
    }
    public static String featureId(String str, String str2) {
        // The two parts are joined with no separator, so ("A","BC") and ("AB","C") give the same
        // id.
        String sb = "FEATURE_ID_" + str + str2;
        return sb;
    }
    /**
     * Null is ignored, and every Throwable from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }
    /**
     * Renderers that are WallpaperRenderer bypass gating and get the name back unchanged.
     * Otherwise the name becomes "none" unless LockManager reports the feature id as unlocked or
     * the default cache holds true for its curr_feature_on_ key. Example: mode 1 and "glass" check
     * "FEATURE_ID_HOME_glass", and if neither is set the result is "none".
     */
    public String resolveFeature(String str, TWPBaseRender twpBaseRender) {
        if (!(twpBaseRender instanceof WallpaperRenderer)) {
            String featureId;
            int i = this.mode;
            if (i == 0) {
                featureId = "FEATURE_ID_DOCK_" + str;
            } else if (i == 1) {
                featureId = "FEATURE_ID_HOME_" + str;
            } else {
                featureId = "FEATURE_ID_LOCK_" + str;
            }
            boolean unlocked = LockManager.getInstance().isUnlocked(featureId);
            if (!AppStorage.getDefaultCache().getBoolean("curr_feature_on_" + featureId, false) && !unlocked) {
                str = "none";
            }
        }
        return str;
    }

    /**
     * A null name that reaches the switch throws NullPointerException. The integer argument picks
     * a variant: DockEffectRender takes 0 for frost, 1 for glass2, 2 for image, 3 for magnifier, 4
     * for particle and 5 for voronoi, and DockWallpaperRenderer takes 0 for brushed, 1 for glass3
     * and 2 for glass4.
     */
    public DockBaseEffect createDockRenderer(String standardLogout, TWPBaseRender render) {
        String resolvedFeature = resolveFeature(standardLogout, render);
        currentFeature = resolvedFeature;
        switch (resolvedFeature) {
            case "frost":
                return new DockEffectRender(render, 0);
            case "glass3":
                return new DockWallpaperRenderer(render, 1);
            case "brushed":
                return new DockWallpaperRenderer(render, 0);
            case "glass4":
                return new DockWallpaperRenderer(render, 2);
            case "dot":
                return new DockDotRenderer(render);
            case "blur":
                return new DockBlurEffect(render);
            case "none":
                return new NoneEffect();
            case "voronoi":
                return new DockEffectRender(render, 5);
            case "glass2":
                return new DockEffectRender(render, 1);
            case "particle":
                return new DockEffectRender(render, 4);
            case "image":
                return new DockEffectRender(render, 2);
            case "magnifier":
                return new DockEffectRender(render, 3);
            case "liquid_glass":
                return new LiquidGlassRender(render);
            // Unknown names get the same DockBlurEffect as "blur".
            default:
                return new DockBlurEffect(render);
        }
    }

    /**
     * Most home effects are built with no arguments and then given render and controller through
     * their render and picSource fields. The dot and none effects take both through the
     * constructor instead.
     */
    public HomeBaseEffect createHomeEffect(String standardLogout, TWPBaseRender render, EffectController controller) {
        String resolvedFeature = resolveFeature(standardLogout, render);
        currentFeature = resolvedFeature;
        switch (resolvedFeature) {
            case "cell":
                HomeCellEffect HomeCellEffect = new HomeCellEffect();
                // Only the cell effect gets timing values here: 900 for animDuration and 2000 for
                // swapDuration.
                HomeCellEffect.animDuration = 900;
                HomeCellEffect.swapDuration = 2000;
                HomeCellEffect.render = render;
                HomeCellEffect.picSource = controller;
                return HomeCellEffect;
            case "dot":
                HomeBaseEffect HomeDotEffect = new HomeDotEffect(render, controller);
                return HomeDotEffect;
            case "brushed":
                HomeBrushedEffect HomeBrushedEffect = new HomeBrushedEffect();
                HomeBrushedEffect.render = render;
                HomeBrushedEffect.picSource = controller;
                return HomeBrushedEffect;
            case "blur":
                HomeBlurEffect HomeBlurEffect = new HomeBlurEffect();
                HomeBlurEffect.render = render;
                HomeBlurEffect.picSource = controller;
                return HomeBlurEffect;
            case "none":
                HomeBaseEffect HomeNoneEffect = new HomeNoneEffect(render, controller);
                return HomeNoneEffect;
            case "voronoi":
                HomeBaseEffect HomeVoronoiEffect = new HomeVoronoiEffect();
                HomeVoronoiEffect.render = render;
                HomeVoronoiEffect.picSource = controller;
                return HomeVoronoiEffect;
            case "type7":
                HomeBaseEffect Home7Effect = new Home7Effect();
                Home7Effect.render = render;
                Home7Effect.picSource = controller;
                return Home7Effect;
            case "glass":
                HomeBaseEffect HomeGlassEffect = new HomeGlassEffect();
                HomeGlassEffect.render = render;
                HomeGlassEffect.picSource = controller;
                return HomeGlassEffect;
            case "type6":
                HomeBaseEffect home6Effect = new Home6Effect();
                home6Effect.render = render;
                home6Effect.picSource = controller;
                return home6Effect;
            case "glass2":
                HomeGlass2Effect HomeGlass2Effect = new HomeGlass2Effect();
                HomeGlass2Effect.render = render;
                HomeGlass2Effect.picSource = controller;
                return HomeGlass2Effect;
            case "glass3":
                HomeGlass3Effect HomeGlass3Effect = new HomeGlass3Effect();
                HomeGlass3Effect.render = render;
                HomeGlass3Effect.picSource = controller;
                return HomeGlass3Effect;
            // Unknown names fall back to the dot effect, the same as "dot".
            default:
                HomeBaseEffect fallbackEffect = new HomeDotEffect(render, controller);
                return fallbackEffect;

        }
    }

    /**
     * For glass, glass2, glass3 and frost, the class depends on the source_is_video flag in
     * AppStorage.getIdCache(), which is read fresh on each call and is false when absent. Only
     * lens and card2 get render through a field, and gen3d, 3dwindow, dof and the fallback take it
     * in the constructor; every other lock effect receives no renderer here.
     */
    public EffectConfigWriter createLockEffect(String standardLogout, TWPBaseRender render) {
        String resolvedFeature = resolveFeature(standardLogout, render);
        currentFeature = resolvedFeature;
        switch (resolvedFeature) {
            case "none":
                return new app.lock.effect.StaticLensRender();
            case "lens":
                  LockLensRender LockLensRenderer = new LockLensRender();
                  // The lens effect is the only one whose active flag is set here.
                  LockLensRenderer.active = true;
                  LockLensRenderer.render = render;
                return LockLensRenderer;
            case "voronoi":
                  // CardEffect's argument picks its variant: 2 for voronoi, 1 for hole and 0 for
                  // card2. MultiModeEffect takes 0 for apart, 1 for card and 2 for non-video
                  // glass2.
                  CardEffect CardVoronoiEffect = new CardEffect(2);
                  return CardVoronoiEffect;
            case "card":
                  MultiModeEffect CardMultiModeEffect = new MultiModeEffect(1);
                  return CardMultiModeEffect;
            case "apart":
                MultiModeEffect MultiModeEffect1 = new MultiModeEffect(0);
                return MultiModeEffect1;
            case "hole":
                CardEffect CardEffect = new CardEffect(1);
                return CardEffect;
            case "card2":
                CardEffect CardAlphEffect = new CardEffect(0);
                CardAlphEffect.render = render;
                return CardAlphEffect;
            case "gen3d":
                Gen3DWallpaperRender gen3dBlurRender = new Gen3DWallpaperRender(render);
                return gen3dBlurRender;
            case "glass":
                // Video sources get the blur variant of the glass render, and still sources get
                // the plain one.
                boolean video =  AppStorage.getIdCache().getBoolean("source_is_video", false);
                if (video)
                    return new app.lock.effect.LockGlassBlurRender();
                else
                    return new LockGlassRender();
            case "glass2":
                video =  AppStorage.getIdCache().getBoolean("source_is_video", false);
                if (video)
                    return new LockGlass2Render();
                else {
                    MultiModeEffect  MainGlassRender =  new MultiModeEffect(2);
                    return MainGlassRender;
                }
            case "glass3":
                if (AppStorage.getIdCache().getBoolean("source_is_video", false))
                    return new LockGlass3BlurRender();
                else
                    return new LockGlass3Render();
            case "blur":
                EffectConfigWriter BlurEffect = new BlurEffect();
                return BlurEffect;
            case "3dwindow":
                EffectConfigWriter window3dRender = new Gen3dRender(render);
                return window3dRender;
            case "dof":
                EffectConfigWriter ClockRenderer = new ClockRenderer(render);
                return ClockRenderer;
            case "frost":
                if (AppStorage.getIdCache().getBoolean("source_is_video", false))
                    return new MainRenderer();
                else
                    return new BlurRenderer();
            case "brushed":
                EffectConfigWriter BrushedEffect = new BrushedEffect();
                return BrushedEffect;
            case "dot":
                EffectConfigWriter DotLineRenderer = new DotRenderer();
                return DotLineRenderer;
            // Unknown names get a ClockRenderer, the same class as "dof".
            default:
                EffectConfigWriter ClockRenderer1 = new ClockRenderer(render);
                return ClockRenderer1;
        }
    }

}

/*
 * Checks that requestRandomPic fetches a picture from the test server that is not among the ids
 * passed in. The picture's four image files must be written, and it must be stored at the front of
 * the "g_online" group. The oldest unlocked entry is dropped so the group stays at its limit.
 * After each test the group is saved empty and cleared, so nothing from this test remains.
 */
package com.selvivex.belteza.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.selvivex.belteza.net.ApiServerTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.WallpaperItem;
import app.model.WallpaperItem2;

/** The hourly online picture: a random picture from the server stored into the "g_online" group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnePicHelperTest extends ApiServerTestBase {

    @After
    public void clearGroup() {
        WallpaperItem.saveGroup("g_online", new ArrayList<>());
        WallpaperItem.clearGroup("g_online");
    }

    @Test
    public void randomPictureIsStoredAndTheOldestUnlockedDropped() {
        // A full group of ten pictures the app already has (ids 101..110), oldest first; the
        // oldest is locked, so 102 is the one to go.
        WallpaperItem.clearGroup("g_online");
        List<WallpaperItem> group = new ArrayList<>();
        int[] ids = new int[10];
        for (int i = 0; i < 10; i++) {
            ids[i] = 101 + i;
            WallpaperItem item = new WallpaperItem(ids[i], true, "o" + i, "c" + i, "b" + i, "bb" + i, 1f, "g_online", null);
            // Update times 1000 to 1009 rise with i, so index 0 is the oldest entry and index 1
            // the next.
            item.updateTime = 1000 + i;
            item.locked = i == 0;
            group.add(item);
        }
        WallpaperItem.saveGroup("g_online", group);
        WallpaperItem2[] got = new WallpaperItem2[1];

        // The callback stores the result in a one-slot array so the lambda can hand it out;
        // waitFor runs the main looper until it arrives.
        new OnePicHelper(ProcessLifecycleOwner.get()).requestRandomPic(ids, result -> got[0] = result);
        waitFor(() -> got[0] != null);

        WallpaperItem2 pic = got[0];
        // The new picture must not be one of the ids already held.
        assertFalse(pic.pid >= 101 && pic.pid <= 110);
        for (String path : new String[]{pic.originPath, pic.cropPath, pic.cropBlurPath, pic.cropBlur2Path}) {
            assertTrue(path, new File(path).length() > 0);
        }
        assertTrue(pic.cropPath.startsWith(WallpaperItem.cropDirOf("g_online") + File.separator + "wp_success_"));
        List<WallpaperItem> stored = WallpaperItem.loadGroup("g_online");
        // One picture added and one dropped keep the stored count at the limit.
        assertEquals(OnePicHelper.ONLINE_PIC_LIMIT_COUNT, stored.size());
        assertEquals(pic.pid, stored.get(0).pId);
        assertEquals(pic.cropPath, stored.get(0).cropPath);
        List<Integer> kept = new ArrayList<>();
        for (WallpaperItem item : stored) {
            kept.add(item.pId);
        }
        // 101 is the oldest but locked, so it stays, and 102, the oldest unlocked entry, is the
        // one removed.
        assertTrue(kept.contains(101));
        assertFalse(kept.contains(102));
    }
}

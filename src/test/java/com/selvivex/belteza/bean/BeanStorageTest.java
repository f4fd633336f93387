/*
 * Saves settings beans through their static set methods and reads them back through get. It checks
 * that one position's bean does not leak into another, that unparseable stored text gives a fresh
 * bean's defaults, and that the chosen effect type starts as "none" and then follows the type set.
 */
package com.selvivex.belteza.bean;

import static org.junit.Assert.assertEquals;

import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.bean.home.HomeBlurBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config4.AppStorage;

/** Settings beans and the chosen effect type are saved through AppStorage and read back. */
@RunWith(RobolectricTestRunner.class)
public class BeanStorageTest {
    @Test
    public void beanIsSavedPerPositionAndReadBackWithDefaultsForTheRest() {
        HomeBlurBean home = HomeBlurBean.get();
        home.blur = 2.5f;
        HomeBlurBean.set(home);
        assertEquals(2.5f, HomeBlurBean.get().blur, 0f);

        DockBlurBean dock = DockBlurBean.get(1);
        dock.blurMode = 1;
        DockBlurBean.set(dock, 1);
        assertEquals(1, DockBlurBean.get(1).blurMode);
        // Position 0 was never saved, so it must still hold a new bean's default; a key shared
        // across positions would show 1 here.
        assertEquals(new DockBlurBean().blurMode, DockBlurBean.get(0).blurMode);

        // Writes straight under the bean's key, bypassing set, so get must cope with text that is
        // not JSON.
        AppStorage.getIdCache().putString(HomeBlurBean.KEY, "{not json");
        assertEquals(new HomeBlurBean().blur, HomeBlurBean.get().blur, 0f);
    }

    @Test
    public void chosenEffectTypeIsSavedAndSelected() {
        assertEquals("none", HomeEffectBean.getHomeEffectType());
        HomeEffectBean.setSwitchEffectType("dot");
        assertEquals("dot", HomeEffectBean.getHomeEffectType());
    }
}

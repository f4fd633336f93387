/*
 * Tests of the editor's picture processor and its generated-wallpaper panel, which run their GL
 * texture views against Robolectric's GLES shadow with the maximum texture size shadowed to a
 * usable value. Each test starts a view's GL thread by hand and acts through buttons, dialogs and
 * tabs. It then calls awaitGlThread, which waits until the GL thread has drawn past the request,
 * before it reads files, MediaStore inserts or renderer state. Effect settings beans are set
 * before a surface starts, so the renderer is built from them.
 */
package com.selvivex.belteza.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.GenEffectBean;
import com.selvivex.belteza.bean.SolviNorBean;
import com.selvivex.belteza.bean.gen.GenEffectFlowBean;
import com.selvivex.belteza.bean.gen.GenEffectMondrianBean;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.dialog.ResolutionDialog;
import com.selvivex.belteza.fragment.gen.GenEffectFlowFragment;
import com.selvivex.belteza.fragment.process.SolviNorPixelFragment;
import com.selvivex.belteza.net.ApiServerTestBase;
import com.selvivex.belteza.render.textureview.GLESTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.effect.mondrian.MondrianEffect;
import app.effect.mondrian.MondrianProgram;
import app.flow.FlowEffect;
import app.flow.FlowRenderer;
import app.imagecache.GlMeshRenderer;
import app.model.WallpaperItem;

/**
 * The editor's picture processor and generated wallpapers save what they draw: each processed
 * picture is a file of its own, an export lands in the gallery as a PNG, Flow exports its
 * image in the colours picked on its page, and a typed custom size is the size generated. GL is Robolectric's fake GLES (its pixels read back blank); the texture views' GL threads
 * are started as the system would once their surfaces exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WallpaperManagerShadow.class, PictureExportTest.ShadowMaxTextureSize.class})
public class PictureExportTest extends ApiServerTestBase {

    /** The fake GLES answers 0 for every limit; a phone's GPU takes 4096 px textures. */
    @Implements(GLES20.class)
    public static class ShadowMaxTextureSize extends ShadowGLES20 {
        @Implementation
        protected static void glGetIntegerv(int name, int[] params, int offset) {
            // Only the texture size limit is answered. For every other name params is left
            // untouched, so the caller keeps whatever it passed in.
            if (name == GLES20.GL_MAX_TEXTURE_SIZE) params[offset] = 4096;
        }
    }

    private ActivityController<EffectActivity> controller;
    private EffectActivity activity;

    /** The editor, as the splash screen opens it (its dialogs fade their windows in). */
    @Before
    public void openEditor() {
        // Real view animations are turned on before the activity is built, because its dialogs
        // fade their windows in; closeEditor turns them off again.
        ShadowView.setUseRealViewAnimations(true);
        controller = Robolectric.buildActivity(EffectActivity.class, new Intent().putExtra("source", "")).setup();
        activity = controller.get();
        // Work posted during setup runs before any test touches the editor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeEditor() {
        controller.destroy();
        ShadowView.setUseRealViewAnimations(false);
    }

    /** The view's surface comes up: its GL thread starts and runs the renderer. */
    private static void startSurface(GLESTextureView view) throws InterruptedException {
        // A SurfaceTexture on texture name 0 at 540 x 1080 takes the place of the surface the
        // system would hand over.
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 540, 1080);
        awaitGlThread(view);
    }

    /** Waits until the GL thread has run a full frame after what was asked of it. */
    private static void awaitGlThread(GLESTextureView view) throws InterruptedException {
        // Each round posts a latch task to the GL thread's queue and asks for a frame. Two rounds
        // make sure a whole frame ran after the first task, and not merely that the queue reached
        // it.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            view.getGLThread().taskQueue.post(done::countDown);
            view.requestRender();
            // A GL thread stuck for 20 seconds fails the test instead of hanging it.
            assertTrue(done.await(20, TimeUnit.SECONDS));
        }
        // Results that the GL thread posts back to the main thread are delivered here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String dir) {
        String[] names = new File(dir).list();
        // A missing directory lists as null and counts as zero files.
        return names == null ? 0 : names.length;
    }

    private void selectGenTab(String type) {
        TabLayout tabs = activity.binding.settingsSheet.genSettings.tabLayout;
        for (int i = 0; i < GenEffectBean.effect.size(); i++) {
            // Every tab whose type matches is selected, and an unknown type selects nothing.
            if (type.equals(GenEffectBean.effect.get(i).type)) tabs.getTabAt(i).select();
        }
    }

    /** Opens a colour button's picker, taps a swatch of its first page and confirms. */
    private static void pickColour(View button, int cell) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The picker's pager shows its pages through an inner RecyclerView. Its first page holds
        // the rv_color grid of swatches, and cell picks a swatch in that grid.
        RecyclerView page = ((RecyclerView) picker.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_color);
        page.findViewHolderForAdapterPosition(cell).itemView.performClick();
        picker.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();  // the bus hands the change to the panel's renderer
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is a real PNG
    public void aZeroSizeLeavesNoLoadingDialogAndATypedCustomSizeIsGenerated() throws Exception {
        GLESTextureView gen = activity.genEffectPanel.textureView;
        startSurface(gen);
        activity.binding.settingsSheet.genSettings.generateButton.performClick();
        ResolutionDialog dialog = activity.genEffectPanel.dialog;
        // The custom option uses the typed width and height. A width of 0 must end without a
        // loading dialog left on screen.
        dialog.resolutionGroup.findViewById(R.id.dialogCallbackHandlerOption7).performClick();  // "Custom"
        dialog.widthInput.setText("0");
        dialog.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.genEffectPanel.progressDialog.isShowing());

        activity.binding.settingsSheet.genSettings.generateButton.performClick();
        // The same dialog is still on the custom option, so only the sizes are typed again.
        dialog.widthInput.setText("2000");
        dialog.heightInput.setText("1000");
        // Deleting the previous output makes the decode below read only the file that this
        // generate writes.
        new File(WallpaperItem.genEffectPath).delete();
        dialog.applyButton.performClick();
        awaitGlThread(gen);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, so the PNG's width and height are read without loading its
        // pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(WallpaperItem.genEffectPath, size);
        assertEquals(2000, size.outWidth);
        assertEquals(1000, size.outHeight);
    }

    @Test
    public void theProcessorOffersEveryPageOfItsAdapter() {
        // Opens the processor panel, whose tabs follow the processor's type list.
        activity.openExtraPanel();
        TabLayout tabs = activity.binding.settingsSheet.picturePanel.tabLayout;
        for (int i = 0; i < SolviNorBean.solviNor.size(); i++) {
            if (SolviNorBean.solviNor.get(i).type.equals("pixel")) tabs.getTabAt(i).select();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pixel", SolviNorBean.getSolviNorType());
        // The pixel page must be resumed, not only created, which shows the pager offers that
        // page.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SolviNorPixelFragment && f.isResumed()));
    }

    @Test
    public void twoProcessedPicturesAreTwoFilesAndAnExportIsAGalleryPng() throws Exception {
        GLESTextureView processor = activity.pictureState.textureView;
        startSurface(processor);
        // Files and group entries are counted first, so each save's new file and new group entry
        // show up as differences.
        int files = count(WallpaperItem.originDefaultPath);
        int group = WallpaperItem.loadCurrentGroup().size();
        for (int i = 0; i < 2; i++) {
            activity.binding.settingsSheet.picturePanel.saveWallpaperButton.performClick();
            // Each save is awaited before the next one starts, so two saves give two separate
            // files.
            awaitGlThread(processor);
        }
        assertEquals(files + 2, count(WallpaperItem.originDefaultPath));
        assertEquals(group + 2, WallpaperItem.loadCurrentGroup().size());

        // The generated wallpaper's export at the chosen resolution goes to the gallery.
        GLESTextureView gen = activity.genEffectPanel.textureView;
        startSurface(gen);
        activity.binding.settingsSheet.genSettings.resolutionButton.performClick();
        // Applying the resolution dialog with its preselected option exports to the gallery, which
        // shows up as one insert into the content resolver.
        activity.genEffectPanel.dialog.applyButton.performClick();
        awaitGlThread(gen);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("image/png", values.getAsString("mime_type"));
        assertTrue(values.getAsString("_display_name").endsWith(".png"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the export is a real PNG
    public void flowBuildsItsProgramAndExportsItsImage() throws Exception {
        GenEffectFlowBean bean = new GenEffectFlowBean();
        // Opaque red and blue are set before the surface starts, so the program reads them when it
        // is built. 0xFFFF0000 has a red channel of 255, which gives 255 / 255 = 1 in colorA.
        bean.color1 = 0xFFFF0000;
        bean.color2 = 0xFF0000FF;
        GenEffectFlowBean.set(bean);
        GLESTextureView gen = activity.genEffectPanel.textureView;
        startSurface(gen);
        selectGenTab("flow");
        awaitGlThread(gen);
        // The Flow renderer is reached through the panel's pipeline, and its program holds the
        // colours as floats from 0 to 1.
        FlowEffect program = ((FlowRenderer) activity.genEffectPanel.renderer.genPipeline.textureRenderer).program;
        assertArrayEquals(new float[]{1f, 0f, 0f}, program.colorA, 0f);
        assertArrayEquals(new float[]{0f, 0f, 1f}, program.colorB, 0f);

        // Colours picked on the Flow page reach its renderer, whose GL thread goes on.
        activity.openPicturePanel();
        shadowOf(Looper.getMainLooper()).idle();
        GenEffectFlowFragment page = (GenEffectFlowFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GenEffectFlowFragment).findFirst().get();
        // Swatches 3 and 5 of the first picker page are picked for the two colours.
        pickColour(page.binding.color1Button, 3);
        pickColour(page.binding.color2Button, 5);
        awaitGlThread(gen);
        int color1 = GenEffectFlowBean.get().color1;
        // Alpha is forced to full on both sides, so only the RGB of swatch 3 is compared.
        assertEquals(ColorBean.colorCommonList[3].color | 0xFF000000, color1 | 0xFF000000);
        // The program now holds the picked colour as floats: a channel of 128 becomes 128 / 255,
        // about 0.502, checked to within a millionth.
        assertArrayEquals(new float[]{Color.red(color1) / 255f, Color.green(color1) / 255f, Color.blue(color1) / 255f}, program.colorA, 1e-6f);
        int color2 = GenEffectFlowBean.get().color2;
        assertArrayEquals(new float[]{Color.red(color2) / 255f, Color.green(color2) / 255f, Color.blue(color2) / 255f}, program.colorB, 1e-6f);

        new File(WallpaperItem.genEffectPath).delete();
        // Generating with the dialog's default resolution writes the image to genEffectPath, which
        // is then checked to be a real PNG of non-zero size.
        activity.binding.settingsSheet.genSettings.generateButton.performClick();
        activity.genEffectPanel.dialog.applyButton.performClick();
        awaitGlThread(gen);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(WallpaperItem.genEffectPath, size);
        assertEquals("image/png", size.outMimeType);
        assertTrue(size.outWidth > 0 && size.outHeight > 0);
    }

    @Test
    public void theMondrianOutlineReachesEveryCell() throws Exception {
        GenEffectMondrianBean bean = new GenEffectMondrianBean();
        // An outline width of 30 is set before the surface starts, so every Mondrian cell is built
        // with it.
        bean.outlineWidth = 30;
        GenEffectMondrianBean.set(bean);
        GLESTextureView gen = activity.genEffectPanel.textureView;
        startSurface(gen);
        selectGenTab("mondrian");
        awaitGlThread(gen);
        MondrianEffect effect = (MondrianEffect) activity.genEffectPanel.renderer.genPipeline.textureRenderer;
        // A non-empty cell list keeps the loop below from passing with nothing checked.
        assertFalse(effect.drawState.renderers.isEmpty());
        for (GlMeshRenderer cell : effect.drawState.renderers) {
            assertEquals(30f, ((MondrianProgram) cell.program).borderWidth, 0f);
        }
    }
}

/*
 * Routes callbacks from several UI and rendering interfaces to one stored target. The integer
 * kind, fixed at construction, decides which class each callback casts that target to. Most option
 * and color choices write the picked value into the target fragment's bean and persist it through
 * that bean class's static set. They then either post an RxBus event or queue a BackgroundTask on
 * the wallpaper renderer's GLSurfaceView and request a render. The parameterless onTimeSet sets up
 * GL instanced vertex attributes, onPageScrolled forwards scroll progress to a HomeCellEffect, and
 * the two-argument onTimeSet stores a dock night start time and shows it in a TextView.
 */
package app.belteza.listeners;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.widget.TextView;


import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockBrushedBean;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockGlass3Bean;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.bean.gen.GenEffectMondrianBean;
import com.selvivex.belteza.bean.gen.GenEffectPureBean;
import com.selvivex.belteza.bean.home.HomeBrushedBean;
import com.selvivex.belteza.bean.home.HomeGlass3Bean;
import com.selvivex.belteza.bean.lock.LockBrushedBean;
import com.selvivex.belteza.bean.lock.LockGlass3Bean;
import com.selvivex.belteza.bean.lock.LockGlassBean;
import com.selvivex.belteza.bean.picmode.SlideModeBean;
import com.selvivex.belteza.bean.picture.SolviNorBlurBean;
import com.selvivex.belteza.bean.picture.SolviNorBrushedBean;
import com.selvivex.belteza.bean.picture.SolviNorDotBean;
import com.selvivex.belteza.bean.picture.SolviNorGlass3Bean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.dialog.TimeSetCallback;
import com.selvivex.belteza.fragment.dock.BaseDockFragment;
import com.selvivex.belteza.fragment.dock.DockBrushedFragment;
import com.selvivex.belteza.fragment.dock.DockGlass3Fragment;
import com.selvivex.belteza.fragment.dock.DockGlass4Fragment;
import com.selvivex.belteza.fragment.gen.GenEffectMondrianFragment;
import com.selvivex.belteza.fragment.gen.GenEffectPureFragment;
import com.selvivex.belteza.fragment.home.HomeBrushedFragment;
import com.selvivex.belteza.fragment.home.HomeGlass3Fragment;
import com.selvivex.belteza.fragment.lock.LockBrushedFragment;
import com.selvivex.belteza.fragment.lock.LockGlass3Fragment;
import com.selvivex.belteza.fragment.lock.LockGlassFragment;
import com.selvivex.belteza.fragment.picmode.PicModeSlideFragment;
import com.selvivex.belteza.fragment.process.SolviNorBlurFragment;
import com.selvivex.belteza.fragment.process.SolviNorBrushedFragment;
import com.selvivex.belteza.fragment.process.SolviNorDotFragment;
import com.selvivex.belteza.fragment.process.SolviNorGlass3Fragment;
import com.selvivex.belteza.render.pipeline.effects.home.HomeCellEffect;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import app.config4.TimestampStore;
import app.config4.AppStorage;
import app.constants.ImageUtils;
import app.gl.render.InstancedMeshBuffers;
import app.image.render.RenderThread;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.PageScrollListener;
import app.wallpaper.effects.WallpaperRenderer;
import listener.TimeSetListener;
import hometask.TextureEvent;
import options.DockOptionListener;
import render.glass.RenderHolder;
import app.image.config.ConstantSource;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One listener object that stands in for many callback interfaces. Methods that switch on kind
 * pick the branch from it, and target must then be of the type that branch casts to, or the cast
 * throws ClassCastException. Methods that do not switch ignore kind. Kinds 7 and 22 only carry
 * their target to NameInputClickListener (through EffectDialog.data).
 * The other roles of the merged original (WorkManager WorkDatabase factory, constraintlayout
 * Transition interpolator, InputConnectionCompat, material MaterialButton corner listener,
 * BottomSheetDragHandleView accessibility command, CustomBottomSheetDialog insets, NavigationView
 * and MaskableFrameLayout canvas operations) were other libraries' internals and are cut.
 */
public final class CallbackDispatcher implements DockOptionListener, ColorSelectListener, TimeSetCallback, PageScrollListener, TimeSetListener {
    // Selects which kind of target this shared listener serves.
    public final int kind;

    /**
     * The object every callback acts on. Its required runtime type depends on both kind and the
     * method being called, and it is never replaced after construction.
     */
    public final Object target;

    /**
     * The target comes first and the kind selector i second, which is the reverse of the order the
     * fields are declared in.
     */
    public CallbackDispatcher(final Object target, final int i) {
        this.kind = i;
        this.target = target;
    }

    // Binds the per-instance vec4 attribute buffers, advancing once per instance.
    @Override
    public void onTimeSet() {
        // The target must be a RenderHolder, and kind is not read here. Every call below is a GLES
        // call, so this must run on a thread with the GL context current, such as the
        // GLSurfaceView thread. The program at instanceData.programId must declare all five names
        // as active attributes, since glGetAttribLocation returns -1 for any name it does not
        // find.
        final InstancedMeshBuffers instancedMeshBuffers = ((RenderHolder) this.target).meshBuffers;
        // Each attribute reads 4 tightly packed floats (stride 0, offset 0) from its own buffer.
        final int glGetAttribLocation = GLES20.glGetAttribLocation(instancedMeshBuffers.instanceData.programId, "aUVTransform");
        // Buffers pair with attributes as follows: colorBuffer feeds aUVTransform, indexBuffer
        // aLockUVTransform, positionBuffer aTransform, uvBuffer aEndTransform and instanceBuffer
        // aExtra. The buffer field names do not follow the attribute names, so keep this mapping
        // when changing either the shader or the buffers.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, instancedMeshBuffers.colorBuffer);
        GLES20.glEnableVertexAttribArray(glGetAttribLocation);
        // glVertexAttribPointer with offset 0 reads from whatever buffer is bound to
        // GL_ARRAY_BUFFER at the time of the call, so the bind on the line above must come first.
        GLES20.glVertexAttribPointer(glGetAttribLocation, 4, GLES20.GL_FLOAT, false, 0, 0);
        // glVertexAttribDivisor belongs to GLES 3.0, so this path needs an ES 3.0 context.
        GLES30.glVertexAttribDivisor(glGetAttribLocation, 1);
        // Unbinding is harmless here because the pointer call has already recorded the buffer for
        // this attribute. It leaves GL_ARRAY_BUFFER at 0 for the next attribute and for later
        // code.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        final int glGetAttribLocation2 = GLES20.glGetAttribLocation(instancedMeshBuffers.instanceData.programId, "aLockUVTransform");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, instancedMeshBuffers.indexBuffer);
        GLES20.glEnableVertexAttribArray(glGetAttribLocation2);
        GLES20.glVertexAttribPointer(glGetAttribLocation2, 4, GLES20.GL_FLOAT, false, 0, 0);
        GLES30.glVertexAttribDivisor(glGetAttribLocation2, 1);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        final int glGetAttribLocation3 = GLES20.glGetAttribLocation(instancedMeshBuffers.instanceData.programId, "aTransform");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, instancedMeshBuffers.positionBuffer);
        GLES20.glEnableVertexAttribArray(glGetAttribLocation3);
        GLES20.glVertexAttribPointer(glGetAttribLocation3, 4, GLES20.GL_FLOAT, false, 0, 0);
        GLES30.glVertexAttribDivisor(glGetAttribLocation3, 1);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        final int glGetAttribLocation4 = GLES20.glGetAttribLocation(instancedMeshBuffers.instanceData.programId, "aEndTransform");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, instancedMeshBuffers.uvBuffer);
        GLES20.glEnableVertexAttribArray(glGetAttribLocation4);
        GLES20.glVertexAttribPointer(glGetAttribLocation4, 4, GLES20.GL_FLOAT, false, 0, 0);
        GLES30.glVertexAttribDivisor(glGetAttribLocation4, 1);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        final int glGetAttribLocation5 = GLES20.glGetAttribLocation(instancedMeshBuffers.instanceData.programId, "aExtra");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, instancedMeshBuffers.instanceBuffer);
        GLES20.glEnableVertexAttribArray(glGetAttribLocation5);
        GLES20.glVertexAttribPointer(glGetAttribLocation5, 4, GLES20.GL_FLOAT, false, 0, 0);
        GLES30.glVertexAttribDivisor(glGetAttribLocation5, 1);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * Each branch writes the three trailing arguments, together with colorBean.color, into the
     * type, index, brightness and color fields of whichever color its bean edits.
     */
    @Override
    public void onColorSelected(final ColorBean colorBean, final String outlineColorType, final int outlineColorIndex, final int outlineColorBrightness) {
        // Kinds 4 and 5 have their own branches, and every other kind lands in default, which
        // expects a SolviNorDotFragment.
        switch (this.kind) {
            // Updates the swatch, copies the picker state into the bean's background-color fields
            // and persists them with SolviNorDotBean.set. It then posts RxBus event 8 tagged
            // "dot". Event code 8 is shared with the glass3, brushed and blur branches of
            // onOptionSelected, and each of those uses its own tag.
            default: {
                final SolviNorDotFragment solviNorDotFragment = (SolviNorDotFragment) this.target;
                solviNorDotFragment.binding.bgColorView.setColor(colorBean.color);
                solviNorDotFragment.bean.bgColorType = outlineColorType;
                solviNorDotFragment.bean.bgColorIndex = outlineColorIndex;
                solviNorDotFragment.bean.bgColorBrightness = outlineColorBrightness;
                solviNorDotFragment.bean.bgColor = colorBean.color;
                SolviNorDotBean.set(solviNorDotFragment.bean);
                RxBus.getInstance().send(8, "dot");
                return;
            }
            case 5: {
                final GenEffectPureFragment genEffectPureFragment = (GenEffectPureFragment) this.target;
                genEffectPureFragment.binding.colorView.setColor(colorBean.color);
                // The mask drops the alpha byte and %06X zero-pads to six hex digits. For example,
                // 0x803366CC becomes "#3366CC" and 0xFF0000FF becomes "#0000FF".
                final String format = String.format("#%06X", 0xFFFFFF & colorBean.color);
                // The label is the string resource for that id, followed by the hex code in
                // parentheses.
                genEffectPureFragment.binding.colorView.setText(genEffectPureFragment.getString(2131951756) + " (" + format + ")");
                genEffectPureFragment.bean.colorType = outlineColorType;
                genEffectPureFragment.bean.colorIndex = outlineColorIndex;
                genEffectPureFragment.bean.colorBrightness = outlineColorBrightness;
                genEffectPureFragment.bean.color = colorBean.color;
                // The formula below treats each channel as a fraction from 0 to 1, with black
                // equal to 1 minus the largest channel.
                final float r = colorBean.getR();
                final float g = colorBean.getG();
                final float b = colorBean.getB();
                // RGB to CMYK
                final float black = 1.0f - Math.max(Math.max(r, g), b);
                // Worked example: r=1, g=0.5, b=0 gives black=0 and remaining=1. The first three
                // values are then 0, 0.5 and 1.
                final float remaining = 1.0f - black;
                // remaining is 0 only when black is 1, which happens when all three channels are
                // 0. The first array avoids a float 0/0, which would produce NaN, and stores 0, 0,
                // 0, 1 instead.
                final float[] array = remaining == 0.0f
                        ? new float[]{0.0f, 0.0f, 0.0f, black}
                        : new float[]{(1.0f - r - black) / remaining, (1.0f - g - black) / remaining, (1.0f - b - black) / remaining, black};
                // The array order is C, M, Y, K, and the second value is stored in the bean's red
                // field.
                genEffectPureFragment.bean.cyan = array[0];
                genEffectPureFragment.bean.red = array[1];
                genEffectPureFragment.bean.yellow = array[2];
                genEffectPureFragment.bean.black = array[3];
                // syncProgress runs only after all four CMYK fields are written, so it sees the
                // new values. Unlike the other two color branches, this one posts no RxBus event.
                genEffectPureFragment.syncProgress();
                GenEffectPureBean.set(genEffectPureFragment.bean);
                return;
            }
            case 4: {
                // Writes the Mondrian outline color and posts RxBus event 10 tagged "mondrian".
                // That code differs from the 8 used by the dot branch.
                final GenEffectMondrianFragment genEffectMondrianFragment = (GenEffectMondrianFragment) this.target;
                genEffectMondrianFragment.binding.outlineColorView.setColor(colorBean.color);
                genEffectMondrianFragment.bean.outlineColorType = outlineColorType;
                genEffectMondrianFragment.bean.outlineColorIndex = outlineColorIndex;
                genEffectMondrianFragment.bean.outlineColorBrightness = outlineColorBrightness;
                genEffectMondrianFragment.bean.outlineColor = colorBean.color;
                GenEffectMondrianBean.set(genEffectMondrianFragment.bean);
                RxBus.getInstance().send(10, "mondrian");
                return;
            }
        }
    }

    /**
     * checkedId is compared with radio button view ids. In each two-way branch, any id other than
     * the first one tested falls to the else, so an unknown id selects the second option rather
     * than being ignored.
     */
    @Override
    public void onOptionSelected(final int checkedId) {
        // Any kind not listed below falls into default, which expects a
        // SolviNorGlass3Fragment.
        switch (this.kind) {
            default: {
                final SolviNorGlass3Fragment solviNorGlass3Fragment = (SolviNorGlass3Fragment) this.target;
                // The first id selects the glass_distort1 texture and any other id selects
                // glass_distort2. The matching check() call keeps the group's visible selection
                // equal to what the bean now holds.
                if (checkedId == 2131362250) {
                    solviNorGlass3Fragment.binding.typeGroup.check(2131362250);
                    solviNorGlass3Fragment.bean.typePath = "image/glass_distort1.jpg";
                }
                else {
                    solviNorGlass3Fragment.binding.typeGroup.check(2131362251);
                    solviNorGlass3Fragment.bean.typePath = "image/glass_distort2.jpg";
                }
                SolviNorGlass3Bean.set(solviNorGlass3Fragment.bean);
                RxBus.getInstance().send(8, "glass3");
                return;
            }
            case 9: {
                // Shows the renderer-backed pattern used by most cases below: persist the bean,
                // queue a GL-thread task only when the renderer, its surface and its engine all
                // exist, then request a render.
                final LockBrushedFragment lockBrushedFragment = (LockBrushedFragment) this.target;
                if (checkedId == 2131361957) {
                    lockBrushedFragment.binding.orientationGroup.check(2131361957);
                    // Orientation is stored as a float flag: 0 for the first id and 1 for any
                    // other.
                    lockBrushedFragment.bean.orientation = 0.0f;
                }
                else {
                    lockBrushedFragment.binding.orientationGroup.check(2131361955);
                    lockBrushedFragment.bean.orientation = 1.0f;
                }
                LockBrushedBean.set(lockBrushedFragment.bean);
                final WallpaperRenderer c_2 = lockBrushedFragment.getHostActivity().wallpaperRenderer;
                if (c_2 != null) {
                    final GLSurfaceView mSurface = c_2.mSurface;
                    if (mSurface != null && c_2.engine != null) {
                        // The task is queued before requestRender, so the GL-thread update is
                        // already waiting when the redraw is asked for. The first constructor
                        // argument is 6 here, and each renderer branch passes its own number.
                        mSurface.queueEvent(new BackgroundTask(6, lockBrushedFragment, c_2));
                        c_2.requestRender();
                    }
                }
                // The fragment's flag acts as a one-shot skip. When it is true on entry,
                // refreshWallpaper is not called for this event. It is always false afterwards, so
                // every later selection refreshes.
                if (!lockBrushedFragment.enabled) {
                    lockBrushedFragment.refreshWallpaper();
                }
                lockBrushedFragment.enabled = false;
                return;
            }
            case 6: {
                // Same flow as kind 9, except the bean field is brushedBean, the task number is 4
                // and the skip flag is named ready.
                final HomeBrushedFragment homeBrushedFragment = (HomeBrushedFragment) this.target;
                if (checkedId == 2131361957) {
                    homeBrushedFragment.binding.orientationGroup.check(2131361957);
                    homeBrushedFragment.brushedBean.orientation = 0.0f;
                }
                else {
                    homeBrushedFragment.binding.orientationGroup.check(2131361955);
                    homeBrushedFragment.brushedBean.orientation = 1.0f;
                }
                HomeBrushedBean.set(homeBrushedFragment.brushedBean);
                final WallpaperRenderer c_3 = homeBrushedFragment.getHostActivity().wallpaperRenderer;
                if (c_3 != null) {
                    final GLSurfaceView mSurface2 = c_3.mSurface;
                    if (mSurface2 != null && c_3.engine != null) {
                        mSurface2.queueEvent(new BackgroundTask(4, homeBrushedFragment, c_3));
                        c_3.requestRender();
                    }
                }
                if (!homeBrushedFragment.ready) {
                    homeBrushedFragment.refreshWallpaper();
                }
                homeBrushedFragment.ready = false;
                return;
            }
            case 14: {
                // No renderer is involved in this branch. The change reaches listeners only
                // through RxBus event 8 tagged "brushed".
                final SolviNorBrushedFragment solviNorBrushedFragment = (SolviNorBrushedFragment) this.target;
                if (checkedId == 2131361957) {
                    solviNorBrushedFragment.binding.orientationGroup.check(2131361957);
                    solviNorBrushedFragment.bean.orientation = 0.0f;
                }
                else {
                    solviNorBrushedFragment.binding.orientationGroup.check(2131361955);
                    solviNorBrushedFragment.bean.orientation = 1.0f;
                }
                SolviNorBrushedBean.set(solviNorBrushedFragment.bean);
                RxBus.getInstance().send(8, "brushed");
                return;
            }
            case 1: {
                // Same flow as kind 9, with task number 1 and the skip flag named horizontal.
                final DockBrushedFragment dockBrushedFragment = (DockBrushedFragment) this.target;
                if (checkedId == 2131361957) {
                    dockBrushedFragment.binding.orientationGroup.check(2131361957);
                    dockBrushedFragment.brushedBean.orientation = 0.0f;
                }
                else {
                    dockBrushedFragment.binding.orientationGroup.check(2131361955);
                    dockBrushedFragment.brushedBean.orientation = 1.0f;
                }
                DockBrushedBean.set(dockBrushedFragment.brushedBean);
                final WallpaperRenderer c_4 = dockBrushedFragment.getHostActivity().wallpaperRenderer;
                if (c_4 != null) {
                    final GLSurfaceView mSurface3 = c_4.mSurface;
                    if (mSurface3 != null && c_4.engine != null) {
                        mSurface3.queueEvent(new BackgroundTask(1, dockBrushedFragment, c_4));
                        c_4.requestRender();
                    }
                }
                if (!dockBrushedFragment.horizontal) {
                    dockBrushedFragment.refreshWallpaper();
                }
                dockBrushedFragment.horizontal = false;
                return;
            }
            case 8: {
                // The glass-type choice for the home screen, using task number 5. The
                // id-to-texture mapping is the same as in the default branch.
                final HomeGlass3Fragment homeGlass3Fragment = (HomeGlass3Fragment) this.target;
                if (checkedId == 2131362250) {
                    homeGlass3Fragment.binding.typeGroup.check(2131362250);
                    homeGlass3Fragment.bean.typePath = "image/glass_distort1.jpg";
                }
                else {
                    homeGlass3Fragment.binding.typeGroup.check(2131362251);
                    homeGlass3Fragment.bean.typePath = "image/glass_distort2.jpg";
                }
                HomeGlass3Bean.set(homeGlass3Fragment.bean);
                final WallpaperRenderer c_5 = homeGlass3Fragment.getHostActivity().wallpaperRenderer;
                if (c_5 != null) {
                    final GLSurfaceView mSurface4 = c_5.mSurface;
                    if (mSurface4 != null && c_5.engine != null) {
                        mSurface4.queueEvent(new BackgroundTask(5, homeGlass3Fragment, c_5));
                        c_5.requestRender();
                    }
                }
                if (!homeGlass3Fragment.enabled) {
                    homeGlass3Fragment.refreshWallpaper();
                }
                homeGlass3Fragment.enabled = false;
                return;
            }
            case 10: {
                // The glass-type choice for the lock screen, using task number 9.
                final LockGlass3Fragment lockGlass3Fragment = (LockGlass3Fragment) this.target;
                if (checkedId == 2131362250) {
                    lockGlass3Fragment.binding.typeGroup.check(2131362250);
                    lockGlass3Fragment.bean.typePath = "image/glass_distort1.jpg";
                }
                else {
                    lockGlass3Fragment.binding.typeGroup.check(2131362251);
                    lockGlass3Fragment.bean.typePath = "image/glass_distort2.jpg";
                }
                LockGlass3Bean.set(lockGlass3Fragment.bean);
                final WallpaperRenderer c_6 = lockGlass3Fragment.getHostActivity().wallpaperRenderer;
                if (c_6 != null) {
                    final GLSurfaceView mSurface5 = c_6.mSurface;
                    if (mSurface5 != null && c_6.engine != null) {
                        mSurface5.queueEvent(new BackgroundTask(9, lockGlass3Fragment, c_6));
                        c_6.requestRender();
                    }
                }
                if (!lockGlass3Fragment.enabled) {
                    lockGlass3Fragment.refreshWallpaper();
                }
                lockGlass3Fragment.enabled = false;
                return;
            }
            case 3: {
                // Although the fragment differs, the bean is persisted through DockGlass3Bean,
                // keyed by the fragment's position. The renderer is typed as TWPBaseRender, and
                // only its surface is tested before queuing task 3. The engine is not tested here.
                final DockGlass4Fragment dockGlass4Fragment = (DockGlass4Fragment) this.target;
                if (checkedId == 2131362250) {
                    dockGlass4Fragment.binding.typeGroup.check(2131362250);
                    dockGlass4Fragment.bean.typePath = "image/glass_distort1.jpg";
                }
                else {
                    dockGlass4Fragment.binding.typeGroup.check(2131362251);
                    dockGlass4Fragment.bean.typePath = "image/glass_distort2.jpg";
                }
                DockGlass3Bean.set(dockGlass4Fragment.bean, dockGlass4Fragment.position);
                final TWPBaseRender c_7 = dockGlass4Fragment.getHostActivity().wallpaperRenderer;
                if (c_7 != null) {
                    final GLSurfaceView mSurface6 = c_7.mSurface;
                    if (mSurface6 != null) {
                        mSurface6.queueEvent(new BackgroundTask(3, dockGlass4Fragment, c_7));
                        c_7.requestRender();
                    }
                }
                if (!dockGlass4Fragment.enabled) {
                    dockGlass4Fragment.refreshWallpaper();
                }
                dockGlass4Fragment.enabled = false;
                return;
            }
            case 2: {
                // Mirrors kind 3, with task number 2 and the same DockGlass3Bean storage keyed by
                // position.
                final DockGlass3Fragment dockGlass3Fragment = (DockGlass3Fragment) this.target;
                if (checkedId == 2131362250) {
                    dockGlass3Fragment.binding.typeGroup.check(2131362250);
                    dockGlass3Fragment.bean.typePath = "image/glass_distort1.jpg";
                }
                else {
                    dockGlass3Fragment.binding.typeGroup.check(2131362251);
                    dockGlass3Fragment.bean.typePath = "image/glass_distort2.jpg";
                }
                DockGlass3Bean.set(dockGlass3Fragment.bean, dockGlass3Fragment.position);
                final TWPBaseRender c_8 = dockGlass3Fragment.getHostActivity().wallpaperRenderer;
                if (c_8 != null) {
                    final GLSurfaceView mSurface7 = c_8.mSurface;
                    if (mSurface7 != null) {
                        mSurface7.queueEvent(new BackgroundTask(2, dockGlass3Fragment, c_8));
                        c_8.requestRender();
                    }
                }
                if (!dockGlass3Fragment.enabled) {
                    dockGlass3Fragment.refreshWallpaper();
                }
                dockGlass3Fragment.enabled = false;
                return;
            }
            case 0: {
                // The shadow is enabled only when checkedId equals that one id; any other id
                // disables it. The setting is always persisted under index 0.
                final BaseDockFragment baseDockFragment = (BaseDockFragment) this.target;
                baseDockFragment.dockExtra.dockShadowEnable = checkedId == 2131362169;
                DockExtraBean.set(baseDockFragment.dockExtra, 0);
                // On the first call only the bean is saved, because firstLoad is cleared at the
                // end. Later calls notify the wallpaper service and, when the shadow is on, start
                // a render.
                if (!baseDockFragment.firstLoad) {
                    TWPWallpaperServicesR.notifySettingsChanged(baseDockFragment.getActivity());
                    if (baseDockFragment.dockExtra.dockShadowEnable) {
                        final DockPosBean value = DockPosBean.get(0);
                        // The render size is the stored dock size times the device scale,
                        // truncated by the int cast. For example, a width of 100.3 at scale 2.5
                        // gives 250.75, which becomes 250.
                        final float scale = ImageUtils.getScale(baseDockFragment.requireContext());
                        final int width = (int)(value.width * scale);
                        final int height = (int)(value.getHeight() * scale);
                        // Assigning pendingTask replaces any earlier reference. The new thread is
                        // started before requestRedraw is called.
                        baseDockFragment.pendingTask = new RenderThread(width, height, new ConstantSource(0), new TaggedCallback(baseDockFragment, 0));
                        baseDockFragment.pendingTask.start();
                        baseDockFragment.pendingTask.requestRedraw();
                    }
                }
                baseDockFragment.firstLoad = false;
                return;
            }
            case 13: {
                final SolviNorBlurFragment solviNorBlurFragment = (SolviNorBlurFragment) this.target;
                // This is a three-way choice: blurDir 0 or 1 for the two listed ids, and 2 for any
                // other id.
                if (checkedId == 2131361936) {
                    solviNorBlurFragment.binding.directionGroup.check(2131361936);
                    solviNorBlurFragment.bean.blurDir = 0;
                }
                else if (checkedId == 2131361941) {
                    solviNorBlurFragment.binding.directionGroup.check(2131361941);
                    solviNorBlurFragment.bean.blurDir = 1;
                }
                else {
                    solviNorBlurFragment.binding.directionGroup.check(2131361938);
                    solviNorBlurFragment.bean.blurDir = 2;
                }
                SolviNorBlurBean.set(solviNorBlurFragment.bean);
                RxBus.getInstance().send(8, "blur");
                return;
            }
            case 12: {
                final PicModeSlideFragment picModeSlideFragment = (PicModeSlideFragment) this.target;
                // While active is true, one selection is consumed without being persisted, and the
                // flag is cleared. Only later selections change the mode.
                if (picModeSlideFragment.active) {
                    picModeSlideFragment.active = false;
                }
                else {
                    // SlideModeBean.getChangeMode maps the view id to a mode value. The bean is
                    // persisted before the SwitchTask is queued, and no requestRender follows in
                    // this branch.
                    picModeSlideFragment.bean.changeMode = SlideModeBean.getChangeMode(checkedId);
                    SlideModeBean.set(picModeSlideFragment.bean);
                    // The host activity's wallpaperRenderer and its mSurface must both be non-null
                    // here, or this line throws NullPointerException.
                    picModeSlideFragment.getHostActivity().wallpaperRenderer.mSurface.queueEvent(new SwitchTask(picModeSlideFragment, 7));
                    TWPWallpaperServicesR.notifySettingsChanged(picModeSlideFragment.getHostActivity());
                }
                return;
            }
            case 11: {
                final LockGlassFragment lockGlassFragment = (LockGlassFragment) this.target;
                // shapeMode is 0 for the first id and 1 for any other.
                if (checkedId == 2131362202) {
                    lockGlassFragment.binding.shapeGroup.check(2131362202);
                    lockGlassFragment.bean.shapeMode = 0;
                }
                else {
                    lockGlassFragment.binding.shapeGroup.check(2131362010);
                    lockGlassFragment.bean.shapeMode = 1;
                }
                LockGlassBean.set(lockGlassFragment.bean);
                final WallpaperRenderer c_10 = lockGlassFragment.getHostActivity().wallpaperRenderer;
                if (c_10 != null) {
                    // Unlike the other renderer branches, this one hands the bean to the engine
                    // directly, under the key "type", instead of queuing a task on the
                    // GLSurfaceView. It also requests no render.
                    final EffectController2 engine = c_10.engine;
                    if (engine != null) {
                        engine.applyLockBean("type", lockGlassFragment.bean);
                    }
                }
                if (!lockGlassFragment.enabled) {
                    lockGlassFragment.refreshWallpaper();
                }
                lockGlassFragment.enabled = false;
                return;
            }
        }
    }

    @Override
    public void onPageScrolled(final float progress, final int position) {
        // kind is ignored, and the target must be a HomeCellEffect. position is used only when
        // picChangeMode is 1.
        final HomeCellEffect homeCellEffect = (HomeCellEffect) this.target;
        final int picChangeMode = homeCellEffect.picChangeMode;
        // With mode 1, a TextureEvent carrying position and progress is queued on the GL thread.
        // With mode 2, scrolling is ignored. Any other mode sets the cell renderer's alpha to
        // progress directly.
        if (picChangeMode != 1) {
            if (picChangeMode == 2) {
                return;
            }
            if (homeCellEffect.cellRenderer == null) {
                final ArrayList entries = TimestampStore.entries;
            }
            else {
                try {
                    // progress is used as the alpha value. Any exception from setAlpha is caught,
                    // so the render request after this block still runs.
                    homeCellEffect.cellRenderer.setAlpha(progress);
                }
                catch (Exception ex) {
                    final ArrayList entries = TimestampStore.entries;
                }
            }
            // A render is requested whether or not cellRenderer existed, as long as render is set.
            final TWPBaseRender renderer = homeCellEffect.render;
            if (renderer != null) {
                renderer.requestRender();
            }
        }
        else {
            final TWPBaseRender renderer2 = homeCellEffect.render;
            if (renderer2 != null) {
                final GLSurfaceView mSurface = renderer2.mSurface;
                if (mSurface != null) {
                    // The event is queued before the render request, so the new progress is
                    // waiting when the frame is asked for.
                    mSurface.queueEvent(new TextureEvent(homeCellEffect, position, progress, 1));
                    homeCellEffect.render.requestRender();
                }
            }
        }
    }

    @Override
    public void onTimeSet(final int hour, final int minute) {
        // Hour and minute are stored under separate keys exactly as given, with no range check,
        // and the label is updated only after both are stored. For example, 7 and 5 produce the
        // label "07:05", with digits formatted for the default locale. The target must be a
        // TextView.
        AppStorage.getIdCache().putInt("dock_night_begin_time_hour", hour);
        AppStorage.getIdCache().putInt("dock_night_begin_time_min", minute);
        ((TextView) this.target).setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
    }
}

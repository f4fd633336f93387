/*
 * Callable that builds and starts a RenderThread sized to the dock preview of DockSettingFragment.
 * The pixel size is the bean's width and height fractions times the smaller screen dimension. Mode
 * 0 pairs a ColorFormatChooser with an EffectQueue, and any other mode a ConstantSource(0) with a
 * TaggedCallback. The caller gets a running thread to stop later; DockSettingResultCallback keeps
 * such threads in the fragment and calls stopAndJoin on them.
 */
package app.belteza.listeners;

import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.fragment.dock.DockSettingFragment;

import java.util.concurrent.Callable;

import app.image.config.ColorFormatChooser;
import app.image.config.ConstantSource;
import app.queue.EffectQueue;
import app.constants.ImageUtils;
import app.image.render.RenderThread;

public final class DockPreviewLoader implements Callable {
    public final int mode;

    public final DockSettingFragment fragment;

    public final DockPosBean bean;

    public DockPreviewLoader(DockSettingFragment fragment, DockPosBean bean, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                DockSettingFragment dockSettingFragment = fragment;
                dockSettingFragment.getClass();
                float scale = ImageUtils.getMinScreenDimension(App.context);
                DockPosBean dockPosBean = bean;
                // A width of 0.7 on a screen whose smaller side is 1080 gives 756 pixels; the
                // casts truncate any fraction.
                int width = (int) (dockPosBean.width * scale);
                int height = (int) (dockPosBean.getHeight() * scale);
                RenderThread thread = new RenderThread(width, height, new ColorFormatChooser(), new EffectQueue(dockSettingFragment, 2));
                thread.start();
                // A first redraw is requested right after start so the preview renders without
                // waiting for another trigger.
                thread.requestRedraw();
                return thread;
            }
            default: {
                DockSettingFragment dockSettingFragment1 = fragment;
                dockSettingFragment1.getClass();
                float scale = ImageUtils.getMinScreenDimension(App.context);
                DockPosBean dockPosBean1 = bean;
                int width = (int) (dockPosBean1.width * scale);
                int height = (int) (dockPosBean1.getHeight() * scale);
                RenderThread thread = new RenderThread(width, height, new ConstantSource(0), new TaggedCallback(dockSettingFragment1, 1));
                thread.start();
                thread.requestRedraw();
                return thread;
            }
        }
    }
}

package app.dock2;

import app.model.WallpaperItem;
import app.net.request.ItemIdMapper;
import app.net.request.PicRequestCallback;
import app.util.CollectionUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.helper.OnePicHelper;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

import java.util.Collection;

/**
 * Forwards the render's night-time check and online picture update callbacks
 * to the owning effect held in {@link #mOwner}.
 */
public final class DockListenerAdapter implements
        TWPBaseRender.DockNightTimeCheckListener,
        TWPBaseRender.AutoUpdateOnlinePicListener
{
    /** The effect the callbacks are forwarded to. */
    public final Object mOwner;
    /**
     * Extra dependency: the {@link DockExtraBean} for the {@link DockBaseEffect} variant,
     * the {@link OnePicHelper} for the {@link HomeBaseEffect} variant.
     */
    public final Object mExtra;

    /**
     * Creates an adapter bound to a specific owner instance with an extra dependency.
     *
     * @param owner the owning effect
     *              (either {@link DockBaseEffect} or {@link HomeBaseEffect})
     * @param extra additional dependency (e.g. {@link DockExtraBean})
     */
    public DockListenerAdapter(Object owner, Object extra)
    {
        mOwner = owner;
        mExtra = extra;
    }

    /**
     * Needs a DockBaseEffect owner and a DockExtraBean extra. Otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public void onNightTimeCheck()
    {
        DockBaseEffect effect = (DockBaseEffect) mOwner;
        boolean night = DockBaseEffect.isNightTime();
        if (night)
        {
            // At night brightness is fixed at 0.9, as in updateNightMode. By day the stored dock
            // brightness is restored.
            effect.dockRenderer.material.brightness = 0.9f;
            effect.dockRenderer.material.needsUniformUpload = true;
        }
        else
        {
            DockExtraBean extra = (DockExtraBean) mExtra;
            effect.updateBrightness(extra);
        }
        // Redraws so the brightness change shows at once.
        effect.render.requestRender();
    }

    /**
     * Needs a HomeBaseEffect owner and a OnePicHelper extra. Does nothing when the online group is
     * null or empty or gives no ids.
     */
    @Override
    public void onAutoUpdateOnlinePic()
    {
        HomeBaseEffect effect = (HomeBaseEffect) mOwner;
        Collection cls = WallpaperItem.loadGroup("g_online");
        int[] picIds = new int[0];
        if (!CollectionUtils.isEmpty(cls))
        {
            picIds = cls.stream().mapToInt(new ItemIdMapper()).toArray();
        }
        if (picIds.length == 0) return;
        PicRequestCallback callbackHttp = new PicRequestCallback(effect);
        ((OnePicHelper) mExtra).requestRandomPic(picIds, callbackHttp);
    }
}

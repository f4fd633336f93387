package app.image.config;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockPosBean;

import java.io.File;

import app.image.ImageUtils;
import app.image.render.Renderer;
import app.model.WallpaperItem;

/**
 * Bakes the dock background's outer shadow for dock slot dockId into
 * screenshotDir/dock_bg_shadow_&lt;dockId&gt;.png, at the dock's size; the dock shader samples it as
 * uBgShadowTex. The shadow is the dock's rounded rectangle (DockPosBean radius) blurred outwards
 * and darkened by DockExtraBean.dockBgShadowIntensity. Runs on an app.image.render.RenderThread:
 * each redraw request writes the file again.
 */
public final class ConstantSource implements Renderer {
    public final int dockId;
    public int width;
    public int height;

    public ConstantSource(int dockId) {
        this.dockId = dockId;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    @Override
    public void draw(Bitmap bitmap) {
        // Nothing to prepare: the shadow is drawn on each redraw request (stop).
    }

    @Override
    public void stop() {
        DockPosBean pos = DockPosBean.get(dockId);
        DockExtraBean extra = DockExtraBean.get(dockId);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        float blur = Math.max(1f, Math.min(width, height) * 0.08f);
        float radius = pos.radius * Math.min(width, height);
        RectF rect = new RectF(blur, blur, width - blur, height - blur);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int alpha = Math.round(255 * Math.max(0f, Math.min(1f, extra.dockBgShadowIntensity)));
        paint.setColor(Color.argb(alpha, 0, 0, 0));
        paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.OUTER));
        canvas.drawRoundRect(rect, radius, radius, paint);
        new File(WallpaperItem.screenshotDir).mkdirs();
        ImageUtils.savePng(WallpaperItem.screenshotDir + File.separator + "dock_bg_shadow_" + dockId + ".png", out);
        out.recycle();
    }

    @Override
    public void release() {
    }
}

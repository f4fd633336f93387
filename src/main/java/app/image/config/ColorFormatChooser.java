package app.image.config;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockPosBean;

import java.io.File;

import app.image.ImageUtils;
import app.image.render.Renderer;
import app.model.WallpaperItem;

/**
 * Bakes the dock background's inner shadow (dock slot 0) into
 * screenshotDir/dock_bg_inner_shadow_0.png, at the dock's size; the dock shader samples it as
 * uBgInnerShadowTex. The shadow darkens the inside of the dock's rounded rectangle along its edge,
 * by DockExtraBean.dockInnerShadowIntensity. Runs on an app.image.render.RenderThread: each redraw
 * request writes the file again.
 */
public final class ColorFormatChooser implements Renderer {
    public int width;
    public int height;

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
        DockPosBean pos = DockPosBean.get(0);
        DockExtraBean extra = DockExtraBean.get(0);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        float blur = Math.max(1f, Math.min(width, height) * 0.08f);
        float radius = pos.radius * Math.min(width, height);
        RectF rect = new RectF(0, 0, width, height);
        Path inside = new Path();
        inside.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(inside);
        // A frame around the dock, blurred inwards: only its soft inner edge stays in the clip.
        Path frame = new Path();
        frame.setFillType(Path.FillType.EVEN_ODD);
        frame.addRect(-blur * 4, -blur * 4, width + blur * 4, height + blur * 4, Path.Direction.CW);
        frame.addRoundRect(rect, radius, radius, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int alpha = Math.round(255 * Math.max(0f, Math.min(1f, extra.dockInnerShadowIntensity)));
        paint.setColor(Color.argb(alpha, 0, 0, 0));
        paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(frame, paint);
        new File(WallpaperItem.screenshotDir).mkdirs();
        ImageUtils.savePng(WallpaperItem.screenshotDir + File.separator + "dock_bg_inner_shadow_0.png", out);
        out.recycle();
    }

    @Override
    public void release() {
    }
}

package com.selvivex.belteza.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.databinding.ActivityScreenshotBinding;
import com.selvivex.belteza.service.ScreenCaptureService;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.selvivex.belteza.widget.CircleCountDownView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import app.belteza.listeners.TaggedCallback;
import app.dock.DockIconRenderer;
import app.image.render.RenderThread;
import app.model.WallpaperItem;

/**
 * Takes a picture of the home screen for the dock background. With "is_gen_auto" it asks for screen
 * capture, counts down over the home screen (ScreenshotResultCallback 0), captures one frame through
 * a virtual display (BackgroundTask 24, ScreenshotRunnable 0/1); otherwise the user picks a
 * screenshot (ScreenshotResultCallback 1, BackgroundTask2 9). The picture is saved as
 * dock_screenshot_origin_&lt;position&gt;.png and the dock icon is rendered from it (TaggedCallback 9
 * reports "gen_success"/"gen_failed"). reportResult tells the opener and the wallpaper.
 */
public class ScreenshotActivity extends ABaseActivity {
    public ActivityScreenshotBinding binding;
    public CircleCountDownView animationView;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public ActivityResultLauncher<Intent> projectionLauncher;
    /** Dock slot the picture is taken for ("position" extra). */
    public int position;
    public String fromActivity;
    public boolean genAuto;
    /** File the captured picture is saved to. */
    public String wallpaperKey;

    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public final MediaProjectionCallback projectionCallback = new MediaProjectionCallback();
    public Handler handler;
    public ImageReader imageReader;
    public VirtualDisplay virtualDisplay;
    public int screenWidth;
    public int screenHeight;
    public int screenDensity;
    public RenderThread renderThread;
    /** Frames tried by captureScreen before giving up. */
    public int captureAttempts;
    private boolean resultReported;

    /** Called once the virtual display exists: waits a moment for its first frame, then captures. */
    public static void startCapture(ScreenshotActivity activity) {
        activity.captureAttempts = 0;
        Handler h = activity.handler != null ? activity.handler : new Handler(Looper.getMainLooper());
        h.postDelayed(new ScreenshotRunnable(activity, 1), 300L);
    }

    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_screenshot, null, false);
        CircleCountDownView countDownView = ViewBindings.findChildViewById(view, R.id.countDownView);
        if (countDownView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.countDownView)));
        }
        binding = new ActivityScreenshotBinding((android.widget.FrameLayout) view, countDownView);
        return binding;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        fromActivity = intent.getStringExtra("from_activity");
        genAuto = intent.getBooleanExtra("is_gen_auto", false);
        wallpaperKey = WallpaperItem.screenshotDir + File.separator + "dock_screenshot_origin_" + position + ".png";
        animationView = binding.countDownView;
        handler = new Handler(Looper.getMainLooper());

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.densityDpi;
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

        projectionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ScreenshotResultCallback(this, 0));
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new ScreenshotResultCallback(this, 1));
        binding.countDownView.setOnClickListener(new ScreenshotClickListener(this, 0));
        binding.rootView.setOnClickListener(new ScreenshotClickListener(this, 1));

        if (genAuto && projectionManager != null) {
            projectionLauncher.launch(projectionManager.createScreenCaptureIntent());
        } else {
            pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        }
    }

    /** Grabs the latest frame of the virtual display and applies it; retries while none is ready. */
    public void captureScreen() {
        Image image = imageReader != null ? imageReader.acquireLatestImage() : null;
        if (image == null) {
            if (++captureAttempts < 10) {
                handler.postDelayed(new ScreenshotRunnable(this, 1), 100L);
                return;
            }
            stopProjection();
            TWPWallpaperServicesR.revertTempParam(position);
            reportResult("gen_failed");
            finish();
            return;
        }
        Bitmap bitmap;
        try {
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int pixelStride = plane.getPixelStride();
            int rowPadding = plane.getRowStride() - pixelStride * image.getWidth();
            Bitmap padded = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride,
                    image.getHeight(), Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(buffer);
            bitmap = Bitmap.createBitmap(padded, 0, 0, image.getWidth(), image.getHeight());
        } finally {
            image.close();
        }
        stopProjection();
        TWPWallpaperServicesR.revertTempParam(position);
        try {
            applyScreenshot(processBitmap(bitmap));
        } catch (Exception e) {
            reportResult("gen_failed");
            finish();
        }
    }

    /** Decodes a picked picture, or null when it can't be read. */
    public Bitmap decodeBitmap(Uri uri) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        }
    }

    /** Scales and centre-crops the picture to the screen size, so the dock finds its place. */
    public Bitmap processBitmap(Bitmap source) {
        int width = screenWidth > 0 ? screenWidth : source.getWidth();
        int height = screenHeight > 0 ? screenHeight : source.getHeight();
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        int scaledW = Math.max(width, Math.round(source.getWidth() * scale));
        int scaledH = Math.max(height, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledW, scaledH, true);
        return Bitmap.createBitmap(scaled, (scaledW - width) / 2, (scaledH - height) / 2, width, height);
    }

    /** Saves the picture for this dock slot and renders the dock icon from it. */
    public void applyScreenshot(Bitmap bitmap) throws Exception {
        File file = new File(wallpaperKey);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new Exception("Cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        renderThread = new RenderThread(new DockIconRenderer(position), bitmap, new TaggedCallback(this, 9));
        renderThread.start();
        renderThread.requestRedraw();
    }

    /**
     * Reports how the flow ended: "" (closed), "gen_success", "gen_failed" or
     * "requires_permission". The dock settings screen that opened this one is shown again with
     * the result as "errorType"; a success also tells the wallpaper to reload the dock background.
     */
    public void reportResult(String result) {
        if (resultReported) {
            return;
        }
        resultReported = true;
        if ("gen_success".equals(result)) {
            Intent update = new Intent("wallpaper_dock_bg_update");
            update.setPackage(App.instance.getPackageName());
            update.putExtra("position", position);
            App.instance.sendBroadcast(update);
        }
        if ("dock_setting".equals(fromActivity) && result != null && !result.isEmpty()) {
            Intent intent = new Intent(this, DockSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("errorType", result);
            intent.putExtra("android.intent.extra.restrictions_bundle", bundle);
            intent.putExtra("position", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        setResult("gen_success".equals(result) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    /** Releases the projection, its display and reader, and stops the capture service. */
    public void stopProjection() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
        stopService(new Intent(this, ScreenCaptureService.class));
    }

    @Override
    public void onDestroy() {
        stopProjection();
        if (renderThread != null) {
            renderThread.finish();
        }
        super.onDestroy();
    }
}

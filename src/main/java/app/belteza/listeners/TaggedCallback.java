package app.belteza.listeners;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.AuthTask;
import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.ActionRunnable;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.ScreenshotActivity;
import com.selvivex.belteza.activity.helper.EffectController2;
import com.selvivex.belteza.activity.helper.EffectPreview;
import com.selvivex.belteza.activity.helper.EffectRunnable;
import com.selvivex.belteza.activity.helper.GenEffectPanel;
import com.selvivex.belteza.activity.helper.OwnerRunnable;
import com.selvivex.belteza.dialog.AccountDialog;
import com.selvivex.belteza.dialog.DialogCallback;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.fragment.dock.BaseDockFragment;
import com.selvivex.belteza.fragment.dock.DockSettingFragment;
import com.selvivex.belteza.fragment.gen.GenEffectMondrianFragment;
import com.selvivex.belteza.manager.AdLoadListener;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.hjq.http.EasyUtils;
import com.hjq.http.listener.OnDownloadListener;

import actions.SimpleAction;
import appcore.ContextHolder;
import assets.AssetRequest;
import assets.AssetResult;
import assets.AssetStorage;
import assets.ModelManager;
import assets.StatusMapper;
import callbacks.FailureListener;
import callbacks.SuccessListener;
import cipher.CipherEngine;
import collection.IntKeyMap;
import app.core.TaskHolder;
import crypto.Decrypter;
import errors.ArchiveException;
import files.FileFilter;
import app.effect.ui.MondrianProcessTask;
import handlers.EventHandler;
import imageheader.ByteReader;
import imageheader.EndOfDataException;
import math.Vector3;
import messages.AppMessages;
import queue.EffectQueue;
import app.image.render.RenderListener;
import app.image.render.RenderThread;
import app.tasks.CrashReporter;
import app.logging.FileOps;
import support.AppGlobals;
import tasks.Task;
import tasks.TaskSource;
import values.ValueSupplier;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * One object serves many listener interfaces. The constructor sets target, and each method casts
 * target to the type it needs. Calling a method on an instance built for another purpose throws
 * ClassCastException.
 */
public final class TaggedCallback implements RenderListener, DialogCallback, OnDownloadListener, AdLoadListener, SuccessListener, FailureListener, StatusMapper, ValueSupplier, SimpleAction, Decrypter, ByteReader, EventHandler, TaskSource {

    public final int kind;
    public Object target;

    /**
     * The boolean is ignored and target stays null until a caller assigns it.
     */
    public TaggedCallback(int kind, boolean z) {
        this.kind = kind;
    }

    @Override
    public Object getData() {
        return ((CrashReporter) target).context;
    }

    public TaggedCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void execute() {
        AuthTask.a((AuthTask) target);
    }

    /**
     * The kind is fixed at 4 and target stays null, so any method that casts target needs it
     * assigned first.
     */
    public TaggedCallback(boolean z) {
        kind = 4;
    }

    /**
     * The kind chooses the starting target. 6 gives the IntKeyMap used by post and putRunnable. 17
     * gives a one-count latch released by onSuccess or onFailure. Other unlisted kinds get the
     * JSONObject used by putValue. Kind 5 gives a plain object, which applyWithFileLock can lock
     * on.
     */
    public TaggedCallback(int i) {
        this.kind = i;
        switch (i) {
            case 5:
                target = new Object();
                return;
            case 6:
                target = new IntKeyMap();
                return;
            case 17:
                target = new CountDownLatch(1);
                return;
            case 22:
                target = new HashMap();
                return;
            default:
                target = new JSONObject();
                return;
        }
    }

    /**
     * getUInt16 assembles its value high byte first without using this setting. The setting
     * applies to any multi-byte get made directly on the buffer.
     */
    public TaggedCallback(ByteBuffer byteBuffer) {
        kind = 25;
        target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Held weakly so this callback does not keep the dialog alive. Once it is collected, or has no
     * rootView, messages are dropped.
     */
    public TaggedCallback(UnlockDialogCn unlockDialogCn) {
        kind = 15;
        target = new WeakReference<>(unlockDialogCn);
    }

    @Override
    public int mapStatus(int i, String str) {
        AssetStorage storage = ((ModelManager) target).storage;
        int found;
        try {
            if (storage.locate(str) != null) {
                found = 1;
            } else {
                found = 0;
            }
        } catch (IOException e) {
            found = 0;
        }
        if (found == 0 && i == 4) {
            i = 8;
        } else {
            try {
                if (storage.locate(str) != null && i != 4) {
                    i = 4;
                }
            } catch (IOException e) {
            }
        }
        return i;
    }

    @Override
    public int decryptBytes(byte[] bArr, int i, int i2) throws ArchiveException {
        if (i < 0 || i2 < 0) {
            throw new ArchiveException("one of the input parameters were null in standard decrypt data");
        }
        int i3 = i + i2;
        while (i < i3) {
            byte cipherByte = (byte) (bArr[i] & 255);
            CipherEngine engine = (CipherEngine) target;
            byte plainByte = (byte) (engine.nextKeyByte() ^ cipherByte);
            // The key byte is taken before the keys are updated, and the update uses the plaintext
            // byte. Swapping these two steps gives different output.
            engine.updateKeys(plainByte);
            bArr[i] = plainByte;
            i++;
        }
        return i2;
    }

    /**
     * Always stores under key 1. putRunnable takes the key from the caller. Both lock the map, so
     * concurrent calls do not interleave.
     */
    public void post(Runnable runnable) {
        synchronized (((IntKeyMap) this.target)) {
            ((IntKeyMap) this.target).append(1, runnable);
        }
    }

    @Override
    public void onRendered() {
        switch (this.kind) {
            case 0:
                BaseDockFragment baseDockFragment = (BaseDockFragment) this.target;
                baseDockFragment.requireActivity().runOnUiThread(new UiRefreshTask(this, 0));
                TWPBaseRender tWPBaseRender = baseDockFragment.effectHolder;
                if (tWPBaseRender != null && tWPBaseRender.mSurface != null) {
                    tWPBaseRender.mSurface.queueEvent(new SurfaceResetTask(0));
                    baseDockFragment.effectHolder.requestRender();
                }
                RenderThread renderThread = baseDockFragment.pendingTask;
                if (renderThread != null) {
                    renderThread.finish();
                    return;
                }
                return;
            case 1:
                DockSettingFragment dockSettingFragment = (DockSettingFragment) this.target;
                int i = dockSettingFragment.position;
                TWPWallpaperServicesR.applySetting(i);
                RenderThread renderThread2 = dockSettingFragment.disposable;
                if (renderThread2 != null) {
                    renderThread2.finish();
                    return;
                }
                return;
            case 9:
                ((ScreenshotActivity) this.target).runOnUiThread(new ActionRunnable(this, 0));
                return;
            default:
                EffectController2 effectController2 = (EffectController2) this.target;
                EffectActivity effectActivity = effectController2.activity;
                // The UI refresh is skipped for a finishing or destroyed activity, but the surface
                // event and finish() still run.
                if (effectActivity != null && !effectActivity.isFinishing() && !effectActivity.isDestroyed()) {
                    effectActivity.runOnUiThread(new EffectRunnable(effectActivity, 0));
                }
                TWPBaseRender tWPBaseRender2 = effectController2.renderer;
                if (tWPBaseRender2 != null && tWPBaseRender2.mSurface != null) {
                    tWPBaseRender2.mSurface.queueEvent(new OwnerRunnable(this, 0));
                    effectController2.renderer.requestRender();
                }
                RenderThread renderThread3 = effectController2.dockCallback;
                if (renderThread3 != null) {
                    renderThread3.finish();
                    return;
                }
                return;
        }
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onUnknownError(String str) {
        UnlockDialogCn unlockDialogCn = (UnlockDialogCn) ((WeakReference) this.target).get();
        if (unlockDialogCn != null) {
            View view = unlockDialogCn.rootView;
            if (view != null) {
                AppMessages.showMessage(view, ContextHolder.context.getString(R.string.txt_error_message_unknown));
            }
        }
    }

    @Override
    public int getUInt16() throws EndOfDataException {
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfDataException {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The & 255 maps the signed byte to 0..255, so -1 becomes 255.
        if (byteBuffer.remaining() >= 1) {
            return (short) (byteBuffer.get() & 255);
        }
        throw new EndOfDataException();
    }

    @Override
    public void onConfirm() {
        EffectDialog2 loadingDialog = ((GenEffectMondrianFragment) this.target).getHostActivity().showLoading("Processing Images");
        new Thread(new MondrianProcessTask(this, loadingDialog, 0)).start();
    }

    public void putRunnable(int i, Runnable runnable) {
        synchronized (((IntKeyMap) this.target)) {
            ((IntKeyMap) this.target).put(i, runnable);
        }
    }

    @Override
    public Task obtain(int i, boolean z) {
        return new TaskHolder(11, this, ((EffectQueue) this.target).obtain(i, z));
    }

    @Override
    public void onError() {
        switch (this.kind) {
            case 0:
                BaseDockFragment baseDockFragment = (BaseDockFragment) this.target;
                RenderThread renderThread = baseDockFragment.pendingTask;
                if (renderThread != null) {
                    renderThread.finish();
                    return;
                }
                return;
            case 1:
                RenderThread renderThread2 = ((DockSettingFragment) this.target).disposable;
                if (renderThread2 != null) {
                    renderThread2.finish();
                    return;
                }
                return;
            case 9:
                ((ScreenshotActivity) this.target).runOnUiThread(new ActionRunnable(this, 1));
                return;
            default:
                EffectController2 effectController2 = (EffectController2) this.target;
                RenderThread renderThread3 = effectController2.dockCallback;
                if (renderThread3 != null) {
                    renderThread3.finish();
                }
                Activity activity = effectController2.activity;
                if (activity != null && !activity.isFinishing() && !effectController2.activity.isDestroyed()) {
                    effectController2.activity.runOnUiThread(new OwnerRunnable(this, 1));
                    return;
                }
                return;
        }
    }

    /**
     * Does nothing if the file does not exist. The monitor on target serialises threads in this
     * process. The FileLock is held for the whole JVM, so it only excludes other processes, and
     * both are needed. "rw" is required because an exclusive lock needs a writable channel.
     */
    public void applyWithFileLock(File file, FileFilter fileFilter, int i) {
        if (file.exists()) {
            synchronized (this.target) {
                String absolutePath = file.getAbsolutePath();
                FileLock lock = null;
                FileChannel fileChannel = null;
                try {
                    fileChannel = new RandomAccessFile(absolutePath, "rw").getChannel();
                    lock = fileChannel.lock();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    closeChannel(fileChannel);
                } catch (IOException e) {
                    e.printStackTrace();
                    closeChannel(fileChannel);
                }
                if (lock != null) {
                    try {
                        fileFilter.accept(file, i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            lock.release();
                            lock.channel().close();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private static void closeChannel(FileChannel fileChannel) {
        if (fileChannel != null) {
            try {
                fileChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception from put is swallowed and the key is simply not stored.
     */
    public void putValue(String str, Object obj) {
        try {
            ((JSONObject) this.target).put(str, obj);
        } catch (Exception e) {
            Context context = AppGlobals.context;
        }
    }

    /**
     * Scales each component by 1 / length(); a length of 5 multiplies all three by 0.2. The length
     * must be nonzero, since 1.0 / 0 gives Infinity.
     */
    public void normalize() {
        Vector3 vector3 = (Vector3) this.target;
        double d2 = 1.0 / vector3.length();
        vector3.a *= d2;
        vector3.b *= d2;
        vector3.c *= d2;
    }

    public void showError(String str) {
        UnlockDialogCn unlockDialogCn = (UnlockDialogCn) ((WeakReference) this.target).get();
        if (unlockDialogCn != null) {
            View view = unlockDialogCn.rootView;
            if (view != null) {
                AppMessages.showMessage(view, ContextHolder.context.getString(R.string.txt_error_message_purchase_failed));
            }
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDownloadByteChange(File file, long downloadDoneByte, long downloadTotalByte) {
        int progressProgress = EasyUtils.getProgressProgress(downloadDoneByte, downloadTotalByte);
        ((EffectPreview) this.target).binding.loadingView.progressBar.setProgress(progressProgress);
    }

    @Override
    public void onDownloadFail(File file, Exception e) {
        EffectPreview effectPreview = (EffectPreview) this.target;
        AppMessages.showTip(effectPreview.binding.root, App.instance.getResources().getString(R.string.err_preview), -1);
        FileOps.deleteFile(file.getAbsolutePath());
    }

    @Override
    public void onDownloadProgressChange(File file, int progress) {

    }

    @Override
    public void onDownloadSuccess(File file) {
        EffectPreview effectPreview = (EffectPreview) this.target;
        // The file is recorded before loadPreview runs.
        effectPreview.file = file;
        effectPreview.loadPreview(file);
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 17 releases the latch. Every other kind treats target as an AssetRequest and
        // updates it.
        switch (this.kind) {
            case 17:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                AssetResult result = (AssetResult) obj;
                AssetRequest assetRequest = (AssetRequest) target;
                assetRequest.update();
                return;
        }
    }

    /**
     * If the activity is missing, finishing or destroyed, only the progress dialog is dismissed.
     * Status 1 also runs the activity refresh. A null or empty text shows nothing. z picks a
     * notice over a plain message.
     */
    public void showResult(int i, String str, boolean z) {
        GenEffectPanel genEffectPanel = (GenEffectPanel) this.target;
        EffectActivity effectActivity = genEffectPanel.activity;
        if (effectActivity == null || effectActivity.isFinishing() || genEffectPanel.activity.isDestroyed()) {
            EffectDialog2 effectDialog2 = genEffectPanel.progressDialog;
            if (effectDialog2 != null) {
                effectDialog2.dismiss();
                return;
            }
            return;
        }
        if (i == 1) {
            genEffectPanel.activity.runOnUiThread(new EffectRunnable(genEffectPanel.activity, 4));
        }
        EffectDialog2 effectDialog22 = genEffectPanel.progressDialog;
        if (effectDialog22 != null) {
            effectDialog22.dismiss();
        }
        if (!TextUtils.isEmpty(str)) {
            if (z) {
                AppMessages.showNotice(genEffectPanel.binding.root, str);
            } else {
                AppMessages.showMessage(genEffectPanel.binding.root, str);
            }
        }
    }

    public void onWeChatLoginFailed(String str) {
        AppMessages.showMessage(((AccountDialog) this.target).rootView, "WeChat Login Failed: " + str);
        RxBus.getInstance().send(12);
    }

    public void setColor(double d, double d2, double d3, double d4) {
        Vector3 vector3 = (Vector3) this.target;
        vector3.a = d;
        vector3.b = d2;
        vector3.c = d3;
    }

    @Override
    public int read(byte[] bArr, int i) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(bArr, 0, min);
        return min;
    }

    @Override
    public long skip(long j) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int min = (int) Math.min(byteBuffer.remaining(), j);
        byteBuffer.position(byteBuffer.position() + min);
        return min;
    }
}

/*
 * Applies a finished batch of wallpaper items to the effect screen. It replaces the controller's
 * item list, refreshes the adapter, selects the first item and signals the renderer through RxBus.
 * Optional messages are shown first, and any exception during the update becomes an error message.
 * In finally, the loading dialog is closed once via the shared flag.
 */
package com.selvivex.belteza.activity.helper;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.R;
import com.selvivex.belteza.dialog.EffectDialog2;

import app.model.WallpaperItem;
import messages.AppMessages;

import java.util.Iterator;
import java.util.List;

public final class ListUpdateRunnable implements Runnable {
    public final EffectController owner;
    public final boolean showSuccessToast;
    public final boolean showWarningToast;
    public final List items;
    /**
     * One-element flag; when slot 0 is already true the dialog was closed elsewhere and is left
     * alone.
     */
    public final boolean[] handled;
    public final EffectDialog2 dialog;

    public ListUpdateRunnable(EffectController effectController, boolean z, boolean z2, List list, boolean[] zArr, EffectDialog2 effectDialog) {
        this.owner = effectController;
        this.showSuccessToast = z;
        this.showWarningToast = z2;
        this.items = list;
        this.handled = zArr;
        this.dialog = effectDialog;
    }

    @Override
    public final void run() {
        EffectController itemsHelper = this.owner;
        boolean showSuccess = this.showSuccessToast;
        boolean showWarning = this.showWarningToast;
        List items = this.items;
        boolean[] handled = this.handled;
        EffectDialog2 dialog = this.dialog;
        // This return comes before the try, so when the screen is gone the finally block never
        // runs and the dialog is not dismissed here.
        if (itemsHelper.activity.isFinishing() || itemsHelper.activity.isDestroyed() || itemsHelper.binding == null) {
            return;
        }
        try {
            String string;
            if (showSuccess) {
                // Both messages pass a fixed number as the format argument, not the size of items.
                string = itemsHelper.activity.getString(R.string.add_items_success, new Object[]{Long.valueOf(150L)});
                AppMessages.showMessage(itemsHelper.binding.rootView, string, -1);
            }
            if (showWarning) {
                string = itemsHelper.activity.getString(R.string.videos_capped, new Object[]{5L});
                AppMessages.showMessage(itemsHelper.binding.rootView, string, -1);
            }
            // Clearing before addAll makes this a full replacement; with an empty list the screen
            // ends with no items, no selection and no RxBus event.
            itemsHelper.currentItems.clear();
            itemsHelper.currentItems.addAll(items);
            itemsHelper.localPicAdapter.notifyDataSetChanged();
            if (!itemsHelper.currentItems.isEmpty()) {
                // Every item is unmarked first so exactly one is chosen: for [a, b, c] only a ends
                // up chosen.
                Iterator iterator = itemsHelper.currentItems.iterator();
                while (iterator.hasNext()) {
                    ((WallpaperItem) iterator.next()).chosen = false;
                }
                ((WallpaperItem) itemsHelper.currentItems.get(0)).chosen = true;
                if (!(itemsHelper.renderer == null)) {
                    if (!(itemsHelper.renderer.engine == null)) {
                        RxBus.getInstance().send(3);
                    }
                }
            }
        } catch (Exception e) {
            String failedMessage = "处理视频失败";
            AppMessages.showError(itemsHelper.binding.rootView, failedMessage);
        } finally {
            if (handled[0] == false) {
                itemsHelper.dismissDialog(dialog);
                handled[0] = true;
            }
        }
    }
}

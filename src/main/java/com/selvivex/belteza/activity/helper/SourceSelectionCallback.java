/*
 * Serves one EffectController in two roles: receiving picked media Uris and reacting to the
 * image/video source toggle. Picked Uris are wrapped as MediaBeans. In video mode they go to a
 * MediaProcessTask on a new thread behind a loading dialog; otherwise they go to processImages
 * directly. Toggling the source stores the choice and rearranges the settings sheet. Unless
 * suppressed, it also queues a lock-layer rebuild on the renderer surface.
 */
package com.selvivex.belteza.activity.helper;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.utils.bean.MediaBean;

import options.DockOptionListener;
import app.model.PicType;
import app.config4.AppStorage;
import app.config4.TimestampStore;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class SourceSelectionCallback implements DockOptionListener, ActivityResultCallback {
    public final EffectController owner;

    public SourceSelectionCallback(EffectController effectController) {
        this.owner = effectController;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ArrayList arrayList;
        List list = (List) obj;
        EffectController effectController = owner;
        // An empty result leaves the controller untouched.
        if (!CollectionUtils.isEmpty(list)) {
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                // Each element is cast to Uri, so the result must be a list of Uris.
                arrayList2.add(new MediaBean((Uri) list.get(i)));
            }
            if (effectController.videoMode) {
                if (CollectionUtils.isEmpty(arrayList2)) {
                    arrayList = TimestampStore.entries;
                } else {
                    EffectActivity effectPageActivity = effectController.activity;
                    // With no activity there is nowhere to show the dialog, and the videos are not
                    // processed.
                    if (effectPageActivity == null) {
                        arrayList = TimestampStore.entries;
                    } else {
                        // Videos are processed off the main thread behind a progress dialog.
                        EffectDialog2 dialog = effectPageActivity.showLoading("Processing videos...");
                        // A fresh flag is made per batch and handed to the task together with the
                        // dialog.
                        boolean[] handled = new boolean[]{false};
                        new Thread(new MediaProcessTask(effectController, arrayList2, handled, dialog, 1)).start();
                    }
                }
            } else {
                // Images are processed on the calling thread, with no loading dialog here.
                effectController.processImages(arrayList2);
            }
            list.size();
            arrayList = TimestampStore.entries;
            return;
        }
        arrayList = TimestampStore.entries;
    }

    @Override
    public void onOptionSelected(int i) {
        EffectController effectController = owner;
        // Only this id selects image mode; every other id, including the Off option, takes the
        // video branch.
        if (i == R.id.lockScreenDynamicEffectOn) {
            effectController.videoMode = false;
            AppStorage.getIdCache().putBoolean("source_is_video", false);
            effectController.binding.settingsSheet.contentLayout.recyclerViewTwo.setVisibility(0);
            effectController.binding.settingsSheet.contentLayout.linearLayout.setVisibility(0);
            effectController.binding.settingsSheet.contentLayout.cardView.setVisibility(0);
            // The item touch helper is attached to recyclerViewOne only in image mode and detached
            // with null in video mode.
            ItemTouchHelper touchHelper = effectController.touchHelper;
            if (touchHelper != null) {
                touchHelper.attachToRecyclerView(effectController.binding.settingsSheet.contentLayout.recyclerViewOne);
            }
            // The picture group is rebuilt for the currently selected PicType, whose id is cached
            // on the controller.
            effectController.currentTypeId = PicType.getSelectedType().typeId;
            effectController.showPicGroup(effectController.currentTypeId);
            effectController.updateOnlineSettings();
            effectController.binding.settingsSheet.contentLayout.textViewSeven.setVisibility(8);
            effectController.binding.settingsSheet.contentLayout.textViewEight.setVisibility(8);
        } else {
            // Checking Off keeps the toggle group showing video mode whichever id led here.
            effectController.binding.settingsSheet.contentLayout.toggleGroupSix.check(R.id.lockScreenDynamicEffectOff);
            effectController.videoMode = true;
            AppStorage.getIdCache().putBoolean("source_is_video", true);
            effectController.binding.settingsSheet.contentLayout.recyclerViewTwo.setVisibility(8);
            effectController.binding.settingsSheet.contentLayout.cardView.setVisibility(8);
            effectController.binding.settingsSheet.contentLayout.rectButtonOne.setVisibility(0);
            effectController.binding.settingsSheet.contentLayout.linearLayout.setVisibility(0);
            effectController.binding.settingsSheet.contentLayout.textViewTwo.setVisibility(8);
            effectController.binding.settingsSheet.contentLayout.textViewThree.setVisibility(8);
            effectController.binding.settingsSheet.contentLayout.textViewFour.setVisibility(8);
            effectController.binding.settingsSheet.contentLayout.textViewFive.setVisibility(8);
            effectController.binding.settingsSheet.contentLayout.textViewSix.setVisibility(8);
            effectController.binding.settingsSheet.contentLayout.textViewSeven.setVisibility(0);
            effectController.binding.settingsSheet.contentLayout.textViewEight.setVisibility(0);
            ItemTouchHelper touchHelper = effectController.touchHelper;
            if (touchHelper != null) {
                touchHelper.attachToRecyclerView(null);
            }
            effectController.showVideoGroup();
        }
        // Kind 6 falls into EffectActionRunnable's default branch, which rebuilds the lock-effect
        // layer on the surface's queue; requestRender then draws the result.
        if (!effectController.suppressRestart && effectController.renderer != null && effectController.renderer.engine != null) {
            effectController.renderer.mSurface.queueEvent(new EffectActionRunnable(effectController, 6));
            effectController.renderer.requestRender();
        }
        // suppressRestart is one-shot: it is cleared after every call, so setting it skips the
        // rebuild for just the next toggle.
        effectController.suppressRestart = false;
    }
}

/*
 * Handles two kinds of row click, chosen by the type code: code 0 makes a color the single chosen
 * entry of a ColorMultiTypeAdapter and reports it to a dialog handler, and any other code deletes
 * a local picture or video from a LocalPicAdapter. The delete path runs in a fixed order: drop the
 * row from the adapter, remove the matching entry from its saved group along with its files, then,
 * if a selection helper exists, move the stored chosen index, refresh the live effect and notify
 * the wallpaper service. The meaning of data and holder changes with the type code.
 */
package app.ui5;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.ActivityHolder;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.adapter.ColorMultiTypeAdapter;
import com.selvivex.belteza.adapter.local.LocalPicAdapter;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.dialog.DialogCallbackHandler;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import app.config4.AppStorage;
import picture.PicViewHolder;
import app.logging.FileOps;
import messages.AppMessages;
import app.model.WallpaperItem;
import app.render2.VideoHomeEffect;
import app.util.CollectionUtils;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;
import render.glass.AttribBinder;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * For type 0 this is the ColorBean and holder is its ColorViewHolder; for other types it is
     * the PicViewHolder and holder is the WallpaperItem, so the two roles swap.
     */
    public final Object data;
    public final Object holder;

    public ItemClickListener(RecyclerView.Adapter adapter, Object data, Object holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ColorMultiTypeAdapter adapter2 = (ColorMultiTypeAdapter) this.adapter;
                ColorBean color = (ColorBean) this.data;
                // A color with an empty hex value is ignored: no highlight moves and no handler is
                // called.
                if (!TextUtils.isEmpty(color.colorHex)) {
                    // Clears the overlay on every holder recorded in checkedHolders, then clears
                    // every hasChoose flag, so the clicked color ends up as the only one flagged
                    // and highlighted.
                    for (ColorViewHolder holder : (Set<ColorViewHolder>) adapter2.checkedHolders.keySet()) {
                        holder.overlayView.setBackground(null);
                    }
                    Iterator it = adapter2.colors.iterator();
                    while (it.hasNext()) {
                        ((ColorBean) it.next()).hasChoose = false;
                    }
                    color.hasChoose = true;
                    ColorViewHolder holder2 = (ColorViewHolder) this.holder;
                    holder2.overlayView.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.selected_bg, null));
                    // The listener is optional; without it, or without a dialog handler behind its
                    // target, the choice changes locally and nothing is reported.
                    AttribBinder binder = adapter2.listener;
                    if (binder != null) {
                        // Read at click time, so it reflects inserts or removals made since the
                        // row was bound.
                        int position2 = holder2.getAbsoluteAdapterPosition();
                        DialogCallbackHandler handler = ((ColorPagerViewHolder) binder.target).adapter.dialog;
                        if (handler != null) {
                            handler.onColorSelected(color, "", position2, 100);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                LocalPicAdapter adapter3 = (LocalPicAdapter) this.adapter;
                RecyclerView.ViewHolder holder3 = (PicViewHolder) this.data;
                WallpaperItem item = (WallpaperItem) this.holder;
                // Position -1 means the holder is no longer bound, and a position past the end
                // means the list shrank since binding; both return before anything changes.
                int position = holder3.getAbsoluteAdapterPosition();
                if (position == -1 || position >= adapter3.items.size()) {
                    return;
                }
                // The last remaining picture cannot be deleted
                if (adapter3.items.size() == 1) {
                    AppMessages.toast(adapter3.activity, App.instance.getResources().getString(R.string.tip_cannot_delete_only_pic));
                    return;
                }
                // Read before the removal; the removed object keeps its flag, which decides
                // whether the selection must move and is read again further down.
                boolean isChosen = item.chosen;
                adapter3.items.remove(position);
                adapter3.notifyItemRemoved(position);
                // Rebinds every row after the gap so holders that shifted up get their new
                // positions.
                adapter3.notifyItemRangeChanged(position, adapter3.items.size() - position);
                if (isChosen && !adapter3.items.isEmpty()) {
                    // The selection passes to the row now in the removed slot, or to the new last
                    // row. Example: removing position 2 of 3 leaves 2 rows, so min(2, 1) picks row
                    // 1.
                    int targetIndex = Math.min(position, adapter3.items.size() - 1);
                    Iterator it2 = adapter3.items.iterator();
                    while (it2.hasNext()) {
                        ((WallpaperItem) it2.next()).chosen = false;
                    }
                    ((WallpaperItem) adapter3.items.get(targetIndex)).chosen = true;
                }
                if (item.isVideo) {
                    if (item.isVideo) {
                        // Videos live in the saved group v_g_0 and are matched by wallpaperId,
                        // first match winning. The video and thumbnail files are deleted when
                        // present, then the group is saved without the entry; with no match, no
                        // file is touched.
                        List<WallpaperItem> allItems = WallpaperItem.loadGroup("v_g_0");
                        WallpaperItem matchingItem = null;
                        for (WallpaperItem candidate : allItems) {
                            if (TextUtils.equals(candidate.wallpaperId, item.wallpaperId)) {
                                matchingItem = candidate;
                                break;
                            }
                        }
                        if (matchingItem != null) {
                            if (!TextUtils.isEmpty(matchingItem.videoPath)) {
                                File f = new File(matchingItem.videoPath);
                                if (f.exists()) {
                                    f.delete();
                                }
                            }
                            if (!TextUtils.isEmpty(matchingItem.videoThumbnailPath)) {
                                File f2 = new File(matchingItem.videoThumbnailPath);
                                if (f2.exists()) {
                                    f2.delete();
                                }
                            }
                            allItems.remove(matchingItem);
                            WallpaperItem.saveGroup("v_g_0", allItems);
                        }
                    }
                } else if (!item.isVideo) {
                    // Pictures use the item's own group, or g_0 when it has none, and are matched
                    // by cropPath. The group is rewritten only on a match, but the crop, blur and
                    // picture-folder files are deleted either way, and the origin file only when
                    // the picture is not online.
                    String groupId = TextUtils.isEmpty(item.groupId) ? "g_0" : item.groupId;
                    List<WallpaperItem> allItems2 = WallpaperItem.loadGroup(groupId);
                    WallpaperItem matchingItem2 = null;
                    for (WallpaperItem candidate : allItems2) {
                        if (TextUtils.equals(candidate.cropPath, item.cropPath)) {
                            matchingItem2 = candidate;
                            break;
                        }
                    }
                    if (matchingItem2 != null) {
                        allItems2.remove(matchingItem2);
                        WallpaperItem.saveGroup(groupId, allItems2);
                    }
                    FileOps.deleteFile(item.cropBlurPath);
                    FileOps.deleteFile(item.cropBlur2Path);
                    FileOps.deleteFile(item.cropPath);
                    FileOps.deleteDir(WallpaperItem.picPath(item));
                    if (!item.online) {
                        FileOps.deleteFile(item.originPath);
                    }
                }
                // Without a selection helper the deletion ends here and the live wallpaper is not
                // refreshed.
                ActivityHolder activityHolder = adapter3.selectionHelper;
                if (activityHolder != null) {
                    // All renderer access below happens while holding the HomeBaseEffect class
                    // lock, so it does not interleave with other code that locks the same class.
                    synchronized (HomeBaseEffect.class) {
                        EffectController controller = activityHolder.gallery;
                        WallpaperRenderer wallpaperRenderer = controller.renderer;
                        // A missing renderer, engine or matching effect ends the handler with a
                        // refresh hint; files and saved groups have already changed by then, and
                        // the gallery adapter is not notified.
                        if (wallpaperRenderer == null) {
                            AppMessages.snackbar(controller.binding.rootView, App.instance.getString(R.string.toast_refresh_to_apply), -1);
                            return;
                        }
                        EffectController2 wallpaperRenderer2 = wallpaperRenderer.engine;
                        if (wallpaperRenderer2 == null) {
                            AppMessages.snackbar(controller.binding.rootView, App.instance.getString(R.string.toast_refresh_to_apply), -1);
                            return;
                        }
                        if (item.isVideo) {
                            VideoHomeEffect videoEffect = wallpaperRenderer2.videoEffect;
                            if (videoEffect == null) {
                                AppMessages.snackbar(controller.binding.rootView, App.instance.getString(R.string.toast_refresh_to_apply), -1);
                                return;
                            }
                            // Reloaded after the save above, so the list already lacks the deleted
                            // video. The adapter position is used as the deleted entry's index,
                            // which assumes the adapter and the saved group hold items in the same
                            // order.
                            List<WallpaperItem> videoItems = WallpaperItem.loadGroup("v_g_0");
                            if (!CollectionUtils.isEmpty(videoItems)) {
                                boolean wasChosen = item.chosen;
                                int videoIndex = AppStorage.getIdCache().getInt("video_choose_index", 0);
                                Iterator it5 = videoItems.iterator();
                                while (it5.hasNext()) {
                                    ((WallpaperItem) it5.next()).chosen = false;
                                }
                                // Keep the stored index on the same video after the removal
                                if (wasChosen) {
                                    // Deleting the chosen video passes the choice to the video
                                    // that moved into its slot, or to the new last one.
                                    videoIndex = position;
                                } else {
                                    // Example: stored index 3, deleting position 1 gives 2, the
                                    // same video's new slot; deleting position 5 leaves 3.
                                    if (position < videoIndex) {
                                        videoIndex--;
                                    }
                                }
                                // Clamps into the shortened list. Example: the chosen video at
                                // position 4 is deleted and 4 videos remain, so min(4, 3) gives 3;
                                // max keeps a negative stored value at 0.
                                int newVideoIndex = Math.max(0, Math.min(videoIndex, videoItems.size() - 1));
                                ((WallpaperItem) videoItems.get(newVideoIndex)).chosen = true;
                                // The clamped index is written back so later loads start from the
                                // same video.
                                AppStorage.getIdCache().putInt("video_choose_index", newVideoIndex);
                                VideoHomeEffect videoEffect2 = activityHolder.gallery.renderer.engine.videoEffect;
                                if (videoEffect2 != null) {
                                    // The effect is read again through the holder and may be null;
                                    // then only the flags and stored index change.
                                    videoEffect2.showVideo((WallpaperItem) videoItems.get(newVideoIndex));
                                }
                            }
                            EffectActivity activity = activityHolder.gallery.activity;
                            TWPWallpaperServicesR.notifySettingsChanged(activity);
                        } else {
                            if (wallpaperRenderer2.homeEffect == null) {
                                AppMessages.snackbar(controller.binding.rootView, App.instance.getString(R.string.toast_refresh_to_apply), -1);
                                return;
                            }
                            // Reloaded after the save above, so the deleted picture is already
                            // gone from this list.
                            List<WallpaperItem> picItems = WallpaperItem.loadCurrentGroup();
                            if (!CollectionUtils.isEmpty(picItems)) {
                                boolean wasChosen2 = item.chosen;
                                int picIndex = AppStorage.getIdCache().getInt("pic_choose_index", 0);
                                Iterator it6 = picItems.iterator();
                                while (it6.hasNext()) {
                                    ((WallpaperItem) it6.next()).chosen = false;
                                }
                                // Keep the stored index on the same picture after the removal
                                if (wasChosen2) {
                                    // Unlike the video path, deleting the chosen picture resets
                                    // the choice to the first picture. Example: stored 3, deleting
                                    // position 1 gives 2, deleting position 5 keeps 3.
                                    picIndex = 0;
                                } else if (position < picIndex) {
                                    picIndex--;
                                }
                                int newPicIndex = Math.max(0, Math.min(picIndex, picItems.size() - 1));
                                ((WallpaperItem) picItems.get(newPicIndex)).chosen = true;
                                AppStorage.getIdCache().putInt("pic_choose_index", newPicIndex);
                            }
                            // Runs only after the index is stored: showPicGroup with the current
                            // type id, then the wallpaper service notice, then the home effect
                            // reloads its pictures.
                            activityHolder.gallery.showPicGroup(activityHolder.gallery.currentTypeId);
                            EffectActivity activity2 = activityHolder.gallery.activity;
                            TWPWallpaperServicesR.notifySettingsChanged(activity2);
                            activityHolder.gallery.renderer.engine.homeEffect.reloadPictures();
                        }
                        // The gallery's own adapter is refreshed last, and only on paths that get
                        // this far.
                        RecyclerView.Adapter galleryAdapter = activityHolder.gallery.localPicAdapter;
                        if (galleryAdapter != null) {
                            galleryAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
                return;
            }
        }
    }
}

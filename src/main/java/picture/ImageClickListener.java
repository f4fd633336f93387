package picture;

import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.ActivityHolder;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.adapter.local.LocalPicAdapter;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import java.util.List;

import app.config4.AppStorage;
import app.model.PicType;
import app.model.WallpaperItem;
import app.wallpaper.effects.WallpaperRenderer;
import messages.AppMessages;

/**
 * Tap on a local picture or video: makes it the chosen one. The chosen flags and the marks of the
 * bound cells follow at once; the index is stored ("video_choose_index" for videos,
 * "pic_choose_index" and the group's PicType.selectedIndex for pictures) and the preview and the
 * live wallpaper switch to it. A tap on the item already chosen, or on a cell being removed,
 * does nothing.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final LocalPicAdapter adapter;
    public final PicViewHolder holder;

    public ImageClickListener(LocalPicAdapter adapter, PicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        List<WallpaperItem> items = adapter.items;
        int position = holder.getAbsoluteAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the cell is unbound or being removed.
        if (position < 0 || position >= items.size()) {
            return;
        }
        WallpaperItem item = items.get(position);
        if (item.chosen) {
            return;
        }
        for (WallpaperItem other : items) {
            other.chosen = false;
        }
        item.chosen = true;
        // Only the marks change, so the bound cells are updated in place instead of rebound.
        for (PicViewHolder bound : adapter.boundHolders.keySet()) {
            int boundPosition = bound.getAbsoluteAdapterPosition();
            if (boundPosition >= 0 && boundPosition < items.size()) {
                bound.checkMark.setVisibility(items.get(boundPosition).chosen ? View.VISIBLE : View.INVISIBLE);
            }
        }

        EffectController controller = controller();
        if (item.isVideo) {
            AppStorage.getIdCache().putInt("video_choose_index", position);
        } else {
            AppStorage.getIdCache().putInt("pic_choose_index", position);
            // showPicGroup picks the group's stored index when the group is shown again.
            String typeId = controller != null && controller.currentTypeId != null
                    ? controller.currentTypeId : PicType.getSelectedType().typeId;
            List<PicType> types = PicType.loadTypes();
            for (PicType type : types) {
                if (type.typeId.equals(typeId)) {
                    type.selectedIndex = position;
                }
            }
            PicType.saveTypes(types);
        }
        if (controller == null) {
            return;
        }

        // Same lock as the other changes of the picture list and the engine's effects.
        synchronized (HomeBaseEffect.class) {
            WallpaperRenderer renderer = controller.renderer;
            if (renderer == null || renderer.engine == null) {
                AppMessages.snackbar(controller.binding.rootView, App.instance.getString(R.string.toast_refresh_to_apply), -1);
                return;
            }
            if (item.isVideo) {
                if (renderer.engine.videoEffect != null) {
                    renderer.engine.videoEffect.showVideo(item);
                }
            } else if (renderer.engine.homeEffect != null) {
                renderer.engine.homeEffect.reloadPictures();
            }
        }
        TWPWallpaperServicesR.notifySettingsChanged(controller.activity);
    }

    /** The editor's picture controller: the adapter's selection helper, else the activity's. */
    private EffectController controller() {
        ActivityHolder selection = adapter.selectionHelper;
        if (selection != null) {
            return selection.gallery;
        }
        return adapter.activity == null ? null : adapter.activity.effectController;
    }
}

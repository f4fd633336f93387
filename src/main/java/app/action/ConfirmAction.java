package app.action;

import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import app.belteza.listeners.TaggedCallback;
import app.model.PicType;
import app.model.WallpaperItem;

/**
 * Answer of the "delete this picture type?" dialog of the type list: on confirm the type and its
 * stored pictures are removed; when it was the selected type, the first remaining type becomes
 * selected and its pictures are shown. callback.target is the EffectController of the list.
 */
public final class ConfirmAction implements DialogCallback {
    public final TaggedCallback callback;
    public final PicType type;
    public final int position;

    public ConfirmAction(TaggedCallback callback, PicType type, int position) {
        this.callback = callback;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        if (type == null || type.typeId == null) {
            return;
        }
        List<PicType> types = PicType.loadTypes();
        boolean wasSelected = false;
        for (int i = types.size() - 1; i >= 0; i--) {
            PicType t = types.get(i);
            if (type.typeId.equals(t.typeId)) {
                wasSelected |= t.selected;
                types.remove(i);
            }
        }
        if (wasSelected && !types.isEmpty()) {
            for (int i = 0; i < types.size(); i++) {
                types.get(i).selected = i == 0;
            }
        }
        PicType.saveTypes(types);
        WallpaperItem.saveGroup(type.typeId, new ArrayList<>());
        WallpaperItem.clearGroup(type.typeId);

        EffectController controller = (EffectController) callback.target;
        List<PicType> reloaded = PicType.loadTypes();
        controller.typeList = reloaded;
        if (controller.picTypeAdapter != null) {
            List<PicType> shown = controller.picTypeAdapter.items;
            shown.clear();
            shown.addAll(reloaded);
            controller.picTypeAdapter.notifyDataSetChanged();
        }
        if (wasSelected) {
            PicType selected = PicType.getSelectedType();
            controller.currentTypeId = selected.typeId;
            controller.showPicGroup(selected.typeId);
        }
    }

    @Override
    public void onCancel() {
    }
}

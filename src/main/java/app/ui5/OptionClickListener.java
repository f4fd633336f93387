/*
 * Handles clicks in two picture adapters, chosen by the type code: 0 selects a picture type in a
 * PicTypeAdapter and switches the controller to it, 1 opens a confirmation dialog for deleting a
 * type, and any other code moves the selection in a LocalPicDialogAdapter and reports the picked
 * picture. Each path does nothing when its adapter has no listener.
 */
package app.ui5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.action.ConfirmAction;
import app.belteza.listeners.TaggedCallback;
import app.model.PicType;
import app.model.WallpaperItem;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.adapter.LocalPicDialogAdapter;
import com.selvivex.belteza.adapter.PicTypeAdapter;
import com.selvivex.belteza.dialog.DialogCallbackHandler;
import com.selvivex.belteza.dialog.MessageDialog;

import java.util.List;

public final class OptionClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object data;

    public OptionClickListener(RecyclerView.Adapter adapter, int position, Object data, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    /**
     * Shortcut for the delete-type case: fixes the code at 1, and takes the type before the
     * position, the reverse of the general constructor.
     */
    public OptionClickListener(PicTypeAdapter adapter, PicType picType, int position) {
        this.type = 1;
        this.adapter = adapter;
        this.data = picType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                PicTypeAdapter adapter = (PicTypeAdapter) this.adapter;
                TaggedCallback callback = adapter.listener;
                if (callback != null) {
                    // Marks only the row at the stored position as selected. Rows whose typeId is
                    // g_online also get a per-row change notice before the full refresh.
                    int i = 0;
                    while (true) {
                        List items = adapter.items;
                        if (i >= items.size()) {
                            break;
                        }
                        ((PicType) items.get(i)).selected = i == this.position;
                        if ("g_online".equals(((PicType) adapter.items.get(i)).typeId)) {
                            adapter.notifyItemChanged(i);
                        }
                        i++;
                    }
                    adapter.notifyDataSetChanged();
                    EffectController target = (EffectController) callback.target;
                    String currentTypeId = target.currentTypeId;
                    PicType clickedType = (PicType) this.data;
                    // Clicking the type that is already current stops here, after the flags are
                    // updated but before any reload.
                    if (currentTypeId.equals(clickedType.typeId)) {
                        return;
                    }
                    // The new id is stored on the controller, persisted through
                    // PicType.selectType, then used to show that group and update online settings,
                    // in that order.
                    target.currentTypeId = clickedType.typeId;
                    PicType.selectType(target.currentTypeId);
                    target.showPicGroup(clickedType.typeId);
                    target.updateOnlineSettings();
                    return;
                }
                return;
            }
            case 1: {
                TaggedCallback callback2 = ((PicTypeAdapter) this.adapter).listener;
                if (callback2 != null) {
                    MessageDialog dialog = new MessageDialog(((EffectController) callback2.target).activity, ((EffectController) callback2.target).activity.getString(R.string.confirm_delete_type));
                    // Nothing is deleted here; the ConfirmAction set as the dialog's listener
                    // receives the callback, the type and its position.
                    dialog.listener = new ConfirmAction(callback2, (PicType) this.data, this.position);
                    dialog.show();
                    return;
                }
                return;
            }
            default: {
                LocalPicDialogAdapter adapter2 = (LocalPicDialogAdapter) this.adapter;
                com.google.android.material.sidesheet.TargetTask callback3 = adapter2.listener;
                if (callback3 == null) {
                    return;
                }
                // The old and new positions are both notified so both rows rebind; when they are
                // the same row it is notified twice.
                int oldPosition = adapter2.selectedPosition;
                adapter2.selectedPosition = this.position;
                adapter2.notifyItemChanged(oldPosition);
                adapter2.notifyItemChanged(adapter2.selectedPosition);
                DialogCallbackHandler handler = ((PicPagerViewHolder) callback3.target).adapter.dialog;
                if (handler != null) {
                    // The handler gets the picked item, the listener's value and the new selected
                    // position.
                    handler.onItemSelected((WallpaperItem) this.data, callback3.value, adapter2.selectedPosition);
                    return;
                }
                return;
            }
        }
    }
}

/*
 * Handles the cancel and confirm buttons of EffectDialog's name-input layout. On confirm it reads
 * the typed name and the CallbackDispatcher stored in the dialog's data field. Kind 7 adds a new
 * cell style to a home effect cell. Any other kind creates a new PicType, seeds it with a copied
 * wallpaper, and refreshes the EffectController's type list and adapter. The dialog is cancelled
 * after either path and stays open only when the field is empty.
 */
package com.selvivex.belteza.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.adapter.PicTypeAdapter;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;

import app.home.callbacks.CellFragmentHolder;
import app.logging.FileOps;
import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.TaggedCallback;
import messages.AppMessages;
import app.model.PicType;
import app.model.WallpaperItem;
import app.util.CollectionUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public final class NameInputClickListener implements View.OnClickListener {
    public final int mode;
    public final EffectDialog dialog;

    public NameInputClickListener(EffectDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // 取消按钮
                dialog.cancel();
                break;
            default:
                // 确认按钮
                EffectDialog effectDialog = dialog;
                // An empty field shows an error toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(((EditText) effectDialog.inputView).getText())) {
                    AppMessages.showToast((EffectActivity) effectDialog.context4, App.instance.getString(R.string.inputError));
                } else {
                    // 获取名称
                    CallbackDispatcher callbackDispatcher = (CallbackDispatcher) effectDialog.data;
                    String name = ((EditText) effectDialog.inputView).getText().toString();

                    // kind selects what the name creates; target is the object that path casts and
                    // updates.
                    int t = callbackDispatcher.kind;
                    Object obj = callbackDispatcher.target;

                    switch (t) {
                        default:
                            TaggedCallback r = (TaggedCallback) obj;
                            // TextUtils.isEmpty lets "   " through, but after trimming it is
                            // empty. In that case no type is made, yet the dialog is still
                            // cancelled below.
                            if (name != null && !name.trim().isEmpty()) {
                                String trimmedName = name.trim();
                                PicType newType = new PicType();
                                // UUID text starts with a group of 8 hex digits, so the id is "t_"
                                // plus exactly those 8, e.g. "t_1a2b3c4d".
                                newType.typeId = "t_" + UUID.randomUUID().toString().substring(0, 8);
                                newType.selected = false;
                                newType.isDefault = false;
                                newType.isBuiltIn = false;
                                newType.selectedIndex = 0;
                                newType.typeName = trimmedName;

                                List<PicType> types = PicType.loadTypes();

                                // If the random id already exists, adding and saving the type are
                                // both skipped.
                                boolean exists = false;
                                for (PicType type : types) {
                                    if (type.typeId.equals(newType.typeId)) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    types.add(newType);
                                    PicType.saveTypes(types);
                                }

                                List<WallpaperItem> groups =
                                        WallpaperItem.loadGroup("g_0");

                                // Seeds the new type with a copy of the first wallpaper in group
                                // "g_0", if that group has any.
                                if (!CollectionUtils.isEmpty(groups)) {
                                    WallpaperItem.copyWallpaper(groups.get(0), newType.typeId);
                                }

                                // Reloads from storage so the controller and adapter show the
                                // saved list.
                                List<PicType> reloadedTypes = PicType.loadTypes();
                                EffectController controller = (EffectController) r.target;

                                controller.typeList = reloadedTypes;
                                PicTypeAdapter adapter = controller.picTypeAdapter;
                                // Replaces the adapter's items in place and notifies it, keeping
                                // the same adapter instance.
                                adapter.items.clear();
                                adapter.items.addAll(reloadedTypes);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 7:
                            // 创建新样式
                            CellFragmentHolder s = (CellFragmentHolder) obj;

                            HomeEffectCellBean.CellStyleItem newStyle =
                                    new HomeEffectCellBean.CellStyleItem(name, false, false);
                            HomeEffectCellBean cellBean = s.fragment.bean;

                            cellBean.cellStyles.add(newStyle);
                            s.fragment.selectStyle(newStyle);

                            // Persists the bean after the style has been added and selected.
                            HomeEffectCellBean.set(s.fragment.bean);
                            // 创建存储目录
                            s.fragment.selectedStylePath =
                                    WallpaperItem.switchEffectCellPath + File.separator + newStyle.id;
                            FileOps.mkdirs(s.fragment.selectedStylePath);
                            break;
                    }
                    effectDialog.cancel();
                }
                break;
        }
    }
}

/*
 * One handler type serves several dialogs: the target is cast to whatever the called method and
 * mode expect, so a wrong pairing throws ClassCastException. onItemSelected forwards wallpaper
 * picks from a PicPickerDialog. onOptionSelected handles option ids for a ResolutionDialog (mode
 * 1), a DockIconBean (mode 2) or a DockIconDialog (other modes). onColorSelected stores a pick on
 * a ColorPickerDialog. Resolution and auto-generation choices are also written to the id cache.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockIconBean;

import app.model.WallpaperItem;
import options.DockOptionListener;
import app.constants.ImageUtils;
import app.config4.AppStorage;

public final class DialogCallbackHandler implements ColorSelectListener, DockOptionListener, ItemSelectCallback {

    /**
     * Selects the onOptionSelected branch; onItemSelected and onColorSelected ignore it.
     */
    public final int mode;
    public final Object target;
    public DialogCallbackHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onItemSelected(WallpaperItem item, int position, int categoryPosition) {
        PicPickerDialog activity = (PicPickerDialog) target;
        // Without a pickCallback, the pick is dropped and the dialog stays open.
        if (activity.pickCallback != null) {
            activity.pickCallback.onItemSelected(item, position, categoryPosition);
            activity.dismiss(); // 选择后通常需要关闭对话框
        }
    }
    @Override
    public void onOptionSelected(int id) {
        switch (mode){
            case 1:
                ResolutionDialog res = (ResolutionDialog) target;
                // 根据选中的选项确定分辨率档位
                int choice;
                // Option ids map to choices 0 to 6; an unknown id falls back to 0, the screen
                // size.
                if (id == 2131362627) {
                    choice = 0;
                } else if (id == 2131362628) {
                    choice = 1;
                } else if (id == 2131362625) {
                    choice = 2;
                } else if (id == 2131362621) {
                    choice = 3;
                } else if (id == 2131362622) {
                    choice = 4;
                } else if (id == 2131362623) {
                    choice = 5;
                } else if (id == 2131362624) {
                    choice = 6;
                } else {
                    choice = 0;
                }
                res.customSelected = choice;
                DepthRange resolution;
                // Choice 0 is the screen size, and 1 is the custom size saved under
                // export_resolution_custom_w and _h, or the screen size when unset. Choices 2 to 6
                // are squares of 512, 1000, 1024, 2000 and 2048; for example, choice 3 gives
                // DepthRange(1000, 1000).
                switch (choice) {
                    case 0:
                        resolution = new DepthRange(ImageUtils.getScreenWidth(App.instance), ImageUtils.getScreenHeight(App.instance));
                        break;
                    case 1:
                        resolution = new DepthRange(AppStorage.getIdCache().getInt("export_resolution_custom_w", ImageUtils.getScreenWidth(App.instance)),
                                AppStorage.getIdCache().getInt("export_resolution_custom_h", ImageUtils.getScreenHeight(App.instance)));
                        break;
                    case 2:
                        resolution = new DepthRange(512, 512);
                        break;
                    case 3:
                        resolution = new DepthRange(1000, 1000);
                        break;
                    case 4:
                        resolution = new DepthRange(1024, 1024);
                        break;
                    case 5:
                        resolution = new DepthRange(2000, 2000);
                        break;
                    case 6:
                        resolution = new DepthRange(2048, 2048);
                        break;
                    default:
                        resolution = new DepthRange(ImageUtils.getScreenWidth(App.instance), ImageUtils.getScreenHeight(App.instance));
                        break;
                }
                // The range's min is shown as the width and its max as the height below.
                res.depthRange = resolution;
                // 只有自定义档位允许编辑宽高
                if (res.customSelected == 1) {
                    // Custom makes both inputs enabled and focusable, including in touch mode, and
                    // gives them a different background than the fixed sizes.
                    res.widthInput.setBackgroundColor(App.instance.getColor(2131099656));
                    res.heightInput.setBackgroundColor(App.instance.getColor(2131099656));
                    res.widthInput.setEnabled(true);
                    res.widthInput.setFocusable(true);
                    res.heightInput.setEnabled(true);
                    res.heightInput.setFocusable(true);
                    res.widthInput.setFocusableInTouchMode(true);
                    res.heightInput.setFocusableInTouchMode(true);
                    res.widthInput.setText(String.valueOf(res.depthRange.min));
                    res.heightInput.setText(String.valueOf(res.depthRange.max));
                } else {
                    res.widthInput.setBackgroundColor(App.instance.getColor(2131099659));
                    res.heightInput.setBackgroundColor(App.instance.getColor(2131099659));
                    // Fixed sizes lock both inputs, which still display the preset size.
                    res.widthInput.setEnabled(false);
                    res.widthInput.setFocusable(false);
                    res.heightInput.setEnabled(false);
                    res.heightInput.setFocusable(false);
                }
                // Only the choice index is saved here; the size itself is not stored.
                AppStorage.getIdCache().putInt("export_resolution_choices", res.customSelected);
                // This runs after both branches, so every choice ends with the inputs showing its
                // width and height, for example 512 and 512 for choice 2.
                res.widthInput.setText(String.valueOf(res.depthRange.min));
                res.heightInput.setText(String.valueOf(res.depthRange.max));
                break;
            case 2:
                DockIconBean dockIcon = ((DockIconBean) target);
                // Mask: the none id gives 0, the outline id 1, and any other id 2. The updated
                // bean is then passed to DockIconBean.set.
                if (id == R.id.mask_none_viewId) {
                    dockIcon.maskChoose = 0;
                } else if (id == R.id.mask_outline_viewId) {
                    dockIcon.maskChoose = 1;
                } else {
                    dockIcon.maskChoose = 2;
                }
                DockIconBean.set(dockIcon, 0);
                break;
            default:
                DockIconDialog ico = ((DockIconDialog) target);
                // Auto generation is on only for the auto_gen id. The flag is saved to the id
                // cache and mirrored on the dialog.
                AppStorage.getIdCache().putBoolean("dock_icon_gen_auto", id == R.id.auto_gen_viewId);
                ico.genAuto = (id == R.id.auto_gen_viewId);
                break;
        }
    }

    @Override
    public void onColorSelected(ColorBean color, String from, int index, int alpha) {
        // Receives picks from the colour pages and stores them without closing, so the user can
        // still change alpha or cancel before confirming.
        ColorPickerDialog picker = ((ColorPickerDialog) target);
        // 将从 Adapter 回调过来的数据保存到 Dialog 的成员变量中
        picker.selectedColor = color;
        picker.selectedRgb = color.color;
        picker.selectedIndex = index;
        // The colour comes from the tab shown now.
        picker.selectedColorTab = ColorPickerDialog.selectedTab;
        picker.alpha = alpha;
        // The seek bar is moved to match the alpha the pick carried.
        picker.alphaSeekBar.setProgress(alpha);
        int rgb = picker.selectedRgb;
        // Without a preview button, only the fields and the seek bar change. With one, the preview
        // shows the raw rgb.
        if (picker.previewButton == null) {
            return;
        }
        picker.previewButton.setColor(rgb);
    }
}

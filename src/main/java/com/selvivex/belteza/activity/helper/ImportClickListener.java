/*
 * Handles the two buttons of the online-picture sheet by mode. Mode 0 imports the downloaded file
 * into the local wallpaper list after checking the 300-picture cap, that the file exists and a 50
 * MB size limit. It builds a WallpaperItem2 with crop and blur paths and a palette, imports it
 * under the selected picture type, prepends the result and refreshes adapters, renderer and
 * wallpaper service, then hides the sheet. Any other mode retries the download, resetting the
 * progress views and starting an EasyHttp GET into panel.file.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.selvivex.belteza.utils.bean.PaletteColors;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.http.EasyHttp;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.logging.FileOps;
import app.image.ImageUtils;
import app.belteza.listeners.TaggedCallback;
import messages.AppMessages;
import app.model.PicType;
import app.model.WallpaperItem2;
import app.model.WallpaperItem;

public final class ImportClickListener implements View.OnClickListener {
    public final int mode;
    public final EffectPreview panel;

    public ImportClickListener(EffectPreview panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Compares the item count minus one: 300 items still allow an import, and 301 or
                // more show the limit toast.
                if (panel.items.size() - 1 >= 300) {
                    AppMessages.showToast(panel.binding.getRoot(), App.instance.getResources().getString(R.string.max_300), -1);
                    return;
                }

                // 这里开始执行导入图片逻辑
                WallpaperItem2 bean = null;

                File file = panel.file;
                // s is the directory for originals and s2 the directory for cropped copies; only
                // s2 is created here.
                final String s = WallpaperItem.onlineOriginDir;
                final String s2 = WallpaperItem.onlineCropDir;
                if (file == null) {
                    AppMessages.showToast(panel.binding.getRoot(), App.instance.getResources().getString(R.string.no_picture), -1);
                } else {
                    long fileSize = file.length();
                    // Converts bytes to megabytes: 52428800 bytes is 50.0 MB and still passes,
                    // because only values above 50 are rejected.
                    double FileSize = fileSize / 1024.0 / 1024.0;
                    if (FileSize > 50) {
                        AppMessages.showToast(panel.binding.getRoot(), App.instance.getResources().getString(R.string.error_max_size), -1);
                    } else {
                        String FileName = file.getName();
                        // Both paths keep the downloaded file's name, and the two blur paths are
                        // derived from the cropped path.
                        String copyPath = s2 + File.separator + FileName;
                        String FilePath = s + File.separator + FileName;
                        String path03 = WallpaperItem.toBlurPath(copyPath);
                        String path04 = WallpaperItem.toBlur2Path(copyPath);

                        FileOps.mkdirs(s2);
                        // Takes the original path in the origin directory plus the crop and blur
                        // paths, and returns the palette stored with the item.
                        PaletteColors pop = ImageUtils.extractPaletteFromFile(FilePath, copyPath, path03, path04);
                        // The size is kept in megabytes as a float.
                        bean = new WallpaperItem2(panel.picker.itemId, FilePath, copyPath, path03, path04, (float) FileSize, pop);
                    }
                }

                // bean stays null when the file is missing or too large; the sheet is hidden below
                // in either case.
                if (bean != null) {
                    String type = PicType.getSelectedType().typeId;
                    List<WallpaperItem2> newWallpapers = Collections.singletonList(bean);
                    List<WallpaperItem> newPictures = WallpaperItem.importNew(type, newWallpapers);
                    // 将新保存的图片数据集添加到当前数据集中
                    panel.items.addAll(0, newPictures);
                    panel.adapter.notifyDataSetChanged();

                    // 停止渲染并刷新效果控制器
                    panel.controller.engine.renderer.setContinuousRender(false);
                    if (panel.activity.effectController != null) {
                        panel.activity.effectController.showPicGroup(panel.activity.effectController.currentTypeId);
                    } else {
                    }
                    // 刷新壁纸服务
                    TWPWallpaperServicesR.notifySettingsChanged(panel.activity);

                    if (panel.activity.effectController != null) {
                        RecyclerView.Adapter adapter = panel.activity.effectController.localPicAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    AppMessages.showMessage(panel.binding.getRoot(), App.instance.getString(R.string.import_success));
                }
                panel.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            default:
                if (panel.file != null) {
                    FileOps.log(panel.file.getAbsolutePath());
                }
                // The progress views are reset before the request starts, so the download begins
                // from 0.
                panel.resetProgress();
                File localFile = panel.file;
                String string = panel.url;
                // Downloads with GET to panel.file from panel.url; a TaggedCallback with code 12
                // is the listener for the request's events.
                EasyHttp.download(panel.activity)
                        .method(HttpMethod.GET)
                        .file(localFile)
                        .url(string)
                        .listener(new TaggedCallback(panel, 12))
                        .start();
                break;
        }
    }
}

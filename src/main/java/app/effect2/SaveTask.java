/*
 * Runnable that performs one renderer operation chosen by action: 0 loads the selected picture, 1
 * reloads the effect origin image and reapplies the current effect to the main texture, 2 saves
 * the rendered bitmap as a new wallpaper entry, and any other value saves it to the phone gallery.
 * Both save paths read the result at imageWidth by imageHeight through saveBitmap, recycle the
 * bitmap in a finally block, and pass a message and success flag to the renderer's effectQueue
 * when one is set.
 */
package app.effect2;

import android.graphics.Bitmap;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.SolviNorBean;
import com.selvivex.belteza.utils.bean.PaletteColors;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.image.ImageUtils;
import app.model.PicType;
import app.model.WallpaperItem;
import app.queue.EffectQueue;

public final class SaveTask implements Runnable {
    public final int action;
    public final SolviNorRenderer owner;

    public SaveTask(SolviNorRenderer owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        SolviNorRenderer renderer = owner;
        Bitmap bitmap = null;

        switch (action) {
            case 0: {
                renderer.loadSelectedPicture();
                break;
            }
            case 2: {
                // Save the rendered picture into the selected wallpaper group
                String path = WallpaperItem.processEffectOriginPath;
                // The format comes from the origin path and is used both for rendering the bitmap
                // and for the generated file name.
                Bitmap.CompressFormat format = ImageUtils.detectCompressFormat(path);
                String message = "";
                // flag ends false on a null bitmap, a size over the limit or an IOException;
                // message then holds the reason, and stays empty on success.
                boolean flag = true;
                try {
                    Bitmap outputBitmap = renderer.saveBitmap(renderer.imageWidth, renderer.imageHeight, path, format);
                    bitmap = outputBitmap;
                    if (outputBitmap == null) {
                        message = "bitmap == null";
                        flag = false;
                    } else {
                        // One generated name is shared by the original, crop and both blur paths,
                        // so the four files stay paired by name.
                        String timestamp = ImageUtils.generateImageFileName(format);
                        String original = WallpaperItem.originDefaultPath + File.separator + timestamp;
                        String crop = WallpaperItem.cropDefaultPath + File.separator + timestamp;
                        String blurCrop = WallpaperItem.toBlurPath(crop);
                        String blur2Crop = WallpaperItem.toBlur2Path(crop);
                        float size = ImageUtils.saveJpegAndGetSizeMb(original, bitmap);

                        // Over a size of 50 the item is not added, RxBus is not sent, and the
                        // failure message comes from string resources.
                        if (size > 50.0f) {
                            message = App.application.getString(R.string.max_image_size);
                            flag = false;
                        } else {
                            PaletteColors colors = ImageUtils.extractPalette(bitmap, crop, blurCrop, blur2Crop);
                            PicType type = PicType.getSelectedType();

                            // The new item goes to index 0 of the loaded group and the group is
                            // saved unless hasSameCrop finds a match; in both cases RxBus is then
                            // sent event 1.
                            List list = WallpaperItem.loadGroup(type.typeId);
                            List list2 = new ArrayList();
                            WallpaperItem item = new WallpaperItem(0, false, original, crop, blurCrop, blur2Crop, size, type.typeId, colors);
                            if (!WallpaperItem.hasSameCrop(list, item)) {
                                list2.add(item);
                                list.addAll(0, list2);
                                WallpaperItem.saveGroup(type.typeId, list);
                            }

                            RxBus.getInstance().send(1);
                        }
                     }
                 } catch (IOException e) {
                     message = e.getMessage();
                     flag = false;
                } finally {
                    // Runs on every exit from the try, so a bitmap returned by saveBitmap is
                    // recycled whether or not the save succeeded.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                    // finish runs only when effectQueue is set, and after the bitmap is recycled.
                    EffectQueue holder = renderer.effectQueue;
                    if (holder != null) {
                        holder.finish(message, flag);
                    }
                }
                break;
            }
            case 1: {
                renderer.getClass();
                // Reloads from the same origin path the save cases read, then applies the type
                // from SolviNorBean to mainTexture.
                renderer.loadImage(WallpaperItem.processEffectOriginPath);
                renderer.applyEffect(SolviNorBean.getSolviNorType(), renderer.mainTexture);
                break;
            }
            default: {
                // Without a textureView nothing is saved and effectQueue is not told, since its
                // context is needed for the gallery write.
                if (renderer.textureView != null) {
                    String path = WallpaperItem.processEffectOriginPath;
                    Bitmap.CompressFormat format = ImageUtils.detectCompressFormat(path);
                    String message = "";
                    boolean flag = true;

                    try {
                        bitmap = renderer.saveBitmap(renderer.imageWidth, renderer.imageHeight, path, format);
                        if (bitmap == null) {
                            message = "bitmap == null";
                            flag = false;
                        } else {
                            ImageUtils.saveToGallery(renderer.textureView.getContext(), bitmap, format,
                                                     ImageUtils.generateImageFileName(format));
                            // On success the message is the save-to-phone string and flag stays
                            // true.
                            message = App.application.getString(R.string.save_to_phone);
                        }
                    } catch (IOException e) {
                        message = e.getMessage();
                        flag = false;
                    } finally {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }

                        EffectQueue holder = renderer.effectQueue;
                        if (holder != null) {
                            holder.finish(message, flag);
                        }
                    }
                }
                break;
            }
        }
    }
}

/*
 * Requests a download link through EasyHttp, checks it against a URL pattern, and skips it if the
 * renamed crop file already exists; otherwise it downloads the file into an origin directory. On
 * success, copyFileFromFile builds a WallpaperItem2 and both stored files gain a "wp_success_"
 * prefix. Then either the single-picture directories are cleared of other files, or the "g_online"
 * group is extended, pruned and saved. One isDownloading flag covers both flows, so only one
 * download runs at a time, and every request carries ONLINE_PIC_REQUEST_TAG so onDestroy can
 * cancel them together.
 */
package com.selvivex.belteza.helper;

import files.FileHelper;

import ui.toast.ToastUtils;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.selvivex.belteza.App;
import com.selvivex.belteza.net.api.OnePicApi;
import com.selvivex.belteza.net.api.RandomAllApi;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.OnePicResp;
import com.selvivex.belteza.utils.bean.PaletteColors;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import app.image.ImageUtils;

import app.math.MathUtils;

import app.model.WallpaperItem2;
import app.model.WallpaperItem;

import app.config4.AppStorage;
import app.logging.FileOps;

import web.UrlUtils;

/**
 * Fetches a picture link from the server, downloads the file, and builds origin, crop, preview and
 * thumbnail images from it. There are two flows. The single-picture flow writes into
 * WallpaperItem.onlineOnePicOriginDir and onlineOnePicCropDir. The random flow adds items to the
 * "g_online" group, which is capped at ONLINE_PIC_LIMIT_COUNT.
 */
public class OnePicHelper {

    public LifecycleOwner mLifecycleOwner;

    /**
     * The same tag goes on every request and download, so the single cancel in onDestroy reaches
     * them all.
     */
    public static final String ONLINE_PIC_REQUEST_TAG = "online_pic_request_tag";

    public static final int ONLINE_PIC_LIMIT_COUNT = 10;

    public static final float AUTO_UPDATE_HOURS = 1f;

    /**
     * Set only in the two download methods and cleared at each of their exits; the request methods
     * also return early while it is set.
     */
    private boolean isDownloading = false;

    /**
     * Assigned only in requestRandomPic; requestOnePic keeps whatever listener was set last, or
     * none.
     */
    public OnDownSuccessListener mOnDownSuccessListener;

    public OnePicHelper(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    private void requestOnePicData() {
        if (isDownloading) {
            return;
        }
        OnePicApi onePicApi = new OnePicApi();
        EasyHttp.post(mLifecycleOwner).tag(ONLINE_PIC_REQUEST_TAG).api(onePicApi).request(new HttpCallbackProxy<HttpData<OnePicResp>>(null) {
            @Override
            public void onHttpSuccess(HttpData<OnePicResp> result) {
                // A null result, null data or an empty link ends the flow with nothing done, and
                // so does onHttpFail after delegating to super.
                if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().downloadLink)) {
                    beginDownload(result.getData().downloadLink, result.getData().id);
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                super.onHttpFail(e);
            }
        });
    }

    private void requestRandomData(int[] ids) {
        if (isDownloading) {
            return;
        }
        RandomAllApi api = new RandomAllApi();

        // The ids travel on the api object sent with the request, and the reply uses the same
        // OnePicResp type as the single flow.
        api.ids = ids;

        EasyHttp.post(mLifecycleOwner).tag(ONLINE_PIC_REQUEST_TAG).api(api).request(new HttpCallbackProxy<HttpData<OnePicResp>>(null) {
            @Override
            public void onHttpSuccess(HttpData<OnePicResp> result) {
                if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().downloadLink)) {
                    String url = result.getData().downloadLink;
                    beginDownloadOnline(result.getData().downloadLink, result.getData().id);
                }
            }

            @Override
            public void onHttpFail(Exception e) {
                super.onHttpFail(e);
            }
        });
    }

    public void requestOnePic() {
        requestOnePicData();
    }

    public void requestRandomPic(int[] ids, OnDownSuccessListener successListener) {
        // The listener is stored before the request, so it is in place when the download callback
        // fires.
        mOnDownSuccessListener = successListener;
        requestRandomData(ids);
    }

    public void beginDownload(String url, int newId) {
        // Accepts only http, https or ftp links whose host is word characters, dots and dashes,
        // with an optional port and an optional path free of whitespace; anything else returns
        // without downloading.
        Pattern pattern = Pattern.compile("^(https?|ftp)://[\\w.-]+(:\\d+)?(/\\S*)?$");
        Matcher matcher = pattern.matcher(url);

        if (!matcher.matches()) {
            return;
        }

        String fileName = UrlUtils.getFileName(url);
        // The finished crop path carries the "wp_success_" prefix that downloadPic adds after
        // renaming, so a picture already downloaded under this name is not fetched again.
        String path = WallpaperItem.onlineOnePicCropDir + File.separator + "wp_success_" + fileName;

        if (FileOps.exists(path)) {
            return;
        }
        // The download is saved in the origin directory under its plain name, and copyFileFromFile
        // relies on that to find it as originPath.
        File outPutFile = new File(WallpaperItem.onlineOnePicOriginDir, fileName);
        downloadPic(outPutFile, url, path, newId);
    }

    public void beginDownloadOnline(String url, int id) {
        Pattern pattern = Pattern.compile("^(https?|ftp)://[\\w.-]+(:\\d+)?(/\\S*)?$");
        Matcher matcher = pattern.matcher(url);

        if (!matcher.matches()) {
            return;
        }

        String fileName = UrlUtils.getFileName(url);
        // The origin and crop directories for the "g_online" group come from WallpaperItem, not
        // from the single-picture fields.
        String origin = WallpaperItem.originDirOf("g_online");
        String cropPath = WallpaperItem.cropDirOf("g_online");
        WallpaperItem.cropDirOf("g_online");
        String outputCrop = cropPath + File.separator + "wp_success_" + fileName;
        // The same duplicate check as in beginDownload, against the group's crop directory.
        if (FileOps.exists(outputCrop)) {
            return;
        }
        File outPutFile = new File(origin, fileName);
        downloadOnlinePic(outPutFile, url, id, origin, cropPath);
    }

    private void downloadPic(File outPutFile, String url, String sucOnePicFilePath, int newId) {
        if (isDownloading) {
            return;
        }

        // The flag is raised before start(), so a second call made while this download runs
        // returns at the check above.
        isDownloading = true;

        EasyHttp.download(mLifecycleOwner).tag(ONLINE_PIC_REQUEST_TAG).method(HttpMethod.GET).file(outPutFile).url(url).listener(new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                WallpaperItem2 result = copyFileFromFile(newId, file, WallpaperItem.onlineOnePicOriginDir, WallpaperItem.onlineOnePicCropDir);
                // copyFileFromFile returns null for a missing or oversized file after showing a
                // toast, and the flag still has to be cleared here.
                if (result == null) {
                    isDownloading = false;
                    return;
                }

                // Stores onlineOnePicCropDir plus "wp_success_" plus the name, the same path beginDownload
                // checks to skip a repeat.
                AppStorage.getIdCache().putString("one_pic_path", sucOnePicFilePath);

                // The prefixed name is the one beginDownload built from the URL file name, since
                // the download was saved under that name.
                String newFileName = "wp_success_" + file.getName();

                //修改文件名
                String newOrigin = FileHelper.rename(new File(result.originPath), newFileName);
                String newCrop = FileHelper.rename(new File(result.cropPath), newFileName);
                result.originPath = (newOrigin);
                result.cropPath = (newCrop);

                // The listener receives the renamed paths before the cleanup below runs.
                if (mOnDownSuccessListener != null) {
                    mOnDownSuccessListener.onDownSuccess(result);
                }

                //删除原文件
                FileHelper.deleteAllExcept(WallpaperItem.onlineOnePicCropDir, new String[]{newFileName});
                FileHelper.deleteAllExcept(WallpaperItem.onlineOnePicOriginDir, new String[]{newFileName});

                isDownloading = false;
            }

            @Override
            public void onDownloadFail(File file, Exception e) {
                // Removes whatever was written to the target file and clears the flag so the next
                // download can start.
                FileOps.deleteFile(file.getAbsolutePath());
                isDownloading = false;
            }

            @Override
            public void onDownloadProgressChange(File file, int progress) {

            }
        }).start();
    }

    private void downloadOnlinePic(File outPutFile, String url, int newId, String origins, String crop) {
        if (isDownloading) {
            return;
        }

        isDownloading = true;

        EasyHttp.download(mLifecycleOwner).tag(ONLINE_PIC_REQUEST_TAG).method(HttpMethod.GET).file(outPutFile).url(url).listener(new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Files go into the group directories passed from beginDownloadOnline, not into
                // the single-picture ones.
                WallpaperItem2 result = copyFileFromFile(newId, file, origins, crop);
                if (result == null) {
                    isDownloading = false;
                    return;
                }

                String newFileName = "wp_success_" + file.getName();

                //修改文件名
                String newOrigin = FileHelper.rename(new File(result.originPath), newFileName);
                String newCrop = FileHelper.rename(new File(result.cropPath), newFileName);
                result.originPath = (newOrigin);
                result.cropPath = (newCrop);
                List<WallpaperItem> imagePaths = WallpaperItem.loadGroup("g_online");
                // Starts at Integer.MAX_VALUE, so the first unlocked item with a smaller
                // updateTime becomes the candidate.
                int maxVer = Integer.MAX_VALUE;
                WallpaperItem deletePath = null;
                int index = -1;

                String start = "online_" + System.currentTimeMillis();
                WallpaperItem item = new WallpaperItem(newId, true, newOrigin, newCrop, result.cropBlurPath, result.cropBlur2Path, result.size, "g_online", result.paletteColors);
                item.wallpaperId = start;
                item.locked = (false);
                item.chosen = (false);
                // updateTime is stored in whole seconds, and it is what the pruning below compares.
                item.updateTime = ((int) (System.currentTimeMillis() / 1000));
                // The new item is placed at the saved pic_choose_index after MathUtils.limit with
                // size - 1; List.add throws IndexOutOfBoundsException if that result is below 0 or
                // above the size.
                int index_mm = AppStorage.getIdCache().getInt("pic_choose_index", 0);
                int insertIndex = MathUtils.limit(index_mm, imagePaths.size() - 1);
                imagePaths.add(insertIndex, item);

                // over the limit: drop the oldest unlocked picture and its files
                if (imagePaths.size() > ONLINE_PIC_LIMIT_COUNT) {
                    // The scan includes the new item. It is unlocked and newest, so it is removed
                    // only if every other item is locked. Because the comparison is strict, ties
                    // keep the earliest index. For example, updateTimes {100, 50 locked, 80} remove
                    // index 2.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        WallpaperItem zuoPicPath = imagePaths.get(i);
                        if (zuoPicPath.locked) {
                            continue;
                        }
                        if (zuoPicPath.updateTime < maxVer) {
                            index = i;
                            maxVer = zuoPicPath.updateTime;
                            deletePath = zuoPicPath;
                        }
                    }
                    // It stays null when every item is locked; then nothing is deleted and the
                    // group is saved above the limit.
                    if (deletePath != null) {
                        // All four files of the dropped item are deleted along with its entry, so
                        // the saved group does not point at deleted files.
                        FileOps.deleteFile(deletePath.originPath);
                        FileOps.deleteFile(deletePath.cropPath);
                        FileOps.deleteFile(deletePath.cropBlurPath);
                        FileOps.deleteFile(deletePath.cropBlur2Path);
                        imagePaths.remove(index);
                    }
                }
                // The group is saved whether or not pruning happened, since the new item was
                // inserted either way.
                WallpaperItem.saveGroup("g_online", imagePaths);
                if (mOnDownSuccessListener != null) {
                    // The listener gets the WallpaperItem2 with renamed paths, not the
                    // WallpaperItem stored in the group.
                    mOnDownSuccessListener.onDownSuccess(result);
                }

                isDownloading = false;
            }

            @Override
            public void onDownloadFail(File file, Exception e) {
                // Deletes whatever the failed download wrote and releases the flag.
                FileOps.deleteFile(file.getAbsolutePath());
                isDownloading = false;
            }

            @Override
            public void onDownloadProgressChange(File file, int progress) {

            }
        }).start();
    }

    /**
     * Turns a downloaded file into a WallpaperItem2, or shows a toast and returns null. The file
     * name is joined to both directories, so originPath points at the downloaded file. The preview
     * and thumbnail paths are derived from cropPath, and then all four paths go to
     * ImageUtils.extractPaletteFromFile.
     */
    private WallpaperItem2 copyFileFromFile(int newId, File file, String origin, String crop) {
        if (file == null) {
            ToastUtils.makeDefaultToast(App.instance, App.instance.getResources().getString(com.selvivex.belteza.R.string.tip_load_failed)).show();
            return null;
        }

        // Size is in MiB: 52,428,800 bytes gives exactly 50.0 and passes, and one byte more is
        // rejected. The value is kept as the item's size.
        double size = ((double) file.length()) / 1024 / 1024;
        if (size > 50) {
            ToastUtils.makeDefaultToast(App.instance, App.instance.getString(com.selvivex.belteza.R.string.max_image_size_50)).show();
            return null;
        }

        String fileName = file.getName();
        String cropPath = crop + File.separator + fileName;
        String originPath = origin + File.separator + fileName;
        String previewPath = WallpaperItem.toBlurPath(cropPath);
        String thumbnailPath = WallpaperItem.toBlur2Path(cropPath);
        PaletteColors hsb = ImageUtils.extractPaletteFromFile(originPath, cropPath, previewPath, thumbnailPath);

        return new WallpaperItem2(newId, originPath, cropPath, previewPath, thumbnailPath, (float) size, hsb);
    }

    public void onDestroy() {
        // Cancels every request and download tagged with ONLINE_PIC_REQUEST_TAG, then passes the
        // owner to EasyHttp.delete.
        EasyHttp.cancel(OnePicHelper.ONLINE_PIC_REQUEST_TAG);
        EasyHttp.delete(mLifecycleOwner);
    }

    /**
     * Callback for a finished download, called only on success and after the files are renamed.
     */
    public interface OnDownSuccessListener {
        void onDownSuccess(WallpaperItem2 result);
    }
}

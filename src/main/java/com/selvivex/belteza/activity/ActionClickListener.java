/*
 * Routes clicks for several unrelated widgets through one listener class, where the int type
 * chosen at construction picks the branch and fixes what source and target must hold. Branches 0
 * and 1 open a time picker seeded from stored start times, branch 2 runs a wrapped click and then
 * dismisses a snackbar, and branches 3 and 4 report an adapter position or move the single chosen
 * product. Any other type validates an online picture link, then either shows a cached copy or
 * downloads it into a file named by the link's MD5 hex. The casts in each branch are
 * preconditions: passing the wrong object type for a given type value throws ClassCastException on
 * click.
 */
package com.selvivex.belteza.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.activity.helper.EffectPreview;
import com.selvivex.belteza.activity.helper.OnlinePicRefreshListener;
import com.selvivex.belteza.activity.helper.OnlinePicSheet;
import com.selvivex.belteza.adapter.ColorAdapter;
import com.selvivex.belteza.adapter.ProductAdapter;
import com.selvivex.belteza.adapter.online.OnlinePicAdapter;
import com.selvivex.belteza.bean.ProductBean;
import com.selvivex.belteza.dialog.TimePickerDialog;
import com.selvivex.belteza.fragment.PurchaseFragment;
import com.selvivex.belteza.activity.helper.EffectController2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.http.EasyHttp;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.util.regex.Pattern;

import app.dock2.DockListenerAdapter;
import app.config4.AppStorage;
import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.TaggedCallback;
import app.logging.FileOps;
import app.image.ImageUtils;
import messages.AppMessages;
import app.model.RemoteWallpaper;
import app.model.WallpaperItem;
import app.ui5.PreviewViewHolder;
import app.ui5.TitleViewHolder;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector; values 0 to 4 have their own case and every other value takes the
     * online-picture default branch.
     */
    public final int type;
    /**
     * Branch-specific owner object, for example the activity, snackbar or adapter that the
     * matching case casts it to.
     */
    public final Object source;
    /**
     * Branch-specific partner object, for example the TextView to update, the wrapped listener, a
     * view holder or the RemoteWallpaper that was tapped.
     */
    public final Object target;

    public ActionClickListener(int type, Object source, Object target) {
        this.type = type;
        this.source = source;
        this.target = target;
    }

    /**
     * Adapter-based constructor: keeps the adapter as source and the holder as target, so the case
     * selected by type must cast them accordingly.
     */
    public ActionClickListener(RecyclerView.Adapter adapter, Object controllerToApply, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.source = adapter;
        this.target = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Eye-protection start time: reads the stored hour and minute, defaulting to 08:00,
            // and hands a MoreSettingsListener that writes the chosen time back under the same
            // keys and shows it in the target TextView.
            case 0: {
                final EffectActivity activity = (EffectActivity) source;
                int hour = AppStorage.getIdCache().getInt("eye_protection_begin_time_hour", 8);
                int min = AppStorage.getIdCache().getInt("eye_protection_begin_time_min", 0);
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity);
                timePickerDialog.hour = hour;
                timePickerDialog.minute = min;
                timePickerDialog.onTimeSetListener = new MoreSettingsListener((TextView) target);
                timePickerDialog.show();
                break;
            }

            // Dock night start time, read the same way with an 08:00 default; saving and display
            // are left to the CallbackDispatcher built with tag 21.
            case 1: {
                final EffectController2 controller2 = (EffectController2) source;
                int hour = AppStorage.getIdCache().getInt("dock_night_begin_time_hour", 8);
                int min = AppStorage.getIdCache().getInt("dock_night_begin_time_min", 0);
                TimePickerDialog timePickerDialog = new TimePickerDialog(controller2.activity);
                timePickerDialog.hour = hour;
                timePickerDialog.minute = min;
                timePickerDialog.onTimeSetListener = new CallbackDispatcher((TextView) target,21);
                timePickerDialog.show();
                break;
            }

            // Runs the wrapped action before dismissing the snackbar that owns it.
            case 2:
                ((View.OnClickListener) target).onClick(view);
                ((Snackbar) source).dismiss();
                break;

            // Nothing happens unless the adapter has a listener; the absolute adapter position is
            // what gets reported.
            case 3: {
                final ColorAdapter adapter = (ColorAdapter) source;
                if (adapter.listener != null) {
                    adapter.listener.onPositionChanged(((PreviewViewHolder) target).getAbsoluteAdapterPosition());
                }
                break;
            }

            // Single-choice product list: the fragment's selectedIndex names the chosen row, and
            // items are redrawn with notifyItemChanged after their hasChoose flag changes.
            case 4: {
                final ProductAdapter adapter = (ProductAdapter) source;
                final DockListenerAdapter listener = adapter.listener;
                if (listener != null) {
                    int position = ((TitleViewHolder) target).getAbsoluteAdapterPosition();
                    PurchaseFragment pf = (PurchaseFragment) listener.mOwner;
                    ProductBean oldBean = (ProductBean) pf.products.get(position);
                    boolean oldState = oldBean.hasChoose;
                    int selected = pf.selectedIndex;
                    ProductAdapter prodAdapter = (ProductAdapter) listener.mExtra;
                    // Tapping the row that is already selected only re-marks it as chosen and
                    // redraws it.
                    if (position == selected) {
                        oldBean.hasChoose = true;
                        prodAdapter.notifyItemChanged(position);
                    } else {
                        // Switching rows, for example from selected 0 to an unchosen row 2: row 2
                        // becomes chosen, row 0 is cleared, both rows are redrawn and
                        // selectedIndex becomes 2. The clicked row then ends as the opposite of
                        // the state it had before the click.
                        oldBean.hasChoose = true;
                        ((ProductBean) pf.products.get(selected)).hasChoose = false;
                        prodAdapter.notifyItemChanged(selected);
                        prodAdapter.notifyItemChanged(position);
                        pf.selectedIndex = position;
                        ((ProductBean) pf.products.get(position)).hasChoose = !oldState;
                        prodAdapter.notifyItemChanged(position);
                    }
                }
                break;
            }

            default: {
                final OnlinePicAdapter adapter = (OnlinePicAdapter) source;
                OnlinePicRefreshListener listener = adapter.listener;
                if (listener != null) {
                    RemoteWallpaper picker = (RemoteWallpaper) target;
                    OnlinePicSheet sheet = listener.owner;
                    EffectPreview preview = sheet.stateHolder;
                    preview.picker = picker;
                    String link = preview.picker.downloadLink;
                    String urlRegex = "^(https?|ftp)://[\\w.-]+(:\\d+)?(/\\S*)?$";
                    Pattern pat = Pattern.compile(urlRegex);
                    if (!pat.matcher(link).matches()) {
                        // A rejected link gets a message on the preview's root view, and nothing
                        // is downloaded.
                        String invalidUrl = App.instance.getResources().getString(2131951891);
                        AppMessages.show(preview.binding.rootView, invalidUrl, -1);
                    } else {
                        preview.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        // The cache file name comes from the MD5 hex of the link, so the same link
                        // always maps to the same file under onlineOriginDir.
                        String hash = ImageUtils.md5Hex(link);
                        File file = new File(WallpaperItem.onlineOriginDir, hash);
                        boolean exists = FileOps.exists(file.getAbsolutePath());
                        // Records the file and URL on the preview before loading or downloading,
                        // so the download callback can find them there.
                        preview.file = file;
                        preview.url = link;
                        if (exists) {
                            preview.loadPreview(file);
                        } else {
                            // Clears the preview's progress state, then downloads over GET
                            // straight into the cache file, reporting through a TaggedCallback
                            // with tag 12.
                            preview.resetProgress();
                            EasyHttp.download(preview.activity).method(HttpMethod.GET).file(file).url(link)
                                    .listener(new TaggedCallback(preview, 12)).start();
                        }
                    }
                    EffectController controller = sheet.activity.effectController;
                }
                break;
            }
        }
    }
}

/*
 * Click handler for the main effect screen, where the type value picks the action. Actions include
 * opening the system live wallpaper picker for this app's service, clearing the current wallpaper,
 * opening the account dialog or the app permission settings, and hiding the system-settings tag.
 * Others switch between the two preview tabs, cycle the bottom sheet, or open one of the settings
 * panels. The tab and tag branches share renderer and layout state with EffectActivity and
 * EffectDelayedTask.
 */
package com.selvivex.belteza.activity;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.selvivex.belteza.App;
import com.selvivex.belteza.dialog.AccountDialog;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.config4.AppStorage;
import messages.AppMessages;

public final class EffectClickListener implements View.OnClickListener {
    public final int type;
    public final EffectActivity activity;

    public EffectClickListener(EffectActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EffectActivity activity = this.activity;
        switch (type){
            case 0:
                // Tries the direct preview of this app's wallpaper service first, then the generic
                // live wallpaper chooser, and shows a message if neither activity can be found.
                try {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(App.instance, TWPWallpaperServicesR.class));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e){
                    try {
                        Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }catch (ActivityNotFoundException exception){
                        AppMessages.show(activity.binding.rootView, "Not supporting live wallpaper settings",-1);
                    }
                    return;
                }
            case 1:
                // Clearing the wallpaper swaps the current-wallpaper view for the empty
                // placeholder; any failure leaves the views as they are and shows an error.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(App.instance);

                try {
                    wallpaperManager.clear();
                    activity.binding.layoutMain.currentWallpaperView.setVisibility(View.GONE);
                    activity.binding.layoutMain.emptyWallpaperView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppMessages.showError(activity.binding.rootView, activity.getResources().getString(2131952162));
                }
                break;
            case 2:
                AccountDialog dialog = new AccountDialog(activity);
                // The dialog starts with a restore time of 0 and receives the activity wrapped in
                // an EffectActivityHolder.
                dialog.lastRestoreTime = 0L;
                dialog.activity = new EffectActivityHolder(activity);
                dialog.show();
                break;
            case 3:
                // On Xiaomi devices the MIUI permission editor is tried first, falling back to the
                // standard app details page if that launch throws; other devices go straight to
                // app details for this package.
                if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
                    try {
                        Intent intent = new Intent();
                        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                        intent.setPackage("com.miui.securitycenter");
                        intent.putExtra("extra_pkgname", activity.getPackageName());
                        activity.startActivity(intent);
                    } catch (Exception e2){
                        Intent intent1 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS"); //android.settings.APPLICATION_DETAILS_SETTINGS
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent1.setData(uri);
                        activity.startActivity(intent1);
                    }
                    break;
                }
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS"); //android.settings.APPLICATION_DETAILS_SETTINGS
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                break;
            case 4:
                // Stores the hidden flag, then fades the tag out while sliding it up by its own
                // height over 300 ms. EffectDelayedTask type 3 resets the view at the end and
                // recomputes the sheet's peek height.
                activity.binding.layoutMain.sysSetTag.setVisibility(View.GONE);
                AppStorage.getIdCache().putBoolean("hide_sys_set_tag",true);
                activity.binding.layoutMain.sysSetTag.animate()
                        .alpha(0f)
                        .translationY(- activity.binding.layoutMain.sysSetTag.getHeight())
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(new EffectDelayedTask(activity,3))
                        .start();
                break;
            // Second tab: stops running animations before switching and puts the renderer in its
            // lock state. Like type 6, this expects wallpaperRenderer and its engine to be
            // non-null.
            case 5:
                activity.wallpaperRenderer.engine.renderer.stopAnimations();
                activity.selectSecondTab();
                activity.secondTabSelected = true;
                activity.wallpaperRenderer.onLock();
                break;
            // First tab: restores bold styling and colors on the tab labels, puts the renderer in
            // its unlock state and requests a redraw.
            case 6:
                activity.wallpaperRenderer.engine.renderer.stopAnimations();
                activity.binding.layoutMain.firstTab.setTextColor(activity.getResources().getColor(2131099782, null));
                activity.binding.layoutMain.firstTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                activity.binding.layoutMain.secondTab.setTextColor(activity.getResources().getColor(2131099685, null));
                activity.secondTabSelected = false;
                activity.wallpaperRenderer.onUnlock();
                activity.wallpaperRenderer.requestRender();
                break;
            case 7:
                activity.startActivity(new Intent(activity, MoreActivity.class));
                return;
            case 8:
                // Sheet cycle: collapsed goes to half-expanded, half-expanded to collapsed,
                // expanded to half-expanded, and any other state such as dragging or hidden goes
                // to collapsed.
                if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                } else if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                } else {
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case 9:
                activity.openPicturePanel();
                break;
            case 10:
                activity.openDockPanel();
                break;
            case 11:
                activity.openExtraPanel();
                break;
            // Types 9, 10 and 11 open the picture, dock and extra panels; every other unlisted
            // type opens the effect panel.
            default:
                activity.openEffectPanel();
                break;
        }
    }
}

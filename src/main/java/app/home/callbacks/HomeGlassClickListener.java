/*
 * Handles two buttons on the home glass screen. Type 0 opens the glass settings screen, but only
 * while the wallpaper service reports that it is running; otherwise it shows a snackbar and posts
 * an event code on RxBus. Any other type opens a color picker seeded with the bean's glass color
 * and routes the result back through HomeGlassOptionListener.
 */
package app.home.callbacks;

import android.view.View;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.GlassSettingActivity;
import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.fragment.home.HomeGlassFragment;
import messages.AppMessages;

public final class HomeGlassClickListener implements View.OnClickListener {
    public final int type;
    public final HomeGlassFragment fragment;

    public HomeGlassClickListener(HomeGlassFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                HomeGlassFragment fragment = this.fragment;
                // When the service is not running, nothing is launched and the host activity stays
                // open.
                if (!TWPWallpaperServices.isRunning()) {
                    AppMessages.showSnackbar(v, App.instance.getString(2131952407), -1);
                    RxBus.getInstance().send(22);
                    break;
                } else {
                    // layoutType 0 passes true to GlassSettingActivity.start and any other layout
                    // passes false. The host activity is finished after the launch in both cases.
                    if (fragment.bean.layoutType == 0) {
                        GlassSettingActivity.start(fragment.getHostActivity(), true);
                    } else {
                        GlassSettingActivity.start(fragment.getHostActivity(), false);
                    }
                    fragment.getHostActivity().finish();
                    break;
                }
            }
            default: {
                HomeGlassFragment fragment2 = this.fragment;
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(fragment2.getHostActivity());
                HomeGlassBean homeGlassBean = fragment2.bean;
                // selectedTab is static, so every ColorPickerDialog shares it until the next one
                // overwrites it.
                ColorPickerDialog.selectedTab = homeGlassBean.glassColorType;
                colorPickerDialog.selectedIndex = homeGlassBean.glassColorIndex;
                colorPickerDialog.alpha = homeGlassBean.glassColorBrightness;
                // The 6 is stored as the listener's type, and onColorSelected never reads it.
                colorPickerDialog.colorSelectListener = new HomeGlassOptionListener(fragment2, 6);
                colorPickerDialog.show();
                break;
            }
        }
    }
}

/*
 * Applies radio choices and picked colors on the home glass screen to the fragment's
 * HomeGlassBean. The constructor's type picks which option group a call belongs to: lock
 * background type, blur mode, home blur, lock blur, layout type, or the color toggle for any other
 * value. Each group changes one bean field, hands the bean to HomeGlassBean.set and refreshes the
 * wallpaper. Blur mode and layout also queue a HomeGlassRefreshTask on the renderer's surface so
 * the engine switches its source effect. Colors picked in the dialog that HomeGlassClickListener
 * opens arrive in onColorSelected.
 */
package app.home.callbacks;

import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.fragment.home.HomeGlassFragment;
import options.DockOptionListener;

public final class HomeGlassOptionListener implements DockOptionListener, ColorSelectListener {
    public final int type;
    public final HomeGlassFragment fragment;

    public HomeGlassOptionListener(HomeGlassFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // widget.DockOptionListener
    public final void onOptionSelected(int checkedId) {
        // Groups 0 to 4 each own a ready flag on the fragment. When the flag is set, the call only
        // clears it and changes nothing, so exactly one selection per flag is skipped.
        int i = this.type;
        HomeGlassFragment fragment = this.fragment;
        switch (i) {
            case 0:
                if (fragment.lockBgTypeReady) {
                    fragment.lockBgTypeReady = false;
                } else {
                    // Only the two matching ids change lockBgType. Any other id leaves the old
                    // value, but the bean is still stored, applied and refreshed.
                    if (checkedId == 2131362360) {
                        fragment.bean.lockBgType = 0;
                    } else if (checkedId == 2131362362) {
                        fragment.bean.lockBgType = 1;
                    }
                    HomeGlassBean.set(fragment.bean);
                    fragment.applyEffect();
                    fragment.refreshWallpaper();
                }
                return;
            case 1:
                if (fragment.blurModeReady) {
                    fragment.blurModeReady = false;
                } else {
                    if (checkedId == 2131362255) {
                        // The blur seek bar is moved to the stored intensity of the newly chosen
                        // mode, because blurLIntensity and blurHIntensity keep separate values.
                        // The cast truncates, so a stored 12.7 sets progress 12.
                        HomeGlassBean homeGlassBean = fragment.bean;
                        homeGlassBean.blurMode = 0;
                        fragment.binding.blurSeekBar.setProgress((int) homeGlassBean.blurLIntensity);
                    } else if (checkedId == 2131362254) {
                        HomeGlassBean homeGlassBean2 = fragment.bean;
                        homeGlassBean2.blurMode = 1;
                        fragment.binding.blurSeekBar.setProgress((int) homeGlassBean2.blurHIntensity);
                    }
                    HomeGlassBean.set(fragment.bean);
                    // A loading indicator is shown and a switch task is queued on mSurface, then
                    // requestRender is called. Unlike groups 0, 2 and 3, this path does not call
                    // applyEffect.
                    fragment.getHostActivity().showLoading("Switching...");
                    fragment.getHostActivity().wallpaperRenderer.mSurface.queueEvent(new HomeGlassRefreshTask(fragment, 0));
                    fragment.getHostActivity().wallpaperRenderer.requestRender();
                    fragment.refreshWallpaper();
                }
                return;
            case 2:
                if (fragment.homeGlassBlurReady) {
                    fragment.homeGlassBlurReady = false;
                } else {
                    if (checkedId == 2131362286) {
                        fragment.bean.isHomeGlassBlurEnabled = true;
                    } else if (checkedId == 2131362285) {
                        fragment.bean.isHomeGlassBlurEnabled = false;
                    }
                    HomeGlassBean.set(fragment.bean);
                    fragment.applyEffect();
                    fragment.refreshWallpaper();
                }
                return;
            case 3:
                if (fragment.lockGlassBlurReady) {
                    fragment.lockGlassBlurReady = false;
                } else {
                    if (checkedId == 2131362367) {
                        fragment.bean.isLockGlassBlurEnabled = true;
                    } else if (checkedId == 2131362366) {
                        fragment.bean.isLockGlassBlurEnabled = false;
                    }
                    HomeGlassBean.set(fragment.bean);
                    fragment.applyEffect();
                    fragment.refreshWallpaper();
                }
                return;
            case 4:
                if (fragment.layoutTypeReady) {
                    fragment.layoutTypeReady = false;
                } else {
                    if (checkedId == 2131362259) {
                        fragment.bean.layoutType = 0;
                    } else if (checkedId == 2131362260) {
                        fragment.bean.layoutType = 1;
                    }
                    HomeGlassBean.set(fragment.bean);
                    fragment.getHostActivity().showLoading("Switching...");
                    // This is the same queued switch as the blur mode group, but it uses task type
                    // 1.
                    fragment.getHostActivity().wallpaperRenderer.mSurface.queueEvent(new HomeGlassRefreshTask(fragment, 1));
                    fragment.getHostActivity().wallpaperRenderer.requestRender();
                    fragment.refreshWallpaper();
                }
                return;
            default:
                HomeGlassBean homeGlassBean3 = fragment.bean;
                homeGlassBean3.colorEnable = checkedId == 2131362138;
                HomeGlassBean.set(homeGlassBean3);
                // colorEnable, set just above, is true only for one option id. Unless the enabled
                // flag marks this call to be skipped, the color panel is shown or hidden to match,
                // and enabled is cleared afterwards either way.
                if (!fragment.enabled) {
                    if (fragment.bean.colorEnable) {
                        fragment.binding.colorPanel.setVisibility(0);
                    } else {
                        fragment.binding.colorPanel.setVisibility(8);
                    }
                    fragment.applyEffect();
                    fragment.refreshWallpaper();
                }
                fragment.enabled = false;
                return;
        }
    }

    @Override // com.selvivex.belteza.dialog.ColorSelectListener
    public final void onColorSelected(ColorBean colorBean, String colorType, int colorIndex, int colorBrightness) {
        HomeGlassFragment fragment = this.fragment;
        // The chosen color's type, index, brightness and value are all copied into the bean. The
        // bean is passed to HomeGlassBean.set before the effect is applied and the wallpaper
        // refreshed.
        fragment.binding.colorButton.setColor(colorBean.color);
        HomeGlassBean homeGlassBean = fragment.bean;
        homeGlassBean.glassColorType = colorType;
        homeGlassBean.glassColorIndex = colorIndex;
        homeGlassBean.glassColorBrightness = colorBrightness;
        homeGlassBean.glassColor = colorBean.color;
        HomeGlassBean.set(homeGlassBean);
        fragment.applyEffect();
        fragment.refreshWallpaper();
    }
}

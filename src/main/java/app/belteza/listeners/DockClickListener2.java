/*
 * Routes button clicks for several screens through one View.OnClickListener. The constructor
 * stores a target object and an integer kind, and onClick switches on the kind and casts the
 * target to the screen, adapter or helper that branch expects. Most branches open a dialog: a
 * color picker seeded from a fragment's bean, an effect dialog, or an unlock dialog. The rest
 * finish an activity or show a limit tip. A kind paired with a target of the wrong type fails with
 * ClassCastException only when the view is clicked, not when the listener is built.
 */
package app.belteza.listeners;

import android.content.Context;
import android.view.View;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.EffectPageHelper;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.activity.helper.ActivityHolder;
import com.selvivex.belteza.adapter.CellStyleAdapter;
import com.selvivex.belteza.adapter.PicTypeAdapter;
import com.selvivex.belteza.adapter.local.LocalPicAdapter;
import com.selvivex.belteza.bean.dock.DockDotBean;
import com.selvivex.belteza.bean.dock.DockLiquidGlassBean;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.bean.lock.LockDotBean;
import com.selvivex.belteza.bean.picture.SolviNorDotBean;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.dialog.EffectDialog;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.dock.BottomDockFragment;
import com.selvivex.belteza.fragment.dock.DockDotFragment;
import com.selvivex.belteza.fragment.dock.DockLiquidGlassFragment;
import com.selvivex.belteza.fragment.home.HomeDotFragment;
import com.selvivex.belteza.fragment.lock.LockDotFragment;
import com.selvivex.belteza.fragment.process.SolviNorDotFragment;
import com.selvivex.belteza.privacy.PrivacyPolicyActivity;
import com.selvivex.belteza.privacy.TermsActivity;

import java.util.List;

import app.home.callbacks.CellFragmentHolder;
import app.home.callbacks.HomeDotOptionListener;
import app.lock.listeners.LockDotCallback;
import messages.AppMessages;
import ui.toast.ToastUtils;
import payment.FragmentRef;

public final class DockClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch of onClick. It must agree with the runtime type of target, since each
     * branch casts without checking.
     */
    public final int kind;
    public final Object target;

    public DockClickListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (this.kind) {
            case 0:
                BottomDockFragment bottomDockFragment = (BottomDockFragment) obj;
                bottomDockFragment.getClass();
                // When the wallpaper service is not running, a toast is shown, event 22 is sent on
                // the RxBus, and the screen stays open. The host activity closes only when the
                // service is running.
                if (!TWPWallpaperServices.isRunning()) {
                    ToastUtils.makeDefaultToast(bottomDockFragment.requireContext(), bottomDockFragment.getString(R.string.txt_tips_permanent_wallpaper)).show();
                    RxBus.getInstance().send(22);
                    return;
                } else {
                    bottomDockFragment.requireActivity().finish();
                    return;
                }
            case 1:
                DockDotFragment dockDotFragment = (DockDotFragment) obj;
                EffectActivity activity = dockDotFragment.getHostActivity();
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity);
                DockDotBean dockDotBean = dockDotFragment.bean;
                // selectedTab is a static field, so every ColorPickerDialog shares it and the most
                // recent assignment before show wins. Tab, index and alpha are all copied from the
                // dock-dot bean, so the picker opens on the bean's stored background color values.
                ColorPickerDialog.selectedTab = dockDotBean.bgColorType;
                colorPickerDialog.selectedIndex = dockDotBean.bgColorIndex;
                colorPickerDialog.alpha = dockDotBean.bgColorBrightness;
                colorPickerDialog.colorSelectListener = new DockDotCallbacks(dockDotFragment);
                colorPickerDialog.show();
                return;
            case 2:
                DockLiquidGlassFragment dockLiquidGlassFragment = (DockLiquidGlassFragment) obj;
                EffectActivity activity2 = dockLiquidGlassFragment.getHostActivity();
                ColorPickerDialog colorPickerDialog2 = new ColorPickerDialog(activity2);
                DockLiquidGlassBean dockLiquidGlassBean = dockLiquidGlassFragment.bean;
                // Same seeding as kind 1, but from the glass color fields of the liquid-glass
                // bean; the shared static tab is overwritten again here.
                ColorPickerDialog.selectedTab = dockLiquidGlassBean.glassColorType;
                colorPickerDialog2.selectedIndex = dockLiquidGlassBean.glassColorIndex;
                colorPickerDialog2.alpha = dockLiquidGlassBean.glassColorBrightness;
                colorPickerDialog2.colorSelectListener = new DockLiquidGlassListener(dockLiquidGlassFragment, 2);
                colorPickerDialog2.show();
                return;
            // Kinds 3, 4 and 5 repeat the kind 1 pattern for the home, lock and SolviNor dot
            // fragments, each with its own bean and callback type.
            case 3:
                HomeDotFragment homeDotFragment = (HomeDotFragment) obj;
                EffectActivity activity3 = homeDotFragment.getHostActivity();
                ColorPickerDialog colorPickerDialog3 = new ColorPickerDialog(activity3);
                HomeDotBean homeDotBean = homeDotFragment.bean;
                ColorPickerDialog.selectedTab = homeDotBean.bgColorType;
                colorPickerDialog3.selectedIndex = homeDotBean.bgColorIndex;
                colorPickerDialog3.alpha = homeDotBean.bgColorBrightness;
                colorPickerDialog3.colorSelectListener = new HomeDotOptionListener(homeDotFragment);
                colorPickerDialog3.show();
                return;
            case 4:
                LockDotFragment lockDotFragment = (LockDotFragment) obj;
                EffectActivity activity4 = lockDotFragment.getHostActivity();
                ColorPickerDialog colorPickerDialog4 = new ColorPickerDialog(activity4);
                LockDotBean lockDotBean = lockDotFragment.bean;
                ColorPickerDialog.selectedTab = lockDotBean.bgColorType;
                colorPickerDialog4.selectedIndex = lockDotBean.bgColorIndex;
                colorPickerDialog4.alpha = lockDotBean.bgColorBrightness;
                colorPickerDialog4.colorSelectListener = new LockDotCallback(lockDotFragment);
                colorPickerDialog4.show();
                return;
            case 5:
                SolviNorDotFragment solviNorDotFragment = (SolviNorDotFragment) obj;
                EffectActivity activity5 = solviNorDotFragment.getHostActivity();
                ColorPickerDialog colorPickerDialog5 = new ColorPickerDialog(activity5);
                SolviNorDotBean solviNorDotBean = solviNorDotFragment.bean;
                ColorPickerDialog.selectedTab = solviNorDotBean.bgColorType;
                colorPickerDialog5.selectedIndex = solviNorDotBean.bgColorIndex;
                colorPickerDialog5.alpha = solviNorDotBean.bgColorBrightness;
                colorPickerDialog5.colorSelectListener = new CallbackDispatcher(solviNorDotFragment, 15);
                colorPickerDialog5.show();
                return;
            // Kinds 6 and 7 only close the privacy or terms screen.
            case 6:
                ((PrivacyPolicyActivity) obj).finish();
                return;
            case 7:
                ((TermsActivity) obj).finish();
                return;
            case 8:
                // The err_3 text is resolved through the application instance rather than the
                // helper, and shown as a tip on the helper's root view.
                AppMessages.showTip(((EffectPageHelper) obj).binding.rootView, App.instance.getString(R.string.err_3), -1);
                return;
            // Kind 9 was material's CustomBottomSheetDialog internals, which no code of the
            // project selects; cut.
            case 10:
                // The adapter's fragment holder supplies the host activity for the dialog. It is
                // also wrapped, with tag 7, in the object assigned to the dialog's data field.
                CellFragmentHolder cellFragmentHolder = ((CellStyleAdapter) obj).fragmentHolder;
                cellFragmentHolder.getClass();
                EffectActivity activity6 = cellFragmentHolder.fragment.getHostActivity();
                EffectDialog effectDialog = new EffectDialog(activity6, 0);
                effectDialog.data = new CallbackDispatcher(cellFragmentHolder, 7);
                effectDialog.show();
                return;
            case 11:
                // Nothing happens when the adapter has no listener. The listener's target must be
                // an EffectController, since it is cast without a check.
                TaggedCallback taggedCallback = ((PicTypeAdapter) obj).listener;
                if (taggedCallback != null) {
                    EffectController effectController = (EffectController) taggedCallback.target;
                    List list = effectController.typeList;
                    // A null type list counts as empty. At 20 or more entries no dialog opens:
                    // with 20 types, the tip formatted with the number 20 is shown and the method
                    // returns.
                    if (list != null && list.size() >= 20) {
                        AppMessages.showTip(effectController.binding.rootView, App.instance.getString(R.string.txt_select_image_max_msg, 20), -1);
                        return;
                    }
                    Context context = effectController.activity;
                    context.getString(R.string.effect_add_new_type);
                    EffectDialog effectDialog2 = new EffectDialog(context, 0);
                    // The dialog is tied back to the adapter's listener through a
                    // CallbackDispatcher tagged 22.
                    effectDialog2.data = new CallbackDispatcher(taggedCallback, 22);
                    effectDialog2.show();
                    return;
                }
                return;
            case 12:
                // Nothing happens when the adapter has no selection helper.
                ActivityHolder activityHolder = ((LocalPicAdapter) obj).selectionHelper;
                if (activityHolder != null) {
                    EffectController effectController2 = activityHolder.gallery;
                    // One item is subtracted before comparing with 300. So 301 items give 300 and
                    // show the limit tip, while 300 items give 299 and open the media picker.
                    if (effectController2.currentItems.size() - 1 >= 300) {
                        AppMessages.showTip(effectController2.binding.rootView, App.instance.getString(R.string.txt_limit_local_image_msg), -1);
                        return;
                    } else {
                        effectController2.launchMediaPicker();
                        return;
                    }
                }
                return;
            default:
                // Any kind without its own case lands here and treats target as an
                // EffectBaseFragment.
                EffectBaseFragment effectBaseFragment = (EffectBaseFragment) obj;
                EffectActivity hostActivity = effectBaseFragment.getHostActivity();
                UnlockDialogCn unlockDialogCn = new UnlockDialogCn(hostActivity);
                // The dialog is stored on the fragment before it is shown, so the fragment holds
                // the dialog it opened. Its title is the fragment's category key, and its pay task
                // is a FragmentRef pointing back at the fragment.
                effectBaseFragment.unlockDialog = unlockDialogCn;
                unlockDialogCn.title = effectBaseFragment.categoryKey;
                FragmentRef fragmentRef = new FragmentRef();
                fragmentRef.fragment = effectBaseFragment;
                unlockDialogCn.payTask = fragmentRef;
                unlockDialogCn.show();
                return;
        }
    }
}

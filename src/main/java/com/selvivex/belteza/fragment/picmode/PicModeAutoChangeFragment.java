/*
 * Builds the automatic picture-change panel: one toggle group picks the change mode and another
 * picks the time gap. It first checks that every toggle in the layout exists, then loads
 * AutoModeBean and checks the buttons that match the bean's changeMode and timeGap. Only after
 * that does it attach PicModeSettingListener with index 0 (mode) or 1 (time gap). These listeners
 * receive this fragment, so they can reach its public binding, bean and enable flags.
 */
package com.selvivex.belteza.fragment.picmode;

import app.picmode.PicModeSettingListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.picmode.AutoModeBean;
import com.selvivex.belteza.databinding.FragmentPicModeAutoChangeBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class PicModeAutoChangeFragment extends EffectBaseFragment {

    /**
     * Set only once every required view has been found; it holds just the two toggle groups.
     */
    public FragmentPicModeAutoChangeBinding binding;
    /**
     * Source of the values that are checked first; comes from AutoModeBean.get().
     */
    public AutoModeBean bean;

    /**
     * Both flags are set to true in onCreateView; this class reads neither of them.
     */
    public boolean modeEnabled, timeGapEnabled;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SingleSelectToggleGroup gpChangeMode;
        SingleSelectToggleGroup gpTimeInterval;
        View root = inflater.inflate(R.layout.fragment_pic_mode_auto_change, container, false);
        // As each lookup begins, i is set to its id, so the final exception names the first view
        // that is missing.
        int i = R.id.gpChangeMode;
        if ((gpChangeMode = (SingleSelectToggleGroup) ViewBindings.findChildViewById(root, R.id.gpChangeMode)) != null) {
            i = R.id.scrollTimeGap;
            // scrollTimeGap and all the LabelToggle buttons are only checked for presence; none of
            // them is kept in the binding.
            if ((HorizontalScrollView) ViewBindings.findChildViewById(root, R.id.scrollTimeGap) != null) {
                i = R.id.gpTimeInterval;
                if ((gpTimeInterval = (SingleSelectToggleGroup) ViewBindings.findChildViewById(root, R.id.gpTimeInterval)) != null){
                    i = R.id.btnEnabled0;
                    if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.btnEnabled0) != null){
                        i = R.id.btnEnabled1;
                        if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.btnEnabled1) != null){
                            i = R.id.timeGap15;
                            if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap15) != null){
                                i = R.id.timeGap30;
                                if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap30) != null){
                                    i = R.id.timeGap60;
                                    if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap60) != null){
                                        i = R.id.timeGap120;
                                        if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap120) != null){
                                            i = R.id.timeGap180;
                                            if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap180) != null){
                                                i = R.id.timeGap240;
                                                if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap240) != null){
                                                    i = R.id.timeGap300;
                                                    if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap300) != null){
                                                        i = R.id.timeGap600;
                                                        if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap600) != null){
                                                            i = R.id.timeGap1440;
                                                            if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGap1440) != null){
                                                                i = R.id.timeGapNever;
                                                                if ((LabelToggle) ViewBindings.findChildViewById(root, R.id.timeGapNever) != null){
                                                                    binding = new FragmentPicModeAutoChangeBinding((LinearLayoutCompat) root, gpChangeMode, gpTimeInterval);
                                                                    bean = AutoModeBean.get();
                                                                    // Chained assignment: timeGapEnabled is set to true,
                                                                    // and that value is then assigned to modeEnabled.
                                                                    modeEnabled = timeGapEnabled = true;

                                                                    // The static helpers turn the stored changeMode and
                                                                    // timeGap values into the ids of the toggles to
                                                                    // check, so the layout's toggle ids must match what
                                                                    // those helpers return.
                                                                    binding.gpChangeMode.check(AutoModeBean.getChangeModeCheckId(bean.changeMode));
                                                                    binding.gpTimeInterval.check(AutoModeBean.getTimeGapCheckId(bean.timeGap));
                                                                    // The listeners are attached after the initial
                                                                    // checks, so restoring the saved selection is not
                                                                    // passed to PicModeSettingListener; if the two steps
                                                                    // were swapped, that listener would also react to
                                                                    // the restore.
                                                                    binding.gpChangeMode.setOnCheckedChangeListener(new PicModeSettingListener(this, 0));
                                                                    binding.gpTimeInterval.setOnCheckedChangeListener(new PicModeSettingListener(this, 1));

                                                                    return binding.rootView;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the resource name of i becomes part of the
        // message.
        String NPEClassName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(NPEClassName));
    }

}

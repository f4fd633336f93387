/*
 * Builds the dock frost settings screen: it inflates the layout, throws with the resource name if
 * a required view is absent, and loads the DockFrostBean for the "position" argument (0 by
 * default). It then shows the bean's frost value on one seek bar and hands changes to an
 * EffectSeekListener bound to this fragment, before returning the view through attachToCategory.
 */
package com.selvivex.belteza.fragment.dock;

import app.dock2.EffectFactory;
import app.belteza.listeners.EffectSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.dock.DockFrostBean;
import com.selvivex.belteza.databinding.FragmentDockFrostBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockFrostFragment extends EffectBaseFragment {
    public int position;
    public DockFrostBean bean;
    public FragmentDockFrostBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558501, container, false);
        // Look up the layout's required views; a missing one fails with its resource name
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view for the throw
        // below.
        missingId:
        {
            id = 2131361939;
            SeekBar frostBar = ViewBindings.findChildViewById(view, id);
            if (frostBar == null) {
                break missingId;
            }
            id = 2131361940;
            TextView frostText = ViewBindings.findChildViewById(view, id);
            if (frostText == null) {
                break missingId;
            }
            binding = new FragmentDockFrostBinding((LinearLayoutCompat) view, frostBar);

            Bundle bundle = getArguments();//获取值
            if (bundle != null) {
                position = bundle.getInt("position", 0);
            }
            bean = DockFrostBean.get(position);
            // Progress is frost divided by 2 and scaled by 200, which is frost times 100
            // truncated: frost 0.5 gives 50 and frost 1.25 gives 125.
            binding.seekBar.setProgress((int) (bean.frost / 2f * 200f));
            binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 0));
            return attachToCategory(binding.rootView, EffectFactory.featureId("DOCK_", "frost"));
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

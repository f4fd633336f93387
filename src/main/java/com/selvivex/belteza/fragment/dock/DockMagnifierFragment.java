/*
 * Builds the dock magnifier settings screen: it inflates the layout, requires its slider and text
 * view, reads the position argument, loads the DockMagnifierBean for that position, and seeds the
 * slider from the bean's frost value before attaching EffectSeekListener with selector 1.
 */
package com.selvivex.belteza.fragment.dock;

import app.belteza.listeners.EffectSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.dock.DockMagnifierBean;
import com.selvivex.belteza.databinding.FragmentDockMagnifierBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockMagnifierFragment extends EffectBaseFragment {
	
	public FragmentDockMagnifierBinding binding;
	public DockMagnifierBean bean;
	public int position;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2131558507, parent, false);
		int id = 2131361939;
		// id is updated before each lookup so that a break leaves it naming the missing view for
		// the exception below.
		findViews:
		{
			SeekBar discolorIntensity =
			    ViewBindings.findChildViewById(rootView, id);
			if (discolorIntensity == null) {
				break findViews;
			}
			id = 2131361940;
			TextView discolorIntensityText =
			    ViewBindings.findChildViewById(rootView, id);
			if (discolorIntensityText == null) {
				break findViews;
			}
			
			binding = new FragmentDockMagnifierBinding((LinearLayoutCompat) rootView, discolorIntensity);
			
			// Without arguments, or without a position key, position stays 0, so the bean for slot
			// 0 is loaded.
			Bundle args = getArguments();
			if (args != null) {
				position = args.getInt("position", 0);
			}
			
			bean = DockMagnifierBean.get(position);
			
			// frost / 2 * 200 equals frost * 100: frost 0.5 gives progress 50 and frost 2.0 gives
			// 200. The cast truncates, so 0.127 gives 12.
			binding.seekBar.setProgress((int)(bean.frost / 2.0f * 200.0f));
			binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 1));
			
			return binding.rootView;
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}

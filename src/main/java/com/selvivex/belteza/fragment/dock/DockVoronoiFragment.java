/*
 * Builds the dock Voronoi settings screen: it requires the cell-size slider, loads the
 * DockVoronoiBean for the position argument (0 when absent), seeds the slider from the bean's
 * cellSize and attaches EffectSeekListener with selector 2.
 */
package com.selvivex.belteza.fragment.dock;

import app.belteza.listeners.EffectSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.dock.DockVoronoiBean;
import com.selvivex.belteza.databinding.FragmentDockVoronoiBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockVoronoiFragment extends EffectBaseFragment {
	
	public FragmentDockVoronoiBinding binding;
	public DockVoronoiBean bean;
	public int position;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2131558513, parent, false);
		int id = 2131361986;
		SeekBar voronoiCellSize =
		    ViewBindings.findChildViewById(rootView, id);
		// This is the only required view, so a missing one is reported at once with its resource
		// name.
		if (voronoiCellSize == null) {
			String resourceName = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		
		binding = new FragmentDockVoronoiBinding((LinearLayoutCompat) rootView, voronoiCellSize);
		
		Bundle args = getArguments();
		if (args != null) {
			position = args.getInt("position", 0);
		}
		
		bean = DockVoronoiBean.get(position);
		
		// Progress is (cellSize - 0.01) / 0.1 * 200, computed in double because 0.1 is a double
		// literal: cellSize 0.06 gives about 100, and the int cast truncates, so float rounding
		// can land one lower.
		binding.seekBar.setProgress((int) ((bean.cellSize - 0.01f) / 0.1 * 200));
		binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 2));
		
		return binding.rootView;
	}
}

/*
 * Inflates the dock layout for the no-effect choice and returns its root as a LinearLayoutCompat,
 * with no controls and no bean.
 */
package com.selvivex.belteza.fragment.dock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockNoneFragment extends EffectBaseFragment {
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2131558509, parent, false);
		// A null inflation result is reported as a NullPointerException named rootView instead of
		// being returned.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		
		return (LinearLayoutCompat) rootView;
	}
}

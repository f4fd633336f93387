/*
 * Serves the dot-dock fragment in two roles. It takes the colour dialog's pick into fragment.bean.
 * It also handles the background option toggle, which saves the bean to slot 0 and updates the
 * domain layout. Both roles end in resetDotSettings to re-apply the dot effect, except while the
 * fragment's enabled flag suppresses the toggle.
 */
package app.belteza.listeners;

import android.view.View;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockDotBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.fragment.dock.DockDotFragment;

import options.DockOptionListener;

public final class DockDotCallbacks implements DockOptionListener, ColorSelectListener
{
	public final DockDotFragment fragment;

	public DockDotCallbacks(DockDotFragment f)
	{
		this.fragment = f;
	}

	@Override
	public void onColorSelected(ColorBean p, String s, int i, int k)
	{
		// The swatch, colour type, index, brightness and colour value are all copied from the
		// dialog result. This path does not save the bean.
		fragment.binding.colorView.setColor(p.color);
		fragment.bean.bgColorType = s;
		fragment.bean.bgColorIndex = i;
		fragment.bean.bgColorBrightness = k;
		fragment.bean.bgColor = p.color;
		fragment.resetDotSettings();
	}

	@Override
	public void onOptionSelected(int id)
	{
		// True only for domainBgToggle, and saved to slot 0 before the enabled check.
		fragment.bean.bgWithDomain = (id == R.id.domainBgToggle);
		DockDotBean.set(fragment.bean, 0);
		// enabled acts as a one-shot skip: while it is set, the choice is saved without touching
		// the layout or effect. It is cleared at the end in both cases.
		if (!fragment.enabled)
		{
			if (fragment.bean.bgWithDomain)
			{
				fragment.binding.domainLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				fragment.binding.domainLayout.setVisibility(View.GONE);
			}
			fragment.resetDotSettings();
		}
		fragment.enabled = false;
	}
}

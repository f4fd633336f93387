/*
 * Keeps a single selected entry in a colour list for DockParticleFragment and applies the choice
 * to the running dock particle effect. The fragment's colorIndex holds the current selection.
 * Choosing it again only re-marks the entry and scrolls to it. A new position moves the hasChoose
 * flag and refreshes both adapter rows. When a renderer and engine exist, it also saves the index,
 * reloads the dock effect and notifies the wallpaper service.
 */
package app.belteza.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.adapter.ColorAdapter;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockParticleBean;
import com.selvivex.belteza.fragment.dock.DockParticleFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import java.util.List;

import app.ui5.OnPositionListener;
import app.wallpaper.effects.EffectController2;

public final class DockParticleColorListener implements OnPositionListener {
    public final DockParticleFragment fragment;

    public final List colors;

    public final ColorAdapter adapter;

    public final RecyclerView recyclerView;

    public DockParticleColorListener(DockParticleFragment fragment, List colors, ColorAdapter adapter, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.colors = colors;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onPositionChanged(int position) {
        DockParticleFragment dockParticleFragment = fragment;
        int colorIndex = dockParticleFragment.colorIndex;
        ColorAdapter colorAdapter = adapter;
        List list = colors;
        RecyclerView recyclerView = this.recyclerView;
        // Reselecting the current entry changes no settings; both position and colorIndex must be
        // valid indices into colors.
        if (position == colorIndex) {
            ((ColorBean) list.get(position)).hasChoose = true;
            colorAdapter.notifyItemChanged(position);
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        ((ColorBean) list.get(position)).hasChoose = true;
        ((ColorBean) list.get(dockParticleFragment.colorIndex)).hasChoose = false;
        colorAdapter.notifyItemChanged(dockParticleFragment.colorIndex);
        colorAdapter.notifyItemChanged(position);
        dockParticleFragment.colorIndex = position;
        recyclerView.smoothScrollToPosition(position);
        // fragment.colorIndex changes even without an engine, but bean.colorIndex and the saved
        // copy change only inside this block.
        if (dockParticleFragment.getHostActivity().wallpaperRenderer != null && dockParticleFragment.getHostActivity().wallpaperRenderer.engine != null) {
            dockParticleFragment.bean.colorIndex = position;
            DockParticleBean.set(dockParticleFragment.bean, 0);
            EffectController2 effectController = dockParticleFragment.getHostActivity().wallpaperRenderer.engine;
            if (effectController.dockEffect != null) {
                effectController.dockEffect.onReload();
                effectController.renderer.requestRender();
            }
            TWPWallpaperServicesR.notifySettingsChanged(dockParticleFragment.getActivity());
        }
    }
}

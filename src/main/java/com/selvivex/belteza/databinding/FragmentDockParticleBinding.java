package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the dock particle page that DockParticleFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentDockParticleBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final View dockPreview;

  public final RecyclerView particleColor;

  public final SeekBar particleCount;

  public final SeekBar particleSize;

  public FragmentDockParticleBinding(FrameLayout rootView, View dockPreview, RecyclerView particleColor, SeekBar particleCount, SeekBar particleSize) {
    this.rootView = rootView;
    this.dockPreview = dockPreview;
    this.particleColor = particleColor;
    this.particleCount = particleCount;
    this.particleSize = particleSize;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}

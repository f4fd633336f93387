/*
 * Edits the dock's geometry for one position: width, top and bottom edges and corner radius, each
 * shown on a 0–1000 slider and changed through the adjust methods with a signed step. Every adjust
 * call clamps the new progress, converts it to the bean's value, stores the bean with
 * DockPosBean.set, notifies the wallpaper service, restarts the preview loads through subscribe
 * and clears saved screenshots, in that order. subscribe keeps at most the latest pair of
 * background preview loads in the CompositeDisposable, and onDestroyView cancels them and stops
 * the render thread before the binding is dropped.
 */
package com.selvivex.belteza.fragment.dock;

import app.belteza.listeners.DockSettingClickListener;
import app.belteza.listeners.DockSettingResultCallback;
import app.belteza.listeners.DockPreviewLoader;
import app.belteza.listeners.DockPosSeekListener;

import app.image.render.RenderThread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.databinding.FragmentDockSettingBinding;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.constants.ImageUtils;

import app.model.WallpaperItem;

public class DockSettingFragment extends Fragment {
	
	public int position;
	public FragmentDockSettingBinding binding;
	public DockPosBean bean;
	/**
	 * Largest edge value, reached at progress 1000: half of 1 divided by the default aspect ratio,
	 * set in onCreateView; with an aspect ratio of 2 it is 0.25.
	 */
	public float unitScale;
	/**
	 * Render thread that onDestroyView stops with stopAndJoin and then drops.
	 */
	public RenderThread disposable;
	public RenderThread tempDisposable;
	/**
	 * Holds the two preview loads from the latest subscribe call; cleared on each new call and in
	 * onDestroyView.
	 */
	public final CompositeDisposable disposables = new CompositeDisposable();
	
	public final void subscribe() {
		CompositeDisposable group = disposables;
		// Clearing first disposes the loads from the previous call, so repeated slider moves leave
		// only the newest two running and stale results are not delivered.
		group.clear();
		final DockPosBean bean = DockPosBean.get(0);
		
		// Start both preview loads on the io scheduler, deliver on the main thread, and track them
		// in the group.
		Scheduler scheduler = Schedulers.io();
		Handler mainHandler = new Handler(Looper.getMainLooper());
		// Results are posted to the main looper through a Handler-backed scheduler, so the
		// callbacks run on the UI thread.
		Scheduler mainScheduler = Schedulers.from(mainHandler::post);
		
		// Each load gets its own success and error callbacks; the selectors 3/0 and 1/2 tell the
		// callbacks apart, alongside the loader modes 1 and 0.
		DockSettingResultCallback onSuccess = new DockSettingResultCallback(this, 3);
		DockSettingResultCallback onError = new DockSettingResultCallback(this, 0);
		Disposable observer = Single.fromCallable(new DockPreviewLoader(this, bean, 1))
				.subscribeOn(scheduler)
				.observeOn(mainScheduler)
				.subscribe(onSuccess, onError);
		
		DockSettingResultCallback onSuccess2 = new DockSettingResultCallback(this, 1);
		DockSettingResultCallback onError2 = new DockSettingResultCallback(this, 2);
		Disposable observer2 = Single.fromCallable(new DockPreviewLoader(this, bean, 0))
				.subscribeOn(scheduler)
				.observeOn(mainScheduler)
				.subscribe(onSuccess2, onError2);
		
		group.add(observer);
		group.add(observer2);
	}
	
	/**
	 * i is a signed step added to the current slider progress; the result is clamped to 0..1000
	 * and mapped to width 0.5..1.0, so progress 400 gives 0.7.
	 */
	public final void adjustWidth(int i) {
		i = binding.widthProgress.getProgress() + i;
		i = Math.max(0, Math.min(1000, i));
		binding.widthProgress.setProgress(i);
		float f = i / 1000.0f * 0.5f + 0.5f;
		bean.width = f;
		DockPosBean.set(bean, position);
		notifyWallpaper();
		subscribe();
		WallpaperItem.clearScreenshots();
	}
	
	public final void notifyWallpaper() {
		TWPWallpaperServicesR.notifyDockChanged(position);
	}
	
	/**
	 * Keeps the top edge at least 0.1 above the bottom: with unitScale 0.25, bottom 0.05 and new
	 * progress 400, f is 0.1, which is too close, so f becomes 0.15 and the slider moves to 600 to
	 * match.
	 */
	public final void adjustTop(int i) {
		i = binding.topPosition.getProgress() + i;
		i = Math.max(0, Math.min(1000, i));
		float f = i / 1000.0f * unitScale;
		if (f - bean.bottomPosition < 0.1f) {
			f = bean.bottomPosition + 0.1f;
			i = (int) (f / unitScale * 1000.0f);
		}
		binding.topPosition.setProgress(i);
		bean.topPosition = f;
		DockPosBean.set(bean, position);
		notifyWallpaper();
		subscribe();
		WallpaperItem.clearScreenshots();
	}
	
	/**
	 * Mirror of adjustTop: a bottom edge closer than 0.1 to the top is pulled to top - 0.1 and the
	 * progress is recomputed from it, so top 0.2 with unitScale 0.25 gives bottom 0.1 and progress
	 * 400.
	 */
	public final void adjustBottom(int i) {
		i = binding.bottomPosition.getProgress() + i;
		i = Math.max(0, Math.min(1000, i));
		float f = i / 1000.0f * unitScale;
		if (bean.topPosition - f < 0.1f) {
			f = bean.topPosition - 0.1f;
			i = (int) (f / unitScale * 1000.0f);
		}
		binding.bottomPosition.setProgress(i);
		bean.bottomPosition = f;
		DockPosBean.set(bean, position);
		notifyWallpaper();
		subscribe();
		WallpaperItem.clearScreenshots();
	}
	
	/**
	 * Radius is progress / 2000, so the clamped range 0..1000 covers 0..0.5; progress 500 gives
	 * 0.25.
	 */
	public final void adjustRadius(int i) {
		i = binding.radiusProgress.getProgress() + i;
		i = Math.max(0, Math.min(1000, i));
		binding.radiusProgress.setProgress(i);
		bean.radius = i / 2000.0f;
		DockPosBean.set(bean, position);
		notifyWallpaper();
		subscribe();
		WallpaperItem.clearScreenshots();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2131558511, parent, false);
		int id = 2131361945;
		findViews:
		{
			RectButton increaseBottom =
			    ViewBindings.findChildViewById(rootView, id);
			if (increaseBottom == null) {
				break findViews;
			}
			id = 2131361946;
			RectButton increaseTop =
			    ViewBindings.findChildViewById(rootView, id);
			if (increaseTop == null) {
				break findViews;
			}
			id = 2131362129;
			SeekBar bottomPosition =
			    ViewBindings.findChildViewById(rootView, id);
			if (bottomPosition == null) {
				break findViews;
			}
			id = 2131362165;
			SeekBar radiusProgress =
			    ViewBindings.findChildViewById(rootView, id);
			if (radiusProgress == null) {
				break findViews;
			}
			id = 2131362171;
			SeekBar topPosition =
			    ViewBindings.findChildViewById(rootView, id);
			if (topPosition == null) {
				break findViews;
			}
			id = 2131362173;
			SeekBar widthProgress =
			    ViewBindings.findChildViewById(rootView, id);
			if (widthProgress == null) {
				break findViews;
			}
			id = 2131362600;
			RectButton widthReduce =
			    ViewBindings.findChildViewById(rootView, id);
			if (widthReduce == null) {
				break findViews;
			}
			id = 2131362601;
			RectButton widthReduce5 =
			    ViewBindings.findChildViewById(rootView, id);
			if (widthReduce5 == null) {
				break findViews;
			}
			id = 2131362818;
			RectButton widthTopIncrease =
			    ViewBindings.findChildViewById(rootView, id);
			if (widthTopIncrease == null) {
				break findViews;
			}
			id = 2131362819;
			RectButton widthTopReduce =
			    ViewBindings.findChildViewById(rootView, id);
			if (widthTopReduce == null) {
				break findViews;
			}
			id = 2131362942;
			RectButton widthdecrease =
			    ViewBindings.findChildViewById(rootView, id);
			if (widthdecrease == null) {
				break findViews;
			}
			id = 2131362944;
			RectButton widthincrease =
			    ViewBindings.findChildViewById(rootView, id);
			if (widthincrease == null) {
				break findViews;
			}
			
			binding = new FragmentDockSettingBinding((ScrollView) rootView, increaseBottom, increaseTop, bottomPosition, radiusProgress, topPosition, widthProgress, widthReduce, widthReduce5, widthTopIncrease, widthTopReduce, widthdecrease, widthincrease);
			
			// Needs arguments, since there is no null check here; a missing position key reads as
			// 0.
			position = getArguments().getInt("position");
			unitScale = (1.0f / ImageUtils.getDefaultAspectRatio()) * 0.5f;
			bean = DockPosBean.get(position);
			// A stored pair closer than 0.1 is repaired before the sliders are seeded by raising
			// the top, persisting it and notifying the wallpaper, so the sliders start from a
			// valid gap.
			if (bean.topPosition - bean.bottomPosition < 0.1f) {
				bean.topPosition = bean.bottomPosition + 0.1f;
				DockPosBean.set(bean, position);
				notifyWallpaper();
			}
			// Inverse of adjustWidth's mapping: width 0.75 shows as 500.
			binding.widthProgress.setProgress((int) ((bean.width - 0.5f) * 1000.0f / 0.5f));
			binding.widthProgress.setOnSeekBarChangeListener(new DockPosSeekListener(this, 0));
			// Edges show as value / unitScale * 1000; with unitScale 0.25, bottom 0.1 gives 400.
			binding.bottomPosition.setProgress((int) (bean.bottomPosition / unitScale * 1000));
			binding.bottomPosition.setOnSeekBarChangeListener(new DockPosSeekListener(this, 1));
			binding.topPosition.setProgress((int) (bean.topPosition / unitScale * 1000));
			binding.topPosition.setOnSeekBarChangeListener(new DockPosSeekListener(this, 2));
			binding.radiusProgress.setProgress((int) (bean.radius * 2000));
			binding.radiusProgress.setOnSeekBarChangeListener(new DockPosSeekListener(this, 3));
			
			// The eight step buttons share DockSettingClickListener and differ only by the
			// selector 0 to 7.
			binding.widthdecrease.setOnClickListener(new DockSettingClickListener(this, 0));
			binding.widthincrease.setOnClickListener(new DockSettingClickListener(this, 1));
			binding.widthTopIncrease.setOnClickListener(new DockSettingClickListener(this, 2));
			binding.widthTopReduce.setOnClickListener(new DockSettingClickListener(this, 3));
			binding.increaseBottom.setOnClickListener(new DockSettingClickListener(this, 4));
			binding.increaseTop.setOnClickListener(new DockSettingClickListener(this, 5));
			binding.widthReduce.setOnClickListener(new DockSettingClickListener(this, 6));
			binding.widthReduce5.setOnClickListener(new DockSettingClickListener(this, 7));
			
			return binding.rootView;
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	@Override
	public final void onDestroyView() {
		// Disposing the pending preview loads before binding is set to null keeps their
		// main-thread callbacks from arriving after the view is gone.
		disposables.clear();  // Clear all!
		if (disposable != null) {
			disposable.stopAndJoin();
			disposable = null;
		}
		super.onDestroyView();
		// Cleared after super.onDestroyView so the views are not held once the view hierarchy is
		// destroyed.
		binding = null;
	}
}

/*
 * Receives Glide load results and routes them by mode. Modes 0 to 2 put a Drawable into a dock
 * image view; modes 1 and 2 also resize it to the drawable's aspect ratio. Other modes put a
 * Bitmap into a PicViewHolder. Only mode 3 reacts to load start and failure. Every mode from 3 up
 * swaps in the given drawable on clear, and modes 0 to 2 ignore clears.
 */
package app.belteza.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selvivex.belteza.activity.helper.EffectController2;
import com.selvivex.belteza.fragment.dock.BottomDockFragment;
import com.selvivex.belteza.fragment.dock.DockImageFragment;

import picture.PicViewHolder;

/**
 * Glide target; mode fixes both the target type and the resource type. 0 is a BottomDockFragment,
 * 1 a DockImageFragment and 2 the dock preview helper (activity.helper.EffectController2). Any
 * other value is a PicViewHolder that receives a Bitmap.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DockImageTarget extends CustomTarget
{
	// Decides both how target is cast and whether resource is a Drawable or a Bitmap.
	public final int mode;

	// Its type depends on mode; a mismatch fails with ClassCastException when a callback runs.
	public final Object target;

	public DockImageTarget(Object target, int mode)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void onLoadFailed(@Nullable Drawable errorDrawable)
	{
		// Only mode 3 shows the error drawable. Other modes keep whatever image they had.
		switch (mode)
		{
			case 3:
				showPlaceholder(errorDrawable);
				break;
		}
	}

	@Override
	public void onLoadStarted(@Nullable Drawable placeholder)
	{
		// Only mode 3 shows the placeholder while loading.
		switch (mode)
		{
			case 3:
				showLoading(placeholder);
				break;
		}
	}

	@Override
	public void onLoadCleared(@Nullable Drawable errorDrawable)
	{
		// Modes 0 to 2 do nothing, so their views keep the last drawable. Every other mode
		// replaces the image with the supplied drawable, which may be null.
		switch (mode)
		{
			case 0:
			case 1:
			case 2:
				break;
			default:
				showError(errorDrawable);
				break;
		}
	}

	@Override
	public void onResourceReady(@NonNull Object resource, @Nullable Transition transition)
	{
		switch (mode)
		{
			case 0:
				BottomDockFragment display = (BottomDockFragment)target;
				display.binding.dockImage.setImageDrawable((Drawable)resource);
				break;
			case 1:
				Drawable resource1 = (Drawable)resource;
				// A 1000x500 drawable gives a ratio of 2. A drawable without an intrinsic size
				// reports -1 for both dimensions.
				float actualRatio = (float)resource1.getIntrinsicWidth() / resource1.getIntrinsicHeight();
				DockImageFragment fragment = (DockImageFragment)target;
				ViewGroup.LayoutParams params = fragment.binding.previewImage.getLayoutParams();
				// Height follows the view's current width: a 720 px wide view gets height 360. A
				// view not yet laid out has width 0, which gives height 0.
				params.height = (int)(fragment.binding.previewImage.getWidth() / actualRatio);
				fragment.binding.previewImage.setLayoutParams(params);
				fragment.binding.previewImage.setImageDrawable(resource1);
				break;
			case 2:
				Drawable resource2 = (Drawable)resource;
				EffectController2 helper = (EffectController2)target;
				View view = helper.getPreviewImage();
				// Only this mode checks for a missing view; the preview image may be absent.
				if (view != null)
				{
					float actualRatio1 = (float)resource2.getIntrinsicWidth() / resource2.getIntrinsicHeight();
					ViewGroup.LayoutParams params1 = view.getLayoutParams();
					params1.height = (int)(helper.getPreviewImage().getWidth() / actualRatio1);
					helper.getPreviewImage().setLayoutParams(params1);
					helper.getPreviewImage().setImageDrawable(resource2);
				}
				break;
			default:
				// The cast needs the request for these modes to load a Bitmap.
				Bitmap bitmap = (Bitmap)resource;
				PicViewHolder viewHolder = (PicViewHolder)target;
				AppCompatImageView itemImage = viewHolder.imageView;
				if (itemImage != null) itemImage.setImageBitmap(bitmap);
				break;
		}
	}

	// The three helpers below are identical: each shows the given drawable and does nothing if the
	// holder has no image view.
	private void showPlaceholder(Drawable err)
	{
		PicViewHolder viewHolder = (PicViewHolder)target;
		AppCompatImageView itemImage = viewHolder.imageView;
		if (itemImage != null) itemImage.setImageDrawable(err);
	}

	private void showLoading(Drawable err)
	{
		PicViewHolder viewHolder = (PicViewHolder)target;
		AppCompatImageView itemImage = viewHolder.imageView;
		if (itemImage != null) itemImage.setImageDrawable(err);
	}

	private void showError(Drawable err)
	{
		PicViewHolder viewHolder = (PicViewHolder)target;
		AppCompatImageView itemImage = viewHolder.imageView;
		if (itemImage != null) itemImage.setImageDrawable(err);
	}
}

/*
 * Builds a scroll panel with four seek bars and eight step buttons that edit one of two glass
 * rectangles stored in HomeGlassBean, chosen by the position argument. onCreateView binds the
 * views and calls setupViews. setupViews reads the position, corrects a too-small gap between top
 * and bottom, maps bean values to bar progress and attaches listeners tagged with indices. The
 * adjust methods move one bar by an offset, clamp it, convert the progress back into a bean value,
 * then save the bean with HomeGlassBean.set and broadcast the change with the position attached.
 * Position 0 selects the rect fields; any other value selects the rect2 fields.
 */
package com.selvivex.belteza.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.home.callbacks.GlassSettingClickListener;
import app.home.callbacks.GlassSettingSeekListener;
import app.constants.ImageUtils;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.selvivex.belteza.databinding.FragmentGlassSettingBinding;

public class GlassSettingFragment extends Fragment {
    public FragmentGlassSettingBinding binding;

    public HomeGlassBean bean;
    public int position;
    public float aspectHeight;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558520, container, false);
        // 记录当前查找的控件 ID，用于缺失时报错
        int missingId = 2131361945;
        // Lookups are chained, and missingId is updated before each one, so it names the first
        // view that was not found.
        RectButton btnBottomUp = ViewBindings.findChildViewById(view, 2131361945);
        if (btnBottomUp != null) {
            missingId = 2131361946;
            RectButton btnBottomDown = ViewBindings.findChildViewById(view, 2131361946);
            if (btnBottomDown != null) {
                missingId = 2131362129;
                SeekBar sbBottomY = ViewBindings.findChildViewById(view, 2131362129);
                if (sbBottomY != null) {
                    missingId = 2131362165;
                    SeekBar sbCornerRadius = ViewBindings.findChildViewById(view, 2131362165);
                    if (sbCornerRadius != null) {
                        missingId = 2131362171;
                        SeekBar sbTopY = ViewBindings.findChildViewById(view, 2131362171);
                        if (sbTopY != null) {
                            missingId = 2131362173;
                            SeekBar sbWidth = ViewBindings.findChildViewById(view, 2131362173);
                            if (sbWidth != null) {
                                missingId = 2131362600;
                                RectButton btnCornerUp = ViewBindings.findChildViewById(view, 2131362600);
                                if (btnCornerUp != null) {
                                    missingId = 2131362601;
                                    RectButton btnCornerDown = ViewBindings.findChildViewById(view, 2131362601);
                                    if (btnCornerDown != null) {
                                        missingId = 2131362818;
                                        RectButton btnTopUp = ViewBindings.findChildViewById(view, 2131362818);
                                        if (btnTopUp != null) {
                                            missingId = 2131362819;
                                            RectButton btnTopDown = ViewBindings.findChildViewById(view, 2131362819);
                                            if (btnTopDown != null) {
                                                missingId = 2131362942;
                                                RectButton btnLeft = ViewBindings.findChildViewById(view, 2131362942);
                                                if (btnLeft != null) {
                                                    missingId = 2131362944;
                                                    RectButton btnRight = ViewBindings.findChildViewById(view, 2131362944);
                                                    if (btnRight != null) {
                                                        binding = new FragmentGlassSettingBinding((ScrollView) view,
                                                                btnBottomUp, btnBottomDown, sbBottomY, sbCornerRadius,
                                                                sbTopY, sbWidth, btnCornerUp, btnCornerDown, btnTopUp,
                                                                btnTopDown, btnLeft, btnRight);
                                                        // setupViews must run after binding is assigned,
                                                        // because it reaches every bar and button through
                                                        // binding.
                                                        setupViews();
                                                        return binding.getRoot();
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
        // Reached only when a lookup returned null; the recorded ID is turned into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupViews() {
        // Requires arguments to have been set on the fragment; a missing "position" key reads as
        // 0, which selects the first rectangle.
        position = getArguments().getInt("position");

        // 计算视口信息
        aspectHeight = 1.0f / ImageUtils.getDefaultAspectRatio() * 0.5f;

        // aspectHeight is half the reciprocal of the default aspect ratio, for example 1.0 when
        // that ratio is 0.5, and progress 1000 on the Y bars stands for aspectHeight. The bean is
        // kept in a field and changed in place by the adjust methods.
        bean = HomeGlassBean.get();

        // 校正初始参数值，确保顶部与底部的差值不小于0.05
        if(position == 0){
            // The bean is saved and broadcast only when a correction happens; for example, bottom
            // 0.40 with top 0.42 becomes top 0.45.
            if(bean.rectTopY - bean.rectBottomY < 0.05f){
                bean.rectTopY = bean.rectBottomY + 0.05f;
                HomeGlassBean.set(bean);
                sendGlassPosUpdate();
            }
        }else {
            // Same correction, applied to the second rectangle's fields.
            if(bean.rect2TopY - bean.rect2BottomY < 0.05f){
                bean.rect2TopY = bean.rect2BottomY + 0.05f;
                HomeGlassBean.set(bean);
                sendGlassPosUpdate();
            }
        }

        // Both branches wire the same views but with different tags. Seek indices are 0 to 3 for
        // position 0 and 4 to 7 otherwise. Click indices are 0 and 7 to 13 for position 0, and 14,
        // 15 and 1 to 6 otherwise, so no index is shared between the two rectangles.
        if(position == 0){
            // sb_width 初始化
            binding.sbWidth.setProgress((int) ((bean.rectWidth - 0.5f) * 1000 / 0.5f));
            // Width 0.5 maps to progress 0 and each extra 0.5 of width adds 1000, so width 0.75
            // gives 500; adjustWidth applies the inverse.
            binding.sbWidth.setOnSeekBarChangeListener(new GlassSettingSeekListener(this, 0));

            // 按钮监听器
            binding.btnLeft.setOnClickListener(new GlassSettingClickListener(this, 0));
            binding.btnRight.setOnClickListener(new GlassSettingClickListener(this, 7));
            binding.btnTopUp.setOnClickListener(new GlassSettingClickListener(this, 8));
            binding.btnTopDown.setOnClickListener(new GlassSettingClickListener(this, 9));
            binding.btnBottomUp.setOnClickListener(new GlassSettingClickListener(this, 10));
            binding.btnBottomDown.setOnClickListener(new GlassSettingClickListener(this, 11));
            binding.btnCornerUp.setOnClickListener(new GlassSettingClickListener(this, 12));
            binding.btnCornerDown.setOnClickListener(new GlassSettingClickListener(this, 13));

            // sb_bottom_y 初始化
            // 将 (bean.rectBottomY/aspectHeight) 映射到 0-1000
            binding.sbBottomY.setProgress((int) (bean.rectBottomY / aspectHeight * 1000));
            // With aspectHeight 1.0, a bottom of 0.3 gives progress 300; adjustBottomY divides
            // back the same way.
            binding.sbBottomY.setOnSeekBarChangeListener(new GlassSettingSeekListener(this, 1));

            // sb_top_y 初始化
            // 将 (bean.rectTopY/aspectHeight) 映射到 0-1000
            binding.sbTopY.setProgress((int) (bean.rectTopY / aspectHeight * 1000));
            binding.sbTopY.setOnSeekBarChangeListener(new GlassSettingSeekListener(this, 2));

            // sb_corner_radius 初始化
            // 将 [0.01,3.61] 映射到 [0,10000]
            binding.sbCornerRadius.setProgress((int) (((bean.rectCornerRadius - 0.01f) / 3.6f) * 10000));
            // Radius 1.81 gives (1.81 - 0.01) / 3.6 * 10000, about 5000 after truncation;
            // adjustCornerRadius uses the same 0.01 offset for position 0.
            binding.sbCornerRadius.setOnSeekBarChangeListener(new GlassSettingSeekListener(this, 3));

        }else{
            // sb_width 初始化
            binding.sbWidth.setProgress((int) ((bean.rect2Width - 0.5f) * 1000 / 0.5f));
            // Same width scale as the first branch, applied to rect2Width.
            binding.sbWidth.setOnSeekBarChangeListener(new GlassSettingSeekListener(this, 4));

            // 按钮监听器
            binding.btnLeft.setOnClickListener(new GlassSettingClickListener(this, 14));
            binding.btnRight.setOnClickListener(new GlassSettingClickListener(this, 15));
            binding.btnTopUp.setOnClickListener(new GlassSettingClickListener(this, 1));
            binding.btnTopDown.setOnClickListener(new GlassSettingClickListener(this, 2));
            binding.btnBottomUp.setOnClickListener(new GlassSettingClickListener(this, 3));
            binding.btnBottomDown.setOnClickListener(new GlassSettingClickListener(this, 4));
            binding.btnCornerUp.setOnClickListener(new GlassSettingClickListener(this, 5));
            binding.btnCornerDown.setOnClickListener(new GlassSettingClickListener(this, 6));

            // sb_bottom_y 初始化
            // 将 (bean.rect2BottomY/aspectHeight) 映射到 0-1000
            binding.sbBottomY.setProgress((int) (bean.rect2BottomY / aspectHeight * 1000));
            binding.sbBottomY.setOnSeekBarChangeListener(new GlassSettingSeekListener(this, 5));

            // sb_top_y 初始化
            // 将 (bean.rect2TopY/aspectHeight) 映射到 0-1000
            binding.sbTopY.setProgress((int) (bean.rect2TopY / aspectHeight * 1000));
            binding.sbTopY.setOnSeekBarChangeListener(new GlassSettingSeekListener(this, 6));

            // sb_corner_radius 初始化
            // 将 [0.02,3.62] 映射到 [0,10000]
            binding.sbCornerRadius.setProgress((int) (((bean.rectCornerRadius - 0.02f) / 3.6f) * 10000));
            // This branch uses a 0.02 offset, matching adjustCornerRadius for non-zero positions,
            // so a radius of 1.82 gives about 5000.
            binding.sbCornerRadius.setOnSeekBarChangeListener(new GlassSettingSeekListener(this, 7));

        }
    }

    // 通知壁纸服务更新玻璃位置
    public void sendGlassPosUpdate() {
        int currentPosition = position;
        Intent intent = new Intent();
        intent.setPackage(App.instance.getPackageName());
        intent.setAction("wallpaper_switch_glass_pos_update");
        // The broadcast carries the current position under the "position" key and is limited to
        // this app's package by setPackage.
        intent.putExtra("position", currentPosition);
        App.instance.sendBroadcast(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding releases the destroyed view tree; every adjust method dereferences
        // binding, so they must run only while the view exists.
        binding = null;
    }

    // 调整宽度
    public void adjustWidth(int offset) {
        // offset is a signed step count in progress units, and the sum is clamped to the range 0
        // to max; for example, progress 995 plus 10 with max 1000 becomes 1000.
        int currentProgress = binding.sbWidth.getProgress() + (offset);
        int newProgress = Math.max(0, Math.min(binding.sbWidth.getMax(), currentProgress));
        binding.sbWidth.setProgress(newProgress);

        // Inverse of the setupViews mapping: progress 500 gives 500/1000*0.5+0.5 = 0.75.
        float width = newProgress / 1000f * 0.5f + 0.5f;
        if (position == 0) {
            bean.rectWidth = width;
        } else {
            bean.rect2Width = width;
        }
        // Every adjust method saves the whole bean before broadcasting, so the stored values are
        // already updated when the update goes out.
        HomeGlassBean.set(bean);
        sendGlassPosUpdate();
    }

    // 调整顶部y值
    public void adjustTopY(int offset) {
        int currentProgress = binding.sbTopY.getProgress() + offset;
        int newProgress = Math.max(0, Math.min(binding.sbTopY.getMax(), currentProgress));

        // 顶部与底部的差值不小于0.05
        float topY = newProgress / 1000f * aspectHeight;
        // The converted height is checked against the other edge. With aspectHeight 1.0 and bottom
        // 0.30, progress 320 gives 0.32, which is too close, so top becomes 0.35 and the bar is
        // set to about 350.
        if(position == 0){
            if(topY - bean.rectBottomY < 0.05f){
                topY = bean.rectBottomY + 0.05f;
                newProgress = (int) ((topY / aspectHeight) * 1000);
            }
            bean.rectTopY = topY;
        }else{
            if(topY - bean.rect2BottomY < 0.05f){
                topY = bean.rect2BottomY + 0.05f;
                newProgress = (int) ((topY / aspectHeight) * 1000);
            }
            bean.rect2TopY = topY;
        }
        // The bar is set after the gap check, so it shows the corrected value rather than the raw
        // clamped one.
        binding.sbTopY.setProgress(newProgress);
        HomeGlassBean.set(bean);
        sendGlassPosUpdate();
    }

    // 调整底部y值
    public void adjustBottomY(int offset) {
        int currentProgress = binding.sbBottomY.getProgress() + offset;
        int newProgress = Math.max(0, Math.min(binding.sbBottomY.getMax(), currentProgress));

        // 顶部与底部的差值不小于0.05
        float bottomY = newProgress / 1000f * aspectHeight;
        // Mirror of adjustTopY: the bottom is pushed down to the top minus 0.05, so with top 0.50
        // a requested bottom of 0.48 becomes 0.45.
        if(position == 0){
            if(bean.rectTopY - bottomY < 0.05f){
                bottomY = bean.rectTopY - 0.05f;
                newProgress = (int) ((bottomY / aspectHeight) * 1000);
            }
            bean.rectBottomY = bottomY;
        }else{
            if(bean.rect2TopY - bottomY < 0.05f){
                bottomY = bean.rect2TopY - 0.05f;
                newProgress = (int) ((bottomY / aspectHeight) * 1000);
            }
            bean.rect2BottomY = bottomY;
        }
        binding.sbBottomY.setProgress(newProgress);
        HomeGlassBean.set(bean);
        sendGlassPosUpdate();
    }

    // 调整圆角半径
    public void adjustCornerRadius(int offset) {
        int currentProgress = binding.sbCornerRadius.getProgress() + offset;
        int newProgress = Math.max(0, Math.min(binding.sbCornerRadius.getMax(), currentProgress));
        // Unlike the Y adjusters, there is no cross-check here, so the clamped progress goes
        // straight to the bar.
        binding.sbCornerRadius.setProgress(newProgress);

        if(position == 0){
            // Inverse mapping: progress 10000 gives 3.61 for position 0 and 3.62 otherwise.
            bean.rectCornerRadius = (newProgress / 10000f * 3.6f) + 0.01f;
        }else{
            bean.rectCornerRadius = (newProgress / 10000f * 3.6f) + 0.02f;
        }
        HomeGlassBean.set(bean);
        sendGlassPosUpdate();
    }
}

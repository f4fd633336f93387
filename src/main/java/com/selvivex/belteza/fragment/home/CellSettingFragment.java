/*
 * Builds a scroll panel of six seek bars that edit the shared cell-grid settings held in
 * HomeEffectCellBean. onCreateView looks up each bar and throws a NullPointerException naming the
 * first one it cannot find. Otherwise it converts the bean's current values into bar positions and
 * attaches a CellSettingSeekListener carrying this fragment and an index from 0 to 5. The two
 * viewport sizes, baseHeight and aspectWidth, are computed once during view creation and scale
 * those conversions. The static sendCellPosUpdate sends an app-local broadcast that carries only
 * an action and no extras.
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

import app.home.callbacks.CellSettingSeekListener;
import app.camera.BaseCamera;
import app.constants.ImageUtils;

import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.databinding.FragmentCellSettingBinding;

public class CellSettingFragment extends Fragment {
    public FragmentCellSettingBinding binding;

    public HomeEffectCellBean bean;
    public float baseHeight;
    public float aspectWidth;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558496, container, false);
        // 记录当前查找的控件 ID，用于缺失时报错
        int missingId = 2131361983;
        // Each lookup runs only if every earlier one succeeded, and missingId is advanced before
        // each lookup, so on failure it holds the ID of the first view not found.
        SeekBar sbBottomPos = ViewBindings.findChildViewById(view, 2131361983);
        if (sbBottomPos != null) {
            missingId = 2131361984;
            SeekBar sbColumns = ViewBindings.findChildViewById(view, 2131361984);
            if (sbColumns != null) {
                missingId = 2131361985;
                SeekBar sbRows = ViewBindings.findChildViewById(view, 2131361985);
                if (sbRows != null) {
                    missingId = 2131361987;
                    SeekBar sbSpace = ViewBindings.findChildViewById(view, 2131361987);
                    if (sbSpace != null) {
                        missingId = 2131361989;
                        SeekBar sbTopPos = ViewBindings.findChildViewById(view, 2131361989);
                        if (sbTopPos != null) {
                            missingId = 2131361990;
                            SeekBar sbMaskScale = ViewBindings.findChildViewById(view, 2131361990);
                            if (sbMaskScale != null) {
                                binding = new FragmentCellSettingBinding((ScrollView) view, sbBottomPos, sbColumns,
                                        sbRows, sbSpace, sbTopPos, sbMaskScale);

                                // 计算视口信息
                                baseHeight = BaseCamera.computeFrustumScale(-4.5f);
                                // Both viewport sizes are denominators in the progress mappings
                                // below, so they must be set before any setProgress call;
                                // aspectWidth is the frustum height scaled by the default aspect
                                // ratio.
                                aspectWidth = baseHeight * ImageUtils.getDefaultAspectRatio();

                                // 初始化 maskScale
                                bean = HomeEffectCellBean.get();
                                // 将 width / aspectWidth 映射到 0-1000
                                binding.sbMaskScale.setProgress((int) ((bean.width / aspectWidth) * 1000));
                                // A width that is 0.4 of aspectWidth gives progress 400, and the
                                // int cast truncates toward zero. This bar's listener gets index
                                // 0, and the other bars get indices 1 to 5 below.
                                binding.sbMaskScale.setOnSeekBarChangeListener(new CellSettingSeekListener(this, 0));

                                // 初始化 space
                                binding.sbSpace.setProgress((int) ((bean.space / 0.03f) * 2000));
                                // Space uses a fixed scale where 0.03 maps to 2000, so a space of
                                // 0.015 gives progress 1000.
                                binding.sbSpace.setOnSeekBarChangeListener(new CellSettingSeekListener(this, 1));

                                // 初始化 bottomPos
                                binding.sbBottomPos.setProgress((int) ((-bean.bottomPosition / (baseHeight / 2)) * 1000));
                                // The bottom position is negated, so a value below zero gives
                                // positive progress: with baseHeight 4, a bottomPosition of -1
                                // gives 1/2*1000 = 500.
                                binding.sbBottomPos.setOnSeekBarChangeListener(new CellSettingSeekListener(this, 2));

                                // 初始化 topPos
                                binding.sbTopPos.setProgress((int) ((bean.topPosition / (baseHeight / 2)) * 1000));
                                // The top position uses the same half-height scale without the
                                // sign flip, so with baseHeight 4 a topPosition of 1 also gives
                                // 500.
                                binding.sbTopPos.setOnSeekBarChangeListener(new CellSettingSeekListener(this, 3));

                                // 初始化 cell 列数量
                                binding.sbColumns.setProgress(bean.columnCount);
                                // Column and row counts are used directly as progress, one step
                                // per cell.
                                binding.sbColumns.setOnSeekBarChangeListener(new CellSettingSeekListener(this, 4));

                                // 初始化 cell 行数量
                                binding.sbRows.setProgress(bean.rowCount);
                                binding.sbRows.setOnSeekBarChangeListener(new CellSettingSeekListener(this, 5));

                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static, so callers need no fragment instance; setPackage limits delivery to receivers in
     * this app's own package.
     */
    public static void sendCellPosUpdate() {
        Intent intent = new Intent();
        intent.setPackage(App.instance.getPackageName());
        intent.setAction("wallpaper_cell_pos_update");
        App.instance.sendBroadcast(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding after the view is destroyed stops the fragment from holding the old
        // view tree, so code that uses binding must run only while the view exists.
        binding = null;
    }
}

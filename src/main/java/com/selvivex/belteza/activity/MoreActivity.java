package com.selvivex.belteza.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.R;
import com.selvivex.belteza.databinding.ActivityMoreBinding;

import app.config4.AppStorage;

/**
 * The "more" screen: update check, contact and feedback, debug log, terms and privacy, social
 * pages, the launcher-wallpaper toggle and an info sheet with the app and device details.
 * MoreClickListener handles the buttons, MoreSettingsListener the toggle.
 */
public class MoreActivity extends ABaseActivity {
    /** Sheet state of the last shown more screen (BottomSheetBehavior.STATE_*). */
    public static int state = BottomSheetBehavior.STATE_HIDDEN;

    public ActivityMoreBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;
    /** Set while the saved toggle is restored, so that selection shows no message. */
    public boolean restoringLauncherToggle;

    @Override
    public ViewBinding inflateBinding() {
        binding = ActivityMoreBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        binding.checkUpdateButton.setOnClickListener(new MoreClickListener(this, 0));
        binding.copyIdButton.setOnClickListener(new MoreClickListener(this, 1));
        binding.copyHandleButton.setOnClickListener(new MoreClickListener(this, 2));
        binding.feedbackButton.setOnClickListener(new MoreClickListener(this, 3));
        binding.sheetButton.setOnClickListener(new MoreClickListener(this, 4));
        binding.debugLogButton.setOnClickListener(new MoreClickListener(this, 5));
        binding.termsButton.setOnClickListener(new MoreClickListener(this, 6));
        binding.bilibiliButton.setOnClickListener(new MoreClickListener(this, 7));
        binding.xiaohongshuButton.setOnClickListener(new MoreClickListener(this, 8));
        binding.douyinButton.setOnClickListener(new MoreClickListener(this, 9));
        binding.kuaishouButton.setOnClickListener(new MoreClickListener(this, 10));
        binding.privacyButton.setOnClickListener(new MoreClickListener(this, 11));
        binding.backButton.setOnClickListener(new MoreClickListener(this, 12));
        binding.infoText.setOnClickListener(new MoreClickListener(this, 13));

        bottomSheetBehavior = BottomSheetBehavior.from(binding.sheet);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.infoText.setText(buildInfo());

        // Restore the saved toggle without the "applied" message.
        boolean launcherOn = AppStorage.getIdCache().getBoolean("launcher_wallpaper_toggle", false);
        restoringLauncherToggle = true;
        binding.launcherToggleGroup.setOnCheckedChangeListener(new MoreSettingsListener(this));
        binding.launcherToggleGroup.check(launcherOn ? R.id.launcher_wallpaper_toggle : R.id.launcher_wallpaper_toggle_off);
        restoringLauncherToggle = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bottomSheetBehavior != null) {
            state = bottomSheetBehavior.getState();
        }
    }

    /** App version and device details shown in the info sheet (and copied by its click). */
    public String buildInfo() {
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
        }
        return getPackageName() + " " + version + "\n"
                + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}

/*
 * Countdown timer used by two screens and chosen by type. Type 0 runs for 5 seconds for
 * MainActivity, and type 1 runs for 25 seconds for SimulatedAdActivity, both ticking once a
 * second. Each tick shows the remaining seconds rounded up. When type 0 finishes, it zeroes
 * MainActivity's countdown and calls navigateNext. When type 1 finishes, it sets rewardEarned and
 * shows a close button labelled "Close".
 */
package com.selvivex.belteza.activity;

import android.os.CountDownTimer;

import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.databinding.ActivityMainBinding;

public final class AdCountdownTimer extends CountDownTimer {
    public final int type;
    public final ABaseActivity activity;

    public AdCountdownTimer(MainActivity mainActivity) {
        super(5000L, 1000L);
        this.type = 0;
        this.activity = mainActivity;
    }

    public AdCountdownTimer(SimulatedAdActivity simulatedAdActivity) {
        super(25000L, 1000L);
        this.type = 1;
        this.activity = simulatedAdActivity;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                ActivityMainBinding activityMainBinding = mainActivity.binding;
                // A null binding skips only the view update; navigateNext still runs either way.
                if (activityMainBinding != null) {
                    activityMainBinding.countdownView.setSeconds(0L);
                }
                mainActivity.navigateNext();
                break;
            default:
                SimulatedAdActivity simulatedAdActivity = (SimulatedAdActivity) this.activity;
                simulatedAdActivity.binding.countdownText.setText("Reward Earned!");
                simulatedAdActivity.rewardEarned = true;
                // Visibility 0 is View.VISIBLE, so the close button appears only once the full 25
                // seconds have elapsed.
                simulatedAdActivity.binding.closeButton.setVisibility(0);
                simulatedAdActivity.binding.closeButton.setText("Close");
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.type) {
            case 0:
                ActivityMainBinding activityMainBinding = ((MainActivity) this.activity).binding;
                if (activityMainBinding != null) {
                    // Adding 1 rounds the remaining time up. With 4300 ms left this shows 4 + 1 =
                    // 5, and with 300 ms left it shows 1, so the display reaches 0 only in
                    // onFinish.
                    activityMainBinding.countdownView.setSeconds((millisUntilFinished / 1000) + 1);
                    break;
                }
                break;
            default:
                SimulatedAdActivity simulatedAdActivity = (SimulatedAdActivity) this.activity;
                // Uses the same rounding as type 0, but writes the number as text into
                // countdownText with no null check on the binding.
                simulatedAdActivity.binding.countdownText.setText(String.valueOf((millisUntilFinished / 1000) + 1));
                break;
        }
    }
}

/*
 * Advances a circular countdown each time one round of its animation ends. The view's count is
 * decremented, and while some count remains, a task is posted to the view to run the next round.
 * When the count reaches zero, the view is marked finished and shows the capture notice text. If a
 * listener is set, the screen-capture foreground service is then started from the activity, and
 * 100 ms later the stored activity result is handed to a background task.
 */
package app.ui4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Handler;

import androidx.activity.result.ActivityResult;

import app.belteza.listeners.BackgroundTask;
import app.belteza.listeners.SwitchTask;
import app.ui2.ServiceHub;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.ScreenshotActivity;
import com.selvivex.belteza.service.ScreenCaptureService;
import com.selvivex.belteza.widget.CircleCountDownView;

public final class CountDownEndListener extends AnimatorListenerAdapter {
    public final CircleCountDownView view;

    public CountDownEndListener(CircleCountDownView circleCountDownView) {
        this.view = circleCountDownView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        CircleCountDownView circleCountDownView = this.view;
        // A count already at zero or below makes this callback do nothing, so extra end events
        // after finishing are ignored. For example, count 3 goes to 2 and posts the next round,
        // while count 1 goes to 0 and finishes.
        int count = circleCountDownView.count;
        if (count > 0) {
            int remaining = count - 1;
            circleCountDownView.count = remaining;
            if (remaining > 0) {
                // Posting queues the task on the view's thread instead of running it inside this
                // end callback.
                circleCountDownView.post(new SwitchTask(this, 11));
                return;
            }
            circleCountDownView.finished = true;
            circleCountDownView.setText(App.instance.getString(R.string.notify_screencapture));
            CountDownListener listener = circleCountDownView.listener;
            if (listener != null) {
                // The listener must be a ServiceHub whose secondary is a ScreenshotActivity and
                // whose primary is an ActivityResult, or these casts throw ClassCastException.
                ServiceHub serviceHub = (ServiceHub) listener;
                ScreenshotActivity screenshotActivity = (ScreenshotActivity) serviceHub.secondary;
                screenshotActivity.startForegroundService(new Intent(screenshotActivity, ScreenCaptureService.class));
                // A no-argument Handler binds to the calling thread's Looper, which here is the
                // thread delivering the animation callback.
                new Handler().postDelayed(new BackgroundTask(24, serviceHub, (ActivityResult) serviceHub.primary), 100L);
            }
        }
    }
}

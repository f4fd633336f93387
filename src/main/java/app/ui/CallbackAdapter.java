package app.ui;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.selvivex.belteza.App;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Implements several single-method callbacks in one class; kind picks each method's behaviour:
 * kinds 0 and 1 pad a view by the system-bar insets, 18 and 19 title the tabs of the cell and dock
 * setting screens, and an ActivityResult callback that only takes the result. App passes a kind-0
 * instance to the security check, which needs one to be set before a requested exit happens.
 * The other roles of the merged original (material ShapeAppearanceModel corner operator and
 * TextInputLayout counter, WorkManager WorkSpec/PreferenceUtils functions, constraintlayout
 * Transition interpolators, Compose ColorSpaces transfer functions, the uCrop activity insets
 * listener) were other libraries' internals and are cut.
 */
public final class CallbackAdapter implements OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is only cast, not used. A non-ActivityResult argument throws
        // ClassCastException.
        ActivityResult activityResult = (ActivityResult) result;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kinds 0 and 1 behave the same: they pad the view by the system bar insets and return the
        // insets unchanged, so dispatch to children continues.
        switch (kind) {
            case 0:
            case 1: {
                Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // setPadding replaces any padding set in the layout.
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            // The default was uCrop's own activity insets handler; cut, so other kinds leave the
            // view alone.
            default:
                return insets;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kinds 18 and 19 share one fixed title. Other kinds number tabs from 1, so position 0
        // shows the prefix followed by "1".
        switch (kind) {
            case 18:
            case 19: {
                tab.setText(App.instance.getString(2131951807));
                break;
            }
            default: {
                String titlePrefix = App.instance.getString(2131952177);
                tab.setText(titlePrefix + (position + 1));
                break;
            }
        }
    }
}

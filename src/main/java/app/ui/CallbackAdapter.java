package app.ui;

import android.text.Editable;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PreferenceUtils;

import com.selvivex.belteza.App;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.UCropActivity;

import java.util.List;

/**
 * Implements many single-method callbacks in one class. kind picks each method's behaviour, and
 * any kind a method does not list goes to its default branch.
 */
public final class CallbackAdapter implements OnApplyWindowInsetsListener, DoubleFunction, Interpolator, Function, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback,  ShapeAppearanceModel.CornerSizeUnaryOperator,TextInputLayout.LengthCounter {
    public final int kind;

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.a(cornerSize);
    }

    /**
     * Kind 16 expects a List. Every other kind casts input to Long, so an input of the wrong type
     * throws ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 16:
                return WorkSpec.a((List) input);
            default: return PreferenceUtils.a((Long)input);
        }
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.c(editable);
    }

    /**
     * Kinds 9 to 14 each map to their own function. Every other kind, including kinds meant for
     * other interfaces, uses the default.
     */
    @Override
    public float getInterpolation(float input) {
        switch (kind) {
            case 9: return Transition.a(input);
            case 10: return Transition.h(input);
            case 11: return Transition.f(input);
            case 12: return Transition.e(input);
            case 13: return Transition.c(input);
            case 14: return Transition.g(input);
            default: return Transition.b(input);
        }
    }

    /**
     * Kinds 2 to 7 use ColorSpaces. Every other kind falls back to Rgb.
     */
    @Override
    public double invoke(double input) {
        switch (kind) {
            case 2: return ColorSpaces.a(input);
            case 3: return ColorSpaces.e(input);
            case 4: return ColorSpaces.f(input);
            case 5: return ColorSpaces.c(input);
            case 6: return ColorSpaces.b(input);
            case 7: return ColorSpaces.d(input);
            default: return Rgb.f(input);
        }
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
            case 0: {
                Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // setPadding replaces any padding set in the layout.
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            case 1: {
                Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
                return insets;
            }
            default: return UCropActivity.r(v, insets);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kinds 18 and 19 share one fixed title. Other kinds number tabs from 1, so position 0
        // shows the prefix followed by "1".
        switch (kind) {
            case  18: {
                tab.setText(App.instance.getString(2131951807));
                break;
            }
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

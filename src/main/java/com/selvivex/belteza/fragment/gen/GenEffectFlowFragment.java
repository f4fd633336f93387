/*
 * Inflates a panel with two color buttons, checks that all of its required child views exist, and
 * shows on the buttons the two colors stored in GenEffectFlowBean. Both buttons use
 * FlowColorPickListener, and the index 0 or 1 lets that one listener type tell them apart. Touches
 * on the effect area are ignored. If any required view is absent, creation stops with an exception
 * naming the first missing id.
 */
package com.selvivex.belteza.fragment.gen;

import app.effect.ui.FlowColorPickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.bean.gen.GenEffectFlowBean;
import com.selvivex.belteza.databinding.FragmentGenEffectFlowBinding;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;

public class GenEffectFlowFragment extends GenEffectBaseFragment {

    /**
     * Assigned in onCreateView and null before it runs.
     */
    public FragmentGenEffectFlowBinding binding;

    public GenEffectFlowBean bean;

    @Override
    public final void onEffectTouch(MotionEvent event, int width, int height) {

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(2131558516, container, false);
        // id follows the view being looked up, so the exception at the end names the first one
        // that was not found.
        int id = 2131361884;
        // This SeekBar is looked up only to confirm that it exists; it is not kept in the binding,
        // and it gets no progress or listener here.
        if ((SeekBar) ViewBindings.findChildViewById(view, 2131361884) != null) {
            id = 2131362050;
            RectButton color1Button = (RectButton) ViewBindings.findChildViewById(view, 2131362050);
            if (color1Button != null) {
                id = 2131362051;
                RectButton color2Button = (RectButton) ViewBindings.findChildViewById(view, 2131362051);
                if (color2Button != null) {
                    id = 2131362271;
                    // The two dividers are required by the binding but need no setup in this
                    // fragment.
                    View divider1 = ViewBindings.findChildViewById(view, 2131362271);
                    if (divider1 != null) {
                        id = 2131362272;
                        View divider2 = ViewBindings.findChildViewById(view, 2131362272);
                        if (divider2 != null) {
                            id = 2131362576;
                            // The second SeekBar gets the same presence-only check; inflation
                            // fails if it is absent.
                            if ((SeekBar) ViewBindings.findChildViewById(view, 2131362576) != null) {
                                binding = new FragmentGenEffectFlowBinding((LinearLayoutCompat) view,
                                        color1Button, color2Button, divider1, divider2);

                                this.bean = GenEffectFlowBean.get();

                                // Index 0 goes with the first button and index 1 with the second,
                                // so the shared listener type can tell which color slot was
                                // clicked.
                                binding.color1Button.setColor(bean.color1);
                                binding.color1Button.setOnClickListener(new FlowColorPickListener(this, 0));

                                binding.color2Button.setColor(bean.color2);
                                binding.color2Button.setOnClickListener(new FlowColorPickListener(this, 1));

                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

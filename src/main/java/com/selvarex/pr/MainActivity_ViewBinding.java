/*
 * Connects MainActivity's four tab buttons and their RadioGroup to its fields. Clicks on the tab
 * buttons and on add_excel_click are routed to the one MainActivity.onViewClicked handler, passing
 * the clicked view. Each clicked view is also kept here so unbind can detach its listener; after
 * unbind the binding cannot be used again.
 */
package com.selvarex.pr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null here to detect a second call.
     */
    private MainActivity target;

    /**
     * Each of these view fields holds a clicked view only so that unbind can remove its listener.
     */
    private View view2131230998;

    private View view2131231017;

    private View view2131230895;

    private View view2131230984;

    private View view2131230785;

    /**
     * Without an explicit root, views are looked up from the window decor view, so setContentView
     * must already have run.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method when the id is absent
        // from source, rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.home_rb, "field 'homeRb' and method 'onViewClicked'");
        target.homeRb = Utils.castView(view, R.id.home_rb, "field 'homeRb'", RadioButton.class);
        view2131230998 = view;
        // A DebouncingOnClickListener drops quick repeat clicks before forwarding doClick to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_rb, "field 'videoRb' and method 'onViewClicked'");
        target.videoRb = Utils.castView(view, R.id.video_rb, "field 'videoRb'", RadioButton.class);
        view2131231017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collect_rb, "field 'collectRb' and method 'onViewClicked'");
        target.collectRb = Utils.castView(view, R.id.collect_rb, "field 'collectRb'", RadioButton.class);
        view2131230895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_rb, "field 'mineRb' and method 'onViewClicked'");
        target.mineRb = Utils.castView(view, R.id.mine_rb, "field 'mineRb'", RadioButton.class);
        view2131230984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The RadioGroup is bound as a field only and gets no click listener.
        target.allTabar = Utils.findRequiredViewAsType(source, R.id.all_tabar, "field 'allTabar'", RadioGroup.class);
        // This view gets a listener but has no field on the activity, so it is held only in
        // view2131230785.
        view = Utils.findRequiredView(source, R.id.add_excel_click, "method 'onViewClicked'");
        view2131230785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeRb = null;
        target.videoRb = null;
        target.collectRb = null;
        target.mineRb = null;
        target.allTabar = null;

        // Removing each listener drops the listener's captured reference to the activity.
        view2131230998.setOnClickListener(null);
        view2131230998 = null;
        view2131231017.setOnClickListener(null);
        view2131231017 = null;
        view2131230895.setOnClickListener(null);
        view2131230895 = null;
        view2131230984.setOnClickListener(null);
        view2131230984 = null;
        view2131230785.setOnClickListener(null);
        view2131230785 = null;
    }
}

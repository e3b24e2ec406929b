/*
 * Binds BeonDutyActivity's list, scroll view, title bar, refresh layout, two linear layouts and
 * right nav icon to its fields. Clicks on five tool views go to its one onViewClicked method.
 * Those five views are held only here, never on the activity, so unbind can take off their
 * listeners. After unbind the fields and the target are null, and a second call throws.
 */
package com.selvarex.pr.activitys;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvarex.lib_base.views.FontLayout;
import com.selvarex.pr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeonDutyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    private BeonDutyActivity target;

    /**
     * Holds move_click; this field and the four after it exist only for unbinding.
     */
    private View view2131230924;

    private View view2131231045;

    private View view2131230956;

    private View view2131230914;

    private View view2131230918;

    /**
     * With the decor view as root, every required id must be in the activity's window once its
     * content view is set.
     */
    public BeonDutyActivity_ViewBinding(BeonDutyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BeonDutyActivity_ViewBinding(final BeonDutyActivity target, View source) {
        this.target = target;

        // Reused for each clicked view before that view is stored in its own field.
        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view is not
        // of the given class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.horview = Utils.findRequiredViewAsType(source, R.id.horview, "field 'horview'", HorizontalScrollView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FontLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.save_ll = Utils.findRequiredViewAsType(source, R.id.save_ll, "field 'save_ll'", LinearLayout.class);
        target.utilsLl = Utils.findRequiredViewAsType(source, R.id.utils_ll, "field 'utilsLl'", LinearLayout.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        // The five click targets are found with plain findRequiredView because only their listener
        // is needed, not a typed field.
        view = Utils.findRequiredView(source, R.id.move_click, "method 'onViewClicked'");
        view2131230924 = view;
        // All five listeners forward to the same onViewClicked, passing the view so the activity
        // receives which one was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeface_click, "method 'onViewClicked'");
        view2131231045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_click, "method 'onViewClicked'");
        view2131230956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mediate_click, "method 'onViewClicked'");
        view2131230914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merge_click, "method 'onViewClicked'");
        view2131230918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BeonDutyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.horview = null;
        target.layoutTitle = null;
        target.refreshLayout = null;
        target.save_ll = null;
        target.utilsLl = null;
        target.ivNavRight = null;

        // Removing each listener drops its captured final reference to the activity.
        view2131230924.setOnClickListener(null);
        view2131230924 = null;
        view2131231045.setOnClickListener(null);
        view2131231045 = null;
        view2131230956.setOnClickListener(null);
        view2131230956 = null;
        view2131230914.setOnClickListener(null);
        view2131230914 = null;
        view2131230918.setOnClickListener(null);
        view2131230918 = null;
    }
}

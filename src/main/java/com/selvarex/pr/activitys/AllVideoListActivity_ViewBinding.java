/*
 * Looks up the four views AllVideoListActivity uses (title text, back icon, title bar and
 * recycler) and assigns them to its fields. unbind nulls them again and refuses a second call.
 * None of these views gets a listener, so the target is the only other thing kept.
 */
package com.selvarex.pr.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvarex.lib_base.views.FontLayout;
import com.selvarex.pr.R;

public class AllVideoListActivity_ViewBinding implements Unbinder {
    private AllVideoListActivity target;

    /**
     * Defaults the lookup root to the window decor view, which holds the layout only after
     * setContentView.
     */
    public AllVideoListActivity_ViewBinding(AllVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllVideoListActivity_ViewBinding(AllVideoListActivity target, View source) {
        this.target = target;

        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FontLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllVideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavTitle = null;
        target.ivNavBack = null;
        target.layoutTitle = null;
        target.recyclerView = null;
    }
}

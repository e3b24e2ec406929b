/*
 * Shows a bottom-anchored popup with a five-column grid of effect items and five tab labels, each
 * of which swaps which `ResourceBean` list the `ShootSpecialAdapter` displays. The constructor
 * wires the views first, then builds the data source and adapter, so the click handlers and the
 * public methods can rely on both afterwards. Selection state lives in the item beans held by
 * `ResourceBean`. The select and cancel methods change those flags and then redraw the whole grid.
 * An optional caller-supplied `ValueAnimator` plays forward when the popup is shown and in reverse
 * when it is dismissed.
 */
package com.bridatix.sdk.shoot.popup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.ResourceBean;
import com.bridatix.sdk.bean.SpecailBean;
import com.bridatix.sdk.shoot.adapter.ShootSpecialAdapter;

public class ShootSpecialPopupWindow extends PopupWindow {
    private TextView foreground;
    private TextView foregroundMv;
    private TextView background;
    private TextView backgroundMv;
    private TextView groupMv;
    private RecyclerView specialList;
    private Context context;
    private ShootSpecialAdapter shootSpecialAdapter;
    private ResourceBean resourceBean;
    /**
     * Supplied from outside through `setAnimator`; while it is null, `show` and `dismiss` only use
     * the window's own animation style.
     */
    private ValueAnimator animator;

    /**
     * A null listener is ignored, so any listener already on the adapter stays in place.
     */
    public void setOnSpecialSelectListener(ShootSpecialAdapter.OnSpecialSelectListener listener) {
        if (listener != null) {
            shootSpecialAdapter.setOnSpecialSelectListener(listener);
        }
    }

    public ShootSpecialPopupWindow(View contentView, int width, int height, Context context) {
        super(contentView, width, height);
        this.context = context;
        initView(contentView);

        resourceBean = new ResourceBean(context);
        shootSpecialAdapter = new ShootSpecialAdapter(context);
        // The grid starts on the same list the foreground tab loads, `getFgs`.
        shootSpecialAdapter.setSpecails(resourceBean.getFgs());
        // Five items per row.
        specialList.setLayoutManager(new GridLayoutManager(context, 5));
        specialList.setAdapter(shootSpecialAdapter);
    }

    private void initView(View contentView) {
        foreground = contentView.findViewById(R.id.foreground_tv);
        foregroundMv = contentView.findViewById(R.id.foreground_mv_tv);
        background = contentView.findViewById(R.id.background_tv);
        backgroundMv = contentView.findViewById(R.id.background_mv_tv);
        groupMv = contentView.findViewById(R.id.group_mv_tv);
        specialList = contentView.findViewById(R.id.special_list);


        // All five tab handlers follow one pattern: mark the clicked label with 0.7 alpha and the
        // `red2` colour, reset the other four to full alpha and white, then hand the matching list
        // to the adapter. A tab added later must also be reset in every other handler.
        foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foreground.setAlpha(0.7f);
                foreground.setTextColor(context.getResources().getColor(R.color.red2));
                foregroundMv.setAlpha(1f);
                foregroundMv.setTextColor(Color.WHITE);
                background.setAlpha(1f);
                background.setTextColor(Color.WHITE);
                backgroundMv.setAlpha(1f);
                backgroundMv.setTextColor(Color.WHITE);
                groupMv.setAlpha(1f);
                groupMv.setTextColor(Color.WHITE);
                shootSpecialAdapter.setSpecails(resourceBean.getFgs());
            }
        });

        foregroundMv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foregroundMv.setAlpha(0.7f);
                foregroundMv.setTextColor(context.getResources().getColor(R.color.red2));
                foreground.setAlpha(1f);
                foreground.setTextColor(Color.WHITE);
                background.setAlpha(1f);
                background.setTextColor(Color.WHITE);
                backgroundMv.setAlpha(1f);
                backgroundMv.setTextColor(Color.WHITE);
                groupMv.setAlpha(1f);
                groupMv.setTextColor(Color.WHITE);
                shootSpecialAdapter.setSpecails(resourceBean.getFg_mvs());
            }
        });

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setAlpha(0.7f);
                background.setTextColor(context.getResources().getColor(R.color.red2));
                foreground.setAlpha(1f);
                foreground.setTextColor(Color.WHITE);
                foregroundMv.setAlpha(1f);
                foregroundMv.setTextColor(Color.WHITE);
                backgroundMv.setAlpha(1f);
                backgroundMv.setTextColor(Color.WHITE);
                groupMv.setAlpha(1f);
                groupMv.setTextColor(Color.WHITE);
                shootSpecialAdapter.setSpecails(resourceBean.getBgs());
            }
        });

        backgroundMv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundMv.setAlpha(0.7f);
                backgroundMv.setTextColor(context.getResources().getColor(R.color.red2));
                foreground.setAlpha(1f);
                foreground.setTextColor(Color.WHITE);
                foregroundMv.setAlpha(1f);
                foregroundMv.setTextColor(Color.WHITE);
                background.setAlpha(1f);
                background.setTextColor(Color.WHITE);
                groupMv.setAlpha(1f);
                groupMv.setTextColor(Color.WHITE);
                shootSpecialAdapter.setSpecails(resourceBean.getBg_mvs());
            }
        });

        groupMv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupMv.setAlpha(0.7f);
                groupMv.setTextColor(context.getResources().getColor(R.color.red2));
                backgroundMv.setAlpha(1f);
                backgroundMv.setTextColor(Color.WHITE);
                foreground.setAlpha(1f);
                foreground.setTextColor(Color.WHITE);
                foregroundMv.setAlpha(1f);
                foregroundMv.setTextColor(Color.WHITE);
                background.setAlpha(1f);
                background.setTextColor(Color.WHITE);
                shootSpecialAdapter.setSpecails(resourceBean.getGroups());
            }
        });

    }

    /**
     * Sets the flag directly on the given bean and does not clear any other selection. It shows
     * only if that bean is one the adapter currently holds, because `notifyDataSetChanged` redraws
     * every visible item from the adapter's data.
     */
    public void selected(SpecailBean specailBean, int position) {
        specailBean.selected = true;
        if (shootSpecialAdapter != null) {
            shootSpecialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears background selections in `ResourceBean` and then redraws the grid so the cleared
     * highlights disappear.
     */
    public void cancelBgSelected() {
        if (resourceBean != null) {
            resourceBean.cancelBgSelected();
            shootSpecialAdapter.notifyDataSetChanged();
        }
    }

    public void cancelFgSelected() {
        if (resourceBean != null) {
            resourceBean.cancelFgSelected();
            if (shootSpecialAdapter != null) {
                shootSpecialAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears background, foreground and group selections together, the same set that
     * `cancelAllSelected` clears, before one redraw.
     */
    public void cancelGroupSelected() {
        if (resourceBean != null) {
            resourceBean.cancelBgSelected();
            resourceBean.cancelFgSelected();
            resourceBean.cancelGroupSelected();
            if (shootSpecialAdapter != null) {
                shootSpecialAdapter.notifyDataSetChanged();
            }
        }
    }

    public void cancelAllSelected() {
        if (resourceBean != null) {
            resourceBean.cancelFgSelected();
            resourceBean.cancelBgSelected();
            resourceBean.cancelGroupSelected();
            if (shootSpecialAdapter != null) {
                shootSpecialAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns -1 when there is no `ResourceBean`; otherwise it returns whatever
     * `ResourceBean.findGroupSelected` reports.
     */
    public int findGroupSelected() {
        if (resourceBean != null) {
            return resourceBean.findGroupSelected();
        } else {
            return -1;
        }
    }

    public void show(View parent) {
        // The style is set before `showAtLocation` so the enter transition applies to this
        // showing. `Gravity.BOTTOM` with zero offsets pins the popup to the bottom edge of the
        // parent's window.
        setAnimationStyle(R.style.CommonDialogBottomAnim);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (animator != null) {
            // Starts the external animator alongside the popup's own enter animation.
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animator != null) {
            // `reverse` runs the animator back toward its start values, undoing what `show`
            // started.
            animator.reverse();
        }
    }

    /**
     * Takes effect on the next `show` or `dismiss` call; an animator set while the popup is
     * already showing does not play forward until the popup is shown again.
     */
    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }
}

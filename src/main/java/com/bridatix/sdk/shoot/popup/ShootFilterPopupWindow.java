/*
 * Bottom popup that lists filters horizontally and forwards a filter choice to the caller. The
 * constructor builds the ResourceBean and the ShootFilterAdapter before initView, which needs both
 * to fill the list from getFilters. The selection listener passes straight through to the adapter.
 * An optional animator runs forward on show and in reverse on dismiss.
 */
package com.bridatix.sdk.shoot.popup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.ResourceBean;
import com.bridatix.sdk.shoot.adapter.ShootFilterAdapter;

public class ShootFilterPopupWindow extends PopupWindow {

    private RecyclerView filterList;

    private Context context;

    private ImageView close;

    private ShootFilterAdapter shootFilterAdapter;

    private ResourceBean resourceBean;

    private ValueAnimator animator;

    public ShootFilterPopupWindow(View contentView, int width, int height, Context context){
        super(contentView,width,height);
        this.context = context;
        // Must come before initView, which reads the filters from this bean and binds the adapter.
        // Reordering these lines would reach a null field.
        resourceBean = new ResourceBean(context);
        shootFilterAdapter = new ShootFilterAdapter(context);
        initView(contentView);
    }

    private void initView(View contentView) {
        filterList = contentView.findViewById(R.id.filter_list);
        // The row layout runs left to right and is not reversed.
        filterList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        filterList.setAdapter(shootFilterAdapter);
        shootFilterAdapter.setFilters(resourceBean.getFilters());
        close = contentView.findViewById(R.id.filter_popup_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The adapter reads the listener at click time, so it can be set before or after show.
     */
    public void setOnSelectFilterListener(ShootFilterAdapter.OnSelectFilterListener onSelectFilterListener) {
        if(shootFilterAdapter != null){
            shootFilterAdapter.setOnSelectFilterListener(onSelectFilterListener);
        }
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public void show(View parent){
        // The style is set before showAtLocation so it applies to this showing.
        setAnimationStyle(R.style.CommonDialogBottomAnim);
        showAtLocation(parent, Gravity.BOTTOM,0,0);
        if(animator != null){
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        // The window closes first, then any animator runs backwards to undo what show started.
        super.dismiss();
        if(animator !=null){
            animator.reverse();
        }
    }
}

/*
 * Drives a two-tab bottom bar found in the given activity's layout. A click on either tab
 * container reports the tab index to the listener, then marks that tab's icon and label selected
 * and clears the other tab. The constructor looks up the views right away, so the activity's
 * content view holding these ids must already be set.
 */
package com.bridatix.sdk.view;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.sdk.R;

public class BottomBar implements OnClickListener {

    /**
     * 底部选项卡对应的界面
     */
    public static final int MENU_1 = 0;
    public static final int MENU_2 = 1;

    private OnMenuSelectedListener listener;
    private Activity activity;
    public LinearLayout ll_menu1, ll_menu2;
    ImageView iv_menu1, iv_menu2;
    TextView tv_menu1, tv_menu2;

    public BottomBar(Activity activity, OnMenuSelectedListener listener1) {
        this.activity = activity;
        this.listener = listener1;
        initView();
        initEvent();
    }


    /**
     * Only MENU_1 is handled, and other values do nothing; performClick runs onClick, so the
     * listener fires just as for a real tap.
     */
    public void setPage(int page) {
        switch (page) {
            case MENU_1:
                ll_menu1.performClick();
                break;
            default:
                break;
        }
    }

    public interface OnMenuSelectedListener {
        void onMenuSelected(int which);
    }


    /**
     * 初始化监听事件
     */
    private void initEvent() {
        ll_menu1.setOnClickListener(this);
        ll_menu2.setOnClickListener(this);
    }

    private void initView() {
        ll_menu1 = (LinearLayout) activity.findViewById(R.id.comm_menu_first_ll);
        iv_menu1 = (ImageView) activity.findViewById(R.id.comm_menu_first_iv);
        tv_menu1 = (TextView) activity.findViewById(R.id.comm_menu_first_tv);

        ll_menu2 = (LinearLayout) activity.findViewById(R.id.comm_menu_second_ll);
        iv_menu2 = (ImageView) activity.findViewById(R.id.comm_menu_second_iv);
        tv_menu2 = (TextView) activity.findViewById(R.id.comm_menu_second_tv);


    }


    @Override
    public void onClick(View v) {
        // The listener hears about the choice before the selected state changes.
        if (v.getId() == R.id.comm_menu_first_ll) {
            if (listener != null) {
                listener.onMenuSelected(MENU_1);
            }
            showMenu(MENU_1);
        } else if (v.getId() == R.id.comm_menu_second_ll) {
            if (listener != null) {
                listener.onMenuSelected(MENU_2);
            }
            showMenu(MENU_2);
        }
    }


    private void showMenu(int menu) {
        // Everything is cleared first so that exactly one tab ends up selected; an unknown index
        // leaves both cleared.
        iv_menu1.setSelected(false);
        tv_menu1.setSelected(false);
        iv_menu2.setSelected(false);
        tv_menu2.setSelected(false);
        switch (menu) {
            case MENU_1:
                iv_menu1.setSelected(true);
                tv_menu1.setSelected(true);
                break;
            case MENU_2:
                iv_menu2.setSelected(true);
                tv_menu2.setSelected(true);
                break;

        }

    }
}

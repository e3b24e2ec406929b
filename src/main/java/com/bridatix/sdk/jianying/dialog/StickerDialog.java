/*
 * Shows a sticker picker with two title tabs above a six-column grid of drawable images. initView
 * fills the tab strip, then initRv creates the grid's list and adapter, and only after that can
 * setConentData run. setConentData rebuilds the one shared list mListConent from numbered drawable
 * names each time the tab changes. mPosition records the selected tab, and clicking the tab that
 * is already selected does nothing.
 */
package com.bridatix.sdk.jianying.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.jianying.adapter.StrAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickerDialog extends BaseDialog {
    ImageView iv_close;
    ImageView iv_confirm;
    RecyclerView rv_title;
    RecyclerView rv_content;
    StrAdapter mAdapterTitle;
    /**
     * Public, so code outside the dialog can reach the grid adapter. Its items are drawable
     * resource ids, not names.
     */
    public IinImgAdapter mAdapterConent;
    List<String> mListTitle;
    /**
     * One list instance that lives as long as the dialog: setConentData clears and refills it
     * rather than replacing it.
     */
    List<Integer> mListConent;
    //  title 位置，换类型标识
    int mPosition = 0;
    VideoOperateActivity mActivity;

    public StickerDialog(VideoOperateActivity activity, boolean fullscreen, int themeId) {
        super(activity, fullscreen, themeId);
        mActivity = activity;
        rv_title = (RecyclerView) findViewById(R.id.rv_title);
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        iv_close=(ImageView)findViewById(R.id.iv_close);
        iv_confirm=(ImageView)findViewById(R.id.iv_confirm);
        iv_close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Close and confirm both only dismiss the dialog; neither one hands a selection
                // back from here.
                dismiss();
            }
        });
        iv_confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        initView();
    }

    private void initView() {
        mListTitle = new ArrayList<>();
        // The order of insertion fixes the tab positions: love is 0 and emoji is 1, the two values
        // setConentData tests.
        mListTitle.add(resources.getString(R.string.jianying_dialog_StickerDialog_titles_love));
        mListTitle.add(resources.getString(R.string.jianying_dialog_StickerDialog_titles_emoji));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //自动调整加载View的宽高(解决高度不全问题)
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(layoutManager);

        rv_title.setNestedScrollingEnabled(false);
        mAdapterTitle = new StrAdapter(R.layout.dialog_sticker_item_bar, mListTitle);
        rv_title.setAdapter(mAdapterTitle);

        mAdapterTitle.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击的时候做一个已点击标识，下一次点击的时候，不刷新
                if (mPosition != position) {
                    mPosition = position;
                    // Highlights the new tab and then reloads the grid. The guard above keeps a
                    // click on the current tab from rebuilding 65 or 145 items.
                    mAdapterTitle.refreshItem(mPosition);
                    setConentData(mPosition);
                }
            }
        });
        // This call has to come before setConentData(0), because it creates mListConent and
        // mAdapterConent; with the order swapped, clear() would be called on null.
        initRv();
        mAdapterTitle.refreshItem(0);
        setConentData(0);
    }

    /*
     *   mPosition 0 是爱心，1是表情
     * */
    private void setConentData(int position) {
        if (position == 0) {//爱心
            mListConent.clear();
            for (int i = 0; i < 65; i++) {
                // Looks up text_yinfu1 through text_yinfu65 in the fixed package named here. If a
                // name is not found, getIdentifier returns 0 and that 0 is added as it is.
                mListConent.add(getContext().getResources().getIdentifier("text_yinfu" + (i + 1), "drawable", "com.selvarex.pr"));
            }
        } else if (position == 1) {//表情
            mListConent.clear();
            // Tab 1 loads emoji_1 through emoji_145. In six columns that is 24 full rows plus a
            // last row holding 1 image. Any position other than 0 or 1 leaves the list untouched.
            for (int i = 0; i < 145; i++) {
                mListConent.add(getContext().getResources().getIdentifier("emoji_" + (i + 1), "drawable", "com.selvarex.pr"));
            }
        }
        // Pushes the refilled list to the adapter and redraws the grid.
        mAdapterConent.replaceData(mListConent);
        mAdapterConent.notifyDataSetChanged();
    }

    private void initRv() {
        mListConent = new ArrayList<>();
        // Six columns, so the 65 love images fill 10 full rows and a last row of 5.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setNestedScrollingEnabled(false);
        mAdapterConent = new IinImgAdapter(R.layout.dialog_sticker_item_img, mListConent);
        rv_content.setAdapter(mAdapterConent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Binds each Integer item as an image resource on the item layout's img_icon view.
     */
    public static class IinImgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public IinImgAdapter(int layoutResId, List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Integer img) {
            ImageView imageView = holder.getView(R.id.img_icon);
            imageView.setImageResource(img);
        }
    }
}

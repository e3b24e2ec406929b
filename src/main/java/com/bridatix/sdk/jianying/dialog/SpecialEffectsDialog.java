/*
 * Two-level picker for effect templates: a horizontal title list with two categories and a
 * four-column grid with the selected category's items. Choosing a title rebuilds the grid list
 * from that category's arrays and clears the grid highlight. Tapping a grid item copies the
 * matching JSON file from the "json" assets folder and reports the category, item index and copied
 * path through OnSpecialEffectsAdd. mPosition holds the selected category and decides how grid
 * taps map to file names. Close and confirm dismiss first, then notify the listener.
 */
package com.bridatix.sdk.jianying.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseDialog;
import com.bridatix.sdk.bean.SpecialEffectsBean;
import com.bridatix.sdk.jianying.adapter.StrAdapter;
import com.bridatix.sdk.util.FileUtil;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOLayer;

import java.util.ArrayList;
import java.util.List;

public class SpecialEffectsDialog extends BaseDialog {
    RecyclerView rv_title;
    RecyclerView rv_content;
    /**
     * Selected category: 0 for base, 1 for film.
     */
    int mPosition = 0;
    ImageView iv_close;
    ImageView iv_confirm;
    StrAdapter mAdapterTitle;
    IinImgAdapter mAdapterConent;
    String mCurrentTitle;
    List<String> mListTitle;
    List<SpecialEffectsBean> mListConent;
    private OnSpecialEffectsAddListener onSpecialEffectsAddListener;

    /**
     * Index j in baseResName, baseIconRes and basePath refers to the same base effect.
     */
    String[] baseResName;
    int[] baseIconRes;
    String[] basePath;
    String[] filmResName;
    int[] filmIconRes;

    LSOLayer mLsoLayer;
    LSOAsset lsomvAsset;

    /**
     * The arrays must be set before initView, because initView calls setContentData(0), which
     * reads the base arrays. filmIconRes is filled after initView; that order works only because
     * film items are built later, when the film title is tapped.
     */
    public SpecialEffectsDialog(Activity activity, boolean cancelable, int themeResId) {
        super(activity, cancelable, themeResId);

        baseResName = mActivity.getResources().getStringArray(R.array.effects_base);
        baseIconRes = new int[]{R.drawable.basics_3, R.drawable.basics_4, R.drawable.basics_5, R.drawable.basics_6, R.drawable.basics_7, R.drawable.basics_9};
        basePath = new String[]{"basics_3.json", "basics_4.json", "basics_5.json", "basics_6.json", "basics_7.json", "basics_9.json"};
        filmResName = mActivity.getResources().getStringArray(R.array.effects_film);
        filmIconRes = new int[filmResName.length];
        rv_title = findViewById(R.id.rv_title);
        rv_content = findViewById(R.id.rv_content);
        iv_close = findViewById(R.id.iv_close);
        iv_confirm = findViewById(R.id.iv_confirm);

        iv_close.setOnClickListener(view -> {
            dismiss();
            // The dialog is dismissed before the listener is told, so layers unlocked in the base
            // dismiss path are free when the callback runs.
            onSpecialEffectsAddListener.OnCancel();
        });
        iv_confirm.setOnClickListener(view -> {
            dismiss();
            onSpecialEffectsAddListener.OnConfirm();
        });

        initView();

        for (int i = 0; i < filmResName.length; i++) {
            // Looks up each film icon by name: i = 0 resolves drawable "film_1". getIdentifier
            // returns 0 when no drawable has that name.
            filmIconRes[i] = getContext().getResources().getIdentifier("film_" + (i + 1), "drawable", activity.getPackageName());
        }
    }

    private void initView() {
        mListTitle = new ArrayList<>();
        mListTitle.add(resources.getString(R.string.jianying_dialog_SpecialEffectsDialog_titles_base));
        mListTitle.add(resources.getString(R.string.jianying_dialog_SpecialEffectsDialog_titles_film));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(manager);
        rv_title.setNestedScrollingEnabled(false);

        mAdapterTitle = new StrAdapter(R.layout.dialog_sticker_item_bar, mListTitle);
        rv_title.setAdapter(mAdapterTitle);
        mAdapterTitle.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected title does nothing, which keeps the current grid
                // highlight.
                if (mPosition != position) {
                    mAdapterTitle.refreshItem(position);
                    mCurrentTitle = mListTitle.get(position);
                    setContentData(position);
                    mPosition = position;
                    // refreshItem(-1) removes the highlight, since the grid now shows a different
                    // category.
                    mAdapterConent.refreshItem(-1);
                }
            }
        });

        // initRv must run first because it creates mListConent and the grid adapter that
        // setContentData fills.
        initRv();
        mAdapterTitle.refreshItem(0);
        setContentData(0);
        mCurrentTitle = mListTitle.get(0);
    }

    private void setContentData(int i) {
        // The list is cleared and refilled in place, because the adapter holds this same list. An
        // index other than 0 or 1 leaves the grid empty.
        mListConent.clear();

        if (i == 0) {
            for (int j = 0; j < baseResName.length; j++) {
                mListConent.add(new SpecialEffectsBean(baseIconRes[j], baseResName[j]));
            }
        }
        if (i == 1) {
            for (int j = 0; j < filmResName.length; j++) {
                mListConent.add(new SpecialEffectsBean(filmIconRes[j], filmResName[j]));
            }
        }

        mAdapterConent.notifyDataSetChanged();
    }

    private void initRv() {
        mListConent = new ArrayList<>();
        rv_content.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_content.setNestedScrollingEnabled(false);
        mAdapterConent = new IinImgAdapter(R.layout.dialog_sticker_item_img, mListConent);
        rv_content.setAdapter(mAdapterConent);
        mAdapterConent.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapterConent.refreshItem(position);
                if (mPosition == 0) {
                    // Base files come from the explicit name array: position 2 copies
                    // basics_5.json.
                    String path = FileUtil.copyAssets(getContext(), "json", basePath[position]);
                    onSpecialEffectsAddListener.OnSpecialEffectsAdd(mPosition, position, path);
                } else if (mPosition == 1) {
                    // Film files are numbered from 1: position 0 copies film_1.json.
                    String path = FileUtil.copyAssets(getContext(), "json", "film_" + (position + 1) + ".json");
                    onSpecialEffectsAddListener.OnSpecialEffectsAdd(mPosition, position, path);
                }
            }
        });
    }

    public void setOnSpecialEffectsAddListener(OnSpecialEffectsAddListener onSpecialEffectsAddListener) {
        this.onSpecialEffectsAddListener = onSpecialEffectsAddListener;
    }

    public interface OnSpecialEffectsAddListener {
        void OnCancel();

        void OnConfirm();

        void OnSpecialEffectsAdd(int position, int index, String path);
    }

    /**
     * Grid adapter that tracks one highlighted row.
     */
    class IinImgAdapter extends BaseQuickAdapter<SpecialEffectsBean, BaseViewHolder> {

        private int selectedPos = -1;
        private int oldPos = -1;

        public IinImgAdapter(int layoutResId, List<SpecialEffectsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SpecialEffectsBean spotQuickBean) {
            ImageView imageView = holder.getView(R.id.img_icon);
            TextView titleTipsTv = holder.getView(R.id.title_tips_tv);
            Glide.with(SpecialEffectsDialog.this.getContext()).load(spotQuickBean.getIconID()).into(imageView);
            titleTipsTv.setText(spotQuickBean.getTitleName());
            // The selection mark is shown only on the row whose adapter position equals
            // selectedPos, and it is cleared on rebound rows.
            if (holder.getPosition() == selectedPos) {
                holder.setVisible(R.id.iv_select, true);
            } else {
                holder.setVisible(R.id.iv_select, false);
            }

        }

        /**
         * Rebinds the previous and the new row so that only one mark shows. For example, with row
         * 2 selected, refreshItem(5) sets oldPos to 2 and selectedPos to 5, then redraws rows 2
         * and 5. When selectedPos is -1, oldPos keeps its earlier value.
         */
        public void refreshItem(int pos) {
            if (selectedPos != -1) {
                oldPos = selectedPos;
            }
            selectedPos = pos;
            if (oldPos != -1) {
                notifyItemChanged(oldPos);
            }
            notifyItemChanged(selectedPos);
        }
    }
}

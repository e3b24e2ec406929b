/*
 * Runs an editable table screen: a list of TabItem rows, each a list of ItemBean cells, is drawn
 * by a RecyclerView whose bindData builds one framed TextView per cell on every bind. The table
 * starts either from a built-in 10-row template or from a SaveBean JSON passed in the intent.
 * Long-pressing cells marks them checked, and the toolbar popups then format, resize, insert,
 * delete or merge through those checked cells, each mutating tabItems in place and calling
 * notifyDataSetChanged. Export and pull-to-refresh both render horview to a bitmap, append the
 * table JSON to a list kept through SPUtil, and write the image to the external cache directory.
 */
package com.selvarex.pr.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.selvarex.lib_base.utils.SPUtil;
import com.selvarex.lib_base.utils.ToastUtil;
import com.selvarex.lib_base.views.FontLayout;
import com.selvarex.pr.R;
import com.selvarex.pr.beans.SaveAllBean;
import com.selvarex.pr.beans.SaveBean;
import com.selvarex.pr.beans.TabItem;
import com.selvarex.pr.net.Api;
import com.selvarex.pr.utils.ControlUtils;
import com.selvarex.pr.utils.ListUtils;
import com.selvarex.pr.utils.RecyUtils;
import com.selvarex.pr.utils.SaveUtils;
import com.selvarex.pr.utils.baserecycler.RecyclerAdapter;
import com.selvarex.pr.utils.baserecycler.RecyclerViewHolder;
import com.selvarex.pr.utils.dialog.PopUpDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every editing action works on the shared tabItems model, never on views: cells are changed
 * through ItemBean setters, then notifyDataSetChanged makes bindData rebuild each row from the
 * beans. Selection state lives only in the beans' checkItem flags plus the rowCheck and lineCheck
 * fields.
 */
public class OutputInPutActivity extends BaseActivity {

    /**
     * Alignment codes stored in each cell's status: bindData centres the text for PLACE_MIDDLE,
     * left-aligns it for PLACE_START and right-aligns it for PLACE_END. Being final fields with
     * literal initializers, they count as constant expressions, which is what lets bindData use
     * them as switch labels.
     */
    private final String PLACE_MIDDLE = "1";
    private final String PLACE_START = "2";
    private final String PLACE_END = "3";

    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.save_ll)
    LinearLayout save_ll;
    @BindView(R.id.horview)
    HorizontalScrollView horview;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.utils_ll)
    LinearLayout utilsLl;

    private RecyclerAdapter<TabItem> recyclerAdapter;

    /**
     * Direction locks for long-press selection. A cell added next to a checked cell in the same
     * column sets rowCheck to false, so later additions must also be vertical; a cell added in the
     * same row sets lineCheck to false. Both return to true only when a checked cell is
     * long-pressed and every check is cleared.
     */
    private Boolean rowCheck = true;
    private Boolean lineCheck = true;
    /**
     * Rows in display order; index 0 is the group-heading row, and the default template puts the
     * column titles at index 1. Inserts, deletes and merges change this list directly, and SaveImg
     * serializes it as it stands.
     */
    ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * Current cell size in pixels, as handed to LinearLayout.LayoutParams. The resize buttons
     * change these fields and then copy them onto selected rows or columns, and upLine sizes new
     * rows from them, so a change made on one selection carries over into the next.
     */
    private int itemWidth = 300;
    private int itemHeight = 90;

    /**
     * groupTitles has 14 entries and columnTitles has 13. The default build and upLine both use
     * columnTitles.length, so every built or inserted row has 13 cells.
     */
    String[] groupTitles = {"", "", "库存情况", "", "", "入库情况", "", "", "", "出库情况", "", "", "", ""};
    /**
     * Index 0 is the row-number column. Columns 2 to 4, 5 to 8 and 9 to 12 fall under the group
     * headings that the template places at indices 2, 5 and 9 of row 0.
     */
    String[] columnTitles = {"序号", "物品名称", "日期", "数量", "单价", "日期", "数量", "单价", "签字", "日期", "数量", "单价", "领用人签字"};

    /**
     * When json is null or empty, initView builds the default template; otherwise it must be a
     * SaveBean document as written by SaveImg.
     */
    public static void startActivity(Context context, String json) {
        Intent intent = new Intent(context, OutputInPutActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_excel_layout;
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Order matters here: tabItems must be filled before the adapter is created over it, and the
     * adapter must exist before any listener that calls notifyDataSetChanged can fire.
     */
    private void initView() {
        setBackTitle("出入库登记表");
        ivNavRight.setImageResource(R.drawable.export_icon);
        // Export: when ControlUtils.judge returns false, PayActivity opens and nothing is saved;
        // otherwise the table is saved and the screen closes, unlike pull-to-refresh, which saves
        // and stays.
        ivNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ControlUtils.judge(mContext)) {
                    PayActivity.startActivity(mContext);
                    return;
                }
                SaveImg();
                finish();
            }
        });
        // The extra is null when the activity is started without it; TextUtils.isEmpty treats null
        // and an empty string alike.
        String jsonData = getIntent().getStringExtra("json");

        // Elevation and translationZ exist from API 21. A view's z is their sum, so save_ll ends
        // at 20 and the title bar at 6.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            save_ll.setElevation(10);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            save_ll.setTranslationZ(10);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutTitle.setElevation(3);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutTitle.setTranslationZ(3);
        }

        // Shown on entry under the same condition that later diverts export to PayActivity; its OK
        // button only dismisses it.
        if (!ControlUtils.judge(mContext)) {
            Dialog dialog = PopUpDialog.btmMatLog(mContext, R.layout.hint_layout, Gravity.CENTER);
            dialog.show();
            View inflate = dialog.findViewById(R.id.tv_ok);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Template: 10 rows of 13 cells. Row 0 holds the group headings, row 1 the centred column
        // titles, and rows 2 to 9 are blank right-aligned cells; unlike rows made by upLine, their
        // first cell carries no row number.
        if (TextUtils.isEmpty(jsonData)) {

            // cells of the first row that are covered by the widened group titles
            ArrayList<TabItem.ItemBean> middle = new ArrayList<>();

            for (int i = 0; i < 10; i++) {
                TabItem tabItem = new TabItem();
                ArrayList<TabItem.ItemBean> itemBeans = new ArrayList<>();
                for (int j = 0; j < columnTitles.length; j++) {
                    TabItem.ItemBean bean = new TabItem.ItemBean();
                    bean.setCheckItem(false);
                    bean.setTextsize(16);
                    bean.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    bean.setTypeFaceText("0");
                    bean.setStatus(PLACE_END);
                    if (i == 1) {
                        bean.setName(columnTitles[j]);
                        bean.setStatus(PLACE_MIDDLE);
                    }
                    if (i == 0) {
                        bean.setName(groupTitles[j]);
                    }
                    // Columns 3 to 4, 6 to 8 and 10 to 12 are collected from every row, but the
                    // removeAll below runs on row 0's list only.
                    if (j > 2 && j < 5) {
                        middle.add(bean);
                    } else if (j > 5 && j < 9) {
                        middle.add(bean);
                    } else if (j > 9 && j < 13) {
                        middle.add(bean);
                    }
                    bean.setItemWidth(itemWidth);
                    bean.setItemHeight(itemHeight);
                    itemBeans.add(bean);
                }
                tabItem.setItem(itemBeans);
                tabItems.add(tabItem);
            }

            // Widening must happen while row 0 still has all 13 cells, because get(2), get(5) and
            // get(9) use the original column indices; after the removal that list has 5 cells and
            // index 5 would be out of range. Worked widths: 300 + 300 + 900 + 1200 + 1200 = 3900,
            // the same as 13 cells of 300, so the headings line up with the columns beneath.
            tabItems.get(0).getItem().get(2).setItemWidth(itemWidth * 3);
            tabItems.get(0).getItem().get(2).setStatus(PLACE_MIDDLE);
            tabItems.get(0).getItem().get(5).setItemWidth(itemWidth * 4);
            tabItems.get(0).getItem().get(5).setStatus(PLACE_MIDDLE);
            tabItems.get(0).getItem().get(9).setItemWidth(itemWidth * 4);
            tabItems.get(0).getItem().get(9).setStatus(PLACE_MIDDLE);
            tabItems.get(0).getItem().removeAll(middle);
        } else {
            // Replaces any rows with those of the saved table. A null parse result shows a toast
            // and calls finish, which does not return from initView, so the adapter below is still
            // built over the empty list.
            tabItems.clear();
            SaveBean saveBean = new Gson().fromJson(jsonData, SaveBean.class);
            if (saveBean != null) {
                tabItems.addAll(saveBean.getTabItems());
            } else {
                ToastUtil.showShort(mContext, "表格已损坏...");
                finish();
            }
        }

        recyclerAdapter = new RecyclerAdapter<TabItem>(tabItems) {

            @Override
            protected void bindData(RecyclerViewHolder holder, TabItem item, int position) {

                LinearLayout itemLL = (LinearLayout) holder.findViewById(R.id.item_ll);
                List<TabItem.ItemBean> item1 = item.getItem();
                // bindData only adds cell views to itemLL and never removes any, and a holder
                // marked non-recyclable is not reused for another row.
                holder.setIsRecyclable(false);

                // Each cell becomes a LinearLayout frame sized from the bean with a TextView
                // inside; the frame carries the background and alignment, the TextView the text
                // styling.
                for (int i = 0; i < item1.size(); i++) {
                    TabItem.ItemBean itemBean = item1.get(i);
                    LinearLayout ll = new LinearLayout(mContext);

                    // Background precedence comes out of the second block, which overwrites
                    // whatever this one set: a checked cell shows edittext_input; otherwise a
                    // nonzero bgColor fills it as a plain colour; otherwise a nonzero frameColor
                    // is used as a drawable; otherwise rows alternate white (even position) and
                    // gray (odd). Zero means unset for both fields, which is what the clear and
                    // default buttons pass; opaque colours from ContextCompat.getColor carry an
                    // alpha byte, so they are never zero.
                    if (itemBean.getFrameColor() != 0) {
                        ll.setBackgroundResource(itemBean.getFrameColor());
                    } else {
                        if (position % 2 == 0) {
                            ll.setBackgroundResource(R.drawable.solid_stroke_white);
                        } else {
                            ll.setBackgroundResource(R.drawable.solid_stroke_gray);
                        }
                    }
                    if (itemBean.getBgColor() != 0) {
                        ll.setBackgroundColor(itemBean.getBgColor());
                    } else {
                        if (itemBean.getFrameColor() != 0) {
                            ll.setBackgroundResource(itemBean.getFrameColor());
                        } else {
                            if (position % 2 == 0) {
                                ll.setBackgroundResource(R.drawable.solid_stroke_white);
                            } else {
                                ll.setBackgroundResource(R.drawable.solid_stroke_gray);
                            }
                        }
                    }
                    if (itemBean.getCheckItem()) {
                        ll.setBackgroundResource(R.drawable.edittext_input);
                    }
                    TextView textView = new TextView(mContext);
                    textView.setBackground(null);
                    // The id and the tag set below are both position + i; for row 2, cell 3 that
                    // is 5, the same sum as row 3, cell 2.
                    textView.setId(position + i);
                    // The cell records its row index here. A row only gets its id once it has
                    // been bound, so upInsertion uses the list index instead.
                    itemBean.setId(position);
                    textView.setMaxLines(1);
                    // setTextSize(float) takes scaled pixels, so the 8 to 22 values from the size
                    // popup are sp.
                    textView.setTextSize(itemBean.getTextsize());
                    textView.setTextColor(itemBean.getTextColor());
                    Typeface myFont;
                    // An empty font name means MONOSPACE; any other value is an asset path, one of
                    // the three font files offered by popupTypeface, and a new Typeface is loaded
                    // from assets on every bind.
                    if (TextUtils.isEmpty(itemBean.getTypeFace())) {
                        myFont = Typeface.MONOSPACE;
                    } else {
                        myFont = Typeface.createFromAsset(getAssets(), itemBean.getTypeFace());
                    }

                    textView.setTypeface(myFont);

                    // Style codes written by setTextFace. Because every bind creates a new
                    // TextView, only the current code applies. Paint.setFlags replaces the whole
                    // flag set, so codes 0, 3 and 4 also drop any flags the paint had, such as
                    // anti-aliasing; an unknown code leaves the default style.
                    switch (itemBean.getTypeFaceText()) {
                        case "0":
                            textView.getPaint().setFlags(0);
                            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                            break;
                        case "1":
                            //bold
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                            break;
                        // Code 2, sent by the italic button, renders bold italic.
                        case "2":
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                            break;
                        case "3":
                            //划线
                            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case "4":
                            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                    }
                    textView.setEllipsize(TextUtils.TruncateAt.END);//最后...
                    ll.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(itemBean.getName());

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemBean.getItemWidth(), itemBean.getItemHeight());
                    // An unrecognised status matches no case, leaving the frame's vertical
                    // centring and no padding on the text.
                    switch (itemBean.getStatus()) {
                        case PLACE_MIDDLE:
                            ll.setGravity(Gravity.CENTER);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_START:
                            //向左
                            ll.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_END:
                            //向右
                            ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                    }

                    if (position == 0) {
                        textView.setText(itemBean.getName());
                    }
                    // Tapping a cell, header cells included, opens an edit dialog; the new text
                    // replaces the cell's name only when OK is pressed, and an empty entry blanks
                    // the cell.
                    ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog textDialog = PopUpDialog.btmWapLog(mContext, R.layout.popup_text_layout, Gravity.CENTER);
                            EditText edit_content = textDialog.findViewById(R.id.edit_content);
                            View ok_click = textDialog.findViewById(R.id.ok_click);
                            ok_click.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String string = edit_content.getText().toString();
                                    if (TextUtils.isEmpty(string)) {
                                        string = "";
                                    }
                                    itemBean.setName(string);
                                    textDialog.dismiss();
                                    // A full refresh is needed because cell views are built from
                                    // the beans only in bindData.
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                            });
                            textDialog.findViewById(R.id.close_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    textDialog.dismiss();
                                }
                            });
                            textDialog.show();
                        }
                    });

                    // Copy of the loop index so the anonymous listener can capture it; Java only
                    // allows effectively final locals there.
                    int index = i;
                    ll.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Row 0 and column 0 cannot be selected by long-press; returning false
                            // leaves the long click unconsumed.
                            if (position == 0 || index == 0) {
                                return false;
                            }
                            // Long-pressing a checked cell clears every check in the table and
                            // unlocks both directions.
                            if (itemBean.getCheckItem()) {
                                for (int j = 0; j < tabItems.size(); j++) {
                                    List<TabItem.ItemBean> item2 = tabItems.get(j).getItem();
                                    for (int j1 = 0; j1 < item2.size(); j1++) {
                                        item2.get(j1).setCheckItem(false);
                                    }
                                }
                                lineCheck = true;
                                rowCheck = true;
                                recyclerAdapter.notifyDataSetChanged();
                            } else {
                                // With nothing checked yet, this cell starts a new selection with
                                // no neighbour test.
                                Boolean be = false;
                                for (int j = 0; j < tabItems.size(); j++) {
                                    List<TabItem.ItemBean> item3 = tabItems.get(j).getItem();
                                    for (int j1 = 0; j1 < item3.size(); j1++) {
                                        if (item3.get(j1).getCheckItem()) {
                                            be = true;
                                        }
                                    }
                                }
                                if (!be) {
                                    itemBean.setCheckItem(true);
                                    recyclerAdapter.notifyDataSetChanged();
                                    return true;
                                }

                                // Vertical growth: the cell joins when the cell at the same index
                                // in the row below, or failing that the row above, is checked. The
                                // bounds test needs 2 <= position <= size - 2; with the 10-row
                                // template only rows 2 to 8 qualify, so row 1 and the last row
                                // cannot grow a selection vertically.
                                if (lineCheck) {
                                    List<TabItem.ItemBean> neighbourRow = new ArrayList<>();
                                    if (position + 1 < tabItems.size() && position - 1 > 0) {
                                        neighbourRow.addAll(tabItems.get(position + 1).getItem());
                                        // The neighbour is looked up by column index, so rows with
                                        // fewer cells than this one (for example after a merge)
                                        // are skipped here.
                                        if (index < neighbourRow.size() && neighbourRow.get(index).getCheckItem()) {
                                            itemBean.setCheckItem(true);
                                            recyclerAdapter.notifyDataSetChanged();
                                            rowCheck = false;
                                            lineCheck = true;
                                            return true;
                                        }
                                        neighbourRow.clear();
                                        neighbourRow.addAll(tabItems.get(position - 1).getItem());
                                        if (index < neighbourRow.size() && neighbourRow.get(index).getCheckItem()) {
                                            itemBean.setCheckItem(true);
                                            recyclerAdapter.notifyDataSetChanged();
                                            rowCheck = false;
                                            lineCheck = true;
                                            return true;
                                        }
                                    }
                                }

                                // Horizontal growth, right neighbour first, then left. The bounds
                                // test needs 2 <= index <= row length - 2, which for a 13-cell row
                                // means columns 2 to 11. Example: with row 3 column 4 checked,
                                // long-pressing row 3 column 5 joins through its left neighbour
                                // and sets lineCheck to false, so a following long-press on row 4
                                // column 5 adds nothing until the checks are cleared.
                                if (rowCheck) {
                                    if (!(index + 1 < item1.size()) || !(index - 1 > 0)) {

                                    } else if (item1.get(index + 1).getCheckItem()) {
                                        itemBean.setCheckItem(true);
                                        recyclerAdapter.notifyDataSetChanged();
                                        lineCheck = false;
                                        rowCheck = true;
                                        return true;
                                    } else if (item1.get(index - 1).getCheckItem()) {
                                        itemBean.setCheckItem(true);
                                        recyclerAdapter.notifyDataSetChanged();
                                        lineCheck = false;
                                        rowCheck = true;
                                    }
                                }

                            }
                            // Every path that reaches here consumes the long click, whether or not
                            // the cell was checked.
                            return true;
                        }
                    });

                    textView.setTag(position + i);
                    // The TextView wraps its text width inside the frame, so the frame's gravity
                    // decides where the text sits.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemBean.getItemHeight());
                    ll.addView(textView, layoutParams1);

                    // The frame takes the bean's width and height as fixed pixel sizes.
                    itemLL.addView(ll, layoutParams);
                }
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_item;
            }
        };
        RecyUtils.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);

        // Pull-to-refresh is a save action: with ControlUtils.judge false it opens PayActivity and
        // ends the refresh as failed, otherwise it saves the table and keeps the screen open.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (!ControlUtils.judge(mContext)) {
                    PayActivity.startActivity(mContext);
                    refreshLayout.finishRefresh(false);
                    return;
                }

                SaveImg();

                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Saves one snapshot. A single timestamp l names both the PNG path recorded in the bean and
     * the name handed to savePhotoToSDCard, which is how a stored entry is tied to its image. The
     * bitmap is taken from horview before the model is serialized.
     */
    private void SaveImg() {
        Gson gson = new Gson();

        long l = System.currentTimeMillis();
        Bitmap bitmap = SaveUtils.getBitmapByView(horview);
        SaveBean saveBean = new SaveBean();
        saveBean.setType("5");
        saveBean.setImgPasth(new File(getExternalCacheDir().getAbsolutePath() + "/" + l + ".png").getPath());
        saveBean.setTabItems(tabItems);

        String saveStr = gson.toJson(saveBean);

        // The stored value is a SaveAllBean whose list holds one JSON string per save. Each save
        // appends and never replaces, so exporting the same table twice leaves two entries, and a
        // reader has to parse the outer list and then each string.
        String saveAll = SPUtil.getString(mContext, "data_all", "data_all_key");

        if (TextUtils.isEmpty(saveAll)) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add(saveStr);
            SaveAllBean allBean = new SaveAllBean();
            allBean.setStringArrayList(strings);
            String saveAllStr = gson.toJson(allBean);
            LogUtils.e("saveAllStr===========" + saveAllStr);
            SPUtil.save(mContext, "data_all", "data_all_key", saveAllStr);
        } else {
            SaveAllBean allBean = new Gson().fromJson(saveAll, SaveAllBean.class);
            allBean.getStringArrayList().add(saveStr);

            String saveAllStr = gson.toJson(allBean);

            SPUtil.save(mContext, "data_all", "data_all_key", saveAllStr);
        }
        // The image is written after the preference entry, into the same directory and under the
        // same timestamp used for the recorded path.
        SaveUtils.savePhotoToSDCard(mContext, bitmap, getExternalCacheDir().getAbsolutePath(), String.valueOf(l));
    }

    /**
     * Each toolbar button opens its own popup below utilsLl; a new PopupWindow is built on every
     * tap.
     */
    @OnClick({R.id.move_click, R.id.typeface_click, R.id.select_click, R.id.mediate_click, R.id.merge_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mediate_click:
                popupMediate();
                break;
            case R.id.merge_click:
                popupMerge();
                break;
            case R.id.move_click:
                popupMove();
                break;
            case R.id.select_click:
                popupCell();
                break;
            case R.id.typeface_click:
                popupTypeface();
                break;
        }
    }

    /**
     * Row operations all target upInsertion's result, the first row holding a checked cell, and
     * none of them dismisses the popup.
     */
    private void popupMerge() {
        View inflate = View.inflate(mContext, R.layout.popup_merge_layout, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        View up_insert_click = inflate.findViewById(R.id.up_insert_click);
        up_insert_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up inserts at that row's index, pushing it and its checks down by one. With
                // nothing checked the index is 0 and upLine refuses it.
                int i = upInsertion();
                upLine(i);
            }
        });
        View down_insert_click = inflate.findViewById(R.id.down_insert_click);
        down_insert_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Down inserts just after the checked row. With nothing checked this is index 1,
                // directly under row 0, which in the template is above the column-title row.
                int i = upInsertion();
                upLine(i + 1);
            }
        });
        View del_row_click = inflate.findViewById(R.id.del_row_click);
        del_row_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no cell is checked, upInsertion returns 0, and the header row is kept.
                int line = upInsertion();
                if (line > 0) {
                    delLine(line);
                }
            }
        });

        // Merges only within the first checked row; checks in later rows are cleared without
        // merging.
        View merge_click = inflate.findViewById(R.id.merge_click);
        merge_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mergeLine(upInsertion());
            }
        });
    }

    /**
     * Merges the checked cells of one row into the first checked cell. That cell's width becomes
     * the sum of the checked cells' widths, and the other checked cells in the row are
     * removed. With fewer than 2 checked cells nothing merges. In every case all checks in the
     * table are cleared afterwards.
     */
    private void mergeLine(int line) {

        // Indices are collected in ascending order, so the merged cell keeps the position of the
        // leftmost checked cell.
        ArrayList<Integer> integers = new ArrayList<>();

        List<TabItem.ItemBean> item = tabItems.get(line).getItem();

        for (int i = 0; i < item.size(); i++) {
            if (tabItems.get(line).getItem().get(i).getCheckItem()) {
                integers.add(i);
            }
        }
        ArrayList<TabItem.ItemBean> strings = new ArrayList<>();
        // Checked cells need not be adjacent: with cells 2 and 5 checked at 300 each, cell 2
        // becomes 600 wide and cell 5 is removed while cells 3 and 4 stay. With cells 2, 3 and 4
        // checked, cell 2 becomes 900 and the row drops from 13 to 11 cells, so later column
        // indices in this row no longer match other rows.
        if (integers.size() >= 2) {
            LogUtils.e("integer.size()====" + integers.size());
            int mergedWidth = 0;
            for (Integer k : integers) {
                mergedWidth += item.get(k).getItemWidth();
            }
            for (int i = 0; i < integers.size(); i++) {
                if (i <= 0) {
                    // The merged width is the sum of the checked cells' current widths, so the
                    // row keeps the width of the cells it replaced.
                    tabItems.get(line).getItem().get(integers.get(i)).setItemWidth(mergedWidth);
                } else {
                    try {
                        if (i < integers.size()) {
                            strings.add(tabItems.get(line).getItem().get(integers.get(i)));
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(mContext, "当前只支持行合并");
                    }
                }
            }
            tabItems.get(line).getItem().removeAll(strings);
        }

        // rowCheck and lineCheck are left as they are.
        for (int j = 0; j < tabItems.size(); j++) {
            for (int i = 0; i < tabItems.get(j).getItem().size(); i++) {
                tabItems.get(j).getItem().get(i).setCheckItem(false);
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the row at line. Rows below move up one index, but the numbers written into their
     * first cells by upLine are not updated.
     */
    private void delLine(int line) {
        tabItems.remove(line);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts a blank row of 13 cells, one per column title, at index line. Cell 0 shows the
     * line number and is as wide as the other cells. The insert is refused for line 0 or below, so the header row
     * always stays first.
     */
    private void upLine(int line) {
        if (line <= 0) {
            return;
        }
        TabItem tabItem = new TabItem();
        List<TabItem.ItemBean> list = new ArrayList<>();

        for (int i = 0; i < columnTitles.length; i++) {
            TabItem.ItemBean itemBean = new TabItem.ItemBean();
            itemBean.setCheckItem(false);
            itemBean.setStatus(PLACE_END);
            itemBean.setTextsize(16);
            // New rows use app_color for their text, while template rows use title_color; cell 0
            // is centred, the rest right-aligned.
            itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
            itemBean.setTypeFaceText("0");
            if (i == 0) {
                // The number shown is the insertion index at that moment: inserting above row 5
                // writes 5 into the new row, and the old row 5, now at 6, keeps its own first-cell
                // text.
                itemBean.setName(String.valueOf(line));
                itemBean.setItemWidth(itemWidth);
                itemBean.setItemHeight(itemHeight);
                itemBean.setStatus(PLACE_MIDDLE);
            } else {
                itemBean.setStatus(PLACE_END);
                // Widths come from the shared itemWidth, so after one column widen to 320 every
                // cell of a new row is 320 wide, not only those in the widened columns.
                itemBean.setItemWidth(itemWidth);
                itemBean.setItemHeight(itemHeight);
            }
            list.add(itemBean);
        }
        tabItem.setItem(list);
        tabItems.add(line, tabItem);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the row index of the first checked cell, scanning rows top to bottom, or 0 if no
     * cell is checked.
     */
    private int upInsertion() {
        // A return of 0 is ambiguous: it also means row 0 holds a check, which selRow can cause by
        // checking a column in every row. Callers treat 0 as nothing to do or, for the down
        // insert, as index 1.
        int index = 0;
        LogUtils.e("index=====" + index);
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int k = 0; k < item.size(); k++) {
                if (item.get(k).getCheckItem()) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Alignment popup: each button applies one PLACE_ code to all checked cells.
     */
    private void popupMediate() {
        View inflate = View.inflate(mContext, R.layout.popup_mediate_layout, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        View start_mediate_click = inflate.findViewById(R.id.start_mediate_click);
        start_mediate_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_START);
            }
        });
        View middle_mediate_click = inflate.findViewById(R.id.middle_mediate_click);
        middle_mediate_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_MIDDLE);
            }
        });
        View end_mediate_click = inflate.findViewById(R.id.end_mediate_click);
        end_mediate_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_END);
            }
        });
    }

    /**
     * Applies to checked cells in every row and leaves the checks in place, so further popup
     * choices keep acting on the same cells. The other setters below follow the same pattern.
     */
    private void setSite(String site) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();
            for (int i = 0; i < item.size(); i++) {
                if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                    item.get(i).setStatus(site);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Selection, background and frame popup. Background buttons pass resolved colour ints, frame
     * buttons pass drawable resource ids; bindData feeds the first to setBackgroundColor and the
     * second to setBackgroundResource, so the two values are not interchangeable.
     */
    private void popupCell() {
        View inflate = View.inflate(mContext, R.layout.popup_cell_layout, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        View select_line_click = inflate.findViewById(R.id.sel_line_click);
        select_line_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selLine();
            }
        });

        View select_row_click = inflate.findViewById(R.id.sel_row_click);
        select_row_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selRow();
            }
        });
        View select_all_click = inflate.findViewById(R.id.sel_all_click);
        select_all_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selAll();
            }
        });
        //背景
        View clear_rb = inflate.findViewById(R.id.clear_rb);
        clear_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 clears the background fill, letting the frame or row stripe show again.
                setBgColor(0);
            }
        });
        View red_rb = inflate.findViewById(R.id.red_rb);
        red_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_red_color));
            }
        });
        View yellow_rb = inflate.findViewById(R.id.yellow_rb);
        yellow_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
            }
        });
        View line_blue_rb = inflate.findViewById(R.id.line_blue_rb);
        line_blue_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
            }
        });
        View orange_rb = inflate.findViewById(R.id.orange_rb);
        orange_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
            }
        });
        View black_rb = inflate.findViewById(R.id.black_rb);
        black_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.black));
            }
        });
        //边框
        View def_frame_rb = inflate.findViewById(R.id.def_frame_rb);
        def_frame_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 clears the frame drawable, returning the cell to the alternating row stripe
                // unless a fill colour is set.
                setFrameColor(0);
            }
        });
        View red_frame_rb = inflate.findViewById(R.id.red_frame_rb);
        red_frame_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_red);
            }
        });
        View yellow_frame_rb = inflate.findViewById(R.id.yellow_frame_rb);
        yellow_frame_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_yellow);
            }
        });
        View frame_line_blue_rb = inflate.findViewById(R.id.frame_line_blue_rb);
        frame_line_blue_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_line_blue);
            }
        });
        View frame_orange_rb = inflate.findViewById(R.id.frame_orange_rb);
        frame_orange_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_orange);
            }
        });
        View frame_blue_rb = inflate.findViewById(R.id.frame_blue_rb);
        frame_blue_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_blue);
            }
        });
    }

    /**
     * Stores a drawable resource id. A nonzero bgColor on the same cell still wins over the frame
     * in bindData.
     */
    private void setFrameColor(int color) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();
            for (int i = 0; i < item.size(); i++) {
                if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                    item.get(i).setFrameColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setBgColor(int color) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();
            for (int i = 0; i < item.size(); i++) {
                if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                    item.get(i).setBgColor(color);
                }
            }
        }

        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Checks every cell except row 0 and column 0, the same cells long-press may select; with the
     * template that is 9 rows of 12 cells, 108 cells.
     */
    private void selAll() {
        for (int i = 0; i < tabItems.size(); i++) {
            if (i > 0) {
                for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                    if (j > 0) {
                        tabItems.get(i).getItem().get(j).setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Extends each checked column to every row, row 0 included, by index. getSelItemId lists one
     * entry per checked cell, so a column may repeat, which only repeats the same work. Because
     * matching is by index, a row shortened by merging gets a different cell checked: in template
     * row 0, whose five cells are the original columns 0, 1, 2, 5 and 9, selecting column 3 checks
     * the heading cell at original column 5.
     */
    private void selRow() {
        ArrayList<Integer> selItemId = getSelItemId();
        for (int j = 0; j < selItemId.size(); j++) {
            for (int i = 0; i < tabItems.size(); i++) {
                List<TabItem.ItemBean> item = tabItems.get(i).getItem();
                for (int k = 0; k < item.size(); k++) {
                    if (k == selItemId.get(j)) {
                        item.get(k).setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Extends the selection to whole rows: every row already holding a check gets all its cells
     * checked, column 0 included.
     */
    private void selLine() {
        ArrayList<Integer> selLine = getSelLine();

        for (int i = 0; i < selLine.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> item = tabItems.get(j).getItem();
                if (j == selLine.get(i)) {
                    for (TabItem.ItemBean item1 : item) {
                        item1.setCheckItem(true);
                    }
                }
            }
        }

        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Font, size, style and text-colour popup. Each choice applies to the checked cells and closes
     * the popup. The three font buttons preview their font by loading the same asset files that
     * are stored in the cells.
     */
    private void popupTypeface() {
        View inflate = View.inflate(mContext, R.layout.popup_typeface_layout, null);
        PopupWindow movePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        movePopup.setOutsideTouchable(true);

        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        TextView typeface_click_2 = inflate.findViewById(R.id.typeface_click_2);
        TextView typeface_click_3 = inflate.findViewById(R.id.typeface_click_3);
        TextView typeface_click_4 = inflate.findViewById(R.id.typeface_click_4);
        typeface_click_2.setTypeface(Typeface.createFromAsset(getAssets(), "klt.ttf"));
        typeface_click_3.setTypeface(Typeface.createFromAsset(getAssets(), "logo.otf"));
        typeface_click_4.setTypeface(Typeface.createFromAsset(getAssets(), "syht.otf"));

        View click_8 = inflate.findViewById(R.id.click_8);
        click_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(8);
                movePopup.dismiss();
            }
        });
        View click_10 = inflate.findViewById(R.id.click_10);
        click_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(10);
                movePopup.dismiss();
            }
        });
        View click_12 = inflate.findViewById(R.id.click_12);
        click_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(12);
                movePopup.dismiss();
            }
        });
        View click_14 = inflate.findViewById(R.id.click_14);
        click_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(14);
                movePopup.dismiss();
            }
        });
        View click_16 = inflate.findViewById(R.id.click_16);
        click_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(16);
                movePopup.dismiss();
            }
        });
        View click_18 = inflate.findViewById(R.id.click_18);
        click_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(18);
                movePopup.dismiss();
            }
        });
        View click_20 = inflate.findViewById(R.id.click_20);
        click_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(20);
                movePopup.dismiss();
            }
        });
        View click_22 = inflate.findViewById(R.id.click_22);
        click_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(22);
                movePopup.dismiss();
            }
        });
        View typeface_click_1 = inflate.findViewById(R.id.typeface_click_1);
        typeface_click_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty font name makes bindData fall back to MONOSPACE.
                setTextTypeFace("");
                movePopup.dismiss();
            }
        });
        typeface_click_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("klt.ttf");
                movePopup.dismiss();
            }
        });
        typeface_click_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("logo.otf");
                movePopup.dismiss();
            }
        });
        typeface_click_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("syht.otf");
                movePopup.dismiss();
            }
        });

        View clear_click = inflate.findViewById(R.id.clear_click);
        clear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 0 to 4 are the ones decoded in bindData: plain, bold, bold italic,
                // underline, strike-through.
                setTextFace("0");
                movePopup.dismiss();
            }
        });
        View bold_click = inflate.findViewById(R.id.bold_click);
        bold_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("1");
                movePopup.dismiss();
            }
        });
        View italic_click = inflate.findViewById(R.id.italic_click);
        italic_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("2");
                movePopup.dismiss();
            }
        });
        View underline_click = inflate.findViewById(R.id.underline_click);
        underline_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("3");
                movePopup.dismiss();
            }
        });
        View striping_click = inflate.findViewById(R.id.striping_click);
        striping_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("4");
                movePopup.dismiss();
            }
        });

        View rad_rb = inflate.findViewById(R.id.rad_rb);
        rad_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_red_color));
                movePopup.dismiss();
            }
        });
        View yellow_rb = inflate.findViewById(R.id.yellow_rb);
        yellow_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
                movePopup.dismiss();
            }
        });
        View line_blue_rb = inflate.findViewById(R.id.line_blue_rb);
        line_blue_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
                movePopup.dismiss();
            }
        });
        View orange_rb = inflate.findViewById(R.id.orange_rb);
        orange_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
                movePopup.dismiss();
            }
        });
        View green_rb = inflate.findViewById(R.id.green_rb);
        green_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_green_color));
                movePopup.dismiss();
            }
        });
        View black_rb = inflate.findViewById(R.id.black_rb);
        black_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.black));
                movePopup.dismiss();
            }
        });
    }

    /**
     * Stores the style code as a string; any value other than 0 to 4 leaves the default style at
     * bind time.
     */
    private void setTextFace(String faceText) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();
            for (int i = 0; i < item.size(); i++) {
                if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                    item.get(i).setTypeFaceText(faceText);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores an asset file name; bindData loads it with Typeface.createFromAsset on each bind.
     */
    private void setTextTypeFace(String fontName) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();
            for (int i = 0; i < item.size(); i++) {
                if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                    item.get(i).setTypeFace(fontName);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes are stored as ints and applied as sp.
     */
    private void setTextSize(int size) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();
            for (int i = 0; i < item.size(); i++) {
                if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                    item.get(i).setTextsize(size);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setTextColor(int color) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();
            for (int i = 0; i < item.size(); i++) {
                if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                    item.get(i).setTextColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Row height and column width popup. Both sizes are global fields, not per cell: each step
     * changes the field and then copies its value onto the selection. Example: with the height at
     * 90, two taps on one row set it to 110, and one tap on another row then sets that row
     * straight to 120.
     */
    private void popupMove() {
        View inflate = View.inflate(mContext, R.layout.popup_move_layout, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        //行距
        View lineAddClick = inflate.findViewById(R.id.line_add_click);
        lineAddClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemHeight = itemHeight + 10;
                alterHeight(getSelLine(), itemHeight);
            }
        });
        View lineRemoveClick = inflate.findViewById(R.id.line_remove_click);
        lineRemoveClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps down by 20 against 10 up, clamped at 90: from 100 one tap gives 80, which
                // is raised to 90 with a toast. The toast also shows when the result is exactly
                // 90.
                itemHeight = itemHeight - 20;
                if (itemHeight <= 90) {
                    itemHeight = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                alterHeight(getSelLine(), itemHeight);
            }
        });
        //列框
        View row_add_click = inflate.findViewById(R.id.row_add_click);
        row_add_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Width steps are 20 each way, with the same floor of 90; from the default 300,
                // one narrowing gives 280.
                itemWidth = itemWidth + 20;
                alterWidth(getSelItemId(), itemWidth);
            }
        });
        View row_remove_click = inflate.findViewById(R.id.row_remove_click);
        row_remove_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemWidth = itemWidth - 20;
                if (itemWidth <= 90) {
                    itemWidth = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                alterWidth(getSelItemId(), itemWidth);
            }
        });
    }

    /**
     * Sets the height of every cell in each listed row; the indices come from getSelLine, so each
     * names an existing row.
     */
    private void alterHeight(ArrayList<Integer> arrayList, int height) {
        for (int k = 0; k < arrayList.size(); k++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> item = tabItems.get(arrayList.get(k)).getItem();
                for (int i = 0; i < item.size(); i++) {
                    item.get(i).setItemHeight(height);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Row indices in ascending order, each listed once thanks to the break after the first checked
     * cell.
     */
    private ArrayList<Integer> getSelLine() {
        ArrayList<Integer> integers = new ArrayList<>();
        for (int j = 0; j < tabItems.size(); j++) {
            for (int i = 0; i < tabItems.get(j).getItem().size(); i++) {
                if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                    integers.add(j);
                    break;
                }
            }
        }
        return integers;
    }

    /**
     * One entry per checked cell outside column 0, so a column checked in three rows appears three
     * times.
     */
    private ArrayList<Integer> getSelItemId() {
        ArrayList<Integer> integers = new ArrayList<>();
        for (int j = 0; j < tabItems.size(); j++) {
            for (int i = 0; i < tabItems.get(j).getItem().size(); i++) {

                if (i > 0) {
                    if (tabItems.get(j).getItem().get(i).getCheckItem()) {
                        integers.add(i);
                    }
                }
            }
        }
        return integers;
    }

    /**
     * Sets the given width on the cell at each listed index in every row, row 0 included. Matching
     * is by list index, not by drawn column: in template row 0, widening column 3 turns the
     * 1200-wide heading at that index into the new width, such as 320. Column 0 never changes here
     * because getSelItemId skips it.
     */
    private void alterWidth(ArrayList<Integer> arrayList, int width) {
        for (Integer integer : (List<Integer>) ListUtils.removeDuplicate(arrayList)) {
            for (int j = 0; j < tabItems.size(); j++) {
                for (int i = 0; i < tabItems.get(j).getItem().size(); i++) {
                    // integer is unboxed for the comparison because i is an int, so the values
                    // compare numerically.
                    if (integer == i) {
                        tabItems.get(j).getItem().get(i).setItemWidth(width);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }
}

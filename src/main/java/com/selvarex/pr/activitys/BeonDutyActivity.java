/*
 * Shows a duty roster as an editable table: each TabItem in tabItems is one row and each of its
 * ItemBeans one cell, and the RecyclerAdapter rebuilds the cell views from these beans on every
 * bind. initView fills tabItems with a default ten-row table or from a SaveBean JSON extra, then
 * wires the adapter and the two save triggers. Long-presses mark cells through the checkItem flag,
 * and the popup actions (style, size, insert, delete, merge, align) change only the marked beans
 * before calling notifyDataSetChanged. SaveImg captures horview as a bitmap and appends a JSON
 * record of the table to a shared-preferences list; both save paths first require
 * ControlUtils.judge to pass, otherwise PayActivity opens.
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
 * @description: 值班表
 */
public class BeonDutyActivity extends BaseActivity {
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    /**
     * Built in initView over the tabItems list itself, so edits to that list and its beans show up
     * after notifyDataSetChanged without handing the adapter new data.
     */
    private RecyclerAdapter<TabItem> recyclerAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * SaveImg turns this view into the saved bitmap, so whatever it shows at save time is what
     * ends up in the image.
     */
    @BindView(R.id.horview)
    HorizontalScrollView horview;
    //常量
    private final String PLACE_MIDDLE = "1";//位置居中
    /**
     * Together with PLACE_MIDDLE above, these are the values kept in ItemBean status and matched
     * by the switch in bindData; new cells get "3", and the first cell of the title row and of
     * inserted rows gets "1".
     */
    private final String PLACE_START = "2";//位置靠左
    private final String PLACE_END = "3";//位置靠右

    /**
     * These steer how long-press may grow a selection: lineCheck allows adding a cell whose
     * same-index neighbour in the row above or below is selected, rowCheck allows adding a cell
     * next to a selected one in its own row. A vertical join turns rowCheck off and a horizontal
     * join turns lineCheck off, so one selection grows in one direction; unselecting through
     * long-press sets both back to true.
     */
    private Boolean rowCheck = true, lineCheck = true;
    /**
     * The table model shared by every method; list index equals adapter position, and index 0 is
     * the title row, which long-press, selAll and row deletion leave alone.
     */
    ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * Cell size in pixels for new cells and the running values that popupMove steps up or down;
     * both are shared by the whole table, not kept per row or column.
     */
    private int itemWidth = 300, itemHeight = 90;
    @BindView(R.id.save_ll)
    LinearLayout save_ll;
    /**
     * Anchor under which every toolbar popup is shown.
     */
    @BindView(R.id.utils_ll)
    LinearLayout utilsLl;
    /**
     * Only the first entry ends up on screen in the default table, because the other cells of row
     * 0 are removed; the array length (7) also sets how many cells upLine gives a new row.
     */
    String row0Names[] = {"值班表", "支出", "收入", "", "餐饮", "零食", "服装"};
    /**
     * Names for row 1; its length (7) is the column count of the default table and also bounds the
     * index into row0Names.
     */
    String row1Names[] = {"日期", "值班人员", "时间", "联系电话", "手机", "紧急联系人", "备注"};

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    /**
     * 页面跳转传参
     */
    public static void startActivity(Context context, String json) {
        // A null or empty json makes initView build the default table; anything else is parsed as
        // a SaveBean.
        Intent starter = new Intent(context, BeonDutyActivity.class);
        starter.putExtra("json", json);
        context.startActivity(starter);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_excel_layout;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Runs once from onBaseCreate and does all setup: toolbar, first-run hint, table model,
     * adapter and the pull-to-refresh save.
     */
    private void initView() {
        setBackTitle("值班表");
        ivNavRight.setImageResource(R.drawable.export_icon);
        //点击导出图片
        ivNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ControlUtils.judge(mContext)) {
                    PayActivity.startActivity(mContext);
                    return;
                }
                SaveImg();
                finish();
            }
        });
        //获取传递过来的数据
        String jsonStr = getIntent().getStringExtra("json");
        // setElevation and setTranslationZ exist only from API 21, so each call sits behind the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            save_ll.setElevation(10.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            save_ll.setTranslationZ(10.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            layoutTitle.setElevation(3.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            layoutTitle.setTranslationZ(3.0f);
        // The hint dialog appears only when judge fails, and its OK button just dismisses it;
        // table setup goes on either way.
        if (!ControlUtils.judge(mContext)) {
            final Dialog mDialog = PopUpDialog.btmMatLog(mContext, R.layout.hint_layout, Gravity.CENTER);
            mDialog.show();
            mDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
        // Default table: 10 rows of row1Names.length (7) cells, all with text size 16, status "3"
        // and size 300 by 90. Row 0 takes row0Names, row 1 takes row1Names, and rows 2 to 9 keep
        // their names unset. itemBeans1 gathers every cell with j > 0 from all rows, but removeAll
        // is applied only to row 0, so only there are cells 1 to 6 dropped.
        if (TextUtils.isEmpty(jsonStr)) {
            int size = 10;
            ArrayList<TabItem.ItemBean> itemBeans;
            //第一行中除首格外需要移除的单元格
            ArrayList<TabItem.ItemBean> itemBeans1 = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                TabItem tabItem = new TabItem();
                itemBeans = new ArrayList<>();
                for (int j = 0; j < row1Names.length; j++) {
                    TabItem.ItemBean itemBean = new TabItem.ItemBean();
                    itemBean.setCheckItem(false);
                    itemBean.setTextsize(16);
                    itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    itemBean.setTypeFaceText("0");
                    if (i == 1) itemBean.setName(row1Names[j]);
                    if (i == 0) itemBean.setName(row0Names[j]);
                    if (j > 0) {
                        itemBeans1.add(itemBean);
                    }
                    itemBean.setStatus("3");
                    itemBean.setItemWidth(itemWidth);
                    itemBean.setItemHeight(itemHeight);
                    itemBeans.add(itemBean);
                }
                tabItem.setItem(itemBeans);
                tabItems.add(tabItem);
            }
            // The remaining title cell spans the seven columns: 300 × 7 = 2100 pixels wide,
            // centred through status "1".
            tabItems.get(0).getItem().get(0).setItemWidth(itemWidth * 7);
            tabItems.get(0).getItem().get(0).setStatus("1");
            tabItems.get(0).getItem().removeAll(itemBeans1);
        } else {
            // finish() does not stop this method, so when parsing yields null the adapter below is
            // still built over the now empty list.
            tabItems.clear();
            SaveBean saveBean = new Gson().fromJson(jsonStr, SaveBean.class);
            if (saveBean != null) {
                tabItems.addAll(saveBean.getTabItems());
            } else {
                ToastUtil.showShort(mContext, "表格已损坏...");
                finish();
            }
        }
        // Each row inflates adapter_item, whose item_ll receives one container per cell in
        // bindData.
        recyclerAdapter = new RecyclerAdapter<TabItem>(tabItems) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_item;
            }

            @Override
            protected void bindData(final RecyclerViewHolder holder, final TabItem data, final int position) {
                LinearLayout itemLl = (LinearLayout) holder.findViewById(R.id.item_ll);
                // This local list holds the cells of the bound row and shadows the field; the
                // long-press code reaches the whole table through BeonDutyActivity.this.tabItems
                // and uses this list for same-row neighbours.
                final List<TabItem.ItemBean> tabItems = data.getItem();
                // Cell views are added to item_ll on each bind and are not removed in this method;
                // the holder is marked non-recyclable so RecyclerView keeps it out of its reuse
                // pool.
                holder.setIsRecyclable(false);
                for (int i = 0; i < tabItems.size(); i++) {
                    final TabItem.ItemBean itemBean = tabItems.get(i);
                    // Each cell is a LinearLayout wrapping one TextView. The background is
                    // resolved by precedence: selected drawable, then bgColor (a colour value
                    // applied with setBackgroundColor, which replaces any border drawable), then
                    // frameColor (a drawable resource id), then a stripe by row parity, white for
                    // even positions and gray for odd, so row 3 gets solid_stroke_gray. A value of
                    // 0 in bgColor or frameColor means not set.
                    LinearLayout linearLayout = new LinearLayout(BeonDutyActivity.this.mContext);
                    //添加边框
                    if (itemBean.getFrameColor() != 0)
                        linearLayout.setBackgroundResource(itemBean.getFrameColor());
                    else if (position % 2 == 0) linearLayout.setBackgroundResource(R.drawable.solid_stroke_white);
                    else linearLayout.setBackgroundResource(R.drawable.solid_stroke_gray);

                    //添加背景色
                    if (itemBean.getBgColor() != 0) linearLayout.setBackgroundColor(itemBean.getBgColor());
                    else if (itemBean.getFrameColor() != 0) linearLayout.setBackgroundResource(itemBean.getFrameColor());
                    else if (position % 2 == 0) linearLayout.setBackgroundResource(R.drawable.solid_stroke_white);
                    else linearLayout.setBackgroundResource(R.drawable.solid_stroke_gray);

                    //添加选中Item背景色
                    if (itemBean.getCheckItem()) {
                        linearLayout.setBackgroundResource(R.drawable.edittext_input);
                    }
                    final TextView name = new TextView(BeonDutyActivity.this.mContext);
                    name.setBackground(null);
                    //设置Id
                    int nameId = position + i;
                    // Both the view id and the tag set below are position + i, so row 2, cell 1
                    // gets 3.
                    name.setId(nameId);
                    // The bean stores its row index here. It stays correct only after that row
                    // has been bound, so upInsertion uses the list index instead.
                    itemBean.setId(position);
                    //设置行数
                    name.setMaxLines(1);
                    //设置文字大小
                    name.setTextSize(itemBean.getTextsize());
                    //设置文字颜色
                    name.setTextColor(itemBean.getTextColor());

                    // An empty or null typeFace shows MONOSPACE; otherwise the value is an asset
                    // file name from popupTypeface, and the font is loaded from assets again on
                    // each bind. The style switch below then applies on top of this face.
                    name.setTypeface(
                            TextUtils.isEmpty(itemBean.getTypeFace()) ? Typeface.MONOSPACE : Typeface.createFromAsset(getAssets(), itemBean.getTypeFace())
                    );

                    //设置文字风格
                    switch (itemBean.getTypeFaceText()) {
                        // Codes come from setTextFace. Paint.setFlags replaces the whole flag set,
                        // so "0" clears every flag, and "3" and "4" each leave only their one
                        // decoration flag; any other code keeps the face as set above.
                        case "0":
                            name.getPaint().setFlags(0);
                            name.setTypeface(name.getTypeface(), Typeface.NORMAL);//正常
                            break;
                        case "1":
                            name.setTypeface(name.getTypeface(), Typeface.BOLD);//加粗
                            break;
                        case "2":
                            name.setTypeface(name.getTypeface(), Typeface.BOLD_ITALIC);// 粗斜体
                            break;
                        case "3":
                            name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                            break;
                        case "4":
                            name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                            break;
                    }
                    name.setEllipsize(TextUtils.TruncateAt.END);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    name.setGravity(Gravity.CENTER);
                    name.setText(itemBean.getName());
                    // Cell size comes from the bean in pixels, so width and height changes made by
                    // alterWidth, alterHeight and mergeLine take effect on the next bind.
                    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(itemBean.getItemWidth(), itemBean.getItemHeight());
                    // A status outside the three constants keeps the CENTER_VERTICAL gravity set
                    // above and gets no padding.
                    switch (itemBean.getStatus()) {
                        //靠左
                        case PLACE_START:
                            linearLayout.setGravity(Gravity.START | Gravity.CENTER);
                            //设置内边距
                            name.setPadding(10, 0, 10, 0);
                            break;
                        //居中
                        case PLACE_MIDDLE:
                            linearLayout.setGravity(Gravity.CENTER);
                            //设置内边距
                            name.setPadding(10, 0, 10, 0);
                            break;
                        //靠右
                        case PLACE_END:
                            linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            //设置内边距
                            name.setPadding(10, 0, 10, 0);
                            break;

                    }
                    if (position == 0) {
                        name.setText(itemBean.getName());
                    }

                    // Tapping any cell, title cells included, opens a text dialog; OK stores the
                    // text in the bean and rebuilds the table, close leaves the bean unchanged.
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Dialog mDialog = PopUpDialog.btmWapLog(BeonDutyActivity.this.mContext, R.layout.popup_text_layout, Gravity.CENTER);
                            final EditText editText = mDialog.findViewById(R.id.edit_content);
                            mDialog.findViewById(R.id.ok_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String content = editText.getText().toString();
                                    if (TextUtils.isEmpty(content)) content = "";
                                    itemBean.setName(content);
                                    mDialog.dismiss();
                                    // Rebinds every row, which rebuilds all cell views from the
                                    // beans.
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                            });
                            mDialog.findViewById(R.id.close_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            });
                            mDialog.show();
                        }
                    });
                    // Index of this cell inside its row, captured for the long-press handler.
                    final int finalI = i;
                    linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Cells of row 0 and at index 0 are ignored, which matches selAll.
                            // Pressing a selected cell clears the selection across the whole
                            // table; pressing an unselected one adds it only if nothing is
                            // selected yet or if it touches a selected cell in a direction still
                            // allowed by lineCheck or rowCheck. The event is consumed on every
                            // path, so no click follows.
                            if (position != 0 &&
                                    finalI != 0
                            ) {
                                Boolean isChecked = false;
                                if (itemBean.getCheckItem()) {
                                    for (int j = 0; j < BeonDutyActivity.this.tabItems.size(); j++) {
                                        List<TabItem.ItemBean> items = BeonDutyActivity.this.tabItems.get(j).getItem();
                                        for (int k = 0; k < items.size(); k++) {
                                            items.get(k).setCheckItem(false);
                                        }
                                    }
                                    lineCheck = rowCheck = true;
                                    recyclerAdapter.notifyDataSetChanged();
                                } else {
                                    for (int j = 0; j < BeonDutyActivity.this.tabItems.size(); j++) {
                                        List<TabItem.ItemBean> items = BeonDutyActivity.this.tabItems.get(j).getItem();
                                        for (int k = 0; k < items.size(); k++) {
                                            if (items.get(k).getCheckItem()) isChecked = true;
                                        }
                                    }
                                    // The first selected cell needs no neighbour.
                                    if (!isChecked) {
                                        itemBean.setCheckItem(true);
                                        recyclerAdapter.notifyDataSetChanged();
                                        return true;
                                    }
                                    if (lineCheck) {
                                        List<TabItem.ItemBean> tabItems1 = new ArrayList<>();
                                        // The vertical test runs only for rows 2 up to the
                                        // second-last: in a 10-row table rows 1 and 9 never join
                                        // vertically, because position - 1 > 0 and position + 1 <
                                        // size must both hold.
                                        if (position + 1 < BeonDutyActivity.this.tabItems.size() && position - 1 > 0) {
                                            tabItems1.addAll(BeonDutyActivity.this.tabItems.get(position + 1).getItem());
                                            // Rows can differ in length after merges, so the
                                            // neighbour index is checked against that row's size;
                                            // neighbours are matched by list index, not by
                                            // on-screen position.
                                            if (finalI < tabItems1.size() && tabItems1.get(finalI).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                // From here on only vertical joins are possible
                                                // until the selection is cleared.
                                                rowCheck = false;
                                                lineCheck = true;
                                                return true;
                                            }
                                            tabItems1.clear();
                                            tabItems1.addAll(BeonDutyActivity.this.tabItems.get(position - 1).getItem());
                                            if (finalI < tabItems1.size() && tabItems1.get(finalI).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                rowCheck = false;
                                                lineCheck = true;
                                                return true;
                                            }
                                        }
                                    }
                                    // Same pattern inside the row, using the row-local list:
                                    // finalI must be at least 2 and below the last index, so in a
                                    // 7-cell row only indexes 2 to 5 can join sideways.
                                    if (rowCheck && finalI + 1 < tabItems.size() && finalI - 1 > 0) {
                                        if (tabItems.get(finalI + 1).getCheckItem()) {
                                            itemBean.setCheckItem(true);
                                            recyclerAdapter.notifyDataSetChanged();
                                            lineCheck = false;
                                            rowCheck = true;
                                            return true;
                                        }
                                        if (tabItems.get(finalI - 1).getCheckItem()) {
                                            itemBean.setCheckItem(true);
                                            recyclerAdapter.notifyDataSetChanged();
                                            lineCheck = false;
                                            rowCheck = true;
                                            return true;
                                        }
                                    }
                                }
                            }
                            return true;
                        }
                    });
                    // Same value as the id set above.
                    name.setTag(nameId);
                    linearLayout.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemBean.getItemHeight()));
                    // Cells are laid out left to right in list order, each sized by itemLp; the
                    // TextView inside wraps its text at the cell's height.
                    itemLl.addView(linearLayout, itemLp);
                }
            }
        };
        // Rows stack vertically here; horview is the view SaveImg captures.
        RecyUtils.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
        // Pull-to-refresh also saves, with the same judge check as the export button, but stays on
        // this screen; a failed check ends the refresh with success false.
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
     * 保存当前布局为图片
     */
    private void SaveImg() {
        // Each call appends a new record and never replaces one. The record is a SaveBean of type
        // "4" with the image path and the current tabItems; its JSON string goes into the string
        // list of a SaveAllBean stored under "data_all"/"data_all_key". The bitmap is taken before
        // anything is written, so it shows the table as it is at the call.
        Gson gson = new Gson();
        long currenTime = System.currentTimeMillis();
        Bitmap b = SaveUtils.getBitmapByView(horview);
        SaveBean saveBean = new SaveBean();
        saveBean.setType("4");
        // The path is built here from the cache directory and the time, for example time 12345
        // gives "<cache>/12345.png"; savePhotoToSDCard gets the same directory and the time as its
        // name argument.
        saveBean.setImgPasth(new File(getExternalCacheDir().getAbsolutePath() + "/" + currenTime + ".png").getPath());
        saveBean.setTabItems(tabItems);
        String saveStr = gson.toJson(saveBean);
        String saveAllStr = SPUtil.getString(mContext, "data_all", "data_all_key");
        // With no stored value a new list is created; otherwise the stored SaveAllBean is parsed,
        // the new record appended and the whole object written back, so records are JSON strings
        // nested inside the outer JSON.
        if (TextUtils.isEmpty(saveAllStr)) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(saveStr);
            SaveAllBean allBean = new SaveAllBean();
            allBean.setStringArrayList(stringArrayList);
            saveAllStr = gson.toJson(allBean);
            LogUtils.e("saveAllStr===========" + saveAllStr);
            SPUtil.save(mContext, "data_all", "data_all_key", saveAllStr);
        } else {
            SaveAllBean allBean = new Gson().fromJson(saveAllStr, SaveAllBean.class);
            ArrayList<String> stringArrayList = allBean.getStringArrayList();
            stringArrayList.add(saveStr);
            saveAllStr = gson.toJson(allBean);
            SPUtil.save(mContext, "data_all", "data_all_key", saveAllStr);
        }
        // The image is written after the preferences entry that refers to it.
        SaveUtils.savePhotoToSDCard(mContext, b, getExternalCacheDir().getAbsolutePath(), String.valueOf(currenTime));
    }

    /**
     * Each button opens a new PopupWindow below utilsLl. Choices in the typeface popup dismiss it,
     * while the cell, move, merge and alignment popups stay open after a choice.
     */
    @OnClick({R.id.select_click, R.id.move_click, R.id.merge_click, R.id.mediate_click, R.id.typeface_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_click:
                //单元格形式
                popupCell();
                break;
            case R.id.move_click:
                //移动
                popupMove();
                break;
            case R.id.merge_click:
                //合并行列
                popupMerge();
                break;
            case R.id.mediate_click:
                //位置
                popupMediate();
                break;
            case R.id.typeface_click:
                //字体
                popupTypeface();
                break;
        }
    }

    /**
     * 插入、删除、合并选中行
     */
    private void popupMerge() {
        // All four actions work on the row returned by upInsertion, the first row with a selected
        // cell. Inserting above places the new row at that index, pushing the selected row down;
        // inserting below uses the next index. With nothing selected upInsertion gives 0:
        // inserting above then does nothing, inserting below adds a row at index 1 under the
        // title, and merge looks at row 0.
        View view = View.inflate(mContext, R.layout.popup_merge_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.up_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int lineId = upInsertion();
                upLine(lineId);
            }
        });
        view.findViewById(R.id.down_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int lineId = upInsertion() + 1;
                upLine(lineId);
            }
        });
        view.findViewById(R.id.del_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, upInsertion returns 0, and no row is removed.
                int lineId = upInsertion();
                if (lineId > 0) delLine(lineId);
            }
        });
        view.findViewById(R.id.merge_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mergeLine(upInsertion());
            }
        });
    }

    /**
     * 行合并
     */
    private void mergeLine(int i) {
        // Only the given row is merged. Its selected indexes are collected in ascending order;
        // with two or more, the first selected cell takes the sum of their widths and the others
        // are removed, so selected cells of widths 300 and 320 become one 620-wide cell.
        // Unselected cells lying between selected ones stay where they are.
        ArrayList<Integer> integer = new ArrayList<>();
        List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(i).getItem();
        for (int j = 0; j < tabItems.size(); j++) {
            if (BeonDutyActivity.this.tabItems.get(i).getItem().get(j).getCheckItem()) {
                integer.add(j);
            }
        }
        ArrayList<TabItem.ItemBean> itemBeans = new ArrayList<>();
        if (integer.size() >= 2) {
            LogUtils.e("integer.size()====" + integer.size());
            int mergedWidth = 0;
            for (Integer index : integer) {
                mergedWidth += BeonDutyActivity.this.tabItems.get(i).getItem().get(index).getItemWidth();
            }
            for (int j = 0; j < integer.size(); j++) {
                if (j <= 0) {
                    BeonDutyActivity.this.tabItems.get(i).getItem().get(integer.get(j)).setItemWidth(mergedWidth);
                } else {
                    try {
                        if (j < integer.size())
                            itemBeans.add(BeonDutyActivity.this.tabItems.get(i).getItem().get(integer.get(j)));
                    } catch (Exception e) {
                        ToastUtil.showShort(mContext, "当前只支持行合并");
                    }
                }
            }
            BeonDutyActivity.this.tabItems.get(i).getItem().removeAll(itemBeans);
        }
        // Afterwards every selection in the table is cleared, including selections in other rows,
        // which are not merged; rowCheck and lineCheck keep their values.
        for (int k = 0; k < BeonDutyActivity.this.tabItems.size(); k++) {
            List<TabItem.ItemBean> itemBeans1 = BeonDutyActivity.this.tabItems.get(k).getItem();
            for (int l = 0; l < itemBeans1.size(); l++) {
                BeonDutyActivity.this.tabItems.get(k).getItem().get(l).setCheckItem(false);
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 删除单行
     */
    private void delLine(int id) {
        // The caller passes a row index found by scanning tabItems, so it is within range, and its
        // lineId > 0 guard keeps the title row.
        tabItems.remove(id);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 添加一行
     */
    private void upLine(int id) {
        // Index 0 is ignored, so nothing is ever inserted above the title row; an index equal to
        // tabItems.size() appends, which happens when insert-below runs on the last row.
        if (id > 0) {
            TabItem tabItem = new TabItem();
            ArrayList<TabItem.ItemBean> itemBeans = new ArrayList<>();
            // The new row has row0Names.length (7) cells. The first cell is centred and shows its
            // insert index; for example, inserting at 3 shows "3". All cells take the current
            // shared itemWidth and itemHeight.
            for (int i = 0; i < row0Names.length; i++) {
                TabItem.ItemBean itemBean = new TabItem.ItemBean();
                itemBean.setCheckItem(false);
                itemBean.setStatus("3");
                itemBean.setTextsize(16);
                // New rows use app_color text, while the default table uses title_color.
                itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                itemBean.setTypeFaceText("0");
                if (i == 0) {
                    itemBean.setName(String.valueOf(id));
                    itemBean.setItemWidth(itemWidth);
                    itemBean.setItemHeight(itemHeight);
                    itemBean.setStatus("1");
                } else {
                    itemBean.setStatus("3");
                    itemBean.setItemWidth(itemWidth);
                    itemBean.setItemHeight(itemHeight);
                }
                itemBeans.add(itemBean);
            }
            tabItem.setItem(itemBeans);
            // Rows from id onward shift down by one, and their stored row index in each bean
            // updates when they are bound again.
            tabItems.add(id, tabItem);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回第一个选中项所在行的索引Id，无选中项时返回0
     */
    private int upInsertion() {
        // Rows are scanned top to bottom and the first row holding a selected cell is returned, so
        // with selections in rows 4 and 6 the answer is 4. A selection only in row 0 also gives 0,
        // which callers treat as no selection.
        int index = 0;
        LogUtils.e("index=====" + index);
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(j).getItem();
            for (int k = 0; k < tabItems.size(); k++) {
                if (tabItems.get(k).getCheckItem()) {
                    return j;
                }
            }
        }
        return index;
    }

    /**
     * 设置文本位置
     */
    private void popupMediate() {
        // Each button sets the alignment of every selected cell; the selection stays, so other
        // buttons can be tried on the same cells.
        View view = View.inflate(mContext, R.layout.popup_mediate_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.start_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSite(PLACE_START);
            }
        });
        view.findViewById(R.id.middle_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSite(PLACE_MIDDLE);
            }
        });
        view.findViewById(R.id.end_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSite(PLACE_END);
            }
        });
    }

    /**
     * 设置当前选定位置
     */
    private void setSite(String place) {
        // Writes one of PLACE_START, PLACE_MIDDLE or PLACE_END into each selected bean and
        // rebuilds the table.
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(j).getItem();
            for (int k = 0; k < tabItems.size(); k++) {
                if (tabItems.get(k).getCheckItem()) {
                    tabItems.get(k).setStatus(place);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 表格样式
     */
    private void popupCell() {
        // Three groups of buttons: selection widening (rows, columns, all), background colours and
        // border drawables. Background buttons pass resolved colour values and border buttons pass
        // drawable resource ids; bindData treats the two fields differently, and 0 resets either
        // one.
        View view = View.inflate(mContext, R.layout.popup_cell_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        //选择行列
        view.findViewById(R.id.sel_line_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selLine();
            }
        });
        view.findViewById(R.id.sel_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selRow();
            }
        });
        view.findViewById(R.id.sel_all_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selAll();
            }
        });

        //添加背景色
        view.findViewById(R.id.clear_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(0);
            }
        });
        view.findViewById(R.id.red_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_red_color));
            }
        });
        view.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
            }
        });
        view.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
            }
        });
        view.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
            }
        });
        view.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.black));
            }
        });
        //设置边框
        view.findViewById(R.id.def_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(0);
            }
        });
        view.findViewById(R.id.red_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_red);
            }
        });
        view.findViewById(R.id.yellow_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_yellow);
            }
        });
        view.findViewById(R.id.frame_line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_line_blue);
            }
        });
        view.findViewById(R.id.frame_orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_orange);
            }
        });
        view.findViewById(R.id.frame_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_blue);
            }
        });
    }

    /**
     * 设置边框样式
     */
    private void setFrameColor(int id) {
        // frameColor holds a drawable resource id; 0 sends the cell back to the row-parity stripe.
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(j).getItem();
            for (int k = 0; k < tabItems.size(); k++) {
                if (tabItems.get(k).getCheckItem()) {
                    tabItems.get(k).setFrameColor(id);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置背景色
     */
    private void setBgColor(int id) {
        // bgColor holds a resolved colour value; 0 clears it, which leaves the border or stripe
        // chosen from frameColor.
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(j).getItem();
            for (int k = 0; k < tabItems.size(); k++) {
                if (tabItems.get(k).getCheckItem()) {
                    tabItems.get(k).setBgColor(id);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 选中全部
     */
    private void selAll() {
        // Selects every cell except those in row 0 and at index 0, the same cells long-press can
        // reach; lineCheck and rowCheck are left unchanged.
        for (int i = 0; i < tabItems.size(); i++) {
            if (i > 0)
                for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                    if (j > 0) tabItems.get(i).getItem().get(j).setCheckItem(true);
                }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 选中已选单元格所在的列
     */
    private void selRow() {
        // Widens the selection to whole columns: each index from getSelItemId is selected in every
        // row that has it, row 0 included. Columns go by list index, so in a row with merged cells
        // the same index can sit at a different horizontal place; repeated indexes only repeat the
        // work.
        ArrayList<Integer> integer = getSelItemId();
        for (int j = 0; j < integer.size(); j++) {
            for (int k = 0; k < tabItems.size(); k++) {
                List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(k).getItem();
                for (int i = 0; i < tabItems.size(); i++) {
                    if (i == integer.get(j)) tabItems.get(i).setCheckItem(true);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 选中已选单元格所在的行
     */
    private void selLine() {
        // Widens the selection to whole rows: every cell of each row in getSelLine is selected,
        // including the index 0 cells that long-press cannot select.
        ArrayList<Integer> integer = getSelLine();
        for (int j = 0; j < integer.size(); j++) {
            for (int k = 0; k < tabItems.size(); k++) {
                List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(k).getItem();
                if (k == integer.get(j)) {
                    for (TabItem.ItemBean itemBean :
                            tabItems) {
                        itemBean.setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 字体选择
     */
    private void popupTypeface() {
        // The three font labels are drawn in their own asset fonts as a preview; the file names
        // passed to setTextTypeFace are the same assets bindData loads later. Every choice here
        // applies to the selected cells and then closes the popup.
        View view = View.inflate(mContext, R.layout.popup_typeface_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        TextView klt = view.findViewById(R.id.typeface_click_2);
        TextView logo = view.findViewById(R.id.typeface_click_3);
        TextView syht = view.findViewById(R.id.typeface_click_4);
        klt.setTypeface(Typeface.createFromAsset(getAssets(), "klt.ttf"));
        logo.setTypeface(Typeface.createFromAsset(getAssets(), "logo.otf"));
        syht.setTypeface(Typeface.createFromAsset(getAssets(), "syht.otf"));
        //大小
        view.findViewById(R.id.click_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sizes go into the bean and reach TextView.setTextSize in bindData, which reads
                // them as sp; default cells use 16.
                setTextSize(8);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.click_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(10);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.click_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(12);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.click_14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(14);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.click_16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(16);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.click_18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(18);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.click_20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(20);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.click_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(22);
                popupWindow.dismiss();
            }
        });
        //字体
        view.findViewById(R.id.typeface_click_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name makes bindData fall back to MONOSPACE.
                setTextTypeFace("");
                popupWindow.dismiss();
            }
        });
        klt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("klt.ttf");
                popupWindow.dismiss();
            }
        });
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("logo.otf");
                popupWindow.dismiss();
            }
        });
        syht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("syht.otf");
                popupWindow.dismiss();
            }
        });
//格式化样式
        view.findViewById(R.id.clear_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes "0" to "4" are the ones matched by the style switch in bindData.
                setTextFace("0");
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.bold_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("1");
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.italic_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("2");
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.underline_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("3");
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.striping_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("4");
                popupWindow.dismiss();
            }
        });

        //文字颜色
        view.findViewById(R.id.rad_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text colours are stored as resolved colour values and applied directly in
                // bindData.
                setTextColor(ContextCompat.getColor(mContext, R.color.text_red_color));
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.green_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_green_color));
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.black));
                popupWindow.dismiss();
            }
        });


    }

    /**
     * 设置字体样式
     */
    private void setTextFace(String fontsize) {
        // Like the other setters below, this changes only selected beans, keeps the selection and
        // rebuilds the table.
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(j).getItem();
            for (int k = 0; k < tabItems.size(); k++) {
                if (tabItems.get(k).getCheckItem()) {
                    tabItems.get(k).setTypeFaceText(fontsize);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置字体
     */
    private void setTextTypeFace(String fontsize) {
        // The value is an asset file name, or empty for the default face.
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(j).getItem();
            for (int k = 0; k < tabItems.size(); k++) {
                if (tabItems.get(k).getCheckItem()) {
                    tabItems.get(k).setTypeFace(fontsize);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置文字大小
     */
    private void setTextSize(int fontsize) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(j).getItem();
            for (int k = 0; k < tabItems.size(); k++) {
                if (tabItems.get(k).getCheckItem()) {
                    tabItems.get(k).setTextsize(fontsize);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置文字颜色
     */
    private void setTextColor(int color) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(j).getItem();
            for (int k = 0; k < tabItems.size(); k++) {
                if (tabItems.get(k).getCheckItem()) {
                    tabItems.get(k).setTextColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 调整行高和列宽
     */
    private void popupMove() {
        // Each step changes the shared itemHeight or itemWidth and then applies that value to the
        // current selection. Growing height adds 10 and shrinking takes 20 with a floor of 90;
        // width moves by 20 either way with the same floor. Because the values are shared, a
        // resize uses the running total: from 90, two height increases give 110 for one row, and a
        // later shrink on a different row sets that row to 90.
        View view = View.inflate(mContext, R.layout.popup_move_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.line_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemHeight = itemHeight + 10;
                // Applies to every row that holds a selected cell.
                alterHeight(getSelLine(), itemHeight);

            }
        });
        view.findViewById(R.id.line_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemHeight = itemHeight - 20;
                // The toast also appears when a shrink lands exactly on 90, for example 110 - 20.
                if (itemHeight <= 90) {
                    itemHeight = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                alterHeight(getSelLine(), itemHeight);
            }
        });
        view.findViewById(R.id.row_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemWidth = itemWidth + 20;
                // Index 0 is never in this list, so the first column keeps its width here.
                alterWidth(getSelItemId(), itemWidth);
            }
        });
        view.findViewById(R.id.row_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * 指定高度
     */
    private void alterHeight(ArrayList<Integer> integer, int itemHeight) {
        // Every cell of each listed row gets the same height; rows not listed keep theirs.
        for (int j = 0; j < integer.size(); j++) {
            for (int k = 0; k < tabItems.size(); k++) {
                List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(integer.get(j)).getItem();
                for (int i = 0; i < tabItems.size(); i++) {
                    tabItems.get(i).setItemHeight(itemHeight);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 返回已经选中行的对应的索引Id
     */
    private ArrayList<Integer> getSelLine() {
        // Each row appears at most once, because of the break, and in ascending order.
        ArrayList<Integer> integer = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(i).getItem();
            for (int j = 0; j < tabItems.size(); j++) {
                if (tabItems.get(j).getCheckItem()) {
                    integer.add(i);
                    break;
                }
            }
        }
        return integer;

    }

    /**
     * 返回已经选中列的对象的索引Id
     */
    private ArrayList<Integer> getSelItemId() {
        // One entry per selected cell, so selections at index 3 in two rows give [3, 3]; index 0
        // is skipped.
        ArrayList<Integer> integer = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(i).getItem();
            for (int j = 0; j < tabItems.size(); j++) {
                if (j > 0)
                    if (tabItems.get(j).getCheckItem()) {
                        integer.add(j);
                    }
            }
        }
        return integer;
    }

    /**
     * 修改已经选中的列的宽度
     */
    private void alterWidth(ArrayList<Integer> integer, int itemId) {
        // The list first goes through ListUtils.removeDuplicate; then each returned index gets the
        // new width in every row that has a cell at that index. For example [3, 3] with 280 sets
        // cell 3 of each row with at least four cells to 280.
        List<Integer> integers = (List<Integer>) ListUtils.removeDuplicate(integer);
        for (Integer integer1 : integers) {
            for (int i = 0; i < tabItems.size(); i++) {
                List<TabItem.ItemBean> tabItems = BeonDutyActivity.this.tabItems.get(i).getItem();
                for (int j = 0; j < tabItems.size(); j++) {
                    int index = integer1;
                    if (index == j) tabItems.get(j).setItemWidth(itemId);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }
}

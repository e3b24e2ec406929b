/*
 * Shows an editable income and expense spreadsheet as a RecyclerView. Each row is a TabItem, and
 * each cell is an ItemBean drawn as a fixed-size strip of views. The list tabItems is the one
 * model: initView either builds a ten-row default table or reads it from the JSON extra. Most
 * toolbar actions walk the list, change the cells flagged as checked, then call
 * notifyDataSetChanged so bindData rebuilds the cell views from the beans. Long presses build a
 * selection that grows along one row or one column. Export and pull-to-refresh snapshot the scroll
 * view to an image and append the table's JSON to a stored list.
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

import androidx.annotation.NonNull;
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

public class IncomeExpendActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.utils_ll)
    LinearLayout utilsLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The view that SaveImg turns into the exported bitmap, so whatever it shows is what the image
     * contains.
     */
    @BindView(R.id.horview)
    HorizontalScrollView horview;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.save_ll)
    LinearLayout save_ll;

    /**
     * Wraps tabItems itself rather than a copy, so a change to the list or to any bean appears on
     * screen after a notify call.
     */
    private RecyclerAdapter<TabItem> recyclerAdapter;
    /**
     * Alignment codes kept in ItemBean.status and read by bindData. MIDDLE centres the text, START
     * puts it at the left and END puts it at the right, each also centred vertically.
     */
    private final String PLACE_MIDDLE = "1";
    private final String PLACE_START = "2";
    private final String PLACE_END = "3";

    /**
     * Together with rowCheck, this locks the direction in which long presses can extend a
     * selection. A vertical join sets rowCheck false, a horizontal join sets this false, and
     * clearing the selection by long-pressing a checked cell sets both back to true.
     */
    private Boolean lineCheck = true;//向上下继续检查
    private Boolean rowCheck = true;//向左右继续检查

    /**
     * The json value is a serialized SaveBean used to reopen a saved table; an empty or null value
     * makes initView build the default table.
     */
    public static void startActivity(Context mContext, String json) {
        Intent intent = new Intent(mContext, IncomeExpendActivity.class);
        intent.putExtra("json", json);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_excel_layout;
    }

    @Override
    public Api onApiCreate() {
        return new Api(mContext);
    }

    @Override
    public View getTitleView() {
        return layoutTitle;
    }

    /**
     * All setup is in initView. savedInstanceState is not read, so a recreated activity starts
     * again from the intent extra.
     */
    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Row 0 is the header. The adapter, every popup action and SaveImg all read or change this one
     * list.
     */
    ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * 默认单元格宽度
     */
    private int itemWidth = 300;
    /**
     * 默认单元格高度
     */
    private int itemHeight = 90;

    /**
     * Sets up the title bar and export button, fills tabItems either from defaults or from the
     * extra, then attaches the adapter and the pull-to-refresh save.
     */
    private void initView() {
        setBackTitle("收入支出表");
        ivNavRight.setImageResource(R.drawable.export_icon);

        // The export button is gated by ControlUtils.judge. When it is true the table is saved and
        // the screen closes; otherwise PayActivity opens and nothing is saved.
        ivNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ControlUtils.judge(mContext)) {
                    SaveImg();
                    finish();
                } else {
                    PayActivity.startActivity(mContext);
                }
            }
        });

        String stringExtra = getIntent().getStringExtra("json");
        // Elevation and translationZ exist only from API 21, hence the version checks; they raise
        // save_ll and the title above the table.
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
        // When judge is false, a hint dialog is shown as soon as the screen opens, and its OK
        // button dismisses it.
        if (!ControlUtils.judge(mContext)) {
            final Dialog dialog = PopUpDialog.btmMatLog(mContext, R.layout.hint_layout, Gravity.CENTER);
            dialog.show();
            dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Default table: ten rows of 13 cells each, the count taken from strArr2. Every cell
        // starts unchecked, at size 16, in the title colour, with style code 0, centred, and 300
        // by 90.
        if (TextUtils.isEmpty(stringExtra)) {
            ArrayList<TabItem.ItemBean> itemBeans;
            ArrayList<TabItem.ItemBean> clearBeans = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                TabItem tabItem = new TabItem();
                itemBeans = new ArrayList<>();
                for (int j = 0; j < strArr2.length; j++) {
                    TabItem.ItemBean item = new TabItem.ItemBean();
                    item.setCheckItem(false);
                    item.setTextsize(16);
                    item.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    item.setTypeFaceText("0");
                    switch (j) {
                        // Column 0 gets a date label from the row index, so row 2 becomes 1/May
                        // and row 9 becomes 8/May. Rows 0 and 1 are overwritten just below.
                        case 0:
                            item.setName(i - 1 + "/May");
                            break;
                    }
                    // Row 1 takes the category labels from strArr2, and row 0 takes the header
                    // labels from strArr, replacing the date labels set above.
                    if (i == 1) {
                        item.setName(strArr2[j]);
                    }

                    if (i == 0) {
                        item.setName(strArr[j]);
                    }
                    // Every cell from column 3 on, in every row, is collected here, but only row
                    // 0's list is pruned with this collection below.
                    if (j > 2) {
                        clearBeans.add(item);
                    }
                    item.setStatus(PLACE_MIDDLE);
                    item.setItemWidth(itemWidth);
                    item.setItemHeight(itemHeight);
                    itemBeans.add(item);
                }
                tabItem.setItem(itemBeans);
                tabItems.add(tabItem);
            }
            // Header spans: 300 times 10 is 3000 and 300 times 2 is 600, so 300 + 3000 + 600 =
            // 3900, the width of 13 plain cells. The two wide header cells then sit over columns 1
            // to 10 and 11 to 12 of row 1.
            tabItems.get(0).getItem().get(1).setItemWidth(itemWidth * 10);
            tabItems.get(0).getItem().get(2).setItemWidth(itemWidth * 2);

            // Removes header cells 3 to 12, which were gathered into clearBeans, so the header
            // keeps its three cells.
            tabItems.get(0).getItem().removeAll(clearBeans);
        } else {
            // A saved table replaces the model wholesale; cell sizes, styles, colours and
            // selection flags all come from the JSON as it was saved.
            tabItems.clear();
            SaveBean saveBean = new Gson().fromJson(stringExtra, SaveBean.class);
            if (saveBean != null) {
                tabItems.addAll(saveBean.getTabItems());
            } else {
                // A null parse result shows a toast and finishes the activity.
                ToastUtil.showShort(mContext, "表格已损坏...");
                finish();
            }
        }
        recyclerAdapter = new RecyclerAdapter<TabItem>(tabItems) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, TabItem item, final int position) {
                LinearLayout ll = (LinearLayout) holder.findViewById(R.id.item_ll);
                final List<TabItem.ItemBean> data = item.getItem();
                // Keeps this holder out of the recycled pool, so its row views are not handed to
                // another position.
                holder.setIsRecyclable(false);
                for (int i = 0; i < data.size(); i++) {
                    final TabItem.ItemBean itemBean = data.get(i);
                    final LinearLayout addLl = new LinearLayout(mContext);
                    // frameColor holds a drawable resource id, not a colour, so it goes through
                    // setBackgroundResource; 0 means no frame was chosen.
                    if (itemBean.getFrameColor() != 0) {
                        addLl.setBackgroundResource(itemBean.getFrameColor());
                    } else {
                        if (position % 2 == 0) {
                            addLl.setBackgroundResource(R.drawable.solid_stroke_white);
                        } else {
                            addLl.setBackgroundResource(R.drawable.solid_stroke_gray);
                        }
                    }
                    // A non-zero bgColor is a colour int and replaces the frame drawable, so a
                    // cell with both shows only the fill. With bgColor 0, the frame-or-stripe
                    // choice is applied again.
                    if (itemBean.getBgColor() != 0) {
                        addLl.setBackgroundColor(itemBean.getBgColor());
                    } else {
                        if (itemBean.getFrameColor() != 0) {
                            addLl.setBackgroundResource(itemBean.getFrameColor());
                        } else {
                            if (position % 2 == 0) {
                                addLl.setBackgroundResource(R.drawable.solid_stroke_white);
                            } else {
                                addLl.setBackgroundResource(R.drawable.solid_stroke_gray);
                            }
                        }
                    }

                    // A checked cell shows the selection drawable over any fill or frame, which is
                    // how the user sees the current selection.
                    if (itemBean.getCheckItem()) {
                        addLl.setBackgroundResource(R.drawable.edittext_input);
                    }
                    final TextView itemTv = new TextView(mContext);
                    itemTv.setBackground(null);
                    itemTv.setId(position + i);
                    // Records the row index in the bean. It is only current after the row has
                    // been bound, so upInsertion uses the list index instead.
                    itemBean.setId(position);
                    itemTv.setMaxLines(1);
                    itemTv.setTextSize(itemBean.getTextsize());
                    itemTv.setTextColor(itemBean.getTextColor());
                    // An empty font name means the monospace default. Otherwise the name is loaded
                    // from assets, for example klt.ttf from the typeface popup.
                    if (!TextUtils.isEmpty(itemBean.getTypeFace())) {
                        itemTv.setTypeface(Typeface.createFromAsset(getAssets(), itemBean.getTypeFace()));
                    } else {
                        itemTv.setTypeface(Typeface.MONOSPACE);
                    }

                    // Style codes come from setTextFace: 1 is bold, 2 bold italic, 3 underline, 4
                    // strike-through, and 0 plain with paint flags cleared. Codes 3 and 4 replace
                    // all paint flags, and a cell keeps only one code, so styles cannot be
                    // combined.
                    switch (itemBean.getTypeFaceText()) {
                        case "1":
                            itemTv.setTypeface(itemTv.getTypeface(), Typeface.BOLD);
                            break;
                        case "2":
                            itemTv.setTypeface(itemTv.getTypeface(), Typeface.BOLD_ITALIC);
                            break;
                        case "3":
                            itemTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case "4":
                            itemTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                        case "0":
                            itemTv.getPaint().setFlags(0);
                            itemTv.setTypeface(itemTv.getTypeface(), Typeface.NORMAL);
                            break;
                    }
                    itemTv.setEllipsize(TextUtils.TruncateAt.END);
                    addLl.setGravity(Gravity.CENTER_VERTICAL);
                    itemTv.setGravity(Gravity.CENTER);
                    itemTv.setText(itemBean.getName());

                    // The cell's outer size comes straight from the bean; the text view inside is
                    // as wide as its content and as tall as the cell.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemBean.getItemWidth(), itemBean.getItemHeight());

                    // Maps the stored alignment code to the frame's gravity. An unknown code keeps
                    // the centre-vertical gravity set above and adds no padding.
                    switch (itemBean.getStatus()) {
                        case PLACE_MIDDLE:
                            addLl.setGravity(Gravity.CENTER);
                            itemTv.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_START:
                            addLl.setGravity(Gravity.START | Gravity.CENTER);
                            itemTv.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_END:
                            addLl.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            itemTv.setPadding(10, 0, 10, 0);
                            break;
                    }
                    if (position == 0) {
                        itemTv.setText(itemBean.getName());
                    }

                    // The listeners capture position, the adapter position at bind time, and
                    // finalI, the cell's index within its row.
                    final int finalI = i;
                    // A tap opens a text dialog for this cell. OK stores the entered text, storing
                    // an empty entry as an empty string, and redraws the whole table. Header and
                    // column-0 cells can be edited this way too.
                    addLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog popDialog = PopUpDialog.btmWapLog(mContext, R.layout.popup_text_layout, Gravity.CENTER);
                            final EditText editContent = popDialog.findViewById(R.id.edit_content);
                            popDialog.findViewById(R.id.ok_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String s = editContent.getText().toString();
                                    if (TextUtils.isEmpty(s)) {
                                        s = "";
                                    }
                                    itemBean.setName(s);
                                    popDialog.dismiss();
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                            });
                            popDialog.findViewById(R.id.close_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popDialog.dismiss();
                                }
                            });
                            popDialog.show();
                        }
                    });
                    // A long press builds the selection; row 0 and column 0 never take part.
                    // Pressing a checked cell clears every selection and unlocks both directions.
                    // An unchecked cell is selected outright when nothing is selected; otherwise
                    // it joins only if it touches a checked cell in a direction still open.
                    // Example: with row 3 cell 4 checked, pressing row 3 cell 5 finds cell 4
                    // checked, joins, and sets lineCheck false, so later presses can only extend
                    // horizontally.
                    addLl.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (position != 0 && finalI != 0) {
                                if (itemBean.getCheckItem()) {
                                    for (int j = 0; j < tabItems.size(); j++) {
                                        List<TabItem.ItemBean> item = tabItems.get(j).getItem();
                                        for (int k = 0; k < item.size(); k++) {
                                            item.get(k).setCheckItem(false);
                                        }
                                    }
                                    lineCheck = true;
                                    rowCheck = true;
                                    recyclerAdapter.notifyDataSetChanged();
                                } else {
                                    // Scans the whole table for any checked cell to decide between
                                    // starting a new selection and extending one.
                                    boolean checkItem = false;
                                    for (int j = 0; j < tabItems.size(); j++) {
                                        List<TabItem.ItemBean> item = tabItems.get(j).getItem();
                                        for (int k = 0; k < item.size(); k++) {
                                            if (item.get(k).getCheckItem()) {
                                                checkItem = true;
                                            }
                                        }
                                    }
                                    if (!checkItem) {
                                        itemBean.setCheckItem(true);
                                        recyclerAdapter.notifyDataSetChanged();
                                        return true;
                                    }

                                    // The vertical test runs only when there is a row on both
                                    // sides and the row above is not the header, that is, when 2
                                    // <= position <= size - 2. It looks at the same cell index in
                                    // the row below, then in the row above. finalI is
                                    // bound-checked because rows can differ in length after
                                    // merges, and the header has three cells.
                                    if (lineCheck) {
                                        List<TabItem.ItemBean> tabList = new ArrayList<>();
                                        if ((position + 1) < tabItems.size() && (position - 1) > 0) {
                                            tabList.addAll(tabItems.get(position + 1).getItem());
                                            if (finalI < tabList.size() && tabList.get(finalI).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                lineCheck = true;
                                                rowCheck = false;
                                                return true;
                                            } else {
                                                tabList.clear();
                                                tabList.addAll(tabItems.get(position - 1).getItem());
                                                if (finalI < tabList.size() && tabList.get(finalI).getCheckItem()) {
                                                    itemBean.setCheckItem(true);
                                                    recyclerAdapter.notifyDataSetChanged();
                                                    lineCheck = true;
                                                    rowCheck = false;
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                    // The horizontal test runs only when 2 <= finalI <=
                                    // data.size() - 2. It checks the right neighbour, then the
                                    // left one, and a join locks out the vertical direction.
                                    if (rowCheck) {
                                        if ((finalI + 1) < data.size() && (finalI - 1) > 0) {
                                            if (data.get(finalI + 1).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                lineCheck = false;
                                                rowCheck = true;
                                                return true;
                                            } else {
                                                if (data.get(finalI - 1).getCheckItem()) {
                                                    itemBean.setCheckItem(true);
                                                    recyclerAdapter.notifyDataSetChanged();
                                                    lineCheck = false;
                                                    rowCheck = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Consumes the long press in every case, so Android does not also
                            // deliver a click that would open the edit dialog.
                            return true;
                        }
                    });
                    itemTv.setTag(position + finalI);
                    addLl.addView(itemTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemBean.getItemHeight()));
                    ll.addView(addLl, params);
                }
            }
        };

        RecyUtils.setRyLayoutManagerVer(recyclerView, mContext);

        recyclerView.setAdapter(recyclerAdapter);
        // Pull to refresh saves a snapshot without leaving the screen. When judge is false, it
        // opens PayActivity and ends the refresh as failed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (ControlUtils.judge(mContext)) {
                    SaveImg();
                    refreshLayout.finishRefresh();
                } else {
                    PayActivity.startActivity(mContext);
                    refreshLayout.finishRefresh(false);
                }

            }
        });
    }

    /**
     * Captures horview as a bitmap, then records a SaveBean of type 3 that holds an image path and
     * the current tabItems. Its JSON is appended to the list kept by SPUtil under data_all and
     * data_all_key, and the bitmap is written to the external cache directory. The timestamp l
     * names both the recorded path and the written file, which is what links a stored entry to its
     * image.
     */
    private void SaveImg() {
        Gson gson = new Gson();
        long l = System.currentTimeMillis();
        Bitmap bitmap = SaveUtils.getBitmapByView(horview);
        SaveBean saveBean = new SaveBean();
        saveBean.setType("3");
        saveBean.setImgPasth(new File(getExternalCacheDir().getAbsolutePath() + "/" + l + ".png").getPath());
        saveBean.setTabItems(tabItems);
        String str = gson.toJson(saveBean);
        String saveAll = SPUtil.getString(mContext, "data_all", "data_all_key");
        // On the first save, a new SaveAllBean list is started with just this entry. Later saves
        // parse the stored list and append to it, so entries accumulate in save order.
        if (TextUtils.isEmpty(saveAll)) {
            ArrayList<String> strTabs = new ArrayList<>();
            strTabs.add(str);
            SaveAllBean saveAllBean = new SaveAllBean();
            saveAllBean.setStringArrayList(strTabs);
            String strAll = gson.toJson(saveAllBean);
            LogUtils.e("saveAllStr===========" + strAll);
            SPUtil.save(mContext, "data_all", "data_all_key", strAll);

        } else {
            SaveAllBean saveAllBean = new Gson().fromJson(saveAll, SaveAllBean.class);
            saveAllBean.getStringArrayList().add(str);
            String allStr = gson.toJson(saveAllBean);
            SPUtil.save(mContext, "data_all", "data_all_key", allStr);
        }
        SaveUtils.savePhotoToSDCard(mContext, bitmap, getExternalCacheDir().getAbsolutePath(), String.valueOf(l));
    }

    /**
     * Routes the five toolbar buttons to their popups, each shown as a dropdown below utilsLl.
     */
    @OnClick({R.id.merge_click, R.id.typeface_click, R.id.select_click, R.id.move_click,R.id.mediate_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.merge_click:
                popupMerge();
                break;
            case R.id.typeface_click:
                popupTypeface();
                break;
            case R.id.select_click:
                popupCell();
                break;
            case R.id.move_click:
                popupMove();
                break;
            case R.id.mediate_click:
                popupMediate();
                break;
        }
    }

    /**
     * Header labels for row 0 of the default table. Their count, 13, also sets how many cells
     * upLine puts in a new row.
     */
    String[] strArr = {"日期", "支出", "收入", "", "餐饮", "零食", "服装", "化妆品", "交通通信", "文化娱乐", "人际交往", "偿还贷款", "其他"};

    /**
     * Labels for row 1 of the default table. Their count of 13 sets the default column count;
     * cells 1 to 10 sit under the header's second cell and cells 11 to 12 under its third.
     */
    String[] strArr2 = {"", "餐饮", "零食", "服装", "化妆品", "交通通信", "文化娱乐", "人际交往", "偿还贷款", "其他", "合计", "工资", "奖金"};

    /**
     * 合并单元格
     */
    private void popupMerge() {
        // Each action here works on the row of the first checked cell, found by upInsertion at the
        // moment of the tap, so the selection has to exist beforehand. These buttons leave the
        // popup open.
        View view = View.inflate(mContext, R.layout.popup_merge_layout, null);
        final PopupWindow mergePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mergePopup.setOutsideTouchable(true);
        mergePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.up_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Insert above: the new row takes the selected row's index and pushes that row
                // down. With nothing selected the index is 0, and upLine does nothing.
                upLine(upInsertion());
            }
        });
        view.findViewById(R.id.down_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Insert below: the new row goes one past the selected row. With nothing selected
                // this gives 0 + 1 = 1, so a row is added straight under the header.
                int index = upInsertion() + 1;
                upLine(index);
            }
        });
        view.findViewById(R.id.del_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index comes from upInsertion. With nothing selected it is 0, and then
                // no row is removed.
                int index = upInsertion();
                if (index > 0) {
                    delLine(index);
                }
            }
        });
        view.findViewById(R.id.merge_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Merges the checked cells of the first row that has any, then clears the whole
                // selection.
                mergeLine(upInsertion());
            }
        });
    }

    /**
     * Merging only works inside one row. The first selected cell becomes as wide as all selected
     * cells together, and the other selected cells are removed from the row. Selected
     * cells in other rows are not merged, and the selection is cleared everywhere afterwards.
     */
    private void mergeLine(int line) {
        // Indexes of the checked cells in this row, in ascending order.
        List<Integer> integer = new ArrayList<>();
        List<TabItem.ItemBean> item2 = tabItems.get(line).getItem();
        for (int i = 0; i < item2.size(); i++) {
            if (tabItems.get(line).getItem().get(i).getCheckItem()) {
                integer.add(i);
            }
        }
        List<TabItem.ItemBean> item1 = new ArrayList<>();
        // Example: checked cells 2, 3 and 4, each 300 wide, give mergedWidth 900. Cell 2 becomes
        // 900 wide, and cells 3 and 4 go into item1 for removal. With fewer than two checked cells
        // in this row, only the selection clearing below takes effect.
        if (integer.size() >= 2) {
            LogUtils.e("integer.size()====" + integer.size());
            int mergedWidth = 0;
            for (Integer index : integer) {
                mergedWidth += item2.get(index).getItemWidth();
            }
            for (int i = 0; i < integer.size(); i++) {
                if (i <= 0) {
                    tabItems.get(line).getItem().get(integer.get(i)).setItemWidth(mergedWidth);
                } else {
                    try {
                        if (i < integer.size()) {
                            item1.add(tabItems.get(line).getItem().get(integer.get(i)));
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(mContext, "当前只支持行合并");
                    }
                }
            }
            // removeAll matches the collected beans through ItemBean.equals.
            tabItems.get(line).getItem().removeAll(item1);
        }

        // Every flag is cleared in all rows, so the next long press starts a fresh selection.
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();
            for (int k = 0; k < item.size(); k++) {
                tabItems.get(j).getItem().get(k).setCheckItem(false);
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the row at position. Its only caller passes indexes above 0, so the header stays.
     */
    private void delLine(int position) {
        tabItems.remove(position);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a 13-cell row at index, labelled with that index in its first cell. The other cells are
     * right-aligned, and all cells are itemWidth wide. An index of 0 is ignored, so nothing can be
     * placed above the header.
     */
    private void upLine(int index) {
        // The first cell is labelled with the insertion index as text, and the rows below keep
        // their old labels. Example: inserting at 4 labels the new row 4, while the row that was
        // at 4 moves to 5 with its label unchanged.
        if (index > 0) {
            TabItem tabItem = new TabItem();
            ArrayList<TabItem.ItemBean> beans = new ArrayList<>();
            for (int i = 0; i < strArr.length; i++) {
                TabItem.ItemBean item = new TabItem.ItemBean();
                item.setCheckItem(false);
                item.setStatus(PLACE_END);
                item.setTextsize(16);
                item.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                item.setTypeFaceText("0");
                if (i == 0) {
                    item.setName(String.valueOf(index));
                    // Sizes use the current itemWidth and itemHeight. The resize popup changes
                    // these fields, so new rows take the latest resize value rather than 300 by
                    // 90.
                    item.setItemWidth(itemWidth);
                    item.setItemHeight(itemHeight);
                    item.setStatus(PLACE_MIDDLE);
                } else {
                    item.setStatus(PLACE_END);
                    item.setItemWidth(itemWidth);
                    item.setItemHeight(itemHeight);
                }
                beans.add(item);
            }

            tabItem.setItem(beans);
            tabItems.add(index, tabItem);
            recyclerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the row of the first selected cell, scanning top-down and left-to-right, or 0 when
     * nothing is selected.
     */
    private int upInsertion() {
        // Stays 0 and is only the fallback when no checked cell is found.
        int index = 0;
        LogUtils.e("index=====" + index);
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    return i;
                }
            }

        }
        return index;
    }

    /**
     * Alignment popup: each button applies its code to all checked cells through setSite. The
     * popup stays open, so several codes can be tried in turn.
     */
    private void popupMediate() {
        View view = View.inflate(mContext, R.layout.popup_mediate_layout, null);
        final PopupWindow mediatePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediatePopup.setOutsideTouchable(true);
        mediatePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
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
     * Stores the code on every checked cell in any row, the header included. The selection stays
     * in place, so further actions still apply to the same cells.
     */
    private void setSite(String state) {
        for (int j = 0; j < tabItems.size(); j++) {
            List<TabItem.ItemBean> item = tabItems.get(j).getItem();

            for (int k = 0; k < item.size(); k++) {
                if (item.get(k).getCheckItem()) {
                    item.get(k).setStatus(state);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 单元格设置
     */
    private void popupCell() {
        // Selection, fill and frame buttons. Fill buttons pass a resolved colour int and frame
        // buttons pass drawable ids, matching how bindData uses each field; 0 in either clears it.
        View view = View.inflate(mContext, R.layout.popup_cell_layout, null);
        final PopupWindow cellPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellPopup.setOutsideTouchable(true);
        cellPopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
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

        view.findViewById(R.id.clear_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fill of 0 removes the fill, so the cell falls back to its frame or its row
                // stripe.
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
        view.findViewById(R.id.def_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A frame of 0 removes the frame, so the cell shows its row stripe unless it has a
                // fill.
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
     * Stores a drawable resource id on every checked cell; bindData applies it with
     * setBackgroundResource.
     */
    private void setFrameColor(int color) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setFrameColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a colour int on every checked cell. A non-zero value hides any frame on that cell
     * when the row is bound.
     */
    private void setBgColor(int color) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setBgColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Checks every cell except those in row 0 and column 0, leaving the flags of those excluded
     * cells as they were.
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
     * Widens the selection to whole columns. For each checked cell index above 0, the cell at that
     * index is checked in every row long enough to have one, the header included. Example: a check
     * at row 5 cell 7 checks cell 7 in all rows, but the header has only three cells, so it gains
     * nothing. Indexes repeat when several rows share a column, which only repeats the same
     * assignment.
     */
    private void selRow() {
        ArrayList<Integer> selItemId = getSelItemId();
        for (int i = 0; i < selItemId.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> item = tabItems.get(j).getItem();
                for (int k = 0; k < item.size(); k++) {
                    if (k == selItemId.get(i)) {
                        item.get(k).setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Widens the selection to whole rows: every cell, column 0 included, of each row that holds a
     * checked cell becomes checked.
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
     * 字体设置
     */
    private void popupTypeface() {
        // Font, size, style and colour buttons for the checked cells. Unlike the other popups,
        // every button here also dismisses the popup. The three font buttons preview their asset
        // fonts, and the same file names are stored on the cells.
        View view = View.inflate(mContext, R.layout.popup_typeface_layout, null);
        final PopupWindow movePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        movePopup.setOutsideTouchable(true);
        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        TextView typeface_click_2 = view.findViewById(R.id.typeface_click_2);
        TextView typeface_click_3 = view.findViewById(R.id.typeface_click_3);
        TextView typeface_click_4 = view.findViewById(R.id.typeface_click_4);
        typeface_click_2.setTypeface(Typeface.createFromAsset(getAssets(), "klt.ttf"));
        typeface_click_3.setTypeface(Typeface.createFromAsset(getAssets(), "logo.otf"));
        typeface_click_4.setTypeface(Typeface.createFromAsset(getAssets(), "syht.otf"));

        // Sizes go to TextView.setTextSize at bind time, which reads them as scaled pixels.
        view.findViewById(R.id.click_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(8);
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.click_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(10);
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.click_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(12);
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.click_14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(14);
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.click_16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(16);
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.click_18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(18);
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.click_20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(20);
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.click_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(22);
                movePopup.dismiss();
            }
        });

        view.findViewById(R.id.typeface_click_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name makes bindData fall back to the monospace font.
                setTextTypeFace("");
                movePopup.dismiss();
            }
        });

        typeface_click_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("klt.ttf");
                movePopup.dismiss();
            }
        });
        typeface_click_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("logo.otf");
                movePopup.dismiss();
            }
        });
        typeface_click_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("syht.otf");
                movePopup.dismiss();
            }
        });

        /**
         * 整体样式★
         */

        view.findViewById(R.id.clear_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style codes 0 to 4 are interpreted by the switch in bindData.
                setTextFace("0");
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.bold_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("1");
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.italic_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("2");
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.underline_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("3");
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.striping_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("4");
                movePopup.dismiss();
            }
        });
        /**
         * 字体颜色★
         */

        view.findViewById(R.id.rad_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text colours are resolved to colour ints here and applied with setTextColor when
                // the row is bound.
                setTextColor(ContextCompat.getColor(mContext, R.color.text_red_color));
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.green_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_green_color));
                movePopup.dismiss();
            }
        });
        view.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.black));
                movePopup.dismiss();
            }
        });
    }

    /**
     * Sets the style code on every checked cell. A cell keeps only one code, so choosing bold
     * after underline drops the underline.
     */
    private void setTextFace(String typeFaceText) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setTypeFaceText(typeFaceText);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the asset font file name; bindData loads it with Typeface.createFromAsset each time
     * the row is bound.
     */
    private void setTextTypeFace(String typeFace) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setTypeFace(typeFace);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the text size for checked cells; the cell's width and height stay as they are.
     */
    private void setTextSize(int textSize) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setTextsize(textSize);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a colour int on every checked cell, used for the text rather than the background.
     */
    private void setTextColor(int textColor) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setTextColor(textColor);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 调整行高列宽
     */
    private void popupMove() {
        // Resizing uses the running itemHeight and itemWidth fields, not each cell's own size.
        // Each press steps a field and applies its new value to the selected rows or columns, and
        // later rows from upLine use it too.
        View view = View.inflate(mContext, R.layout.popup_move_layout, null);

        final PopupWindow movePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        movePopup.setOutsideTouchable(true);
        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.line_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from 90, one press gives 100 and sets every cell of each selected row
                // to 100.
                itemHeight = itemHeight + 10;
                alterHeight(getSelLine(), itemHeight);
            }
        });
        view.findViewById(R.id.line_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shrinking steps by 20 with a floor of 90. From 100 the result is 80, which is
                // raised to 90 with a toast.
                itemHeight = itemHeight - 20;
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
                // Widening steps by 20: from the default 300, one press gives 320 for each
                // selected cell index.
                itemWidth = itemWidth + 20;
                alterWidth(getSelItemId(), itemWidth);
            }
        });
        view.findViewById(R.id.row_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Narrowing steps by 20 down to a floor of 90. Reaching the floor shows the toast,
                // even when the result is exactly 90, as with 110 to 90.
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
     * Gives every cell of each listed row index the same height.
     */
    private void alterHeight(ArrayList<Integer> line, int height) {
        for (int i = 0; i < line.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> item = tabItems.get(line.get(i)).getItem();
                for (int k = 0; k < item.size(); k++) {
                    item.get(k).setItemHeight(height);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Row indexes that hold at least one checked cell, in ascending order and each once because of
     * the break. The header row is included when it has a checked cell.
     */
    private ArrayList<Integer> getSelLine() {
        ArrayList<Integer> lineArr = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                if (tabItems.get(i).getItem().get(j).getCheckItem()) {
                    lineArr.add(i);
                    break;
                }
            }
        }

        return lineArr;
    }

    /**
     * Cell indexes above 0 of every checked cell, in row-major order. An index appears once for
     * each row that checks it, so duplicates are expected.
     */
    private ArrayList<Integer> getSelItemId() {
        ArrayList<Integer> positionArr = new ArrayList<>();

        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                if (j > 0) {
                    if (tabItems.get(i).getItem().get(j).getCheckItem()) {
                        positionArr.add(j);
                    }
                }
            }
        }

        return positionArr;
    }

    /**
     * After duplicates are removed, sets the width of the cell at each index in every row, the
     * header included. Because the header's cells are merged, index 1 there is the ten-column span
     * in the default table, so widening column 1 also gives that header cell the new width.
     */
    private void alterWidth(ArrayList<Integer> positions, int width) {
        List<Integer> positionList = ListUtils.removeDuplicate(positions);

        for (int i = 0; i < positionList.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                for (int k = 0; k < tabItems.get(j).getItem().size(); k++) {
                    // The Integer from the list is unboxed against the int k, so this is a value
                    // comparison.
                    if (positionList.get(i) == k) {
                        tabItems.get(j).getItem().get(k).setItemWidth(width);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }


}

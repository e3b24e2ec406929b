/*
 * Hosts an editable timetable grid. tabItems holds rows of cell beans, and each bean carries its
 * text, size, style, colours, alignment, dimensions and a selection flag. The RecyclerView adapter
 * rebuilds every row's cell views from those beans. The grid is parsed from a JSON SaveBean passed
 * in the intent, or is built blank with a header row and a label column. Long presses build a
 * selection, and the toolbar popups then act on it, so every edit changes beans and then calls
 * notifyDataSetChanged. Saving captures horview as a bitmap and appends the serialized grid to one
 * list stored through SPUtil.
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
 * BaseActivity calls the overridden hooks below. The editing state lives in these fields rather
 * than in the views, because every redraw rebuilds the cell views from tabItems.
 */
public class ScheduleExcelActivity extends BaseActivity {
    /**
     * Alignment codes stored in each cell's status: "1" centers, "2" aligns to the start and "3"
     * to the right, as the switch in bindData applies them. Any other status leaves only vertical
     * centering and no padding.
     */
    private final String PLACE_MIDDLE = "1";
    private final String PLACE_START = "2";
    private final String PLACE_END = "3";
    /**
     * Header labels for row 0. Their count, 8, also sets how many cells each row gets, both in the
     * blank grid and in upLine.
     */
    String[] strArr;
    /**
     * Column-0 labels for the blank grid. Row i (for i of 1 or more) takes timeArr[i - 1], so row
     * 1 shows the first entry and rows 2 to 7 start blank. The array's length, 8, is also the
     * number of rows built, header included.
     */
    String[] timeArr;


    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.utils_ll)
    LinearLayout utilsLl;
    @BindView(R.id.save_ll)
    LinearLayout save_ll;
    @BindView(R.id.horview)
    HorizontalScrollView horview;

    /**
     * Built once in initView over tabItems. Every edit method calls notifyDataSetChanged on it
     * after changing beans, and that redraw is the only way an edit becomes visible.
     */
    private RecyclerAdapter<TabItem> recyclerAdapter;
    /**
     * Direction locks for growing a selection by long press. A vertical join sets rowCheck false
     * and a horizontal join sets lineCheck false, so after the first join a selection keeps
     * growing only that way. Both go back to true only when a long press on a selected cell clears
     * the whole selection.
     */
    private Boolean lineCheck = true;
    private Boolean rowCheck = true;
    /**
     * The grid model: one TabItem per row, each holding that row's cell beans. Row 0 is the header
     * and column 0 the label column; long press and selAll skip both, and row insert and delete
     * never touch index 0.
     */
    ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * Shared sizes in pixels, given to new cells and changed by popupMove. Each is a single
     * counter for the whole grid, not per row or column. For example, widening one column twice
     * gives 220 then 240, and widening another column next gives it 260.
     */
    private int itemWidth = 200;
    private int itemHeight = 90;

    /**
     * A null or empty json extra opens a fresh blank grid. Any other string is parsed as a
     * SaveBean in initView.
     */
    public static void startActivity(Context context, String txt) {
        Intent intent = new Intent(context, ScheduleExcelActivity.class);
        intent.putExtra("json", txt);
        context.startActivity(intent);
    }

    /**
     * Runs before onBaseCreate, so both arrays are filled before initView reads them.
     */
    public ScheduleExcelActivity() {
        strArr = new String[]{"时间", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        timeArr = new String[]{"6:00", "", "", "", "", "", "", ""};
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

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // All setup happens in initView.
        initView();
    }

    private void initView() {
        setBackTitle("日程表");
        ivNavRight.setImageResource(R.drawable.export_icon);
        // When ControlUtils.judge returns false, the export icon opens PayActivity. Otherwise it
        // saves the grid and closes the editor.
        ivNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ControlUtils.judge(mContext)) {
                    PayActivity.startActivity(mContext);
                } else {
                    SaveImg();
                    finish();
                }
            }
        });

        String json = getIntent().getStringExtra("json");
        // setElevation and setTranslationZ exist only from API 21, so each call is guarded. On
        // older devices the bar and the title stay flat.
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
        // When ControlUtils.judge returns false, a centered hint dialog is shown at start. Its OK
        // button only dismisses it, and editing still goes ahead.
        if (!ControlUtils.judge(mContext)) {
            Dialog hint = PopUpDialog.btmMatLog(mContext, R.layout.hint_layout, Gravity.CENTER);
            hint.show();
            hint.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hint.dismiss();
                }
            });

        }
        // No saved grid: build timeArr.length rows of strArr.length cells each. Every cell starts
        // unselected, at 16sp, in the title colour, with style "0" and the shared width and
        // height.
        if (TextUtils.isEmpty(json)) {
            for (int i = 0; i < timeArr.length; i++) {
                TabItem tabItem = new TabItem();
                ArrayList<TabItem.ItemBean> arrayList = new ArrayList<>();
                for (int j = 0; j < strArr.length; j++) {
                    TabItem.ItemBean itemBean = new TabItem.ItemBean();
                    itemBean.setCheckItem(false);
                    itemBean.setStatus("3");
                    itemBean.setTextsize(16);
                    itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    itemBean.setTypeFaceText("0");
                    // Row 0 takes the header label of each column. Other rows name only column 0,
                    // and their remaining cells get no setName call.
                    if (i == 0) {
                        itemBean.setName(strArr[j]);
                    } else {
                        if (j == 0) {
                            itemBean.setName(timeArr[i - 1]);
                        }
                    }
                    // This replaces the "3" set above, so every cell of a blank grid starts with
                    // status "1", centered.
                    itemBean.setStatus("1");
                    itemBean.setItemWidth(itemWidth);
                    itemBean.setItemHeight(itemHeight);
                    arrayList.add(itemBean);
                }
                tabItem.setItem(arrayList);
                tabItems.add(tabItem);
            }
        } else {
            // A saved grid replaces the model. If Gson yields null, a damaged-table toast is shown
            // and finish() is called.
            tabItems.clear();
            SaveBean saveBean = new Gson().fromJson(json, SaveBean.class);
            if (saveBean != null) {
                // tabItems keeps its own list but holds the TabItem objects parsed from the extra,
                // so edits change those beans.
                tabItems.addAll(saveBean.getTabItems());
            } else {
                ToastUtil.showShort(mContext, "表格已损坏...");
                finish();
            }
        }
        // One adapter item per row. bindData builds the row's cell views from its beans and reads
        // every visual property from the bean.
        recyclerAdapter = new RecyclerAdapter<TabItem>(tabItems) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_item;
            }

            @Override
            protected void bindData(final RecyclerViewHolder holder, final TabItem bean, final int position) {
                LinearLayout layout = (LinearLayout) holder.findViewById(R.id.item_ll);
                final List<TabItem.ItemBean> arrayList = bean.getItem();
                // The holder is marked not recyclable. bindData only appends cell views to item_ll
                // and never removes any.
                holder.setIsRecyclable(false);
                for (int i = 0; i < arrayList.size(); i++) {
                    // index is the cell's position within this row. After a merge, that position
                    // no longer matches the header column of the same number.
                    final int index = i;
                    final TabItem.ItemBean itemBean = arrayList.get(i);
                    final LinearLayout linear_item = new LinearLayout(mContext);
                    // Background order, lowest to highest: stripe by row parity (even rows white,
                    // odd rows gray), then frame drawable, then background colour, then the
                    // selection drawable. For example, an unselected cell in row 3 with no frame
                    // or colour shows solid_stroke_gray.
                    if (itemBean.getFrameColor() != 0) {
                        linear_item.setBackgroundResource(itemBean.getFrameColor());
                    } else {
                        if (position % 2 == 0) {
                            linear_item.setBackgroundResource(R.drawable.solid_stroke_white);
                        } else {
                            linear_item.setBackgroundResource(R.drawable.solid_stroke_gray);
                        }
                    }
                    // A bgColor of 0 means none. The palette's clear option writes 0, which brings
                    // back the frame or stripe.
                    if (itemBean.getBgColor() != 0) {
                        linear_item.setBackgroundColor(itemBean.getBgColor());
                    } else {
                        if (itemBean.getFrameColor() != 0) {
                            linear_item.setBackgroundResource(itemBean.getFrameColor());
                        } else {
                            if (position % 2 == 0) {
                                linear_item.setBackgroundResource(R.drawable.solid_stroke_white);
                            } else {
                                linear_item.setBackgroundResource(R.drawable.solid_stroke_gray);
                            }
                        }
                    }
                    // Selection is drawn last, so it shows over any colour or frame.
                    if (itemBean.getCheckItem()) {
                        linear_item.setBackgroundResource(R.drawable.edittext_input);
                    }
                    final TextView textView = new TextView(mContext);
                    textView.setBackground(null);
                    final int id = position + i;
                    textView.setId(id);
                    // the bean keeps its row index as of this bind
                    itemBean.setId(position);
                    textView.setMaxLines(1);
                    // setTextSize(float) takes sp, so the stored sizes are scaled text sizes. The
                    // cell box below is sized in raw pixels.
                    textView.setTextSize(itemBean.getTextsize());
                    textView.setTextColor(itemBean.getTextColor());
                    // An empty typeface path means the default monospace face. Any other value is
                    // loaded as an asset file name; popupTypeface offers klt.ttf, logo.otf and
                    // syht.otf.
                    if (TextUtils.isEmpty(itemBean.getTypeFace())) {
                        textView.setTypeface(Typeface.MONOSPACE);
                    } else {
                        textView.setTypeface(Typeface.createFromAsset(getAssets(), itemBean.getTypeFace()));
                    }
                    // Style codes set by setTextFace: "0" plain, "1" bold, "2" bold italic, "3"
                    // underline, "4" strike-through. setFlags replaces the paint's whole flag set
                    // with that single flag, while "1" and "2" keep whatever flags the paint
                    // already had. An unknown code matches no case and keeps the typeface chosen
                    // above.
                    switch (itemBean.getTypeFaceText()) {
                        case "0":
                            textView.getPaint().setFlags(0);
                            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                            break;
                        case "1":
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                            break;
                        case "2":
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                            break;
                        case "3":
                            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case "4":
                            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                    }
                    // A one-line label with an end ellipsis keeps long names from wrapping inside
                    // the fixed-size cell.
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Default gravity. The status switch below replaces it for the three known
                    // codes.
                    linear_item.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(itemBean.getName());
                    if (position == 0) {
                        textView.setText(itemBean.getName());
                    }
                    // The cell box takes the bean's own width and height in pixels, so merged or
                    // resized cells draw at their stored size.
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemBean.getItemWidth(), itemBean.getItemHeight());
                    // All three known alignments add 10 px of horizontal padding on each side of
                    // the text.
                    switch (itemBean.getStatus()) {
                        case PLACE_START:
                            linear_item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_MIDDLE:
                            linear_item.setGravity(Gravity.CENTER);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_END:
                            linear_item.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                    }
                    // Tapping any cell, header and label column included, opens a dialog that
                    // edits only this bean's name. OK stores the typed text, even if empty, and
                    // redraws. Close discards the input.
                    linear_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog textDialog = PopUpDialog.btmWapLog(mContext, R.layout.popup_text_layout, Gravity.CENTER);
                            final EditText editText = textDialog.findViewById(R.id.edit_content);
                            textDialog.findViewById(R.id.ok_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String toString = editText.getText().toString();
                                    if (TextUtils.isEmpty(toString)) {
                                        toString = "";
                                    }
                                    itemBean.setName(toString);
                                    textDialog.dismiss();
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                            });
                            textDialog.findViewById(R.id.close_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    textDialog.dismiss();
                                }
                            });
                            textDialog.show();
                        }
                    });
                    // Long press builds the selection and ignores row 0 and column 0. A press that
                    // matches none of the cases below changes nothing.
                    linear_item.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (position != 0) {
                                if (index != 0) {
                                    // Long-pressing a selected cell clears every selection in the
                                    // grid and unlocks both directions.
                                    if (itemBean.getCheckItem()) {
                                        for (int j = 0; j < tabItems.size(); j++) {
                                            List<TabItem.ItemBean> item1 = tabItems.get(j).getItem();
                                            for (int k = 0; k < item1.size(); k++) {
                                                item1.get(k).setCheckItem(false);
                                            }
                                        }
                                        lineCheck = true;
                                        rowCheck = true;
                                        recyclerAdapter.notifyDataSetChanged();
                                    } else {
                                        // bln becomes true if any cell anywhere is selected. The
                                        // first cell of a selection can sit anywhere outside row 0
                                        // and column 0. Each later cell must touch an already
                                        // selected cell.
                                        Boolean bln = false;
                                        for (int k = 0; k < tabItems.size(); k++) {
                                            List<TabItem.ItemBean> item1 = tabItems.get(k).getItem();
                                            for (int l = 0; l < item1.size(); l++) {
                                                Boolean checkItem = item1.get(l).getCheckItem();
                                                if (checkItem) {
                                                    bln = true;
                                                }
                                            }
                                        }
                                        if (!bln) {
                                            // Starts a new selection. The direction locks keep
                                            // whatever values they last had.
                                            itemBean.setCheckItem(true);
                                            recyclerAdapter.notifyDataSetChanged();
                                        } else {
                                            // Vertical growth: the cell joins if the cell at the
                                            // same position in the row below is selected, or
                                            // failing that the one in the row above. The bounds
                                            // test admits only rows 2 through tabItems.size() - 2,
                                            // so with 8 rows, rows 1 and 7 cannot grow vertically.
                                            if (lineCheck) {
                                                List<TabItem.ItemBean> item1 = new ArrayList<>();
                                                if (position + 1 < tabItems.size()) {
                                                    if (position - 1 > 0) {
                                                        item1.addAll(tabItems.get(position + 1).getItem());
                                                        // The index test covers rows left with fewer cells
                                                        // by a merge.
                                                        Boolean checkItem = index < item1.size() && item1.get(index).getCheckItem();
                                                        if (checkItem) {
                                                            itemBean.setCheckItem(true);
                                                            recyclerAdapter.notifyDataSetChanged();
                                                            // A vertical join locks out horizontal growth for
                                                            // this selection.
                                                            rowCheck = false;
                                                            lineCheck = true;
                                                        } else {
                                                            item1.clear();
                                                            item1.addAll(tabItems.get(position - 1).getItem());
                                                            Boolean Nextflag = index < item1.size() && item1.get(index).getCheckItem();
                                                            if (Nextflag) {
                                                                itemBean.setCheckItem(true);
                                                                recyclerAdapter.notifyDataSetChanged();
                                                                rowCheck = false;
                                                                lineCheck = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Horizontal growth: the cell joins if its right
                                            // neighbour in this row is selected, or failing that
                                            // its left one. Only positions 2 through
                                            // arrayList.size() - 2 qualify, so in an 8-cell row,
                                            // positions 1 and 7 never join this way. This check
                                            // runs after the vertical one, and only while rowCheck
                                            // is still true.
                                            if (rowCheck) {
                                                if (index + 1 < arrayList.size() && index - 1 > 0) {
                                                    if (arrayList.get(index + 1).getCheckItem()) {
                                                        itemBean.setCheckItem(true);
                                                        recyclerAdapter.notifyDataSetChanged();
                                                        lineCheck = false;
                                                        rowCheck = true;
                                                    } else {
                                                        if (arrayList.get(index - 1).getCheckItem()) {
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
                                }
                            }
                            // Returning true consumes the long press.
                            return true;
                        }
                    });
                    textView.setTag(id);
                    // The label is WRAP_CONTENT wide and as tall as the bean, inside the
                    // fixed-size cell box.
                    linear_item.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemBean.getItemHeight()));
                    layout.addView(linear_item, layoutParams);
                }
            }
        };
        // Rows are stacked vertically. horview, not the RecyclerView, is the view captured as the
        // image on save.
        RecyUtils.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
        // Pull-to-refresh also saves. It stores a snapshot and stays on screen, unlike the export
        // icon, which finishes. When PayActivity is opened instead, finishRefresh(false) reports
        // the refresh as failed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!ControlUtils.judge(mContext)) {
                    PayActivity.startActivity(mContext);
                    refreshLayout.finishRefresh(false);
                } else {
                    SaveImg();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * One timestamp l names both the image path written into the record, <external cache>/<l>.png,
     * and the name passed to savePhotoToSDCard. For example, l = 1234 records .../1234.png. Each
     * call adds a new entry, so saving a grid opened from a saved entry leaves the old entry in
     * place.
     */
    private void SaveImg() {
        Gson gson = new Gson();
        long l = System.currentTimeMillis();
        // The bitmap is taken first, from the view as currently drawn, so on-screen selection
        // highlights are part of it.
        Bitmap bitmap = SaveUtils.getBitmapByView(horview);

        SaveBean saveBean = new SaveBean();
        saveBean.setType("6");
        String absolutePath = getExternalCacheDir().getAbsolutePath();
        File file = new File(absolutePath + "/" + l + ".png");

        saveBean.setImgPasth(file.getPath());
        saveBean.setTabItems(tabItems);
        // The record embeds the whole current grid as tabItems, which is the form initView reads
        // back from the json extra.
        String json = gson.toJson(saveBean);

        // All records are kept as one SaveAllBean JSON string under "data_all" and "data_all_key",
        // each record itself a JSON string in its list. The first save creates the wrapper with
        // one entry; later saves parse it, append and write it back whole.
        String saveAll = SPUtil.getString(mContext, "data_all", "data_all_key");
        if (TextUtils.isEmpty(saveAll)) {
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(json);
            SaveAllBean saveAllBean = new SaveAllBean();
            saveAllBean.setStringArrayList(stringArrayList);
            String saveAllStr = gson.toJson(saveAllBean);
            LogUtils.e("saveAllStr===========" + saveAllStr);
            SPUtil.save(mContext, "data_all", "data_all_key", saveAllStr);
        } else {
            Gson allGson = new Gson();
            SaveAllBean saveAllBean = allGson.fromJson(saveAll, SaveAllBean.class);
            ArrayList<String> stringArrayList = saveAllBean.getStringArrayList();
            stringArrayList.add(json);
            String saveAllStr = gson.toJson(saveAllBean);
            SPUtil.save(mContext, "data_all", "data_all_key", saveAllStr);
        }
        // The image is written last, after the record already names its path.
        SaveUtils.savePhotoToSDCard(mContext, bitmap, getExternalCacheDir().getAbsolutePath(), String.valueOf(l));

    }

    @OnClick({R.id.move_click, R.id.merge_click, R.id.select_click, R.id.typeface_click, R.id.mediate_click})
    public void onViewClicked(View view) {
        // Toolbar buttons bound by ButterKnife. Each opens a popup anchored below utilsLl, and the
        // popup's options act on the current selection.
        switch (view.getId()) {
            case R.id.move_click:
                popupMove();
                break;
            case R.id.merge_click:
                popupMerge();
                break;
            case R.id.select_click:
                popupCell();
                break;
            case R.id.typeface_click:
                popupTypeface();
                break;
            case R.id.mediate_click:
                popupMediate();
                break;
        }
    }

    /**
     * The row commands find their target with upInsertion, the first row that holds a selected
     * cell. Insert above puts a new row at that index and pushes it down; insert below uses index
     * + 1. With nothing selected, insert above and delete do nothing, insert below adds a row
     * right under the header, and merge finds nothing to merge.
     */
    private void popupMerge() {
        View v = View.inflate(mContext, R.layout.popup_merge_layout, null);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        v.findViewById(R.id.up_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upLine(upInsertion());
            }
        });
        v.findViewById(R.id.down_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = upInsertion();
                upLine(i + 1);
            }
        });
        v.findViewById(R.id.del_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = upInsertion();
                // Row 0 is never deleted, which also covers an empty selection.
                if (i > 0) {
                    delLine(i);
                }
            }
        });
        v.findViewById(R.id.merge_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mergeLine(upInsertion());
            }
        });
    }

    /**
     * Merges the selected cells of one row into the first selected cell. That cell is widened to
     * the sum of the selected cells' widths, and the other selected cells are removed. With fewer
     * than 2 selected in this row, nothing merges. In every case all selections in the grid are
     * cleared afterwards.
     */
    private void mergeLine(int index) {
        // Positions of this row's selected cells, in ascending order.
        ArrayList<Integer> integer = new ArrayList<>();
        List<TabItem.ItemBean> arrayList = tabItems.get(index).getItem();
        for (int i = 0; i < arrayList.size(); i++) {
            if (tabItems.get(index).getItem().get(i).getCheckItem()) {
                integer.add(i);
            }
        }
        List<TabItem.ItemBean> addItembean = new ArrayList<>();
        if (integer.size() >= 2) {
            LogUtils.e("integer.size()====" + integer.size());
            int mergedWidth = 0;
            // Example: selected cells at positions 2, 3 and 4, each 200 wide, give 600 to position
            // 2 and drop 3 and 4. The row is then two cells shorter than its neighbours.
            for (Integer k : integer) {
                mergedWidth += arrayList.get(k).getItemWidth();
            }
            for (int i = 0; i < integer.size(); i++) {
                if (i > 0) {
                    try {
                        if (i < integer.size()) {
                            TabItem.ItemBean itemBean = tabItems.get(index).getItem().get(integer.get(i));
                            // Cells after the first are only collected here. Removing them inside
                            // the loop would shift the positions still stored in integer.
                            addItembean.add(itemBean);
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(mContext, "当前只支持行合并");
                    }
                } else {
                    // The width is the sum of the merged cells' current widths.
                    tabItems.get(index).getItem().get(integer.get(i)).setItemWidth(mergedWidth);
                }
            }
            tabItems.get(index).getItem().removeAll(addItembean);
        }
        // Only the flags are cleared; lineCheck and rowCheck keep their values.
        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                tabItems.get(i).getItem().get(j).setCheckItem(false);
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void delLine(int index) {
        // The row is removed outright. The only caller passes an index above 0 returned by
        // upInsertion, so the index exists and is never the header.
        tabItems.remove(index);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts a blank row at index. It is a no-op for index 0, so the header row always stays
     * first. Column 0 shows the index as text and is centered. The other cells have alignment
     * "3". All cells use the current shared itemWidth and itemHeight.
     */
    private void upLine(int index) {
        if (index > 0) {
            TabItem tabItem = new TabItem();
            ArrayList<TabItem.ItemBean> arrayList = new ArrayList<>();
            // The cell count follows strArr (8), not the neighbouring rows, so a row inserted next
            // to a merged row still gets 8 cells.
            for (int i = 0; i < strArr.length; i++) {
                TabItem.ItemBean itemBean = new TabItem.ItemBean();
                itemBean.setCheckItem(false);
                itemBean.setStatus("3");
                itemBean.setTextsize(16);
                // New rows use app_color text, unlike the title_color used for the initial grid.
                itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                itemBean.setTypeFaceText("0");
                if (i == 0) {
                    // Inserting at 3 labels the new row "3". Labels of the rows below are not
                    // renumbered.
                    itemBean.setName(String.valueOf(index));
                    itemBean.setItemWidth(itemWidth);
                    itemBean.setItemHeight(itemHeight);
                    itemBean.setStatus("1");
                } else {
                    itemBean.setStatus("3");
                    itemBean.setItemWidth(itemWidth);
                    itemBean.setItemHeight(itemHeight);
                }
                arrayList.add(itemBean);
            }
            tabItem.setItem(arrayList);
            tabItems.add(index, tabItem);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the row index of the first selected cell, scanning rows and then columns, or 0 when
     * nothing is selected.
     */
    private int upInsertion() {
        int index = 0;
        LogUtils.e("index=====" + index);
        // A selection in row 0, which selRow can create, also returns 0, the same as an empty
        // selection.
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> arrayList = tabItems.get(i).getItem();
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).getCheckItem()) {
                    return i;
                }
            }
        }
        return index;
    }

    private void popupMediate() {
        // Alignment popup. Each option writes its code to every selected cell through setSite.
        // Nothing dismisses the popup and the selection is kept, so options can be tried in turn.
        View v = View.inflate(mContext, R.layout.popup_mediate_layout, null);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        v.findViewById(R.id.start_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSite(PLACE_START);
            }
        });
        v.findViewById(R.id.middle_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSite(PLACE_MIDDLE);
            }
        });
        v.findViewById(R.id.end_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSite(PLACE_END);
            }
        });
    }

    private void setSite(String s) {
        // Only the stored status changes; bindData turns it into gravity on the next redraw.
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> arrayList = tabItems.get(i).getItem();
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).getCheckItem()) {
                    arrayList.get(j).setStatus(s);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void popupCell() {
        // Selection and colour popup. sel_line, sel_row and sel_all widen the selection. The first
        // palette sets background colour ints (clear writes 0), and the second sets frame drawable
        // resource ids (default writes 0), matching how bindData reads each field.
        View v = View.inflate(mContext, R.layout.popup_cell_layout, null);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        v.findViewById(R.id.sel_line_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selLine();
            }
        });
        v.findViewById(R.id.sel_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selRow();
            }
        });
        v.findViewById(R.id.sel_all_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selAll();
            }
        });
        v.findViewById(R.id.clear_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(0);
            }
        });
        v.findViewById(R.id.red_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_red_color));
            }
        });
        v.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
            }
        });
        v.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
            }
        });
        v.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
            }
        });
        v.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBgColor(ContextCompat.getColor(mContext, R.color.black));
            }
        });
        //frame
        v.findViewById(R.id.def_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(0);
            }
        });
        v.findViewById(R.id.red_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_red);
            }
        });
        v.findViewById(R.id.yellow_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_yellow);
            }
        });
        v.findViewById(R.id.frame_line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_line_blue);
            }
        });
        v.findViewById(R.id.frame_orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_orange);
            }
        });
        v.findViewById(R.id.frame_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrameColor(R.drawable.solid_stroke_blue);
            }
        });
    }

    private void setFrameColor(int color) {
        // Stores a drawable resource id, not a colour, and 0 brings back the row stripe. A
        // background colour, if set, still covers the frame.
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> arrayList = tabItems.get(i).getItem();
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).getCheckItem()) {
                    arrayList.get(j).setFrameColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setBgColor(int color) {
        // Stores a resolved colour int. 0 means none, so the frame or stripe shows again.
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> arrayList = tabItems.get(i).getItem();
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).getCheckItem()) {
                    arrayList.get(j).setBgColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void selAll() {
        // Selects every cell except the header row and the label column, the same cells long press
        // can reach. The direction locks are left unchanged.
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

    private void selRow() {
        // Widens the selection to whole columns. For each position that holds a selected cell
        // (column 0 excluded), it marks the cell at that position in every row, header row
        // included. Positions are positional, so in a merged row they hit whichever cell now sits
        // there. Repeated positions just mark the same cells again.
        ArrayList<Integer> integer = getSelItemId();
        for (int i = 0; i < integer.size(); i++) {

            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> arrayList = tabItems.get(j).getItem();
                for (int k = 0; k < arrayList.size(); k++) {
                    if (k == integer.get(i)) {
                        arrayList.get(k).setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void selLine() {
        // Widens the selection to whole rows: every cell, column 0 included, of each row that
        // already holds a selected cell.
        ArrayList<Integer> integer = getSelLine();
        for (int i = 0; i < integer.size(); i++) {

            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> arrayList = tabItems.get(j).getItem();
                if (j == integer.get(i)) {
                    for (TabItem.ItemBean bean : arrayList) {
                        bean.setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void popupTypeface() {
        // Text popup for sizes, fonts, style codes and colours. Each option applies to the
        // selected cells and then closes the popup. The three sample labels are drawn in the asset
        // fonts they offer, and the same asset names are stored on the beans so bindData can load
        // them again.
        View v = View.inflate(mContext, R.layout.popup_typeface_layout, null);
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        TextView typeface_click_2 = v.findViewById(R.id.typeface_click_2);
        TextView typeface_click_3 = v.findViewById(R.id.typeface_click_3);
        TextView typeface_click_4 = v.findViewById(R.id.typeface_click_4);
        typeface_click_2.setTypeface(Typeface.createFromAsset(getAssets(), "klt.ttf"));
        typeface_click_3.setTypeface(Typeface.createFromAsset(getAssets(), "logo.otf"));
        typeface_click_4.setTypeface(Typeface.createFromAsset(getAssets(), "syht.otf"));
        v.findViewById(R.id.click_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(8);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.click_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(10);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.click_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(12);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.click_14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(14);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.click_16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(16);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.click_18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(18);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.click_20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(20);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.click_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextSize(22);
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.typeface_click_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty path gives the default monospace face in bindData.
                setTextTypeFace("");
                popupWindow.dismiss();
            }
        });
        typeface_click_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("klt.ttf");
                popupWindow.dismiss();
            }
        });
        typeface_click_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("logo.otf");
                popupWindow.dismiss();
            }
        });
        typeface_click_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextTypeFace("syht.otf");
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.clear_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes "0" to "4" are read by the style switch in bindData.
                setTextFace("0");
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.bold_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("1");
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.italic_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("2");
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.underline_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("3");
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.striping_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextFace("4");
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.rad_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_red_color));
                popupWindow.dismiss();

            }
        });
        v.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.green_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_green_color));
                popupWindow.dismiss();
            }
        });
        v.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextColor(ContextCompat.getColor(mContext, R.color.black));
                popupWindow.dismiss();
            }
        });
    }

    private void setTextFace(String s) {
        // Stores the style code on each selected cell. The selection stays in place for further
        // edits.
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> arrayList = tabItems.get(i).getItem();
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).getCheckItem()) {
                    arrayList.get(j).setTypeFaceText(s);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setTextTypeFace(String path) {
        // Stores the asset file name on each selected cell. bindData loads it with createFromAsset
        // on every redraw.
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> arrayList = tabItems.get(i).getItem();
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).getCheckItem()) {
                    arrayList.get(j).setTypeFace(path);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setTextSize(int textSize) {
        // Stores the size in sp on each selected cell. The cell box keeps its width and height.
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> arrayList = tabItems.get(i).getItem();
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).getCheckItem()) {
                    arrayList.get(j).setTextsize(textSize);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setTextColor(int color) {
        // Stores a resolved colour int as each selected cell's text colour.
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> arrayList = tabItems.get(i).getItem();
            for (int j = 0; j < arrayList.size(); j++) {
                if (arrayList.get(j).getCheckItem()) {
                    arrayList.get(j).setTextColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void popupMove() {
        // Resize popup. The line buttons change the height of every row that holds a selection,
        // and the row buttons change the width of every column that holds one. All four go through
        // the shared itemHeight and itemWidth counters.
        View v = View.inflate(mContext, R.layout.popup_move_layout, null);
        PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        v.findViewById(R.id.line_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taller by 10 px per tap, with no upper limit.
                itemHeight += 10;
                alterHeight(getSelLine(), itemHeight);
            }
        });
        v.findViewById(R.id.line_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shorter by 20 px, floored at 90. From the starting 90 a tap stays at 90 and
                // shows the toast, and so does a tap from 110; from 120 it gives 100.
                itemHeight -= 20;
                if (itemHeight <= 90) {
                    itemHeight = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                alterHeight(getSelLine(), itemHeight);
            }
        });
        v.findViewById(R.id.row_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wider by 20 px per tap, applied to every selected column at once.
                itemWidth += 20;
                alterWidth(getSelItemId(), itemWidth);
            }
        });
        v.findViewById(R.id.row_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Narrower by 20 px, floored at 90: 200 becomes 180, and 100 drops to 80, is
                // raised to 90 and shows the toast.
                itemWidth -= 20;
                if (itemWidth <= 90) {
                    itemWidth = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                alterWidth(getSelItemId(), itemWidth);
            }
        });
    }

    private void alterHeight(ArrayList<Integer> arr, int height) {
        // Sets every cell of each listed row to the given height. The indices come from
        // getSelLine, so each one exists in tabItems.
        for (int i = 0; i < arr.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> arrayList = tabItems.get(arr.get(i)).getItem();
                for (int k = 0; k < arrayList.size(); k++) {
                    arrayList.get(k).setItemHeight(height);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private ArrayList<Integer> getSelLine() {
        // Row indices that hold at least one selected cell, in ascending order and without
        // repeats. The break stops at the first selected cell of each row.
        ArrayList<Integer> integer = new ArrayList<>();
        for (int j = 0; j < tabItems.size(); j++) {
            for (int k = 0; k < tabItems.get(j).getItem().size(); k++) {
                if (tabItems.get(j).getItem().get(k).getCheckItem()) {
                    integer.add(j);
                    break;
                }
            }
        }
        return integer;
    }

    private ArrayList<Integer> getSelItemId() {
        // Positions of selected cells, column 0 skipped, with one entry per selected cell, so a
        // column appears once per selected row. Cells at (row 2, col 3), (row 4, col 3) and (row
        // 4, col 5) give [3, 3, 5].
        ArrayList<Integer> integer = new ArrayList<>();
        for (int j = 0; j < tabItems.size(); j++) {
            for (int k = 0; k < tabItems.get(j).getItem().size(); k++) {
                if (k > 0 && tabItems.get(j).getItem().get(k).getCheckItem()) {
                    integer.add(k);
                }
            }
        }
        return integer;
    }

    private void alterWidth(ArrayList<Integer> arr, int width) {
        // Repeated columns are removed first. Then the cell at each listed position in every row,
        // header row included, gets the new width, so the column stays aligned wherever rows have
        // the same cell count.
        List<Integer> columns = (List<Integer>) ListUtils.removeDuplicate(arr);
        for (int i = 0; i < columns.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                for (int k = 0; k < tabItems.get(j).getItem().size(); k++) {
                    // Comparing an Integer with an int unboxes it, so this compares values, not
                    // references.
                    if (columns.get(i) == k) {
                        tabItems.get(j).getItem().get(k).setItemWidth(width);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }
}

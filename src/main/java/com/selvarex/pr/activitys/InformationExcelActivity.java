/*
 * Lets the user edit a spreadsheet-like employee table and save it both as a PNG snapshot and as a
 * JSON record. The table lives in tabItems, a list of rows whose cells are ItemBean objects
 * holding text, size, colour, font, alignment and a checked flag. Row 0 holds column headers and
 * column 0 holds row numbers. A RecyclerView adapter rebuilds every cell's views from that model
 * on each bind, and editing actions change the beans and then call notifyDataSetChanged. Long
 * presses build the selection, toolbar popups apply styling, insertion, deletion and merging to
 * the checked cells, and saving renders the scroll container to a bitmap and appends the
 * serialized table to a list kept in preferences.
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

public class InformationExcelActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.save_ll)
    LinearLayout save_ll;
    @BindView(R.id.utils_ll)
    LinearLayout utilsLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * SaveImg passes this scroll container to SaveUtils.getBitmapByView, so the PNG snapshot is
     * made from this view.
     */
    @BindView(R.id.horview)
    HorizontalScrollView horview;

    /**
     * Alignment codes kept in each ItemBean's status and read in bindData: "1" centres the cell's
     * content, "2" aligns it to the start and "3" to the right, each vertically centred. setSite
     * stores one of these on every checked cell.
     */
    private final String PLACE_MIDDLE = "1"; //居中
    private final String PLACE_START = "2"; //居左
    private final String PLACE_END = "3"; //居右

    /**
     * Built in initView over tabItems. Popup actions and cell handlers call notifyDataSetChanged
     * on it after changing beans, so they rely on initView having run first.
     */
    private RecyclerAdapter<TabItem> recyclerAdapter;

    /**
     * Direction locks for growing a selection by long press. A cell joined through a neighbouring
     * row sets rowCheck to false, which blocks later joins through a neighbouring cell in the same
     * row. A sideways join sets lineCheck to false, which blocks joins through neighbouring rows.
     * Both are set back to true together only when a long press on a checked cell clears the
     * selection.
     */
    private Boolean rowCheck = true, lineCheck = true;

    /**
     * The table model shared by the adapter and every editing method: one TabItem per row, each
     * holding its list of cells. Row 0 is the header row and cell 0 of each row is the row-number
     * column, and a long press never checks either. Rows need not have equal cell counts, because
     * mergeLine removes cells from a row.
     */
    ArrayList<TabItem> tabItems = new ArrayList<>();

    /**
     * Running size counters for cells. The move popup changes them by fixed steps and writes the
     * new absolute value to every selected row or column, and upLine gives inserted rows their
     * current values, so the counters carry over between taps and into new rows.
     */
    private int itemWidth = 150;
    private int itemHeight = 90;

    /**
     * Header labels for the default table. Its length, 24, fixes how many cells initView and
     * upLine put in each new row, and the width switch in initView keys off these same column
     * indices.
     */
    String[] strArr = {"序号", "姓名", "性别", "部门", "职务", "入职日期", "工龄（年）", "工龄（月）", "第几次签订合同",
            "最近一次签订合同日期", "合同年限", "合同到期日期", "身份证号", "出生日期", "年龄", "籍贯", "户口所在地", "民族", "毕业院校",
            "专业", "学历", "婚姻状况","政治面貌","联系方式"};

    /**
     * Starts the editor. A null or empty json opens the built-in blank table; otherwise json must
     * be a serialized SaveBean whose rows are restored.
     */
    public static void startActivity(Context context, String json) {
        Intent intent = new Intent(context, InformationExcelActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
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
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_excel_layout;
    }

    /**
     * Runs once from onBaseCreate. It sets up the title bar and export button, builds tabItems
     * from the intent's json or from defaults, and only then creates the adapter and the
     * pull-to-refresh save handler, so the first bind already sees a filled model.
     */
    private void initView() {
        setBackTitle("员工信息表");
        ivNavRight.setImageResource(R.drawable.export_icon);
        // Export saves first and then closes; SaveImg runs before finish, while the table views
        // are still in place.
        ivNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveImg();
                finish();
            }
        });

        String json = getIntent().getStringExtra("json");

        // Elevation and translationZ exist only from API 21, so each call is guarded; they raise
        // the save bar and the title bar above the table.
        if (Build.VERSION.SDK_INT >= 21) {
            //参数为原始的Z轴高度。单位为像素。如果为负值，就沉入地里了。
            save_ll.setElevation(10.0f);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            save_ll.setTranslationZ(10.0f);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            layoutTitle.setElevation(3f);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            layoutTitle.setTranslationZ(3f);
        }

        // When ControlUtils.judge returns false, a centred hint dialog is shown whose OK button
        // only dismisses it, and editing is not blocked here. The pull-to-refresh handler repeats
        // the same check before saving.
        if (!ControlUtils.judge(mContext)){
            final Dialog dialog = PopUpDialog.btmMatLog(mContext, R.layout.hint_layout, Gravity.CENTER);
            dialog.show();
            dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        // No json: build a blank table of 10 rows, the header row plus data rows 1 to 9, each with
        // one cell per header label. Every cell starts unchecked, with size 13, the title colour,
        // plain style and height itemHeight, and it ends centred because the status "3" set first
        // is overwritten with "1" below.
        if (TextUtils.isEmpty(json)) {
            for (int i = 0; i < 10; i++) {
                TabItem tabItem = new TabItem();
                ArrayList<TabItem.ItemBean> itemBeans = new ArrayList<>();
                for (int j = 0; j < strArr.length; j++) {
                    TabItem.ItemBean itemBean = new TabItem.ItemBean();
                    itemBean.setCheckItem(false);
                    itemBean.setStatus("3");
                    itemBean.setTextsize(13);
                    itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    itemBean.setTypeFaceText("0");
                    itemBean.setItemHeight(itemHeight);
                    // Column 0 of each data row holds its row number. For row 0 this value is
                    // replaced by the header label just below, and the header row is made taller,
                    // 150 instead of itemHeight.
                    if (j == 0) {
                        itemBean.setName(String.valueOf(i));
                    }
                    if (i == 0) {
                        itemBean.setName(strArr[j]);
                        itemBean.setItemHeight(150);
                    }
                    itemBean.setStatus("1");

                    // Column widths by index, with unlisted indices getting itemWidth. For
                    // example, column 9 becomes 420, columns 6 and 7 become 260, and columns 0 and
                    // 1 take itemWidth, which is 150 at this point.
                    switch (j){
                        case 4:
                            itemBean.setItemWidth(200);
                            break;
                        case 6:
                        case 7:
                            itemBean.setItemWidth(260);
                            break;
                        case 9:
                            itemBean.setItemWidth(420);
                            break;
                        case 8:
                        case 12:
                            itemBean.setItemWidth(350);
                            break;
                        case 3:
                        case 5:
                        case 10:
                        case 11:
                        case 13:
                        case 16:
                        case 18:
                        case 21:
                        case 22:
                        case 23:
                            itemBean.setItemWidth(300);
                            break;
                        default:
                            itemBean.setItemWidth(itemWidth);
                            break;
                    }
                    itemBeans.add(itemBean);
                }
                tabItem.setItem(itemBeans);
                tabItems.add(tabItem);
            }
            tabItems.get(0).getItem().get(5).setItemWidth(300);
        } else {
            tabItems.clear();
            // A saved table replaces the default one. The SaveBean's rows are added to the emptied
            // tabItems with whatever checked flags, sizes, styles and merges they were saved with.
            // A null parse result shows a toast and calls finish.
            SaveBean saveBean = new Gson().fromJson(json, SaveBean.class);
            if (saveBean != null) {
                tabItems.addAll(saveBean.getTabItems());
            } else {
                ToastUtil.showShort(mContext, "表格已损坏...");
                finish();
            }
        }

        // Draws each TabItem as one row. bindData builds a fresh LinearLayout and TextView for
        // every cell from the bean's fields, so a change to the beans shows only after the next
        // notifyDataSetChanged.
        recyclerAdapter = new RecyclerAdapter<TabItem>(tabItems) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, TabItem data, final int position) {
                final LinearLayout item_ll = (LinearLayout) holder.findViewById(R.id.item_ll);

                List<TabItem.ItemBean> itemBeans = data.getItem();

                // item_ll is not cleared here, so each bind appends new cell views to it; marking
                // the holder non-recyclable asks RecyclerView not to reuse this holder for another
                // row.
                holder.setIsRecyclable(false);

                // Cells are laid out left to right in list order. After a merge, the widened cell
                // keeps the place of the first merged cell and the cells after the removed ones
                // shift left.
                for (int i = 0; i < itemBeans.size(); i++) {
                    final TabItem.ItemBean itemBean = itemBeans.get(i);
                    final int ii = i;

                    LinearLayout item_view = new LinearLayout(mContext);

                    // frameColor holds a drawable resource id and bgColor a colour int, with 0
                    // meaning unset for both. Each later background call replaces the earlier one,
                    // so the order gives precedence: the row-parity stroke, then a frame, then a
                    // solid fill. A cell with both a frame and a fill shows only the fill.
                    // Example: a row at position 3 with neither set gets the grey stroke, and
                    // position 4 gets the white one.
                    if (itemBean.getFrameColor() != 0) {
                        item_view.setBackgroundResource(itemBean.getFrameColor());
                    } else {
                        if (position % 2 == 0) {
                            item_view.setBackgroundResource(R.drawable.solid_stroke_white);
                        } else {
                            item_view.setBackgroundResource(R.drawable.solid_stroke_gray);
                        }
                    }

                    if (itemBean.getBgColor() != 0) {
                        item_view.setBackgroundColor(itemBean.getBgColor());
                    } else {
                        if (itemBean.getFrameColor() != 0) {
                            item_view.setBackgroundResource(itemBean.getFrameColor());
                        } else {
                            if (position % 2 == 0) {
                                item_view.setBackgroundResource(R.drawable.solid_stroke_white);
                            } else {
                                item_view.setBackgroundResource(R.drawable.solid_stroke_gray);
                            }
                        }
                    }

                    // Applied last so that the selection highlight shows over any frame or fill
                    // colour.
                    if (itemBean.getCheckItem()) {
                        item_view.setBackgroundResource(R.drawable.edittext_input);
                    }

                    final TextView textView = new TextView(mContext);
                    textView.setBackground(null);

                    // The id and tag add row and column, so for example row 2, column 3 gets 5, as
                    // does row 3, column 2.
                    int viewId = position + i;
                    textView.setId(viewId);

                    // Each cell records the row index it was last bound at. A cell in a row that
                    // has not been bound since rows were inserted or deleted still carries its
                    // old index.
                    itemBean.setId(position);

                    // Rows at adapter positions 8 and 9 may wrap to two lines and every other row
                    // keeps one; text that does not fit ends with an ellipsis, as set below.
                    if (position == 8 || position==9){
                        textView.setMaxLines(2);
                    }else {
                        textView.setMaxLines(1);
                    }

                    // The bean's size goes to TextView.setTextSize, whose default unit is scaled
                    // pixels. An empty typeface name selects the monospace family, and a non-empty
                    // one is loaded from the app's assets by file name, such as "klt.ttf" from the
                    // typeface popup.
                    textView.setTextSize(itemBean.getTextsize());
                    textView.setTextColor(itemBean.getTextColor());
                    textView.setTypeface(TextUtils.isEmpty(itemBean.getTypeFace()) ?
                            Typeface.MONOSPACE : Typeface.createFromAsset(getAssets(), itemBean.getTypeFace()));


                    // Style codes stored by setTextFace: "0" clears paint flags and resets to
                    // normal, "1" is bold, "2" bold italic, "3" underline and "4" strike-through.
                    // Paint.setFlags replaces the whole flag set rather than adding to it, so
                    // codes "3" and "4" each drop any other flag the paint had.
                    switch (itemBean.getTypeFaceText()) {
                        case "0":
                            textView.getPaint().setFlags(0);
                            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                            break;
                        case "1":
                            //加粗
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                            break;
                        case "2":
                            //粗斜体
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                            break;
                        case "3":
                            //下划线
                            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case "4":
                            //中划线
                            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            break;
                    }

                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    item_view.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(itemBean.getName());
                    // The cell container takes the bean's width and height in pixels. The text
                    // inside is wrap-content wide with the same height, and the container's
                    // gravity places it.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemBean.getItemWidth(),
                            itemBean.getItemHeight());

                    // Status "1" centres, "2" aligns to the start and "3" to the right, each with
                    // the same 10-pixel side padding. Any other value keeps the vertical centring
                    // set above.
                    switch (itemBean.getStatus()) {
                        case "1":
                            item_view.setGravity(Gravity.CENTER);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case "2":
                            item_view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case "3":
                            item_view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                    }

                    //第一列行标
                    if (position == 0) {
                        textView.setText(itemBean.getName());
                    } else if (i == 0) {
                        // Column 0 of data rows shows the current adapter position instead of the
                        // stored name, so the numbers stay consecutive after rows are inserted or
                        // deleted and the number upLine stores is replaced on screen. The header
                        // row shows its stored label.
                        textView.setText(String.valueOf(position));
                    }

                    // A tap opens a centred edit dialog. Confirming writes the entered text into
                    // this bean and redraws the whole table, and cancelling only closes the
                    // dialog. Header cells can be edited this way, while an edit to column 0 of a
                    // data row is stored but bindData keeps showing the position there.
                    item_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Dialog dialog = PopUpDialog.btmWapLog(mContext, R.layout.popup_text_layout, Gravity.CENTER);

                            EditText content = (EditText) dialog.findViewById(R.id.edit_content);

                            dialog.findViewById(R.id.ok_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String txt = content.getText().toString();

                                    if (TextUtils.isEmpty(txt)) {
                                        txt = "";
                                    }

                                    itemBean.setName(txt);
                                    dialog.dismiss();
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                            });

                            dialog.findViewById(R.id.close_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();

                        }
                    });

                    // A long press builds the selection and ignores the header row and column 0.
                    // On a checked cell it clears everything. On an unchecked cell, the cell
                    // becomes the first selection if nothing is checked. Otherwise it joins only
                    // next to a checked neighbour: first the same list index in the row below or
                    // above, while lineCheck allows, then the cell to its right or left, while
                    // rowCheck allows. A cell with no checked neighbour stays unchecked.
                    item_view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Every path returns true, so the long press is consumed and the
                            // ordinary click does not follow.
                            if (position != 0 && ii != 0) {

                                // Clearing also resets both direction locks, so the next selection
                                // can grow either way.
                                if (itemBean.getCheckItem()) {
                                    //已选状态
                                    for (int k = 0; k < tabItems.size(); k++) {
                                        List<TabItem.ItemBean> itemBeans = tabItems.get(k).getItem();
                                        for (int l = 0; l < itemBeans.size(); l++) {
                                            itemBeans.get(l).setCheckItem(false);
                                        }
                                    }
                                    lineCheck = true;
                                    rowCheck = true;
                                    recyclerAdapter.notifyDataSetChanged();

                                } else {
                                    //未选状态
                                    Boolean aBoolean = false;
                                    // Scans the whole table for any checked cell, which decides
                                    // whether this press starts a new selection or must extend the
                                    // existing one.
                                    for (int k = 0; k < tabItems.size(); k++) {
                                        List<TabItem.ItemBean> itemBeans = tabItems.get(k).getItem();
                                        for (int l = 0; l < itemBeans.size(); l++) {
                                            if (itemBeans.get(l).getCheckItem()) {
                                                aBoolean = true;
                                            }
                                        }
                                    }

                                    if (!aBoolean) {
                                        itemBean.setCheckItem(true);
                                        recyclerAdapter.notifyDataSetChanged();
                                        return true;
                                    }

                                    if (lineCheck) {

                                        List<TabItem.ItemBean> items = new ArrayList<>();

                                        // Vertical joins are tried only when this row has a data
                                        // row both above and below, so position 1 and the last row
                                        // never join this way. With 10 rows, positions 2 to 8
                                        // qualify. The compared cell sits at the same list index
                                        // ii in the neighbour, which in a merged row can be a
                                        // different column on screen.
                                        if (position + 1 < tabItems.size() && position - 1 > 0) {

                                            items.addAll(tabItems.get(position + 1).getItem());

                                            // items.get(ii) is read only when the neighbouring
                                            // row has a cell at ii. Merged rows hold
                                            // fewer cells.
                                            if (ii < items.size() && items.get(ii).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                // Joining through a row locks out sideways joins
                                                // until the selection is cleared.
                                                rowCheck = false;
                                                lineCheck = true;
                                                return true;
                                            }

                                            items.clear();

                                            items.addAll(tabItems.get(position - 1).getItem());

                                            if (ii < items.size() && items.get(ii).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                rowCheck = false;
                                                lineCheck = true;
                                                return true;
                                            }
                                        }
                                    }

                                    // Sideways joins need a cell on both sides, and the left
                                    // neighbour may not be column 0, so with 24 cells ii runs from
                                    // 2 to 22. itemBeans here is the list of the row being bound,
                                    // taken from bindData.
                                    if (rowCheck && ii + 1 < itemBeans.size() && ii - 1 > 0) {

                                        if (itemBeans.get(ii + 1).getCheckItem()) {
                                            itemBean.setCheckItem(true);
                                            recyclerAdapter.notifyDataSetChanged();
                                            lineCheck = false;
                                            rowCheck = true;
                                            return true;
                                        }

                                        if (itemBeans.get(ii - 1).getCheckItem()) {
                                            itemBean.setCheckItem(true);
                                            recyclerAdapter.notifyDataSetChanged();
                                            lineCheck = false;
                                            rowCheck = true;
                                        }
                                    }
                                }
                            }

                            return true;
                        }
                    });

                    textView.setTag(viewId);

                    // On every bind, the text view is added to its cell and the cell to the row.
                    item_view.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemBean.getItemHeight()));

                    item_ll.addView(item_view, layoutParams);
                }
            }
        };

        RecyUtils.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);

        // Pull-to-refresh also saves. If ControlUtils.judge fails, it opens PayActivity instead,
        // and only the save branch calls finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!ControlUtils.judge(mContext)){
                    PayActivity.startActivity(mContext);
                }else {
                    SaveImg();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Saves the current table twice: a PNG of horview in the external cache directory, and a JSON
     * record appended to a list in preferences. The record's image path is built from the same
     * millisecond timestamp that names the image file, with a .png suffix. Every record written by
     * this screen has type "7".
     */
    private void SaveImg() {
        Gson gson = new Gson();

        long simpleDate = System.currentTimeMillis();

        Bitmap bitmap = SaveUtils.getBitmapByView(horview);

        SaveBean saveBean = new SaveBean();
        saveBean.setType("7");
        saveBean.setImgPasth(new File(getExternalCacheDir().getAbsolutePath() + "/" + simpleDate + ".png").getPath());
        saveBean.setTabItems(tabItems);

        // Checked flags are serialized with everything else, so a restored table reopens with the
        // same cells selected.
        String saveStr = gson.toJson(saveBean);

        String data_all_key = "data_all_key";
        // The stored value is one SaveAllBean whose list holds each saved table as its own JSON
        // string, nested inside the outer JSON.
        String saveSp = SPUtil.getString(mContext, "data_all", data_all_key);
        String saveAllStr;

        // No stored list yet, so a new one is started holding only this record.
        if (TextUtils.isEmpty(saveSp)) {
            //创建
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(saveStr);
            SaveAllBean saveBeans = new SaveAllBean();
            saveBeans.setStringArrayList(stringArrayList);
            saveAllStr = gson.toJson(saveBeans);
            LogUtils.e("saveAllStr===========" + saveAllStr);
            SPUtil.save(mContext, "data_all", data_all_key, saveAllStr);

        } else {
            //添加
            SaveAllBean saveBeans = new Gson().fromJson(saveSp, SaveAllBean.class);
            saveBeans.getStringArrayList().add(saveStr);
            saveAllStr = gson.toJson(saveBeans);
            SPUtil.save(mContext, "data_all", data_all_key, saveAllStr);
        }

        // The image is written last, to the cache directory and under the same timestamp used for
        // the record's path.
        SaveUtils.savePhotoToSDCard(mContext, bitmap, getExternalCacheDir().getAbsolutePath(),
                String.valueOf(simpleDate));
    }

    /**
     * ButterKnife routes the five toolbar buttons here. Each one opens a popup anchored under
     * utilsLl whose actions work on the checked cells.
     */
    @OnClick({R.id.select_click, R.id.merge_click, R.id.typeface_click, R.id.move_click, R.id.mediate_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_click:
                popupCell();
                break;
            case R.id.merge_click:
                popupMerge();
                break;
            case R.id.typeface_click:
                popupTypeface();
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
     * Row operations. Each action finds its row with upInsertion, which gives the first row
     * holding a checked cell, or 0 when nothing is checked. Nothing here dismisses the popup after
     * an action.
     */
    private void popupMerge() {
        View vMerge = View.inflate(mContext, R.layout.popup_merge_layout, null);
        //最后两个参数,代表宽高,可以选择精确度宽高和warp_content,fill_parent
        final PopupWindow popupMovePW = new PopupWindow(vMerge, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白消失
        popupMovePW.setOutsideTouchable(true);

        //  使用showAsDropDown(View anchor)显示在某个View的下方
        popupMovePW.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        vMerge.findViewById(R.id.up_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Insert above: the new row takes the selected row's index and pushes that row
                // down. With no selection the index is 0, upLine does nothing, and the header
                // stays first.
                upLine(upInsertion());
            }
        });

        vMerge.findViewById(R.id.down_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Insert below uses the index plus one. With no selection that is 1, so a row is
                // added directly under the header; with row 4 selected, the new row becomes row 5.
                int index2 = upInsertion();
                upLine(index2 + 1);
            }
        });

        vMerge.findViewById(R.id.del_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index3 = upInsertion();
                // With no selection, the index is 0 and the header row is kept.
                if (index3 > 0) {
                    delLine(index3);
                }
            }
        });

        vMerge.findViewById(R.id.merge_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Merging works only inside the row upInsertion finds. Checked cells in later rows
                // are not merged, but mergeLine clears their checks.
                int index1 = upInsertion();
                mergeLine(index1);
            }
        });

    }

    /**
     * Merges the checked cells of one row. The first checked cell is widened to the sum of the
     * checked cells' widths, and the other checked cells are removed from the row,
     * leaving it shorter than the others. Fewer than two checked cells changes nothing. In every
     * case, the selection is then cleared across the whole table.
     */
    private void mergeLine(int index1) {
        // Collects the list indices of this row's checked cells in ascending order. Example:
        // checked cells 2, 3 and 4 with widths 150, 150 and 200 give mergedWidth 500, so cell 2 is
        // set to 500 and cells 3 and 4 are removed, leaving 22 cells instead of 24.
        ArrayList<Integer> integer = new ArrayList<>();
        List<TabItem.ItemBean> itemBeans = tabItems.get(index1).getItem();
        for (int i = 0; i < itemBeans.size(); i++) {
            if (tabItems.get(index1).getItem().get(i).getCheckItem()) {
                integer.add(i);
            }
        }

        ArrayList<TabItem.ItemBean> bean = new ArrayList<>();

        if (integer.size() >= 2) {
            LogUtils.e("integer.size()====" + integer.size());
            int mergedWidth = 0;
            for (Integer index : integer) {
                mergedWidth += itemBeans.get(index).getItemWidth();
            }
            for (int i = 0; i < integer.size(); i++) {
                if (i <= 0) {
                    tabItems.get(index1).getItem().get(integer.get(i)).setItemWidth(mergedWidth);
                } else {
                    try {
                        if (i < integer.size()) {
                            bean.add(tabItems.get(index1).getItem().get(integer.get(i)));
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(mContext, "当前只支持行合并");
                    }
                }
            }
            tabItems.get(index1).getItem().removeAll(bean);
        }

        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                tabItems.get(i).getItem().get(j).setCheckItem(false);
            }
        }

        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the row at index3 together with its cells. Rows below move up one position, and
     * their column-0 numbers redraw from the new positions. The only caller passes index3 only
     * when it is above 0.
     */
    private void delLine(int index3) {
        tabItems.remove(index3);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts a fresh data row at index, shifting that row and all rows below it down. Index 0 is
     * ignored so nothing goes above the header, and an index equal to the row count appends at the
     * end.
     */
    private void upLine(int index) {

        if (index > 0) {

            TabItem tabItem = new TabItem();

            ArrayList<TabItem.ItemBean> itemBeans = new ArrayList<>();

            // The new row always has one cell per header label, 24, even where neighbouring rows
            // were merged to fewer cells.
            for (int i = 0; i < strArr.length; i++) {
                TabItem.ItemBean itemBean = new TabItem.ItemBean();
                itemBean.setCheckItem(false);
                itemBean.setStatus("3");
                // Styling differs from the default table: size 16 and the app colour, with column
                // 0 100 wide and centred and the other cells right-aligned. Sizes come from the
                // current counters, so after two widen taps in the move popup a new row's cells
                // are 190 wide.
                itemBean.setTextsize(16);
                itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                itemBean.setTypeFaceText("0");

                if (i == 0) {
                    itemBean.setName(String.valueOf(index));
                    itemBean.setItemWidth(100);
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

            tabItems.add(index, tabItem);

            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the row index of the first checked cell in row-major order, or 0 when nothing is
     * checked.
     */
    private int upInsertion() {
        int index = 0;

        LogUtils.e("index=====" + index);

        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> itemBeans = tabItems.get(i).getItem();
            for (int j = 0; j < itemBeans.size(); j++) {
                if (itemBeans.get(j).getCheckItem()) {
                    return i;
                }
            }
        }

        return index;
    }

    //位置调整
    private void popupMediate() {
        // Alignment popup. Each button stores one of the PLACE_ codes on every checked cell
        // through setSite, and the popup stays open so that several choices can be tried in turn.
        View view = View.inflate(mContext, R.layout.popup_mediate_layout, null);
        //最后两个参数,代表宽高,可以选择精确度宽高和warp_content,fill_parent
        final PopupWindow popupMovePW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白消失
        popupMovePW.setOutsideTouchable(true);

        //  使用showAsDropDown(View anchor)显示在某个View的下方
        popupMovePW.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        view.findViewById(R.id.start_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_START);
            }
        });

        view.findViewById(R.id.middle_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_MIDDLE);
            }
        });

        view.findViewById(R.id.end_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_END);
            }
        });

    }

    /**
     * Writes the alignment code to every checked cell and redraws. The selection is kept, so later
     * actions still apply to the same cells.
     */
    private void setSite(String s) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> itemBeans = tabItems.get(i).getItem();
            for (int j = 0; j < itemBeans.size(); j++) {
                if (itemBeans.get(j).getCheckItem()) {
                    itemBeans.get(j).setStatus(s);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Selection and colour popup. The first three buttons widen the selection to whole rows, whole
     * columns or everything. The fill buttons call setBgColor with a resolved colour int, and the
     * frame buttons call setFrameColor with a drawable resource id.
     */
    private void popupCell() {
        View cellView = View.inflate(mContext, R.layout.popup_cell_layout, null);
        //最后两个参数,代表宽高,可以选择精确度宽高和warp_content,fill_parent
        final PopupWindow popupCellPW = new PopupWindow(cellView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白消失
        popupCellPW.setOutsideTouchable(true);

        //  使用showAsDropDown(View anchor)显示在某个View的下方
        popupCellPW.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        cellView.findViewById(R.id.sel_line_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selLine();
            }
        });

        cellView.findViewById(R.id.sel_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selRow();
            }
        });

        cellView.findViewById(R.id.sel_all_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selAll();
            }
        });

        cellView.findViewById(R.id.clear_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 clears the fill, so bindData falls back to the frame or the row-parity stroke.
                setBgColor(0);
            }
        });

        cellView.findViewById(R.id.red_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_red_color));
            }
        });

        cellView.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
            }
        });

        cellView.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
            }
        });

        cellView.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
            }
        });

        cellView.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.black));
            }
        });

        cellView.findViewById(R.id.def_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 removes the frame, leaving the row-parity stroke unless a fill colour is set.
                setFrameColor(0);
            }
        });

        cellView.findViewById(R.id.red_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_red);
            }
        });

        cellView.findViewById(R.id.yellow_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_yellow);
            }
        });

        cellView.findViewById(R.id.frame_line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_line_blue);
            }
        });

        cellView.findViewById(R.id.frame_orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_orange);
            }
        });

        cellView.findViewById(R.id.frame_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_blue);
            }
        });

    }

    /**
     * The parameter is a drawable resource id, not a colour, because bindData passes it to
     * setBackgroundResource. Only checked cells change, and the selection remains.
     */
    private void setFrameColor(int context) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> itemBeans = tabItems.get(i).getItem();
            for (int j = 0; j < itemBeans.size(); j++) {
                if (itemBeans.get(j).getCheckItem()) {
                    itemBeans.get(j).setFrameColor(context);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a colour int on every checked cell. bindData draws it with setBackgroundColor, which
     * hides any frame on the same cell.
     */
    private void setBgColor(int context) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> itemBeans = tabItems.get(i).getItem();
            for (int j = 0; j < itemBeans.size(); j++) {
                if (itemBeans.get(j).getCheckItem()) {
                    itemBeans.get(j).setBgColor(context);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Checks every cell except the header row and column 0, the same cells a long press may
     * select. The direction locks are not changed.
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
     * Extends the selection to whole columns. For each list index checked anywhere outside column
     * 0, it checks the cell at that index in every row, header row included. In merged rows the
     * index can land on a different on-screen column, and a column checked in several rows is
     * processed once for each, with the same result.
     */
    private void selRow() {
        List<Integer> integers = getSelItemId();
        for (int i = 0; i < integers.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> itemBeans = tabItems.get(j).getItem();
                for (int k = 0; k < itemBeans.size(); k++) {
                    // integers.get(i) is unboxed because k is an int, so this compares values.
                    if (k == integers.get(i)) {
                        itemBeans.get(k).setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Extends the selection to whole rows: every row holding a checked cell gets all its cells
     * checked, column 0 included.
     */
    private void selLine() {
        ArrayList<Integer> integers = getSelLine();
        for (int i = 0; i < integers.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {

                List<TabItem.ItemBean> itemBeans = tabItems.get(j).getItem();

                if (j == integers.get(i)) {
                    for (TabItem.ItemBean bean : itemBeans
                    ) {
                        bean.setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Text popup for sizes, font files, styles and text colours, each applied to the checked
     * cells. Unlike the other popups, every choice here dismisses it.
     */
    private void popupTypeface() {
        View typefaceView = View.inflate(mContext, R.layout.popup_typeface_layout, null);
        //最后两个参数,代表宽高,可以选择精确度宽高和warp_content,fill_parent
        final PopupWindow movePopup = new PopupWindow(typefaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白消失
        movePopup.setOutsideTouchable(true);

        //  使用showAsDropDown(View anchor)显示在某个View的下方
        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        TextView click_klt = typefaceView.findViewById(R.id.typeface_click_2);
        TextView click_logo = typefaceView.findViewById(R.id.typeface_click_3);
        TextView click_syht = typefaceView.findViewById(R.id.typeface_click_4);

        // The three font buttons preview the font they apply. These asset names must match the
        // ones passed to setTextTypeFace below, because bindData loads the font again by that
        // name.
        click_klt.setTypeface(Typeface.createFromAsset(getAssets(), "klt.ttf"));
        click_logo.setTypeface(Typeface.createFromAsset(getAssets(), "logo.otf"));
        click_syht.setTypeface(Typeface.createFromAsset(getAssets(), "syht.otf"));

        typefaceView.findViewById(R.id.click_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole-number sizes reach TextView.setTextSize at bind time, so they are
                // scaled pixels.
                setTextSize(8);
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.click_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(10);
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.click_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(12);
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.click_14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(14);
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.click_16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(16);
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.click_18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(18);
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.click_20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(20);
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.click_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(22);
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.typeface_click_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty name makes bindData fall back to the monospace family.
                setTextTypeFace("");
                movePopup.dismiss();
            }
        });

        click_klt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("klt.ttf");
                movePopup.dismiss();
            }
        });

        click_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("logo.otf");
                movePopup.dismiss();
            }
        });

        click_syht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("syht.otf");
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.clear_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes "0" to "4" match the style switch in bindData: plain, bold, bold italic,
                // underline and strike-through.
                setTextFace("0");
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.bold_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("1");
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.italic_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("2");
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.underline_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("3");
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.striping_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("4");
                movePopup.dismiss();
            }
        });

        typefaceView.findViewById(R.id.rad_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_red_color));
                movePopup.dismiss();

            }
        });
        typefaceView.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
                movePopup.dismiss();
            }
        });
        typefaceView.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
                movePopup.dismiss();
            }
        });
        typefaceView.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
                movePopup.dismiss();
            }
        });
        typefaceView.findViewById(R.id.green_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_green_color));
                movePopup.dismiss();
            }
        });
        typefaceView.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.black));
                movePopup.dismiss();
            }
        });

    }

    /**
     * Stores the style code on each checked cell. A cell holds one code, so choosing bold replaces
     * an underline and the other way round.
     */
    private void setTextFace(String s) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> itemBeans = tabItems.get(i).getItem();
            for (int j = 0; j < itemBeans.size(); j++) {
                if (itemBeans.get(j).getCheckItem()) {
                    itemBeans.get(j).setTypeFaceText(s);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the font's asset file name on each checked cell; the font is loaded from assets again
     * on every bind.
     */
    private void setTextTypeFace(String s) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> itemBeans = tabItems.get(i).getItem();
            for (int j = 0; j < itemBeans.size(); j++) {
                if (itemBeans.get(j).getCheckItem()) {
                    itemBeans.get(j).setTypeFace(s);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setTextSize(int s) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> itemBeans = tabItems.get(i).getItem();
            for (int j = 0; j < itemBeans.size(); j++) {
                if (itemBeans.get(j).getCheckItem()) {
                    itemBeans.get(j).setTextsize(s);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a resolved colour int, not a resource id, which bindData hands straight to
     * TextView.setTextColor.
     */
    private void setTextColor(int s) {

        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> itemBeans = tabItems.get(i).getItem();
            for (int j = 0; j < itemBeans.size(); j++) {
                if (itemBeans.get(j).getCheckItem()) {
                    itemBeans.get(j).setTextColor(s);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Size popup, with two buttons for row heights and two for column widths. Each tap moves a
     * shared counter by a fixed step and applies the counter's new absolute value to the
     * selection, not a step relative to each cell's own size.
     */
    private void popupMove() {
        View view = View.inflate(mContext, R.layout.popup_move_layout, null);
        //最后两个参数,代表宽高,可以选择精确度宽高和warp_content,fill_parent
        final PopupWindow popupMovePW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白消失
        popupMovePW.setOutsideTouchable(true);

        //  使用showAsDropDown(View anchor)显示在某个View的下方
        popupMovePW.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        view.findViewById(R.id.line_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taller by 10 per tap, for every row holding a checked cell. Example: from 90,
                // one tap sets those rows to 100, and a selected header row, first 150 high, drops
                // to 100 as well.
                itemHeight += 10;
                alterHeight(getSelLine(), itemHeight);
            }
        });

        view.findViewById(R.id.line_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shorter by 20 per tap with a floor of 90, and reaching 90 shows a toast.
                // Example: 100 becomes 80, which is raised to 90.
                itemHeight -= 20;

                if (itemHeight <= 90) {
                    itemHeight = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }

                alterHeight(getSelLine(), itemHeight);
            }
        });

        view.findViewById(R.id.row_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wider by 20 per tap, for every column with a checked cell outside column 0.
                // Example: from 150 one tap gives 170, so column 9, first 420 wide, becomes 170.
                itemWidth += 20;
                alterWidth(getSelItemId(), itemWidth);
            }
        });

        view.findViewById(R.id.row_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Narrower by 20 per tap with a floor of 90 and a toast: 150, 130, 110, then 90,
                // where it stays.
                itemWidth -= 20;
                if (itemWidth <= 90) {
                    itemWidth = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                alterWidth(getSelItemId(), itemWidth);
            }
        });
    }

    /**
     * Sets the height of every cell in each listed row, and the header row is included when it is
     * listed.
     */
    private void alterHeight(ArrayList<Integer> integerArrayList, int height) {
        for (int i = 0; i < integerArrayList.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> itemBeans = tabItems.get(integerArrayList.get(i)).getItem();
                for (int k = 0; k < itemBeans.size(); k++) {
                    itemBeans.get(k).setItemHeight(height);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of each row holding at least one checked cell, once per row and in
     * ascending order; the break stops at the first checked cell found.
     */
    private ArrayList<Integer> getSelLine() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                if (tabItems.get(i).getItem().get(j).getCheckItem()) {
                    arrayList.add(i);
                    break;
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the list index of every checked cell outside column 0, one entry per checked cell,
     * so a column checked in three rows appears three times.
     */
    private ArrayList<Integer> getSelItemId() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                if (j > 0) {
                    if (tabItems.get(i).getItem().get(j).getCheckItem()) {
                        arrayList.add(j);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Sets the width of the cell at each listed index in every row, header row included, so a
     * column resizes as a whole. Rows shorter than an index, such as merged rows, get no change
     * for it, and in merged rows the index may hit a different on-screen column.
     */
    private void alterWidth(ArrayList<Integer> integerArrayList, int width) {

        List<Integer> integer = ListUtils.removeDuplicate(integerArrayList);

        for (Integer integer1 : integer) {
            for (int tem = 0; tem < tabItems.size(); tem++) {
                for (int i = 0; i < tabItems.get(tem).getItem().size(); i++) {
                    // integer1 is unboxed because i is an int, so this is a value comparison.
                    if (integer1 == i) {
                        tabItems.get(tem).getItem().get(i).setItemWidth(width);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

}

/*
 * Edits a purchase-order sheet held as a grid of cells, then exports it as a PNG snapshot together
 * with its cell data. tabItems is the model: each TabItem is a row whose ItemBean list holds its
 * cells. Row 0 is the heading row, and cell 0 of every other row is a row-number cell. The adapter
 * rebuilds every cell view from these beans on each bind, so each toolbar action only edits the
 * beans of the checked cells and then calls notifyDataSetChanged. Cells are checked by long
 * presses or through the select popup, and the merge, insert, delete, align, colour, font and size
 * actions all read that checked set. Exporting goes through SaveImg, and PayActivity opens instead
 * whenever ControlUtils.judge returns false.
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

public class PurchaseExcelActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    /**
     * The scroll view that SaveImg turns into the exported bitmap, so the image shows what this
     * view holds when the export runs.
     */
    @BindView(R.id.horview)
    HorizontalScrollView horview;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.save_ll)
    LinearLayout save_ll;
    /**
     * Built in initView over tabItems. Every edit below ends by asking it to rebind all rows,
     * because cell views are only created in bindData.
     */
    private RecyclerAdapter<TabItem> recyclerAdapter;
    /**
     * lineCheck allows a long press to add a cell above or below a checked one. Once a vertical
     * step succeeds, rowCheck is switched off, so the selection keeps growing in that one
     * direction.
     */
    private Boolean lineCheck = true;
    /**
     * rowCheck allows a long press to add a cell left or right of a checked one. A horizontal step
     * switches lineCheck off. Both flags return to true only through the long press that clears
     * every check.
     */
    private Boolean rowCheck = true;
    /**
     * The sheet itself, edited in place by every action and handed to the adapter and to SaveImg.
     * Indices into it are row positions, so inserting or removing a row shifts every later row.
     */
    ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * Anchor under which every toolbar popup is shown.
     */
    @BindView(R.id.utils_ll)
    LinearLayout utilsLl;

    /**
     * Default cell width in pixels, the unit LinearLayout.LayoutParams takes. The move popup
     * changes this value and upLine reads it for new rows, so a row inserted after resizing gets
     * the current width rather than 200.
     */
    private int itemWidth = 200;
    /**
     * Default cell height in pixels. The move popup raises and lowers it with a floor of 90, and
     * upLine gives new rows the current value.
     */
    private int itemHeight = 90;
    /**
     * Headings of the default sheet. Its length, ten, is also the number of cells built for each
     * new row.
     */
    String[] strArr = new String[]{"序号", "物品编号", "物品名称", "规格型号", "单位", "数量", "单价", "优惠金额", "金额", "备注"};
    /**
     * Alignment codes kept in ItemBean status. bindData maps 1 to centre, 2 to start and 3 to
     * right.
     */
    private final String PLACE_MIDDLE = "1";
    private final String PLACE_START = "2";
    private final String PLACE_END = "3";


    /**
     * Opens the editor. A non-empty JSON string of a SaveBean reloads that sheet; a null or empty
     * string starts the default ten-row sheet.
     */
    public static void startActivity(Context mContext, String stringExtra) {
        Intent intent = new Intent(mContext, PurchaseExcelActivity.class);
        intent.putExtra("json", stringExtra);
        mContext.startActivity(intent);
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

    private void initView() {
        setBackTitle("采购订单表");
        ivNavRight.setImageResource(R.drawable.export_icon);
        ivNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When judge fails, the user is sent to PayActivity and nothing is exported or
                // closed.
                if (!ControlUtils.judge(mContext)) {
                    PayActivity.startActivity(mContext);
                    return;
                }

                // SaveImg runs before finish, while the grid is still shown and can be drawn into
                // the bitmap.
                SaveImg();
                finish();
            }
        });
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("json");
        // Elevation and translationZ exist only from API 21, so each call is guarded. The constant
        // and the literal 21 name the same level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            save_ll.setElevation(10f);

        }
        if (Build.VERSION.SDK_INT >= 21) {
            save_ll.setTranslationZ(10f);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutTitle.setElevation(3f);

        }
        if (Build.VERSION.SDK_INT >= 21) {
            layoutTitle.setTranslationZ(3f);
        }
        // The hint dialog only informs the user. Editing stays available, and only exporting is
        // blocked later by the same check.
        if (!ControlUtils.judge(mContext)) {

            Dialog dialog = PopUpDialog.btmMatLog(mContext, R.layout.hint_layout, Gravity.CENTER);
            dialog.show();
            dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        }
        // Default sheet: ten rows of ten cells. Row 0 holds the headings, and rows 1 to 9 are
        // numbered in cell 0.
        if (TextUtils.isEmpty(stringExtra)) {

            for (int i = 0; i < 10; i++) {
                TabItem tabItem = new TabItem();
                ArrayList<TabItem.ItemBean> itemBeans = new ArrayList<>();
                for (int j = 0; j < strArr.length; j++) {
                    TabItem.ItemBean itemBean = new TabItem.ItemBean();
                    itemBean.setCheckItem(false);
                    // This "3" is replaced by "1" a few lines below, so every default cell starts
                    // centred.
                    itemBean.setStatus("3");
                    itemBean.setTextsize(16f);
                    itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    itemBean.setTypeFaceText("0");
                    // Cell 0 takes its row number first, then row 0 overwrites each of its cells
                    // with a heading. As a result the header's first cell shows strArr[0], not 0.
                    if (j == 0) {
                        itemBean.setName(String.valueOf(i));
                    }
                    if (i == 0) {
                        itemBean.setName(strArr[j]);
                    }
                    itemBean.setStatus("1");

                    // Columns 1, 2, 3 and 7 are twice as wide. With itemWidth 200 they are 400
                    // pixels, giving a default row of 6 × 200 + 4 × 400 = 2800 pixels.
                    if (j == 1 || j == 2 || j == 3 || j == 7) {
                        itemBean.setItemWidth(itemWidth * 2);
                    } else {
                        itemBean.setItemWidth(itemWidth);
                    }
                    itemBean.setItemHeight(itemHeight);

                    itemBeans.add(itemBean);
                }
                tabItem.setItem(itemBeans);
                tabItems.add(tabItem);
            }
        } else {
            // Reload path: the saved rows replace the list. A null parse result shows a toast and
            // closes the activity.
            tabItems.clear();
            Gson gson = new Gson();
            SaveBean saveBean = gson.fromJson(stringExtra, SaveBean.class);
            if (saveBean != null) {
                tabItems.addAll(saveBean.getTabItems());
            } else {
                ToastUtil.showShort(mContext, "表格已损坏...");
                finish();
            }
        }

        recyclerAdapter = new RecyclerAdapter<TabItem>(tabItems) {

            // Builds one row from scratch. For every cell bean it creates a LinearLayout holding
            // one TextView, sizes and styles it from the bean, and adds it to the row's item_ll.
            // Nothing is cached between binds, so a change to a bean shows only after a rebind.
            @Override
            protected void bindData(final RecyclerViewHolder holder, final TabItem tabItem, final int position) {
                LinearLayout item_ll = (LinearLayout) holder.findViewById(R.id.item_ll);
                final List<TabItem.ItemBean> tabArr = tabItem.getItem();
                // Holders are kept out of recycling, so a holder that scrolls off is not handed to
                // another row with the first row's cells already added.
                holder.setIsRecyclable(false);
                for (int i = 0; i < tabArr.size(); i++) {
                    final TabItem.ItemBean itemBean = tabArr.get(i);
                    final LinearLayout itemLayout = new LinearLayout(mContext);
                    // Background priority, from lowest to highest: row striping (even positions
                    // white, odd grey), frame drawable, fill colour, then the checked drawable.
                    // For example, a cell with a red frame and a yellow fill shows only yellow,
                    // because setBackgroundColor replaces the frame drawable.
                    if (itemBean.getFrameColor() != 0) {
                        itemLayout.setBackgroundResource(itemBean.getFrameColor());
                    } else {
                        if (position % 2 == 0) {
                            itemLayout.setBackgroundResource(R.drawable.solid_stroke_white);
                        } else {
                            itemLayout.setBackgroundResource(R.drawable.solid_stroke_gray);
                        }

                    }
                    // A zero fill falls back to the same frame or striping chosen just above.
                    if (itemBean.getBgColor() != 0) {
                        itemLayout.setBackgroundColor(itemBean.getBgColor());
                    } else {
                        if (itemBean.getFrameColor() != 0) {
                            itemLayout.setBackgroundResource(itemBean.getFrameColor());
                        } else {
                            if (position % 2 == 0) {
                                itemLayout.setBackgroundResource(R.drawable.solid_stroke_white);
                            } else {
                                itemLayout.setBackgroundResource(R.drawable.solid_stroke_gray);
                            }
                        }

                    }


                    // Checked cells show edittext_input whatever their colours, and this is how a
                    // selection is seen on screen.
                    if (itemBean.getCheckItem()) {
                        itemLayout.setBackgroundResource(R.drawable.edittext_input);
                    }
                    final TextView textView = new TextView(mContext);
                    textView.setBackground(null);
                    // The view id and the tag are the row position plus the column, so row 2 cell
                    // 3 and row 3 cell 2 both get 5.
                    final int ids = (position + i);
                    textView.setId(ids);
                    // The row index is stored on every cell on each bind. It is current only after
                    // the row has been bound, so upInsertion uses the list index instead.
                    itemBean.setId(position);
                    textView.setMaxLines(1);
                    textView.setTextSize(itemBean.getTextsize());
                    textView.setTextColor(itemBean.getTextColor());
                    Typeface typeFace;
                    // An empty typeface name means the default face, shown as monospace. Any other
                    // name is loaded from assets on every bind.
                    if (TextUtils.isEmpty(itemBean.getTypeFace())) {
                        typeFace = Typeface.MONOSPACE;
                    } else {
                        typeFace = Typeface.createFromAsset(getAssets(), itemBean.getTypeFace());
                    }
                    textView.setTypeface(typeFace);
                    // Style codes 0 to 4 are set by setTextFace, and code 2 gives bold italic.
                    // setFlags replaces the paint's whole flag set rather than adding to it, so
                    // underline and strike-through exclude each other, and code 0 clears both.
                    switch (itemBean.getTypeFaceText()) {
                        case "0":
                            //清除
                            textView.getPaint().setFlags(0);
                            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
                            break;
                        case "1":
                            //粗体
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                            break;
                        case "2":
                            //斜体
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                            break;
                        case "3":
                            //下划线
                            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case "4":
                            //删除线
                            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            break;

                    }
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    itemLayout.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(itemBean.getName());

                    // The cell takes the bean's width and height. The text inside wraps its own
                    // width and takes the same height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            itemBean.getItemWidth(), itemBean.getItemHeight());
                    // An unknown status keeps the vertical-only gravity set above.
                    switch (itemBean.getStatus()) {
                        case PLACE_START:
                            itemLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_MIDDLE:
                            itemLayout.setGravity(Gravity.CENTER);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_END:
                            itemLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                    }

                    // Only the header shows its stored name at this point. Number cells in other
                    // rows show their current position, so numbers follow inserts and deletes, and
                    // text typed into a number cell is stored but not displayed.
                    if (position == 0) {
                        textView.setText(itemBean.getName());
                    } else if (i == 0) {
                        textView.setText(String.valueOf(position));
                    }
                    // Tapping any cell, header and number cells included, opens a text dialog. OK
                    // stores the text as the cell's name, turns an empty entry into "", and
                    // rebinds the whole list.
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Dialog dialog = PopUpDialog.btmWapLog(mContext, R.layout.popup_text_layout, Gravity.CENTER);
                            EditText content = (EditText) dialog.findViewById(R.id.edit_content);
                            dialog.findViewById(R.id.ok_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String string = content.getText().toString();
                                    if (TextUtils.isEmpty(string)) {
                                        string = "";
                                    }
                                    itemBean.setName(string);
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
                    // The loop variable changes on each pass, so its value is copied into a final
                    // local that the listener can capture.
                    final int index = i;
                    itemLayout.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View view) {
                            // Header cells and number cells cannot be checked. Returning false
                            // leaves the press unconsumed.
                            if (position == 0 || index == 0) return false;
                            // Long-pressing a checked cell clears every check in the sheet and
                            // reopens both directions.
                            if (itemBean.getCheckItem()) {
                                for (int p = 0; p < tabItems.size(); p++) {
                                    List<TabItem.ItemBean> item = tabItems.get(p).getItem();
                                    for (int j = 0; j < item.size(); j++) {
                                        item.get(j).setCheckItem(false);
                                    }
                                }
                                lineCheck = true;
                                rowCheck = true;
                                recyclerAdapter.notifyDataSetChanged();
                                return true;
                            } else {
                                // When nothing is checked anywhere, the pressed cell becomes the
                                // first of the selection with no neighbour test.
                                Boolean isCheckCol = false;
                                for (int p = 0; p < tabItems.size(); p++) {
                                    List<TabItem.ItemBean> item = tabItems.get(p).getItem();
                                    for (int j = 0; j < item.size(); j++) {
                                        if (item.get(j).getCheckItem()) {
                                            isCheckCol = true;
                                        }
                                    }
                                }
                                if (!isCheckCol) {
                                    itemBean.setCheckItem(true);
                                    recyclerAdapter.notifyDataSetChanged();
                                    return true;
                                } else {
                                    // Vertical step: the cell is added when the same column index
                                    // is checked in the row below, or failing that in the row
                                    // above. The bounds require a position of at least 2 with a
                                    // row below it, so in a ten-row sheet only rows 2 to 8 can be
                                    // added this way. Success turns rowCheck off.
                                    if (lineCheck) {
                                        ArrayList<TabItem.ItemBean> itemBeans = new ArrayList<>();
                                        if (position + 1 < tabItems.size() && position - 1 > 0) {
                                            itemBeans.addAll(tabItems.get(position + 1).getItem());
                                            if (index < itemBeans.size() && itemBeans.get(index).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                rowCheck = false;
                                                lineCheck = true;
                                                return true;
                                            } else {
                                                itemBeans.clear();
                                                itemBeans.addAll(tabItems.get(position - 1).getItem());
                                                if (index < itemBeans.size() && itemBeans.get(index).getCheckItem()) {
                                                    itemBean.setCheckItem(true);
                                                    recyclerAdapter.notifyDataSetChanged();
                                                    rowCheck = false;
                                                    lineCheck = true;
                                                    return true;
                                                }
                                            }
                                        }

                                    }
                                    // Horizontal step: the cell is added when its right neighbour,
                                    // or failing that its left neighbour, is checked. The bounds
                                    // require an index of at least 2 with a cell to its right, so
                                    // with ten cells only columns 2 to 8 qualify. Success turns
                                    // lineCheck off. A press that meets none of these conditions
                                    // leaves the selection as it was.
                                    if (rowCheck) {
                                        if (index + 1 < tabArr.size() && index - 1 > 0) {
                                            if (tabArr.get(index + 1).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                lineCheck = false;
                                                rowCheck = true;
                                                return true;
                                            } else {
                                                if (tabArr.get(index - 1).getCheckItem()) {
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
                            // Returning true consumes the press, so no click follows.
                            return true;
                        }
                    });

                    textView.setTag(ids);
                    itemLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemBean.getItemHeight()));
                    item_ll.addView(itemLayout, layoutParams);
                }
            }

            @Override
            protected int getLayoutIdType(int i) {
                return R.layout.adapter_item;
            }
        };
        RecyUtils.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
        // Pull-to-refresh exports just like the nav button but keeps the editor open. If judge
        // fails, the refresh is ended as failed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!ControlUtils.judge(mContext)) {
                    PayActivity.startActivity(mContext);
                    refreshlayout.finishRefresh(false);
                    return;
                }

                SaveImg();

                refreshlayout.finishRefresh();

            }
        });
    }

    /**
     * Exports the sheet. It snapshots horview into a bitmap, appends a SaveBean with the rows and
     * the image path to the list kept in shared preferences, then writes the bitmap to the
     * external cache directory. One timestamp names the image and is also built into the stored
     * path, so the entry and the file belong to the same export.
     */
    private void SaveImg() {
        Gson gson = new Gson();
        long l = System.currentTimeMillis();

        Bitmap viewByView = SaveUtils.getBitmapByView(horview);
        SaveBean saveBean = new SaveBean();
        // Entries written by this screen are stored with type 2.
        saveBean.setType("2");
        saveBean.setImgPasth(new File(getExternalCacheDir().getAbsolutePath() + "/" + l + ".png").getPath());
        saveBean.setTabItems(tabItems);
        String saveStr = gson.toJson(saveBean);
        // All exports live in one preference entry, a SaveAllBean whose list holds one JSON string
        // per export. Each call adds one string and keeps the older ones.
        String saveAllStr = SPUtil.getString(mContext, "data_all", "data_all_key");
        // First export: a new list holding this one entry.
        if (TextUtils.isEmpty(saveAllStr)) {
            ArrayList<String> arrset = new ArrayList<>();
            arrset.add(saveStr);
            SaveAllBean saveAllBean = new SaveAllBean();
            saveAllBean.setStringArrayList(arrset);
            String s = gson.toJson(saveAllBean);
            LogUtils.e("saveAllStr===========" + s);

            SPUtil.save(mContext, "data_all", "data_all_key", s);
        } else {
            Gson gson1 = new Gson();
            // Later exports: the stored list is parsed and this export is appended at its end.
            SaveAllBean saveAllBean = gson1.fromJson(saveAllStr, SaveAllBean.class);
            saveAllBean.getStringArrayList().add(saveStr);
            String s = gson.toJson(saveAllBean);

            SPUtil.save(mContext, "data_all", "data_all_key", s);
        }

        // The image file is named with the same timestamp used for imgPasth above.
        SaveUtils.savePhotoToSDCard(mContext, viewByView,
                getExternalCacheDir().getAbsolutePath(), String.valueOf(l));
    }

    /**
     * Toolbar buttons. Each one opens its own popup below utilsLl.
     */
    @OnClick({R.id.merge_click, R.id.move_click, R.id.select_click, R.id.typeface_click, R.id.mediate_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.mediate_click:
                popupMediate();
                break;
        }
    }

    /**
     * 弹出合并
     */
    private void popupMerge() {
        // The popup spans the full width (-1) with a wrapping height (-2) and closes on an outside
        // touch. Its actions do not dismiss it, so several can be applied in a row.
        View inflate = View.inflate(mContext, R.layout.popup_merge_layout, null);
        PopupWindow mWindow = new PopupWindow(inflate, -1, -2);
        mWindow.setOutsideTouchable(true);
        mWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        // Both insert actions use the first checked row. Inserting above puts the new row at that
        // index and pushes the checked row down. With nothing checked the index is 0, and upLine
        // ignores it.
        inflate.findViewById(R.id.up_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = upInsertion();
                upLine(i);
            }
        });
        // Inserting below uses the next index. With nothing checked that index is 1, so a blank
        // row goes directly under the header.
        inflate.findViewById(R.id.down_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = upInsertion();
                upLine(i + 1);
            }
        });
        inflate.findViewById(R.id.del_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = upInsertion();
                // With nothing checked, i is 0, and the header row is kept.
                if (i > 0) {
                    delLine(i);
                }
            }
        });
        // Merge works on the first checked row only. With nothing checked, that row is the header,
        // which then holds no checks, so the call only redraws.
        inflate.findViewById(R.id.merge_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int line = upInsertion();
                mergeLine(line);
            }
        });
    }

    /**
     * Merges the checked cells of one row into the first checked cell. That cell becomes as wide
     * as the checked cells together and the other checked cells are removed. Fewer than 2 checked
     * cells merge nothing. Either way, all selections are cleared afterwards.
     */
    private void mergeLine(int line) {
        // Collects the column indexes of the checked cells in this row, from left to right.
        List<Integer> integer = new ArrayList<>();
        List<TabItem.ItemBean> item = tabItems.get(line).getItem();
        for (int j = 0; j < item.size(); j++) {
            if (tabItems.get(line).getItem().get(j).getCheckItem()) {
                integer.add(j);
            }
        }
        List<TabItem.ItemBean> itemBeans = new ArrayList<>();
        if (integer.size() >= 2) {
            LogUtils.e("integer.size()====" + integer.size());
            // Example: checking columns 1 and 2 of a default row gives 400 + 400 = 800. Column 1
            // becomes 800 wide, column 2 is removed, and the row keeps nine cells.
            int mergedWidth = 0;
            for (Integer index : integer) {
                mergedWidth += item.get(index).getItemWidth();
            }
            for (int j = 0; j < integer.size(); j++) {
                if (j <= 0) {
                    // The merged width is the sum of the cells' current widths.
                    tabItems.get(line).getItem().get(integer.get(j)).setItemWidth(mergedWidth);
                } else {
                    try {
                        if (j < integer.size()) {
                            itemBeans.add(tabItems.get(line).getItem().get(integer.get(j)));

                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(mContext, "当前只支持行合并");
                    }

                }
            }
            // Later cells in this row shift left, so column indexes in this row no longer line up
            // with other rows.
            tabItems.get(line).getItem().removeAll(itemBeans);
        }
        // Checks in every row are cleared, including rows that were not merged.
        for (int j = 0; j < tabItems.size(); j++) {
            for (int i = 0; i < tabItems.get(j).getItem().size(); i++) {
                tabItems.get(j).getItem().get(i).setCheckItem(false);
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes a whole row. Rows below move up one position, and their number cells show the new
     * positions on the next bind.
     */
    private void delLine(int line) {

        tabItems.remove(line);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts a blank row at index. Index 0 is ignored so the header stays first. The number cell
     * is centred and the other cells are end-aligned. Cells use the current itemWidth (twice that
     * in columns 1, 2, 3 and 7, as in the default sheet) and itemHeight.
     */
    private void upLine(int index) {
        if (index > 0) {
            TabItem tabItem = new TabItem();
            ArrayList<TabItem.ItemBean> itemBeans = new ArrayList<>();
            for (int j = 0; j < strArr.length; j++) {
                TabItem.ItemBean itemBean = new TabItem.ItemBean();
                itemBean.setCheckItem(false);
                itemBean.setStatus("3");
                itemBean.setTextsize(16f);
                // New rows use app_color for their text, while the default sheet uses title_color.
                itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                itemBean.setTypeFaceText("0");
                if (j == 0) {
                    // The stored name is the insert index, but bindData displays the row's
                    // position instead.
                    itemBean.setName(String.valueOf(index));
                    itemBean.setItemWidth(itemWidth);
                    itemBean.setItemHeight(itemHeight);
                    itemBean.setStatus("1");
                } else {
                    itemBean.setStatus("3");
                    // Example: after two widen clicks itemWidth is 240, so the new row's number
                    // cell is 240 wide and columns 1, 2, 3 and 7 are 480.
                    itemBean.setItemWidth(j == 1 || j == 2 || j == 3 || j == 7 ? itemWidth * 2 : itemWidth);
                    itemBean.setItemHeight(itemHeight);
                }

                itemBeans.add(itemBean);
            }
            tabItem.setItem(itemBeans);
            // List.add at an index shifts the row already there, and all rows after it, down by
            // one.
            tabItems.add(index, tabItem);
            recyclerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the row of the first checked cell, scanning rows from the top. It returns 0 when
     * nothing is checked.
     */
    private int upInsertion() {
        int index = 0;
        LogUtils.e("index=====" + index);
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    // Returning on the first hit means a selection spanning several rows is
                    // reported by its topmost row.
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 弹出居中选项
     */
    private void popupMediate() {
        // Alignment popup. Each option restyles the checked cells and leaves the popup open.
        View inflate = View.inflate(mContext, R.layout.popup_mediate_layout, null);
        PopupWindow mWindow = new PopupWindow(inflate, -1, -2);
        mWindow.setOutsideTouchable(true);
        mWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        inflate.findViewById(R.id.start_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_START);
            }
        });
        inflate.findViewById(R.id.middle_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_MIDDLE);
            }
        });
        inflate.findViewById(R.id.end_mediate_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSite(PLACE_END);
            }
        });

    }

    /**
     * Sets the alignment code of every checked cell. Checks stay in place, so further actions
     * reach the same cells.
     */
    private void setSite(String site) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> item = tabItems.get(i).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setStatus(site);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }


    /**
     * 弹出选择单元格
     */
    private void popupCell() {
        // Selection and colour popup. The three select options widen the current selection. Fill
        // options pass colour ints and frame options pass drawable resource ids; 0 in either falls
        // back to what bindData draws by default.
        View inflate = View.inflate(mContext, R.layout.popup_cell_layout, null);
        final PopupWindow mWindow = new PopupWindow(inflate, -1, -2);
        mWindow.setOutsideTouchable(true);
        mWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        inflate.findViewById(R.id.sel_line_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selLine();
            }
        });
        inflate.findViewById(R.id.sel_row_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selRow();
            }
        });
        inflate.findViewById(R.id.sel_all_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selAll();
            }
        });
        inflate.findViewById(R.id.clear_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(0);
            }
        });
        inflate.findViewById(R.id.red_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_red_color));
            }
        });
        inflate.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
            }
        });
        inflate.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
            }
        });
        inflate.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
            }
        });
        inflate.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.black));
            }
        });
        inflate.findViewById(R.id.def_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(0);
            }
        });
        inflate.findViewById(R.id.red_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_red);

            }
        });
        inflate.findViewById(R.id.yellow_frame_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_yellow);
            }
        });
        inflate.findViewById(R.id.frame_line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_line_blue);
            }
        });
        inflate.findViewById(R.id.frame_orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_orange);
            }
        });
        inflate.findViewById(R.id.frame_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_blue);
            }
        });

    }

    /**
     * Stores a drawable resource id as the frame of each checked cell. bindData applies it with
     * setBackgroundResource, and 0 means row striping.
     */
    private void setFrameColor(int i) {
        for (int p = 0; p < tabItems.size(); p++) {
            List<TabItem.ItemBean> item = tabItems.get(p).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setFrameColor(i);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a colour int as the fill of each checked cell. A value of 0 means no fill, so the
     * frame or the striping shows through.
     */
    private void setBgColor(int bgColor) {
        for (int p = 0; p < tabItems.size(); p++) {
            List<TabItem.ItemBean> item = tabItems.get(p).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setBgColor(bgColor);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();

    }

    /**
     * Checks every cell except the header row and the number column, the same cells a long press
     * may check. The direction flags are left unchanged.
     */
    private void selAll() {
        for (int p = 0; p < tabItems.size(); p++) {
            if (p > 0) {
                for (int j = 0; j < tabItems.get(p).getItem().size(); j++) {
                    if (j > 0)
                        tabItems.get(p).getItem().get(j).setCheckItem(true);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Widens the selection to whole columns. Every column index holding a check, column 0
     * excluded, is checked in every row, the header row included. The index is a position in each
     * row's own list, so in a merged row it reaches whichever cell sits at that position.
     */
    private void selRow() {
        ArrayList<Integer> integers = getSelItemId();
        for (int k = 0; k < integers.size(); k++) {
            for (int p = 0; p < tabItems.size(); p++) {
                List<TabItem.ItemBean> item = tabItems.get(p).getItem();
                for (int j = 0; j < item.size(); j++) {
                    if (j == integers.get(k)) {
                        item.get(j).setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Widens the selection to whole rows. Every row holding a check gets all of its cells checked,
     * its number cell included.
     */
    private void selLine() {
        ArrayList<Integer> selLine = getSelLine();
        for (int k = 0; k < selLine.size(); k++) {
            for (int p = 0; p < tabItems.size(); p++) {
                List<TabItem.ItemBean> item = tabItems.get(p).getItem();
                if (p == selLine.get(k)) {
                    for (TabItem.ItemBean itemBean : item) {
                        itemBean.setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }


    /**
     * 字体
     */
    private void popupTypeface() {
        // Font popup. Unlike the other popups, each option here dismisses it after applying. The
        // three typeface labels are drawn in their own fonts, loaded from assets, as previews.
        View inflate = View.inflate(mContext, R.layout.popup_typeface_layout, null);
        final PopupWindow mWindow = new PopupWindow(inflate, -1, -2);
        mWindow.setOutsideTouchable(true);
        mWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        TextView typeFaceClick2 = (TextView) inflate.findViewById(R.id.typeface_click_2);
        TextView typeFaceClick3 = (TextView) inflate.findViewById(R.id.typeface_click_3);
        TextView typeFaceClick4 = (TextView) inflate.findViewById(R.id.typeface_click_4);
        typeFaceClick2.setTypeface(Typeface.createFromAsset(getAssets(), "klt.ttf"));
        typeFaceClick3.setTypeface(Typeface.createFromAsset(getAssets(), "logo.otf"));
        typeFaceClick4.setTypeface(Typeface.createFromAsset(getAssets(), "syht.otf"));
        //8
        inflate.findViewById(R.id.click_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size reaches TextView.setTextSize in bindData, which reads it as scaled
                // pixels. The options run from 8 to 22 in steps of 2.
                setTextSize(8);
                mWindow.dismiss();
            }
        });
        //10
        inflate.findViewById(R.id.click_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(10);
                mWindow.dismiss();
            }
        });
        //12
        inflate.findViewById(R.id.click_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(12);
                mWindow.dismiss();
            }
        });
        //14
        inflate.findViewById(R.id.click_14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(14);
                mWindow.dismiss();
            }
        });
        //16
        inflate.findViewById(R.id.click_16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(16);
                mWindow.dismiss();
            }
        });
        //18
        inflate.findViewById(R.id.click_18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(18);
                mWindow.dismiss();
            }
        });
        //20
        inflate.findViewById(R.id.click_20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(20);
                mWindow.dismiss();
            }
        });
        //22
        inflate.findViewById(R.id.click_22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextSize(22);
                mWindow.dismiss();
            }
        });
        // An empty name stores the default face, which bindData draws as monospace.
        inflate.findViewById(R.id.typeface_click_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("");
                mWindow.dismiss();
            }
        });
        typeFaceClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("klt.ttf");
                mWindow.dismiss();
            }
        });
        typeFaceClick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("logo.otf");
                mWindow.dismiss();
            }
        });
        typeFaceClick4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextTypeFace("syht.otf");
                mWindow.dismiss();
            }
        });
        // Codes 0 to 4 match the style switch in bindData.
        inflate.findViewById(R.id.clear_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("0");
                mWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.bold_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("1");
                mWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.italic_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("2");
                mWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.underline_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("3");
                mWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.striping_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextFace("4");
                mWindow.dismiss();
            }
        });//红
        // Text colour options. These ids are looked up in this popup's own view, separately from
        // the same-named ids in the cell popup.
        inflate.findViewById(R.id.rad_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_red_color));
                mWindow.dismiss();
            }
        });
        //黄
        inflate.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
                mWindow.dismiss();
            }
        });
        //青
        inflate.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
                mWindow.dismiss();
            }
        });
        //橙
        inflate.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
                mWindow.dismiss();
            }
        });
        //绿
        inflate.findViewById(R.id.green_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_green_color));
                mWindow.dismiss();
            }
        });
        //黑
        inflate.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.black));
                mWindow.dismiss();
            }
        });
    }

    /**
     * Stores a style code on every checked cell. Each cell holds only one code, so choosing bold
     * replaces an earlier underline.
     */
    private void setTextFace(String index) {
        for (int p = 0; p < tabItems.size(); p++) {
            List<TabItem.ItemBean> item = tabItems.get(p).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setTypeFaceText(index);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores an asset font name on each checked cell. bindData loads the font from assets on the
     * next bind.
     */
    private void setTextTypeFace(String nameTypeFace) {
        for (int p = 0; p < tabItems.size(); p++) {
            List<TabItem.ItemBean> item = tabItems.get(p).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setTypeFace(nameTypeFace);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the text size on each checked cell. The value is applied on the next bind.
     */
    private void setTextSize(int size) {
        for (int p = 0; p < tabItems.size(); p++) {
            List<TabItem.ItemBean> item = tabItems.get(p).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setTextsize(size);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a colour int as the text colour of each checked cell.
     */
    private void setTextColor(int color) {
        for (int p = 0; p < tabItems.size(); p++) {
            List<TabItem.ItemBean> item = tabItems.get(p).getItem();
            for (int j = 0; j < item.size(); j++) {
                if (item.get(j).getCheckItem()) {
                    item.get(j).setTextColor(color);
                }
            }
        }

        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出移动
     */
    private void popupMove() {
        // Size popup. itemHeight and itemWidth are single shared values: each click moves the
        // shared value, then writes it to the selected rows or columns, so a row never resized
        // before jumps straight to the shared value. Example: three taller clicks on row 1 make
        // itemHeight 120; selecting row 2 and clicking once more makes row 2 130, not 100.
        View inflate = View.inflate(mContext, R.layout.popup_move_layout, null);
        PopupWindow mWindow = new PopupWindow(inflate, -1, -2);
        mWindow.setOutsideTouchable(true);
        mWindow.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        inflate.findViewById(R.id.line_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taller steps by 10 with no upper limit, and the new height goes to every row
                // holding a check.
                itemHeight += 10;
                ArrayList<Integer> selLine = getSelLine();
                alterHeight(selLine, itemHeight);
            }
        });
        inflate.findViewById(R.id.line_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shorter steps by 20 with a floor of 90, which is also the default height, so
                // rows cannot go below their starting size. The toast also shows on a step that
                // lands exactly on 90, e.g. 110 - 20.
                itemHeight -= 20;
                if (itemHeight <= 90) {
                    itemHeight = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                ArrayList<Integer> selLine = getSelLine();
                alterHeight(selLine, itemHeight);
            }
        });
        inflate.findViewById(R.id.row_add_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wider steps by 20 and sets each selected column to the plain itemWidth. Example:
                // widening column 2, which starts at 400, sets it to 220, because itemWidth goes
                // from 200 to 220.
                itemWidth += 20;
                ArrayList<Integer> integers = getSelItemId();
                alterWidth(integers, itemWidth);
            }
        });
        inflate.findViewById(R.id.row_remove_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemWidth -= 20;
                // Narrower uses the same floor of 90, which is below the default width of 200.
                if (itemWidth <= 90) {
                    itemWidth = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                ArrayList<Integer> integers = getSelItemId();

                alterWidth(integers, itemWidth);
            }
        });
    }

    /**
     * Sets the height of every cell in each row index given.
     */
    private void alterHeight(ArrayList<Integer> selLine, int itemHeight) {


        for (int k = 0; k < selLine.size(); k++) {
            for (int p = 0; p < tabItems.size(); p++) {
                List<TabItem.ItemBean> item = tabItems.get(selLine.get(k)).getItem();
                for (int j = 0; j < item.size(); j++) {
                    item.get(j).setItemHeight(itemHeight);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the indexes of rows holding at least one check, each listed once and in ascending
     * order. The break stops at the first check found in a row.
     */
    private ArrayList<Integer> getSelLine() {
        ArrayList<Integer> integers = new ArrayList<>();
        for (int p = 0; p < tabItems.size(); p++) {
            for (int j = 0; j < tabItems.get(p).getItem().size(); j++) {
                if (tabItems.get(p).getItem().get(j).getCheckItem()) {
                    integers.add(p);
                    break;
                }
            }
        }
        return integers;
    }

    /**
     * Returns the column indexes of checked cells, skipping column 0, scanned row by row. A column
     * checked in three rows appears three times.
     */
    private ArrayList<Integer> getSelItemId() {
        ArrayList<Integer> integers = new ArrayList<>();
        for (int p = 0; p < tabItems.size(); p++) {
            for (int j = 0; j < tabItems.get(p).getItem().size(); j++) {
                if (j > 0) {
                    if (tabItems.get(p).getItem().get(j).getCheckItem()) {
                        integers.add(j);
                    }
                }
            }
        }
        return integers;
    }

    private void alterWidth(ArrayList<Integer> integers, int itemWidth) {
        // Repeated column indexes are dropped first. Each remaining index then gets the new width
        // in every row that has a cell at that position.
        List duplicateList = ListUtils.removeDuplicate(integers);
        for (Object integer2 : duplicateList) {
            for (int p = 0; p < tabItems.size(); p++) {
                List<TabItem.ItemBean> item = tabItems.get(p).getItem();
                for (int j = 0; j < item.size(); j++) {
                    if ((Integer) integer2 == j) {
                        item.get(j).setItemWidth(itemWidth);
                    }
                }
            }


        }
        recyclerAdapter.notifyDataSetChanged();


    }

    @Override
    public int getLayoutId() {
        return R.layout.act_excel_layout;
    }
}

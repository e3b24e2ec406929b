/*
 * Hosts a small spreadsheet editor whose grid lives in tabItems, a list of rows that each hold a
 * list of cell beans. Row 0 shows column letters and column 0 shows row numbers. initView either
 * builds a blank 10-row grid or restores one from the "json" extra, and a RecyclerAdapter then
 * rebuilds every row's cell views from those beans. Selection is the checked flag on each bean,
 * set by long presses or the select popup. Every toolbar popup edits all checked beans and then
 * calls notifyDataSetChanged, while SaveImg appends a Gson snapshot to a preference list and
 * writes a screenshot.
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

public class ExcelActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    FontLayout layoutTitle;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mediate_click)
    LinearLayout mediateClick;
    @BindView(R.id.merge_click)
    LinearLayout mergeClick;
    @BindView(R.id.select_click)
    LinearLayout selectClick;
    @BindView(R.id.typeface_click)
    LinearLayout typefaceClick;
    @BindView(R.id.move_click)
    LinearLayout moveClick;
    @BindView(R.id.horview)
    HorizontalScrollView horview;
    @BindView(R.id.utils_ll)
    LinearLayout utilsLl;
    @BindView(R.id.save_ll)
    LinearLayout save_ll;

    /**
     * Alignment codes stored as a cell bean's status string, which bindData maps to container
     * gravity. New data cells start with PLACE_END, while header cells and the number column use
     * PLACE_MIDDLE.
     */
    private static final String PLACE_MIDDLE = "1"; //居中
    private static final String PLACE_START = "2";  //居左
    private static final String PLACE_END = "3";    //居右
    private RecyclerAdapter<TabItem> recyclerAdapter;
    /**
     * rowCheck and lineCheck decide how a long press may grow an existing selection. A vertical
     * extension clears rowCheck, so later presses can only add cells above or below. A horizontal
     * extension clears lineCheck. Long-pressing an already checked cell clears the selection and
     * sets both back to true.
     */
    private Boolean rowCheck = true;
    private Boolean lineCheck = true;
    /**
     * All table state: the index in this list is the row position the adapter binds. The adapter
     * is built over this list, and every edit mutates it in place before a refresh.
     */
    ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * Size given to new data cells, and also the running values the move popup adds to or
     * subtracts from. One shared pair serves every row and column, so the next resize starts from
     * the last result rather than from a cell's own size.
     */
    private int itemWidth = 200;
    private int itemHeight = 90;
    /**
     * Header letters for row 0. Its 27 entries fix the cell count of every newly built row, and
     * the blank first entry sits over the row-number column.
     */
    String[] strArr = new String[]{"", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Passing null or an empty str makes initView build a blank table; otherwise str is parsed as
     * SaveBean JSON.
     */
    public static void startActivity(Context context, String str) {
        Intent intent = new Intent(context, ExcelActivity.class);
        intent.putExtra("json",str);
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
    public void onBaseCreate(Bundle saveInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_excel_layout;
    }

    /**
     * Wires the export button, builds or restores the grid, creates the adapter and hooks
     * pull-to-refresh to the same save routine. It has to run before any popup is used, because
     * every popup action calls recyclerAdapter.
     */
    private void initView() {
        setBackTitle("无标题表格");
        ivNavRight.setVisibility(View.VISIBLE);
        ivNavRight.setImageResource(R.drawable.export_icon);
        // Export saves a snapshot and then closes the screen. A user for whom ControlUtils.judge
        // is false is sent to PayActivity, and nothing is saved.
        ivNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ControlUtils.judge(mContext)) { //用户未购买界面跳转到购买界面
                    PayActivity.startActivity(mContext);
                    return;
                }
                SaveImg();
                finish();
            }
        });
        String   json = getIntent().getStringExtra("json");

        // Elevation and translationZ exist only from API 21, so the four checks leave the save bar
        // and title flat on older devices instead of failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上适用
            save_ll.setElevation(10);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上适用
            save_ll.setTranslationZ(10);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上适用
            layoutTitle.setElevation(3);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上适用
            layoutTitle.setTranslationZ(3);
        }
        // Only a notice: its single button dismisses it, and editing stays available. Only export
        // and pull-to-refresh check judge again.
        if (!ControlUtils.judge(mContext)) { //应用内提示
            final Dialog dialog = PopUpDialog.btmMatLog(mContext, R.layout.hint_layout, Gravity.CENTER);
            dialog.show();
            dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        // Blank grid example: 10 rows of 27 cells make 270 beans. Row 0 cells 1 to 26 carry A to
        // Z. Column 0 cells are named by their row index and are 100 wide, and every other cell
        // takes itemWidth 200 and itemHeight 90. The corner bean is named "0", but bindData blanks
        // it on display.
        if (TextUtils.isEmpty(json)) {   //创建之初必须有一个表格
            for (int i = 0; i < 10; i++) {
                TabItem tabItem = new TabItem();
                ArrayList<TabItem.ItemBean> datas = new ArrayList<>();
                for (int j = 0; j < strArr.length; j++) {
                    TabItem.ItemBean itemBean = new TabItem.ItemBean();
                    itemBean.setCheckItem(false);
                    itemBean.setStatus(PLACE_END);//右居中
                    itemBean.setTextsize(16);
                    itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    itemBean.setTypeFaceText("0");
                    if (j == 0) {// 序列静止行和无法修改
                        itemBean.setName(String.valueOf(i));
                        itemBean.setItemWidth(100);
                        itemBean.setItemHeight(itemHeight);
                        itemBean.setStatus(PLACE_MIDDLE);//居中
                    } else {
                        if (i == 0) {   //序列且静止行和无法修改
                            itemBean.setName(strArr[j]);
                            itemBean.setStatus(PLACE_MIDDLE);//居中
                        } else {
                            itemBean.setStatus(PLACE_END);//右居中
                        }
                        itemBean.setItemWidth(itemWidth);
                        itemBean.setItemHeight(itemHeight);
                    }
                    datas.add(itemBean);
                }
                tabItem.setItem(datas);
                tabItems.add(tabItem);
            }
        }else{ //获取中内存中的保存内容
            tabItems.clear();
            // Gson returns null for the JSON literal null and throws on malformed text. When the
            // result is null, the toast shows and finish is requested, but finish does not leave
            // this method, so the adapter below is still built over the empty list.
            SaveBean   saveBean = new Gson().fromJson(json,SaveBean.class);
            if (saveBean!=null){
                tabItems.addAll(saveBean.getTabItems());
            }else{
                ToastUtil.showShort(mContext,"表格已损坏...");
                finish();
            }
        }

        // bindData turns one TabItem into a horizontal strip of cell containers, one per bean.
        // Each container is sized from that bean's own width and height, so a row with merged
        // cells is a shorter list whose wide cell fills the merged space.
        recyclerAdapter = new RecyclerAdapter<TabItem>(tabItems) {

            @Override
            protected void bindData(RecyclerViewHolder holder, TabItem tab, int position) {
                final LinearLayout linearLayout = (LinearLayout) holder.findViewById(R.id.item_ll);
                final List<TabItem.ItemBean> itemBeanList = tab.getItem();
                // Cell views are appended to item_ll on each bind without clearing it first.
                // Keeping the holder out of reuse avoids stacking another row's cells onto views
                // that already hold cells.
                holder.setIsRecyclable(false);
                for (int i = 0; i < itemBeanList.size(); i++) {
                    final TabItem.ItemBean itemBean = itemBeanList.get(i);
                    final LinearLayout llStyleContainer = new LinearLayout(mContext);
                    // Background precedence: a stored frame drawable wins over the stripe, where
                    // even rows are white and odd rows gray (row 3 is gray). A nonzero bgColor
                    // then replaces the whole background with a flat colour, dropping the frame
                    // stroke. The checked state finally overrides both with edittext_input, so a
                    // selected red cell still looks selected.
                    if (itemBean.getFrameColor()!=0){
                        llStyleContainer.setBackgroundResource( itemBean.getFrameColor());
                    }else{
                        if (position % 2 == 0) {
                            llStyleContainer.setBackgroundResource(R.drawable.solid_stroke_white);
                        } else {
                            llStyleContainer.setBackgroundResource(R.drawable.solid_stroke_gray);
                        }
                    }
                    if (itemBean.getBgColor()!=0){
                        llStyleContainer.setBackgroundColor(itemBean.getBgColor());
                    }else{
                        if (itemBean.getFrameColor()!=0){
                            llStyleContainer.setBackgroundResource( itemBean.getFrameColor());
                        }else{
                            if (position % 2 == 0) {
                                llStyleContainer.setBackgroundResource(R.drawable.solid_stroke_white);
                            } else {
                                llStyleContainer.setBackgroundResource(R.drawable.solid_stroke_gray);
                            }
                        }
                    }
                    if (itemBean.getCheckItem()) { //选中状态
                        llStyleContainer.setBackgroundResource(R.drawable.edittext_input);
                    }
                    TextView textView = new TextView(mContext);
                    textView.setBackground(null);
                    int viewId = position + i;
                    textView.setId(viewId);
                    // Records the cell's current row index on the bean. It only stays correct once
                    // the rows have been bound again after an insert or delete, so upInsertion
                    // uses the list index instead.
                    itemBean.setId(position);
                    textView.setMaxLines(1);
                    textView.setTextSize(itemBean.getTextsize());
                    textView.setTextColor(itemBean.getTextColor());
                    // An empty typeface means the MONOSPACE default. Otherwise the value is an
                    // asset file name from the typeface popup, such as "klt.ttf", and the font is
                    // loaded from assets again on each bind.
                    textView.setTypeface(TextUtils.isEmpty(itemBean.getTypeFace()) ? Typeface.MONOSPACE : Typeface.createFromAsset(getAssets(),itemBean.getTypeFace()));

                    // The typeFaceText codes come from setTextFace: "0" resets paint flags and
                    // style, "1" is bold, "2" bold italic, "3" underline and "4" strike-through. A
                    // cell stores only one code, so choosing a style replaces the previous one,
                    // and an unknown code leaves the plain typeface.
                    switch (itemBean.getTypeFaceText()) {
                        case "0" : //普通无变化
                            textView.getPaint().setFlags(0);//清除下划线和删除线
                            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);//常规字体
                            break;
                        case "1" : //加粗
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);//字体加粗
                            break;
                        case "2" : //斜体
                            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);//字体加粗倾斜
                            break;
                        case "3" : //下划线
                            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线效果
                            break;
                        case "4" : //删除线
                            textView.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );//删除线效果
                            break;

                    }
                    // One line with an end ellipsis means a long name is cut at the cell's fixed
                    // width instead of widening the column.
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                            llStyleContainer.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setGravity(Gravity.CENTER);
                            textView.setText(itemBean.getName());

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemBean.getItemWidth(), itemBean.getItemHeight());

                    // Alignment is applied to the container, not the text. The TextView wraps its
                    // content inside the fixed-size container, so the container's horizontal
                    // gravity places it. An unrecognised status keeps only the CENTER_VERTICAL set
                    // above.
                    switch (itemBean.getStatus()){
                        case PLACE_END:    //右对齐
                            llStyleContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_START: //左对齐
                            llStyleContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                        case PLACE_MIDDLE: //居中
                            llStyleContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                            textView.setPadding(10, 0, 10, 0);
                            break;
                    }


                    // Column 0 shows the bind position rather than the stored name, so the numbers
                    // read 1, 2, 3 after inserts or deletes even though the beans keep older
                    // numbers. Row 0 shows the bean name, so a renamed header letter stays
                    // renamed.
                    if (position == 0 && i == 0) {   //表格顶点无法修改字体
                        textView.setText("");
                    } else if (position == 0) {
                        textView.setText(itemBean.getName());
                    } else if (i == 0) {
                        textView.setText(String.valueOf(position));
                    }

                    // A tap opens an edit dialog for this bean; OK writes the text (empty becomes
                    // "") and refreshes. The code does not prefill the box, so confirming without
                    // typing clears the cell. The corner and column 0 can be renamed but keep
                    // showing the values forced above.
                    llStyleContainer.setOnClickListener(new View.OnClickListener() { //点击编辑单元格内容
                        @Override
                        public void onClick(View view) {
                            final Dialog   dialog = PopUpDialog.btmWapLog(mContext,R.layout.popup_text_layout, Gravity.CENTER);
                            final EditText   content = dialog.findViewById(R.id.edit_content);
                            dialog.findViewById(R.id.ok_click).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String str =content.getText().toString();
                                    if (TextUtils.isEmpty(str))str ="";
                                    itemBean.setName(str);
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

                    // finalI copies the loop index so the long-press listener can use it; position
                    // is captured the same way, as the row index at bind time.
                    int finalI = i;
                    llStyleContainer.setOnLongClickListener(new View.OnLongClickListener() { //长按事件
                        @Override
                        public boolean onLongClick(View view) {
                            // The header row and the number column cannot be picked by long press,
                            // and returning false leaves the press unhandled.
                            if (position == 0 || finalI == 0) return false;
                            // Long-pressing a cell that is already checked unchecks every cell in
                            // the table and reopens both growth directions.
                            if (itemBean.getCheckItem()) {
                                for (int j = 0; j < tabItems.size(); j++) {
                                    List<TabItem.ItemBean> list = tabItems.get(j).getItem();
                                    for (int k = 0; k < list.size(); k++) {
                                        list.get(k).setCheckItem(false);
                                    }
                                }
                                lineCheck = true;
                                rowCheck = true;
                                recyclerAdapter.notifyDataSetChanged();
                            } else {
                                // With nothing checked, the pressed cell simply becomes the first
                                // selection. Otherwise it may only join when a neighbour in an
                                // allowed direction is already checked. If none is, the press is
                                // consumed with no change.
                                Boolean isCheck = false;    //表格是否有选中
                                for (int j = 0; j < tabItems.size(); j++) {
                                    List<TabItem.ItemBean> list = tabItems.get(j).getItem();
                                    for (int k = 0; k < list.size(); k++) {
                                        if (list.get(k).getCheckItem()) {
                                            isCheck = true;
                                        }
                                    }
                                }
                                if (!isCheck) {
                                    itemBean.setCheckItem(true);
                                    recyclerAdapter.notifyDataSetChanged();
                                    return true;
                                }
                                // Vertical growth needs a row below (position + 1 < size) and
                                // position of at least 2, so with 10 rows only rows 2 to 8
                                // qualify. It checks the same column in the row below, then in the
                                // row above, and on success clears rowCheck to keep the selection
                                // in one column. The finalI bound covers neighbour rows shortened
                                // by merges.
                                if (lineCheck) {    //是否单独用行扩选
                                    List<TabItem.ItemBean> itemBeans = new ArrayList<>();
                                    if (position + 1 < tabItems.size()) {   //下
                                        if (position - 1 > 0) { //如果等于1不允许往上扩选
                                            itemBeans.addAll(tabItems.get(position + 1).getItem());
                                            if (finalI < itemBeans.size() && itemBeans.get(finalI).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                rowCheck = false;
                                                lineCheck = true;
                                                return true;
                                            }
                                            //往上
                                            itemBeans = new ArrayList<>();
                                            itemBeans.addAll(tabItems.get(position - 1).getItem());
                                            if (finalI < itemBeans.size() && itemBeans.get(finalI).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                rowCheck = false;
                                                lineCheck = true;
                                                return true;
                                            }
                                        }
                                    }
                                }
                                // Horizontal growth works the same way along the row. finalI must
                                // lie between 2 and size - 2, for example 2 to 25 in a 27-cell
                                // row. The right neighbour is tested before the left, and success
                                // clears lineCheck to block vertical growth.
                                if (rowCheck) { //是否单独用列扩选
                                    if (finalI + 1 < itemBeanList.size()) { //右
                                        if (finalI - 1 > 0) { //如果序号等于1不允许往左扩选
                                            if (itemBeanList.get(finalI + 1).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                lineCheck = false;
                                                rowCheck = true;
                                                return true;
                                            }
                                            //往左
                                            if (itemBeanList.get(finalI - 1).getCheckItem()) {
                                                itemBean.setCheckItem(true);
                                                recyclerAdapter.notifyDataSetChanged();
                                                lineCheck = false;
                                                rowCheck = true;
                                                return true;
                                            }
                                        }
                                    }
                                }

                            }
                            // Returning true consumes the long press, so the tap listener does not
                            // also open the edit dialog.
                            return true;
                        }


                    });

                    textView.setTag(viewId);
                    llStyleContainer.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemBean.getItemHeight()));
                    linearLayout.addView(llStyleContainer, params);
                }

            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.adapter_item;
            }
        };
        // The vertical layout manager stacks the rows top to bottom in list order.
        RecyUtils.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(recyclerAdapter);
        // Pull-to-refresh saves without closing the screen, so each refresh appends another
        // snapshot. finishRefresh(false) ends the gesture as failed when judge is false.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!ControlUtils.judge(mContext)) { //用户未购买界面跳转到购买界面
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
     * 保存表格数据与截图
     */
    private void SaveImg() {
        // The screenshot of horview is taken first. The same millisecond timestamp names the png
        // whose path is stored in the SaveBean, which ties the snapshot to its image. The snapshot
        // goes in as a JSON string inside SaveAllBean's string list, so the stored preference
        // value is JSON that holds escaped JSON.
        Gson gson = new Gson();
        Bitmap bitmap = SaveUtils.getBitmapByView(horview);
        SaveBean saveBean = new SaveBean();
        saveBean.setType("0");
        long   saveTime = System.currentTimeMillis();
        String absolutePath = getExternalCacheDir().getAbsolutePath() + "/"+saveTime+".png";
        File file = new File(absolutePath);
        saveBean.setImgPasth(file.getPath());//设置图片路径
        saveBean.setTabItems(tabItems);
        String json = gson.toJson(saveBean);
        // Snapshots collect under file "data_all", key "data_all_key": the first save creates the
        // list, and later saves parse it and append. No earlier entry is replaced, so saving a
        // table opened from json, or saving twice, leaves several entries.
        String saveAllStr = SPUtil.getString(mContext, "data_all", "data_all_key");
        if (TextUtils.isEmpty(saveAllStr)) { //等于空即需要新建模版
            ArrayList<String> strings = new ArrayList<>();
            strings.add(json);
            SaveAllBean saveAllBean = new SaveAllBean();
            saveAllBean.setStringArrayList(strings);
            // 转为saveAllStr
            saveAllStr = gson.toJson(saveAllBean);
            LogUtils.e("saveAllStr==========="+saveAllStr);
            SPUtil.save(mContext, "data_all", "data_all_key", saveAllStr);
        } else {
            SaveAllBean saveAllBean = new Gson().fromJson(saveAllStr, SaveAllBean.class);
            //叠加存储
            saveAllBean.getStringArrayList().add(json);
            saveAllStr = gson.toJson(saveAllBean);
            SPUtil.save(mContext, "data_all", "data_all_key", saveAllStr);
        }
        // The bitmap is written last, after the preference entry already records its path.
        SaveUtils.savePhotoToSDCard(mContext,bitmap,getExternalCacheDir().getAbsolutePath(), String.valueOf(saveTime));
    }

    @OnClick({R.id.mediate_click, R.id.merge_click, R.id.select_click, R.id.typeface_click, R.id.move_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mediate_click://对齐方式
                popupMediate();
                break;
            case R.id.merge_click: //合并
                popupMerge();
                break;
            case R.id.select_click://单元格
                popupCell();
                break;
            case R.id.typeface_click://文本
                popupTypeface();
                break;
            case R.id.move_click: //移动
                popupMove();
                break;
        }
    }

    private void popupMerge() {
        // Every row action here targets the first row that holds a checked cell, as found by
        // upInsertion. When nothing is checked, that value is 0.
        View contentView = View.inflate(mContext, R.layout.popup_merge_layout, null);
        final PopupWindow movePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        movePopup.setOutsideTouchable(true);
        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);
        TextView   del_row_click = contentView.findViewById(R.id.del_row_click);
        del_row_click.setVisibility(View.VISIBLE);

        contentView.findViewById(R.id.up_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Insert above: the new row takes the selected row's index and pushes it down.
                // With nothing checked, upInsertion gives 0 and upLine ignores it.
                upLine(upInsertion());
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.down_insert_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Insert below uses the index plus one, so a selection in row 4 inserts at 5. With
                // nothing checked this becomes 1, and a blank row still appears right under the
                // header.
                int i = upInsertion();
                i++;
                upLine(i);
                movePopup.dismiss();
            }
        });
        del_row_click.setOnClickListener(new View.OnClickListener() {  //删除列
            @Override
            public void onClick(View view) {
                // getSelItemId yields one entry per checked data cell, so the column delete only
                // proceeds when exactly one cell is checked, and with none checked it only
                // refreshes.
                delRow(getSelItemId());
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.del_line_click).setOnClickListener(new View.OnClickListener() { //删除行
            @Override
            public void onClick(View view) {
                // With nothing checked upInsertion gives 0, which delLine rejects, so no row is
                // removed.
                delLine(upInsertion());
                movePopup.dismiss();
            }
        });

        contentView.findViewById(R.id.merge_click).setOnClickListener(new View.OnClickListener() { //合并
            @Override
            public void onClick(View view) {
                mergeLine(upInsertion());
                movePopup.dismiss();
            }
        });

    }

    /**
     * Removes the cell at the given list position from every row, including header row 0, so the
     * letters left behind skip it: deleting position 3 leaves A B D E. Rows shorter than that
     * position are untouched, and positions count list entries, so merged rows can lose a cell
     * under a different letter.
     */
    private void delRow(ArrayList<Integer> integers) {
        if (integers.size() >= 2) {
            ToastUtil.showShort(mContext, "单次只能删除一列");
            return;
        }
        for (Integer integer : integers) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> list = tabItems.get(j).getItem();
                for (int l = 0; l < list.size(); l++) {
                    if (l == integer) {
                        list.remove(l);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Needs at least two selected cells in the row. The first one keeps its place and widens to
     * the sum of the selected cells' widths. The other selected cells are removed from the row,
     * and afterwards the whole selection is cleared.
     */
    private void mergeLine(int line) {    //合并同一行中选中的单元格 后面的单元格合并到第一个
        // Checked positions are collected in ascending order. For example, checked cells 2, 3 and
        // 4 at width 200 each leave cell 2 at width 600, and cells 3 and 4 are removed.
        ArrayList<Integer> integer = new ArrayList<>();
        List<TabItem.ItemBean> itemBeans = tabItems.get(line).getItem();
        for (int i = 0; i < itemBeans.size(); i++) {
            if (tabItems.get(line).getItem().get(i).getCheckItem()) {
                integer.add(i);
            }
        }
        // Beans to drop are gathered first and removed after the loop, so the positions in integer
        // still point at the right cells while the loop runs.
        ArrayList<TabItem.ItemBean> _item = new ArrayList<>();
        if (integer.size() >= 2) {
            LogUtils.e("integer.size()====" + integer.size());
            int mergedWidth = 0;
            for (Integer index : integer) {
                mergedWidth += itemBeans.get(index).getItemWidth();
            }
            for (int i = 0; i < integer.size(); i++) {
                if (i <= 0) {
                    tabItems.get(line).getItem().get(integer.get(i)).setItemWidth(mergedWidth);
                } else
                    try {
                    if (i < integer.size()) {
                        _item.add(tabItems.get(line).getItem().get(integer.get(i)));
                    }}catch ( Exception e){
                        ToastUtil.showShort(mContext, "当前只支持行合并");
                    }
            }
            tabItems.get(line).getItem().removeAll(_item);
        }

        // The selection is cleared even when no merge happened, such as when only one cell in the
        // row was checked.
        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                tabItems.get(i).getItem().get(j).setCheckItem(false);
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Rejecting 0 protects the header row, and it also turns the "nothing checked" result of
     * upInsertion into a no-op.
     */
    private void delLine(int line) {
        if (line <= 0) return;
        tabItems.remove(line);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a blank row like the initial ones but with app_color text and no header name. It uses
     * the current itemWidth and itemHeight, so earlier resizes affect new rows. It always has 27
     * cells, whatever merges or column deletes other rows went through. A line equal to the row
     * count appends at the end.
     */
    private void upLine(int line) {
        if (line > 0) {
            TabItem tabItem = new TabItem();
            ArrayList<TabItem.ItemBean> datas = new ArrayList<>();
            for (int j = 0; j < strArr.length; j++) {
                TabItem.ItemBean itemBean = new TabItem.ItemBean();
                itemBean.setCheckItem(false);
                itemBean.setStatus(PLACE_END);//右居中
                itemBean.setTextsize(16);
                itemBean.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                itemBean.setTypeFaceText("0");
                if (j == 0) {// 序列静止行和无法修改
                    // The stored number is the insertion index, but bindData shows the row's
                    // position in column 0 instead.
                    itemBean.setName(String.valueOf(line));
                    itemBean.setItemWidth(100);
                    itemBean.setItemHeight(itemHeight);
                    itemBean.setStatus(PLACE_MIDDLE);//居中
                } else {
                    itemBean.setStatus(PLACE_END);
                    itemBean.setItemWidth(itemWidth);
                    itemBean.setItemHeight(itemHeight);
                }
                datas.add(itemBean);
            }
            tabItem.setItem(datas);
            tabItems.add(line, tabItem);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans rows top to bottom and returns the first one that holds any checked cell. It returns 0
     * both when nothing is checked and when the header row is first; delLine and upLine treat 0 as
     * nothing to do.
     */
    private int upInsertion() {
        int index = 0;
        LogUtils.e("index=====" + index);
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> list = tabItems.get(i).getItem();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCheckItem()) {
                    return i;
                }
            }
        }
        return index;
    }


    /**
     * 对齐方式弹出框
     */
    private void popupMediate() {
        // Each button writes one PLACE code into every checked cell through setSite.
        View contentView = View.inflate(mContext, R.layout.popup_mediate_layout, null);
        final PopupWindow movePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        movePopup.setOutsideTouchable(true);
        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        contentView.findViewById(R.id.start_mediate_click).setOnClickListener(new View.OnClickListener() {    //左对齐
            @Override
            public void onClick(View view) {
                setSite(PLACE_START);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.middle_mediate_click).setOnClickListener(new View.OnClickListener() { //居中
            @Override
            public void onClick(View view) {
                setSite(PLACE_MIDDLE);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.end_mediate_click).setOnClickListener(new View.OnClickListener() { //右对齐
            @Override
            public void onClick(View view) {
                setSite(PLACE_END);
                movePopup.dismiss();
            }
        });
    }

    /**
     * Sets the code on every checked bean in any row. With nothing checked it only refreshes.
     * setFrameColor, setBgColor and the text setters below follow the same pattern.
     */
    private void setSite(String site) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> list = tabItems.get(i).getItem();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCheckItem()) {
                    list.get(j).setStatus(site);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 选择单元格
     */
    private void popupCell() {
        // Offers three selection actions, fill colours passed as resolved ARGB ints, and frames
        // passed as drawable resource ids.
        View contentView = View.inflate(mContext, R.layout.popup_cell_layout, null);
        final PopupWindow movePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        movePopup.setOutsideTouchable(true);
        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        contentView.findViewById(R.id.sel_line_click).setOnClickListener(new View.OnClickListener() { //选中整行
            @Override
            public void onClick(View view) {
                selLine();
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.sel_row_click).setOnClickListener(new View.OnClickListener() { //选中整列
            @Override
            public void onClick(View view) {
                selRow();
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.sel_all_click).setOnClickListener(new View.OnClickListener() { //全选
            @Override
            public void onClick(View view) {
                selAll();
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.clear_rb).setOnClickListener(new View.OnClickListener() { //清除
            @Override
            public void onClick(View view) {
                // 0 is the "no fill" value bindData tests for, so clearing falls back to the frame
                // or the stripe.
                setBgColor(0);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.red_rb).setOnClickListener(new View.OnClickListener() { //红色
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_red_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() { //黄色
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() { //浅蓝
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() { //橘色
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() { //黑色
            @Override
            public void onClick(View view) {
                setBgColor(ContextCompat.getColor(mContext, R.color.black));
                movePopup.dismiss();
            }
        });

        contentView.findViewById(R.id.def_frame_rb).setOnClickListener(new View.OnClickListener() { //默认
            @Override
            public void onClick(View view) {
                // A frame of 0 means no custom frame, which brings back the white or gray stripe.
                setFrameColor(0);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.red_frame_rb).setOnClickListener(new View.OnClickListener() { //红色边框
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_red);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.yellow_frame_rb).setOnClickListener(new View.OnClickListener() {//黄色边框
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_yellow);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.frame_line_blue_rb).setOnClickListener(new View.OnClickListener() { //浅蓝边框
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_line_blue);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.frame_orange_rb).setOnClickListener(new View.OnClickListener() { //橘色边框
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_orange);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.frame_blue_rb).setOnClickListener(new View.OnClickListener() { //蓝色边框
            @Override
            public void onClick(View view) {
                setFrameColor(R.drawable.solid_stroke_blue);
                movePopup.dismiss();
            }
        });
    }

    /**
     * Stores a drawable resource id that bindData passes to setBackgroundResource, and the id goes
     * into the snapshot JSON as a plain int.
     */
    private void setFrameColor(int res) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> list = tabItems.get(i).getItem();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCheckItem()) {
                    list.get(j).setFrameColor(res);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a resolved colour int rather than a resource id; bindData applies it with
     * setBackgroundColor.
     */
    private void setBgColor(int colorId) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> list = tabItems.get(i).getItem();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCheckItem()) {
                    list.get(j).setBgColor(colorId);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Checks every cell except row 0 and column 0, and leaves rowCheck and lineCheck unchanged.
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
     * For each checked data cell's position, checks that position in every row, including header
     * row 0. Positions are per-row list indices, so in a row shortened by a merge the same index
     * can sit under a different letter. Repeated positions just set the same flags again.
     */
    private void selRow() {  //选中整列
        ArrayList<Integer> selItemId = getSelItemId();
        for (int j = 0; j < selItemId.size(); j++) {
            for (int k = 0; k < tabItems.size(); k++) {
                List<TabItem.ItemBean> list = tabItems.get(k).getItem();
                for (int l = 0; l < list.size(); l++) {
                    if (l == selItemId.get(j)) {
                        list.get(l).setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Checks every cell of each row that holds a checked cell, including its column 0 cell. The
     * inner scan walks all rows to find the matching index.
     */
    private void selLine() {    //选中整行
        ArrayList<Integer> list = getSelLine();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> itemBeans = tabItems.get(j).getItem();
                if (j == list.get(i)) {
                    for (TabItem.ItemBean bean : itemBeans) {
                        bean.setCheckItem(true);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 文本弹出框
     */
    private void popupTypeface() {
        // Size buttons pass values that bindData hands to TextView.setTextSize, which reads them
        // as sp.
        View contentView = View.inflate(mContext, R.layout.popup_typeface_layout, null);
        final PopupWindow movePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        movePopup.setOutsideTouchable(true);
        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        contentView.findViewById(R.id.click_8).setOnClickListener(new View.OnClickListener() { //字体大小8
            @Override
            public void onClick(View view) {
                setTextSize(8);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.click_10).setOnClickListener(new View.OnClickListener() { //字体大小10
            @Override
            public void onClick(View view) {
                setTextSize(10);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.click_12).setOnClickListener(new View.OnClickListener() { //字体大小12
            @Override
            public void onClick(View view) {
                setTextSize(12);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.click_14).setOnClickListener(new View.OnClickListener() { //字体大小14
            @Override
            public void onClick(View view) {
                setTextSize(14);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.click_16).setOnClickListener(new View.OnClickListener() { //字体大小16
            @Override
            public void onClick(View view) {
                setTextSize(16);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.click_18).setOnClickListener(new View.OnClickListener() { //字体大小18
            @Override
            public void onClick(View view) {
                setTextSize(18);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.click_20).setOnClickListener(new View.OnClickListener() { //字体大小20
            @Override
            public void onClick(View view) {
                setTextSize(20);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.click_22).setOnClickListener(new View.OnClickListener() { //字体大小22
            @Override
            public void onClick(View view) {
                setTextSize(22);
                movePopup.dismiss();
            }
        });

        // An empty name makes bindData fall back to MONOSPACE.
        contentView.findViewById(R.id.typeface_click_1).setOnClickListener(new View.OnClickListener() { //默认
            @Override
            public void onClick(View view) {
                setTextTypeFace("");
                movePopup.dismiss();
            }
        });
        TextView   typeface_click_2 = contentView.findViewById(R.id.typeface_click_2);
        TextView   typeface_click_3 = contentView.findViewById(R.id.typeface_click_3);
        TextView   typeface_click_4 = contentView.findViewById(R.id.typeface_click_4);

        // Each preview label loads its own asset font so the button shows that face. The same file
        // name is stored on click and loaded again by bindData.
        typeface_click_2.setTypeface(Typeface.createFromAsset(getAssets(), "klt.ttf"));
        typeface_click_3.setTypeface(Typeface.createFromAsset(getAssets(), "logo.otf"));
        typeface_click_4.setTypeface(Typeface.createFromAsset(getAssets(), "syht.otf"));

        typeface_click_2.setOnClickListener(new View.OnClickListener() { //klt.ttf
            @Override
            public void onClick(View view) {
                setTextTypeFace("klt.ttf");
                movePopup.dismiss();
            }
        });
        typeface_click_3.setOnClickListener(new View.OnClickListener() { //logo.otf
            @Override
            public void onClick(View view) {
                setTextTypeFace("logo.otf");
                movePopup.dismiss();
            }
        });
        typeface_click_4.setOnClickListener(new View.OnClickListener() { //syht.otf
            @Override
            public void onClick(View view) {
                setTextTypeFace("syht.otf");
                movePopup.dismiss();
            }
        });
        // These codes have to match the switch in bindData; "0" clears underline and
        // strike-through as well as bold.
        contentView.findViewById(R.id.clear_click).setOnClickListener(new View.OnClickListener() { //清除
            @Override
            public void onClick(View view) {
                setTextFace("0");
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.bold_click).setOnClickListener(new View.OnClickListener() { //粗体
            @Override
            public void onClick(View view) {
                setTextFace("1");
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.italic_click).setOnClickListener(new View.OnClickListener() { //斜体
            @Override
            public void onClick(View view) {
                setTextFace("2");
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.underline_click).setOnClickListener(new View.OnClickListener() { //下划线
            @Override
            public void onClick(View view) {
                setTextFace("3");
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.striping_click).setOnClickListener(new View.OnClickListener() { //删除线
            @Override
            public void onClick(View view) {
                setTextFace("4");
                movePopup.dismiss();
            }
        });

        // Text colours are resolved ints stored on each checked bean.
        contentView.findViewById(R.id.rad_rb).setOnClickListener(new View.OnClickListener() { //红色
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_red_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.yellow_rb).setOnClickListener(new View.OnClickListener() { //黄色
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_yellow_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.line_blue_rb).setOnClickListener(new View.OnClickListener() { //浅蓝
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_line_blue_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.orange_rb).setOnClickListener(new View.OnClickListener() { //橘色
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_orange_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.green_rb).setOnClickListener(new View.OnClickListener() { //草绿
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.text_green_color));
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.black_rb).setOnClickListener(new View.OnClickListener() { //黑色
            @Override
            public void onClick(View view) {
                setTextColor(ContextCompat.getColor(mContext, R.color.black));
                movePopup.dismiss();
            }
        });
    }

    private void setTextFace(String type) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> list = tabItems.get(i).getItem();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCheckItem()) {
                    list.get(j).setTypeFaceText(type);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setTextTypeFace(String typeface) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> list = tabItems.get(i).getItem();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCheckItem()) {
                    list.get(j).setTypeFace(typeface);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setTextSize(int size) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> list = tabItems.get(i).getItem();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCheckItem()) {
                    list.get(j).setTextsize(size);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    private void setTextColor(int color) {
        for (int i = 0; i < tabItems.size(); i++) {
            List<TabItem.ItemBean> list = tabItems.get(i).getItem();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getCheckItem()) {
                    list.get(j).setTextColor(color);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 移动弹出框
     */
    private void popupMove() {
        View contentView = View.inflate(mContext, R.layout.popup_move_layout, null);
        final PopupWindow movePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        movePopup.setOutsideTouchable(true);
        movePopup.showAsDropDown(utilsLl, Gravity.CENTER, 0, 0);

        contentView.findViewById(R.id.line_add_click).setOnClickListener(new View.OnClickListener() {  //增大单元格高度
            @Override
            public void onClick(View view) {
                // The height counter grows by 10 per press, for example 90 to 100, and the result
                // is applied to every row that holds a checked cell.
                itemHeight += 10;
                alterHeight(getSelLine(), itemHeight);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.line_remove_click).setOnClickListener(new View.OnClickListener() { //缩小单元格高度
            @Override
            public void onClick(View view) {
                // Shrinks by 20 with a floor of 90, so 100 becomes 80 and is clamped to 90 with a
                // toast. The counter is shared: if another row was grown to 130, shrinking this
                // row sets it to 110, not to its own height minus 20.
                itemHeight -= 20;
                if (itemHeight <= 90) {
                    itemHeight = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                alterHeight(getSelLine(), itemHeight);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.row_add_click).setOnClickListener(new View.OnClickListener() { //增大列宽度
            @Override
            public void onClick(View view) {
                // Column width grows by 20 per press from the shared counter, so the first press
                // takes 200 to 220 for each checked column.
                itemWidth += 20;
                alterWidth(getSelItemId(), itemWidth);
                movePopup.dismiss();
            }
        });
        contentView.findViewById(R.id.row_remove_click).setOnClickListener(new View.OnClickListener() { //缩小列宽度
            @Override
            public void onClick(View view) {
                // Shrinks by 20 with a floor of 90, so 100 becomes 80 and is clamped to 90.
                itemWidth -= 20;
                if (itemWidth <= 90) {
                    itemWidth = 90;
                    ToastUtil.showShort(mContext, "不能再缩小了~");
                }
                alterWidth(getSelItemId(), itemWidth);
                movePopup.dismiss();
            }
        });
    }

    /**
     * Gives every cell of each listed row the same height. An empty list changes nothing and only
     * refreshes.
     */
    private void alterHeight(ArrayList<Integer> listLine, int height) {
        for (int i = 0; i < listLine.size(); i++) {
            for (int j = 0; j < tabItems.size(); j++) {
                List<TabItem.ItemBean> itemBeans = tabItems.get(listLine.get(i)).getItem();
                for (int k = 0; k < itemBeans.size(); k++) {
                    itemBeans.get(k).setItemHeight(height);
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Returns ascending row indices. Each row appears once because the inner scan stops at the
     * row's first checked cell.
     */
    private ArrayList<Integer> getSelLine() {
        ArrayList<Integer> listLine = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                if (tabItems.get(i).getItem().get(j).getCheckItem()) {
                    listLine.add(i);
                    break;
                }
            }

        }
        return listLine;
    }

    /**
     * Adds position j for every checked cell past column 0, row by row, with repeats: two checked
     * cells in column 3 give [3, 3].
     */
    private ArrayList<Integer> getSelItemId() {
        ArrayList<Integer> listRow = new ArrayList<>();
        for (int i = 0; i < tabItems.size(); i++) {
            for (int j = 0; j < tabItems.get(i).getItem().size(); j++) {
                if (j > 0) { //首个列宽必须固定
                    if (tabItems.get(i).getItem().get(j).getCheckItem()) {
                        listRow.add(j);
                    }
                }
            }
        }
        return listRow;
    }

    private void alterWidth(ArrayList<Integer> integerList, int width) {
        // getSelItemId repeats a position once per checked cell; the list returned by
        // ListUtils.removeDuplicate is what gets iterated.
        List<Integer> list = ListUtils.removeDuplicate(integerList);
        // The width goes to list position k in every row, including header row 0, so the header
        // and data cells of that column stay aligned in unmerged rows.
        for (Integer integer : list) {
            for (int j = 0; j < tabItems.size(); j++) {
                for (int k = 0; k < tabItems.get(j).getItem().size(); k++) {
                    if (integer == k) {
                        tabItems.get(j).getItem().get(k).setItemWidth(width);
                    }
                }
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }


}

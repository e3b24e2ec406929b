/*
 * Shows a read-only reference of keyboard shortcuts, split into eight category tabs, in a vertical
 * list. Each category is a pair of parallel string arrays: one holds the key combinations and the
 * other holds the action labels. One list of beans is shared by the activity and the adapter.
 * Choosing a tab clears that list, refills it from the matching array pair and tells the adapter
 * to redraw. Startup must build the tabs and the adapter in initView before initData fills the
 * first category, because initData notifies that adapter.
 */
package com.selvarex.pr.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.selvarex.pr.R;
import com.selvarex.pr.beans.ShortcutkeyBean;
import com.selvarex.pr.net.Api;
import com.selvarex.pr.utils.RecyUtils;
import com.selvarex.pr.utils.baserecycler.RecyclerAdapter;
import com.selvarex.pr.utils.baserecycler.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * Full-screen shortcut list that runs inside the BaseActivity lifecycle through onBaseCreate,
 * getLayoutId and onApiCreate.
 */
public class ShortcutkeyActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * The adapter is built on this same list instance, so it must only be changed in place (clear
     * and add). Assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<ShortcutkeyBean> shortcutkeyBeans = new ArrayList<>();
    /**
     * Stays null until initView builds it, so nothing may call notifyDataSetChanged on it before
     * initView runs.
     */
    private RecyclerAdapter<ShortcutkeyBean> shortcutkeyBeanRecyclerAdapter;
    // Key labels use non-breaking spaces (\u00a0) so a shortcut is never wrapped across lines
    String[] fileArrKey = {"Ctrl\u00a0+\u00a0Alt\u00a0+\u00a0N", "Ctrl\u00a0+\u00a0O", "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a0O", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0W", "Ctrl\u00a0+\u00a0W",
    "Ctrl\u00a0+\u00a0S", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0S", "F5", "F6", "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a0I", "Ctrl\u00a0+\u00a0I", "Ctrl\u00a0+\u00a0M", "Ctrl\u00a0+\u00a0Q"};
    /**
     * Each key array pairs with its value array by index, so key i is shown beside value i. The
     * loops run over the key array's length, so a value array shorter than its key array throws
     * ArrayIndexOutOfBoundsException, and any extra values are never shown.
     */
    String[] fileArrValue = {"新建项目", "打开项目", "在Brige\u00a0中浏览", "关闭项目", "关闭", "保存", "另存为", "采集", "批采集",
    "从媒体浏览器导入", "导入", "导出媒体", "退出"};
    String[] editArrKey = {"Ctrl\u00a0+\u00a0Z", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0Z", "Ctrl\u00a0+\u00a0X", "Ctrl\u00a0+\u00a0C", "Ctrl\u00a0+\u00a0V", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0V", "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a0V",
    "Delete", "Shift\u00a0+\u00a0Delete", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0/", "Ctrl\u00a0+\u00a0A", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0A", "Ctrl\u00a0+\u00a0F", "Ctrl\u00a0+\u00a0E",
    "Ctrl\u00a0+\u00a0/", "Ctrl\u00a0+\u00a0PageUp", "Ctrl\u00a0+\u00a0PageDown", "Shift\u00a0+\u00a0F"};
    String[] editArrValue = {"还原", "重做", "剪切", "复制", "粘贴", "粘贴插入", "粘贴属性", "清除", "波纹删除", "副本",
    "全选", "取消全选", "查找", "编辑原始资源", "新建文件夹", "项目窗口列表查看图标", "项目窗口放大查看图标", "在项目窗口查找"};
    String[] materialArrKey = {"Q","Ctrl\u00a0+\u00a0R", "，", ".", "Ctrl\u00a0+\u00a0B嵌套（自定义）", "Ctrl\u00a0+\u00a0G", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0G",
            "G", "Shift\u00a0+\u00a0G", "Shift\u00a0+\u00a0E", "Ctrl\u00a0+\u00a0L", "Ctrl\u00a0+\u00a0U"};
    String[] materialArrValue = {"缩放为当前画面大小（自定义）", "速度", "插入", "覆盖", "嵌套（自定义）", "编组", "解组", "音频增益",
    "音频声道", "启用", "链接/取消链接", "制作子剪辑"};
    String[] sequenceArrKey = {"Ctrl\u00a0+\u00a0N","Enter", "F", "Ctrl\u00a0+\u00a0K", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0K", "T", "E", "Ctrl\u00a0+\u00a0D",
            "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0D", "Shift\u00a0+\u00a0D", "；", "‘", "=", "–", "S", "Shift\u00a0+\u00a0；", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0；"};
    String[] sequenceArrValue = {"新建序列","新建序列", "匹配帧", "剪切", "所有轨道剪切", "修整编辑", "延伸下一编辑到播放指示器",
    "默认视频转场", "默认音频转场", "默认音视频转场", "提升", "提取", "放大", "缩小", "吸附",
            "序列中下一段", "序列中上一段"};
    String[] tokenArrKey = {"I", "O", "X", "Shift\u00a0+\u00a0/", "Shift\u00a0+\u00a0\\", "Shift\u00a0+\u00a0*", "/", "Shift\u00a0+\u00a0I", "Shift\u00a0+\u00a0O",
    "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0I", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0Q", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0X", "M", "Shift\u00a0+\u00a0M", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0M",
            "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a0M", "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a0Shift\u00a0+\u00a0M"};
    String[] tokenArrValue = {"标记入店", "标记出点", "标记素材入出点", "标记素材", "在项目窗口查看形式", "返回媒体浏览",
    "标记选择", "跳转入店", "跳转出点", "清除入点", "清除出点", "清除入出点", "添加标记", "到下一个标记", "到上一个标记",
            "清除当前标记", "清除所有标记"};
    String[] subtitleArrKey = {"Ctrl\u00a0+\u00a0T", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0L", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0C", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0R", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0T",
    "Ctrl\u00a0+\u00a0J", "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a0]", "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a0[", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0]", "Ctrl\u00a0+\u00a0]", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0[", "Ctrl\u00a0+\u00a0["};
    String[] subtitleArrValue = {"新建字幕", "左对齐", "居中", "右对齐", "制表符设置", "模板",
    "上一层的下一个对象", "下一层的下一个对象", "放到最上层", "上移一层", "放到最下层", "下移一层"};
    String[] windowArrKey = {"Shift\u00a0+\u00a01", "Shift\u00a0+\u00a02", "Shift\u00a0+\u00a03", "Shift\u00a0+\u00a04", "Shift\u00a0+\u00a05", "Shift\u00a0+\u00a06", "Shift\u00a0+\u00a07",
    "Shift\u00a0+\u00a08"};
    String[] windowArrValue = {"项目", "源监视器", "时间轴", "节目监视器", "特效控制台", "调音台", "效果", "媒体预览"};
    String[] helpArrKey = {"Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0Space", "Ctrl\u00a0+\u00a0P", "Ctrl\u00a0+Alt\u00a0+\u00a0Q", "Ctrl\u00a0+Alt\u00a0+\u00a0W", "Ctrl\u00a0+\u00a01", "Ctrl\u00a0+\u00a02", "Ctrl\u00a0+\u00a03",
    "Ctrl\u00a0+\u00a04", "Ctrl\u00a0+\u00a05", "Ctrl\u00a0+\u00a06", "Ctrl\u00a0+\u00a07", "Ctrl\u00a0+\u00a08", "Shift\u00a0+\u00a00", "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a00", "Ctrl\u00a0+\u00a0Alt\u00a0+\u00a09",
            "Ctrl\u00a0+\u00a00", "Ctrl\u00a0+\u00a09", "Ctrl\u00a0+\u00a0Right", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0Right", "Ctrl\u00a0+\u00a0Left", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0Left",
    "K", "Shift\u00a0+\u00a0T", "Ctrl\u00a0+\u00a0`", "Shift\u00a0+\u00a0Right", "L", "Shift\u00a0+\u00a0Left", "Shift\u00a0+\u00a0Up", "Shift\u00a0+\u00a0Down",
    "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0E", "Alt\u00a0+\u00a0Shift\u00a0+\u00a00", "Alt\u00a0+\u00a0Shift\u00a0+\u00a01", "Alt\u00a0+\u00a0Shift\u00a0+\u00a02", "Alt\u00a0+\u00a0Shift\u00a0+\u00a03", "Alt\u00a0+\u00a0Shift\u00a0+\u00a04"
    , "Alt\u00a0+\u00a0Shift\u00a0+\u00a05", "Alt\u00a0+\u00a0Shift\u00a0+\u00a06", "Alt\u00a0+\u00a0Shift\u00a0+\u00a07", "J", "Shift\u00a0+\u00a0L", "Shift\u00a0+\u00a0J", "Space", "Shift\u00a0+\u00a0K",
    "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0F", "`", "Shift\u00a0+\u00a0+", "Shift\u00a0+\u00a0-", "Ctrl\u00a0+\u00a0+", "Ctrl\u00a0+\u00a0-", "Right", "Left", "Ctrl\u00a0+\u00a0Shift\u00a0+\u00a0P",
    "\\", "Shift\u00a0+\u00a0P", "Down", "Up", "End", "Home", "Shift + End"};
    String[] helpArrValue = {"入点播放到出点", "从播放指示器播放到出点", "修剪上一个编辑点到播放指示器", "修剪下一个编辑点到播放指示器",
    "切换到摄像机1", "切换到摄像机2", "切换到摄像机3", "切换到摄像机4", "切换到摄像机5", "切换到摄像机6", "切换到摄像机7", "切换到摄像机8",
    "切换多机位视图", "切换多有源视频", "切换多有源音频", "切换所有视频目标", "切换所有音频目标", "修整上一层", "修整上次多层", "修整下一层",
    "修整下处多层", "停止穿梭", "切换修整类型", "切换全屏", "前进五帧", "右穿梭", "后退五帧", "跳转上一个编辑点", "跳转下一个编辑点", "导出单帧",
    "重置当前工作区", "编辑", "编辑", "元数据记录", "效果", "项目", "音频", "颜色校正（三视图窗口）",
    "右穿梭", "慢速右穿梭", "慢速左穿梭", "播放-停止", "播放临近区域", "显示嵌套", "最大化或恢复光标下的帧",
    "最大化所有轨道", "最小化所有轨道", "扩大视频轨道", "缩小视频轨道", "步进", "后退", "清除展示帧", "缩放到序列", "设置展示帧",
            "下面标尺表示右移动", "下面标尺表示左移动", "跳转到序列-素材结束点", "跳转到序列-素材开始点", "跳转到所选素材结束点"};


    /**
     * 起始方法
     */
    public static void startActivity(Context context) {
        // Static launcher, so callers only need a Context and never build the Intent themselves.
        Intent intent = new Intent(context, ShortcutkeyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Api onApiCreate() {
        // Builds the network helper from the base class's mContext; nothing in this screen calls
        // it.
        return new Api(mContext);
    }


    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // The order matters: initView creates the adapter that initData notifies, so swapping
        // these two calls would throw a NullPointerException.
        initView();
        initData();
    }

    /**
     * Loads the first tab's rows by hand. TabLayout selects the first tab when it is added, but
     * the listener is attached after the tabs exist, so onTabSelected never runs for that first
     * selection.
     */
    private void initData() {
        for (int i = 0; i<fileArrKey.length; i++) {
            ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
            shortcutkeyBean.setKey(fileArrKey[i]);
            shortcutkeyBean.setValue(fileArrValue[i]);
            shortcutkeyBeans.add(shortcutkeyBean);
        }
        // The adapter was attached in initView while the list was still empty, so it must be told
        // that the 13 file entries are now present.
        shortcutkeyBeanRecyclerAdapter.notifyDataSetChanged();

    }

    private void initView() {
        // Tab positions come from the order of these calls, from 0 to 7, and the switch in
        // onTabSelected depends on that order. Inserting or moving a tab here shifts which arrays
        // each case loads.
        tablayout.addTab(tablayout.newTab().setText("文件"));
        tablayout.addTab(tablayout.newTab().setText("编辑"));
        tablayout.addTab(tablayout.newTab().setText("素材"));
        tablayout.addTab(tablayout.newTab().setText("序列"));
        tablayout.addTab(tablayout.newTab().setText("标记"));
        tablayout.addTab(tablayout.newTab().setText("字幕"));
        tablayout.addTab(tablayout.newTab().setText("窗口"));
        tablayout.addTab(tablayout.newTab().setText("帮助"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Empties the shared list before refilling. The notify straight after it keeps the
                // adapter's item count in step with the now-empty list while the new rows are
                // added.
                shortcutkeyBeans.clear();
                shortcutkeyBeanRecyclerAdapter.notifyDataSetChanged();
                // Maps the tab position to its array pair. For example, position 6 reads the 8
                // window keys and their 8 labels, so the list ends up with 8 rows; a position with
                // no case leaves the list empty.
                switch (tab.getPosition()){
                    case 0:
                        for (int i = 0; i < fileArrKey.length; i++) {
                            ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
                            shortcutkeyBean.setKey(fileArrKey[i]);
                            shortcutkeyBean.setValue(fileArrValue[i]);
                            shortcutkeyBeans.add(shortcutkeyBean);
                        }
                        break;
                    case 1:
                        for (int i = 0; i < editArrKey.length; i++) {
                            ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
                            shortcutkeyBean.setKey(editArrKey[i]);
                            shortcutkeyBean.setValue(editArrValue[i]);
                            shortcutkeyBeans.add(shortcutkeyBean);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < materialArrKey.length; i++) {
                            ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
                            shortcutkeyBean.setKey(materialArrKey[i]);
                            shortcutkeyBean.setValue(materialArrValue[i]);
                            shortcutkeyBeans.add(shortcutkeyBean);
                        }
                        break;
                    case 3:
                        for (int i = 0; i < sequenceArrKey.length; i++) {
                            ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
                            shortcutkeyBean.setKey(sequenceArrKey[i]);
                            shortcutkeyBean.setValue(sequenceArrValue[i]);
                            shortcutkeyBeans.add(shortcutkeyBean);
                        }
                        break;
                    case 4:
                        for (int i = 0; i < tokenArrKey.length; i++) {
                            ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
                            shortcutkeyBean.setKey(tokenArrKey[i]);
                            shortcutkeyBean.setValue(tokenArrValue[i]);
                            shortcutkeyBeans.add(shortcutkeyBean);
                        }
                        break;
                    case 5:
                        for (int i = 0; i < subtitleArrKey.length; i++) {
                            ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
                            shortcutkeyBean.setKey(subtitleArrKey[i]);
                            shortcutkeyBean.setValue(subtitleArrValue[i]);
                            shortcutkeyBeans.add(shortcutkeyBean);
                        }
                        break;
                    case 6:
                        for (int i = 0; i < windowArrKey.length; i++) {
                            ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
                            shortcutkeyBean.setKey(windowArrKey[i]);
                            shortcutkeyBean.setValue(windowArrValue[i]);
                            shortcutkeyBeans.add(shortcutkeyBean);
                        }
                        break;
                    // The help category is the longest pair. Rows are still paired strictly by
                    // index, so an entry added to only one of the two arrays shifts every label
                    // after it.
                    case 7:for (int i = 0; i < helpArrKey.length; i++) {
                        ShortcutkeyBean shortcutkeyBean = new ShortcutkeyBean();
                        shortcutkeyBean.setKey(helpArrKey[i]);
                        shortcutkeyBean.setValue(helpArrValue[i]);
                        shortcutkeyBeans.add(shortcutkeyBean);
                    }
                    break;
                }
                // A single full refresh after the refill. The adapter redraws from the shared
                // list, which now holds only the selected category.
                shortcutkeyBeanRecyclerAdapter.notifyDataSetChanged();
            }

            // Needs no cleanup, because onTabSelected clears and refills the list for the tab that
            // is newly chosen.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so the list keeps the rows it
            // already shows.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The adapter wraps shortcutkeyBeans directly, which is why the tab listener and initData
        // only have to change that list and call notifyDataSetChanged.
        shortcutkeyBeanRecyclerAdapter = new RecyclerAdapter<ShortcutkeyBean>(shortcutkeyBeans) {
            @Override
            protected void bindData(RecyclerViewHolder holder, ShortcutkeyBean item, int position) {
                // Binds each bean's key to key_tv and its action label to value_tv in the row
                // layout.
                holder.setText(R.id.key_tv, item.getKey());
                holder.setText(R.id.value_tv, item.getValue());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                // Returns the same row layout for every view type, so all rows look alike.
                return R.layout.shortcutkey_adapter;
            }
        };
        // The layout manager is set before the adapter is attached to the RecyclerView.
        RecyUtils.setRyLayoutManagerVer(recyclerView, mContext);
        recyclerView.setAdapter(shortcutkeyBeanRecyclerAdapter);

    }

    @Override
    public View getTitleView() {
        // Returns null, so this activity gives the base class no separate title view; the back
        // button comes from the layout instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the recycler_view, tablayout and back ids that the bindings and
        // the click handler refer to.
        return R.layout.act_shortcut_key_layout;
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}

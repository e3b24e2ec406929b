/*
 * Lets the user pick one audio track, either from a bundled recommended list or from music found
 * on the device, and finishes with the caller's result code once a pick is made. initView loads
 * both lists, fills the RecyclerView with the recommended list, and wires two tabs plus an
 * extract/local toggle. These decide whether the second tab shows the device list or an extract
 * button. A confirmed track is added to selectList and handed to localMediaLoader before
 * finishing. The extract button instead starts SelectorResActivity and finishes with the same
 * result code when that activity reports back.
 */
package com.bridatix.sdk.jianying;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BaseActivity;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.jianying.adapter.SelectorAudioResAdapter;
import com.bridatix.sdk.jianying.manager.Constant;
import com.bridatix.sdk.util.AudioResourceUtil;
import com.bridatix.sdk.util.LocalMediaLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectorAudioResActivity extends BaseActivity {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.audio_tv)
    TextView audioTv;
    @BindView(R.id.audio_resource)
    RecyclerView audioResource;
    /**
     * Device music, replaced by the loader callback in initResource; it stays empty until that
     * callback runs.
     */
    private List<MediaEntityBean> audioList = new ArrayList<>();
    /**
     * Cleared in initResource; a confirm adds one track and then finishes the activity straight
     * away.
     */
    private List<MediaEntityBean> selectList = new ArrayList<>();
    private List<MediaEntityBean> recommendMusicList = new ArrayList<>();
    SelectorAudioResAdapter audioResAdapter;
    @BindView(R.id.select_music_ll)
    LinearLayout selectorMusicLl;
    @BindView(R.id.extract_music_btn_tv)
    TextView extractMusicBtnTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private AudioResourceUtil audioResourceUtil;

    /**
     * Tracks which of the second tab's two modes is active. It starts in extract mode, so the
     * second tab first shows the extract button rather than the local list.
     */
    int currentType = Constant.EXTRACT_MUSIC;
    @BindView(R.id.extract_music_ll)
    LinearLayout extractMusicLl;
    @BindView(R.id.load_music_ll)
    LinearLayout loadMusicLl;
    @BindView(R.id.extract_music_img)
    ImageView extractMusicImg;
    @BindView(R.id.extract_music_tv)
    TextView extractMusicTv;
    @BindView(R.id.load_music_img)
    ImageView loadMusicImg;
    @BindView(R.id.load_music_tv)
    TextView loadMusicTv;
    /**
     * The code reported back on a successful pick, taken from the result_code extra with 2004 as
     * the default.
     */
    private int resultCode;

    public SelectorAudioResActivity() {
        super(R.layout.activity_selector_audio_res);
    }

    @Override
    public void getIntentData() {
        resultCode = getIntent().getIntExtra("result_code", 2004);
    }

    @Override
    public void initView() {
        navigationBarColor(R.color.colorPrimaryDark);
        audioResAdapter = new SelectorAudioResAdapter();
        // Has to run before the setMusics call below, because it replaces recommendMusicList with
        // the list from AudioResourceUtil. Otherwise the adapter would get the original empty
        // list.
        initResource();
        audioTv.setAlpha(1f);
        audioResAdapter.setMusics(recommendMusicList, "recommend");
        // With no item animator, swapping lists through setMusics redraws the rows without change
        // animations.
        audioResource.setItemAnimator(null);
        audioResource.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        audioResource.setAdapter(audioResAdapter);
        audioResAdapter.setOnSelectorAudioListener(new SelectorAudioResAdapter.OnSelectorAudioListener() {
            @Override
            public void onSelectorAudioConfirm(int position, String type) {
                // The type string tells which list the position indexes; it is the same tag that
                // was passed to setMusics.
                if (type == "local") {
                    selectList.add(audioList.get(position));
                    localMediaLoader.setSelects(selectList);
                } else if (type == "recommend") {
                    selectList.add(recommendMusicList.get(position));
                    localMediaLoader.setSelects(selectList);
                }
                // The caller receives only the result code; no data Intent is attached.
                setResult(resultCode);
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports 2005 instead of resultCode, so the caller can tell a close from
                // a pick.
                setResult(2005);
                finish();
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText(R.string.jianying_dialog_SoundDialog_XML_textView_recommend_music));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.jianying_dialog_SoundDialog_XML_textView_load_music));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the load-music tab added second. Position 0, the recommended tab,
                // hides the toggle and always shows the recommended list.
                if (tab.getPosition() == 1) {
                    selectorMusicLl.setVisibility(View.VISIBLE);
                    if (Constant.EXTRACT_MUSIC == currentType) {
                        audioResource.setVisibility(View.GONE);
                        extractMusicBtnTv.setVisibility(View.VISIBLE);
                    } else {
                        audioResource.setVisibility(View.VISIBLE);
                        audioResAdapter.setMusics(audioList, "local");
                        extractMusicBtnTv.setVisibility(View.GONE);
                    }
                } else {
                    selectorMusicLl.setVisibility(View.GONE);
                    extractMusicBtnTv.setVisibility(View.GONE);
                    audioResource.setVisibility(View.VISIBLE);
                    audioResAdapter.setMusics(recommendMusicList, "recommend");

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        extractMusicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = Constant.EXTRACT_MUSIC;
                extractMusicImg.setImageResource(R.drawable.icon_extract_music_check);
                extractMusicTv.setTextColor(0xFFFFFFFF);
                loadMusicImg.setImageResource(R.drawable.icon_local_music_uncheck);
                loadMusicTv.setTextColor(getResources().getColor(R.color.unCheckStatus));
                extractMusicBtnTv.setVisibility(View.VISIBLE);
                audioResource.setVisibility(View.GONE);
            }
        });
        loadMusicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = Constant.LOAD_MUSIC;
                extractMusicImg.setImageResource(R.drawable.icon_extract_music_uncheck);
                extractMusicTv.setTextColor(getResources().getColor(R.color.unCheckStatus));
                loadMusicImg.setImageResource(R.drawable.icon_local_music_check);
                loadMusicTv.setTextColor(0xFFFFFFFF);
                extractMusicBtnTv.setVisibility(View.GONE);
                audioResource.setVisibility(View.VISIBLE);
                // Refills the adapter with whatever audioList holds now. If the loader has not
                // finished, the list may still be empty, and onComplete refills it later.
                audioResAdapter.setMusics(audioList, "local");
            }
        });
        extractMusicBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectorAudioResActivity.this, SelectorResActivity.class);
                // Requests a single item. Request code 1666 and result 2003 are exactly what
                // onActivityResult checks before finishing.
                intent.putExtra("max_count", 1);
                intent.putExtra("result_code", 2003);
                startActivityForResult(intent, 1666);

            }
        });
    }

    private void initResource() {
        // audioList is cleared in place first, but onComplete later replaces it with the list
        // object returned by the loader.
        if (audioList != null)
            audioList.clear();
        if (selectList.size() != 0) {
            selectList.clear();
        }
        audioResourceUtil = new AudioResourceUtil(getApplicationContext());
        localMediaLoader.loadMusic(new LocalMediaLoader.OnLoadMediaListener() {
            @Override
            public void onComplete() {
                // Swaps in the loader's list rather than copying into audioList, so later "local"
                // positions index that list.
                audioList = LocalMediaLoader.getInstance(SelectorAudioResActivity.this).getMusics();
                // Refreshes the adapter only while the local list is on screen. Otherwise the next
                // tab or toggle switch picks up the new list.
                if (tabLayout.getSelectedTabPosition() == 1 && currentType == Constant.LOAD_MUSIC) {
                    audioResAdapter.setMusics(audioList, "local");
                }
            }

            @Override
            public void onError() {

            }
        });
       // Read synchronously, so the recommended list is ready before initView hands it to the
       // adapter.
       recommendMusicList = audioResourceUtil.getMusicList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful extract pick closes this screen; any other result leaves it open.
        if (requestCode == 1666 && resultCode == 2003) {
            // this.resultCode is the caller's code from the extra, not the parameter of the same
            // name.
            setResult(this.resultCode);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioList != null) {
            audioList.clear();
            audioList = null;
        }
        if (recommendMusicList != null) {
            recommendMusicList.clear();
            recommendMusicList = null;
        }
    }
}

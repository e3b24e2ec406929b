package com.bridatix.sdk.jianying;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lansosdk.videoeditor.TestVideo;
import com.selvarex.pr.host.MediaFolderProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Opens the editor as the program does: the media store lists two videos (a.mp4, 4 s, and b.mp4,
 * 3 s, both 1280 x 720) and a picture (c.png, 640 x 360); the selector picks a.mp4, b.mp4 and
 * c.png in that order, 下一步 starts the editor, which is then built from that intent and settled.
 * The media sit in one folder for the whole run, because the module's media loader keeps its lists
 * for the life of the process.
 */
public final class EditorFixture {
    public static final File MEDIA = new File("target/editor-media").getAbsoluteFile();

    private EditorFixture() {
    }

    public static MediaFolderProvider media() throws Exception {
        MediaFolderProvider media = MediaFolderProvider.register(MEDIA);
        media.addVideo("a.mp4", 4000);
        TestVideo.create(MEDIA, "a.mp4", 1280, 720, 4_000_000L);
        media.addVideo("b.mp4", 3000);
        TestVideo.create(MEDIA, "b.mp4", 1280, 720, 3_000_000L);
        media.addPicture("c.png", 640, 360);
        // As on a fresh start: nothing is picked.
        LocalMediaLoader.getInstance(RuntimeEnvironment.getApplication()).cancelAllSelected();
        return media;
    }

    /** The editor with a.mp4, b.mp4 and c.png joined in that order. */
    public static VideoOperateActivity open() throws Exception {
        media();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectorResActivity.class).putExtra("first", true);
        SelectorResActivity selector = Robolectric.buildActivity(SelectorResActivity.class, intent).setup().get();
        pick(selector, "a.mp4", "b.mp4", "c.png");
        selector.findViewById(R.id.selector_tv_next).performClick();
        Intent started = shadowOf(selector).getNextStartedActivity();
        VideoOperateActivity editor = Robolectric.buildActivity(VideoOperateActivity.class, started).setup().get();
        idle();
        return editor;
    }

    /** Picks the named files in the selector that is showing, switching tabs as needed. */
    public static void pick(SelectorResActivity selector, String... names) throws InterruptedException {
        awaitMediaLoads();
        TabLayout tabs = selector.findViewById(R.id.selector_res_tab);
        for (String name : names) {
            boolean picture = name.endsWith(".png");
            if (tabs.getTabCount() > 1) {
                tabs.getTabAt(picture ? 1 : 0).select();
            }
            idle();
            RecyclerView list = selector.findViewById(picture ? R.id.selector_rv_pic : R.id.selector_rv_video);
            int position = positionOf(list, name);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            idle();
        }
    }

    private static int positionOf(RecyclerView list, String name) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((MediaEntityBean) adapter.getData().get(i)).path.endsWith("/" + name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The loader queries on AsyncTask's serial executor: a task queued behind it runs once both loads have. */
    public static void awaitMediaLoads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

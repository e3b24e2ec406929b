package com.bridatix.sdk.jianying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.google.android.material.tabs.TabLayout;
import com.selvarex.pr.host.MediaFolderProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectorResActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void picksVideosAndPicturesAcrossTheTabsAndOpensTheEditorWithThem() throws Exception {
        MediaFolderProvider media = MediaFolderProvider.register(tmp.newFolder("Camera"));
        media.addVideo("a.mp4", 4000);
        media.addVideo("b.mp4", 2000);
        media.addPicture("c.png", 64, 48);
        Application app = RuntimeEnvironment.getApplication();

        // Home starts the selector from its own screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SelectorResActivity.launch(home, true, 20);
        Intent launched = shadowOf(home).getNextStartedActivity();
        SelectorResActivity activity = Robolectric.buildActivity(SelectorResActivity.class, launched).setup().get();
        awaitMediaLoads();

        RecyclerView videos = activity.findViewById(R.id.selector_rv_video);
        RecyclerView pictures = activity.findViewById(R.id.selector_rv_pic);
        RecyclerView strip = activity.findViewById(R.id.selector_rv_material);
        View next = activity.findViewById(R.id.selector_tv_next);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals(1, pictures.getAdapter().getItemCount());

        // Nothing picked: next is off, and a click on it only tells the user to pick first.
        assertFalse(next.isClickable());
        next.performClick();
        assertEquals(app.getString(R.string.jianying_SelectorResActivity_no_path), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Newest first: b.mp4 has the higher id, so a.mp4 is the second cell.
        tap(videos, 1);
        TabLayout tabs = activity.findViewById(R.id.selector_res_tab);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(View.GONE, videos.getVisibility());
        tap(pictures, 0);
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, badge(videos, 1).getVisibility());
        assertEquals(View.GONE, badge(videos, 0).getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(next.isClickable());

        next.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoOperateActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        List<MediaEntityBean> selection = LocalMediaLoader.getInstance(app).getSelects();
        assertEquals(2, selection.size());
        assertTrue(selection.get(0).path.endsWith("a.mp4"));
        assertEquals(4000, selection.get(0).duration);
        assertTrue(selection.get(1).path.endsWith("c.png"));
    }

    /** The loader queries on AsyncTask's serial executor: a task queued behind it runs once both loads have. */
    private static void awaitMediaLoads() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View badge(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ae_video_selected);
    }
}

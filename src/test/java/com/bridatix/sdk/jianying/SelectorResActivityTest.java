/*
 * Drives the media selector end to end under Robolectric, starting from the home screen's Compose
 * tile and ending in the editor. The test builds the selector from the intent that home launched,
 * picks one video and one picture across the two tabs, and follows the next button into
 * VideoOperateActivity. The picks are checked three times: by the selector's badges and strip, by
 * LocalMediaLoader's selection list, and by the paths held in the editor's static
 * CompositionManager. The helpers clickNode, tap and badge each reach into one kind of view, and
 * the first two idle the main looper so the work a click posts has run before anything is
 * asserted.
 */
package com.bridatix.sdk.jianying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.bean.MediaEntityBean;
import com.bridatix.sdk.util.LocalMediaLoader;
import com.google.android.material.tabs.TabLayout;
import com.selvarex.pr.AppStart;
import com.selvarex.pr.ScreenKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SelectorResActivityTest {

    @Test
    public void picksVideosAndPicturesAcrossTheTabsAndOpensTheEditorWithThem() throws Exception {
        // The item counts asserted below (two videos, one picture) and the a.mp4 duration rest on
        // the media this sets up.
        EditorFixture.media();
        Application app = RuntimeEnvironment.getApplication();

        // Home, with storage and camera granted, starts the selector from its 开始创作 tile.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // AppStart.run takes a Kotlin function type, so from Java the callback has to return
        // Unit.INSTANCE even though it does nothing.
        Activity home = AppStart.INSTANCE.run(screen -> Unit.INSTANCE);
        clickNode(home, "开始创作");
        // getNextStartedActivity pops the recorded intent, so it is read once here and then reused
        // to build the selector with the same extras.
        Intent launched = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectorResActivity.class.getName(), launched.getComponent().getClassName());
        AppStart.INSTANCE.end();
        SelectorResActivity activity = Robolectric.buildActivity(SelectorResActivity.class, launched).setup().get();
        // The list counts are read only after this call, once the media loads have run.
        EditorFixture.awaitMediaLoads();

        RecyclerView videos = activity.findViewById(R.id.selector_rv_video);
        RecyclerView pictures = activity.findViewById(R.id.selector_rv_pic);
        RecyclerView strip = activity.findViewById(R.id.selector_rv_material);
        View next = activity.findViewById(R.id.selector_tv_next);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals(1, pictures.getAdapter().getItemCount());

        // Nothing picked: next is off, and a click on it only tells the user to pick first.
        assertFalse(next.isClickable());
        // performClick calls the listener even when the view is not clickable, so this checks the
        // handler's own guard: it shows a toast, starts nothing and leaves the selector open.
        next.performClick();
        assertEquals(app.getString(R.string.jianying_SelectorResActivity_no_path), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Newest first: b.mp4 has the higher id, so a.mp4 is the second cell.
        tap(videos, 1);
        TabLayout tabs = activity.findViewById(R.id.selector_res_tab);
        // Tab 1 shows the picture list and hides the video list; the idle lets the tab listener's
        // posted work run before the visibilities are checked.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(View.GONE, videos.getVisibility());
        // c.png is the only picture, so it sits at position 0.
        tap(pictures, 0);
        tabs.getTabAt(0).select();
        // The video list is shown again before its cells' badges are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the tapped cell (a.mp4 at 1) shows its badge, and b.mp4 at 0 stays unpicked; the
        // strip holds both picks, one from each tab, which is what makes next clickable.
        assertEquals(View.VISIBLE, badge(videos, 1).getVisibility());
        assertEquals(View.GONE, badge(videos, 0).getVisibility());
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(next.isClickable());

        next.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoOperateActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The selection keeps pick order, so a.mp4 comes first and c.png second, whatever the
        // tabs' own orders.
        List<MediaEntityBean> selection = LocalMediaLoader.getInstance(app).getSelects();
        assertEquals(2, selection.size());
        assertTrue(selection.get(0).path.endsWith("a.mp4"));
        assertEquals(4000, selection.get(0).duration);
        assertTrue(selection.get(1).path.endsWith("c.png"));

        // The editor joins the selection, in its order.
        Robolectric.buildActivity(VideoOperateActivity.class, editor).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> paths = VideoOperateActivity.getCompositionManager().getPaths();
        assertEquals(2, paths.size());
        assertTrue(paths.get(0).endsWith("a.mp4"));
        assertTrue(paths.get(1).endsWith("c.png"));
    }

    /** Clicks the Compose node (merged with its children) that shows the text. */
    private static void clickNode(Activity activity, String text) {
        // A node qualifies only if it has both a text list and an OnClick action, and it matches
        // when any one of its texts equals the wanted text; the first match wins.
        for (SemanticsNode node : ScreenKt.semanticsNodes(activity, true)) {
            // getOrElseNullable yields null for nodes with no Text property, so the null check
            // below skips them.
            List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (texts != null && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    && texts.stream().anyMatch(t -> t.getText().equals(text))) {
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                // Idling after the click lets the start of the next activity be recorded before
                // the caller reads it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing to click shows " + text);
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null when that position has no laid-out holder,
        // so a position outside the shown cells ends the test with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View badge(RecyclerView list, int position) {
        // The badge's visibility is what shows whether that cell is picked.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ae_video_selected);
    }
}

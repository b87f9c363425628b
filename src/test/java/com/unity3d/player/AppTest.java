/*
 * Robolectric tests that open the info screen through QfqInfoActivity.open, check the text it
 * shows and what taps copy, and also test JsonRecyclerView on its own. The ad SDK classes are
 * stubs that report whatever config init last kept. The tests expect values without calling init
 * themselves, so those values come from the application's startup. start builds the activity from
 * the intent that open started, and row forces a layout so that the RecyclerView has child views
 * to inspect.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.tik.sdk.tool.QfqAdSdk;
import com.tik.sdk.tool.QfqConfig;
import com.tik.sdk.tool.inner.QfqInnerEventUtil;
import com.unity3d.application.UnityApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final UnityApplication app = (UnityApplication) RuntimeEnvironment.getApplication();

    private QfqInfoActivity start() {
        QfqInfoActivity.open(app);
        // The intent comes from the shadow's record of startActivity, so the activity sees the
        // same flags and extras that open set.
        return Robolectric.buildActivity(QfqInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static JsonRecyclerView.JsonItemView row(JsonRecyclerView view, int position) {
        // A RecyclerView creates no children until it is measured and laid out. A height spec of 0
        // is UNSPECIFIED, so all rows get laid out, and child index equals adapter position
        // because nothing is scrolled.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return (JsonRecyclerView.JsonItemView) view.getChildAt(position);
    }

    @Test
    public void startSetsUpTheAdSdk() {
        assertEquals("YOUR_APP_ID", QfqInnerEventUtil.getAppId());
        assertEquals("10001", QfqInnerEventUtil.getChannelId());
    }

    @Test
    public void anotherProcessSetsUpNothing() {
        // This makes the current pid look like a process named after the package plus ":ad", not
        // the main process.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":ad", Process.myPid(), null)));
        // init with null clears the stub's kept config, so the assertion sees only what onCreate
        // sets up.
        QfqAdSdk.init(app, null, null);
        app.onCreate();
        assertNull(QfqInnerEventUtil.getAppId());
    }

    @Test
    public void openStartsTheScreenInANewTask() {
        QfqInfoActivity.open(null);
        // assertEquals on the flags requires NEW_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, start().getIntent().getFlags());
    }

    @Test
    public void showsTheAppAndSdkInfo() {
        // The stub returns null for memberId, token and turn. The expected sdkVersion is read from
        // the stub, so the test does not pin it.
        assertEquals("应用信息:\nappId: YOUR_APP_ID\npackageName: com.bubblepop.aug.bs3rd\nchannelId: 10001\nmemberId: null\n"
                + "token: null\nsdkVersion: " + QfqInnerEventUtil.getSdkVersion() + "\nturn: null\n"
                + "componentVersion: com.unity3d.player-1.0.4\nhasExAd: false\nhasDaemon: false\n",
                start().<TextView>findViewById(R.id.tv_app_info).getText().toString());
    }

    @Test
    public void showsTheAdConfig() {
        QfqInfoActivity activity = start();
        // The stub's JSON puts appId first, and that becomes row 0. The ad config shows at all
        // only because the startup config enables isCheckAdConfig; otherwise the stub returns
        // null.
        assertEquals("YOUR_APP_ID", row(activity.findViewById(R.id.rv_ad_info), 0).getRightText().toString());
        assertEquals(0, activity.<JsonRecyclerView>findViewById(R.id.rv_template_info).getAdapter().getItemCount());
    }

    @Test
    public void tapsCopy() {
        QfqInfoActivity activity = start();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        TextView infoView = activity.findViewById(R.id.tv_app_info);
        infoView.performClick();
        assertEquals(infoView.getText(), clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Row 1 is appChannel. Tapping its value text copies that text.
        row(activity.findViewById(R.id.rv_ad_info), 1).right.performClick();
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyAdConfigLeavesTheViewBlank() {
        // A default Builder leaves isCheckAdConfig false, so the stub returns null for the ad
        // config and no rows are made.
        QfqAdSdk.init(app, new QfqConfig.Builder().build(), null);
        assertEquals(0, start().<JsonRecyclerView>findViewById(R.id.rv_ad_info).getAdapter().getItemCount());
    }

    @Test
    public void jsonViewIndentsNestedRowsAndShowsNoneForTextThatIsNotJson() {
        JsonRecyclerView view = new JsonRecyclerView(app, null);
        view.bindJson("{\"a\":1,\"b\":{\"c\":[true]}}");
        // Per the trace in JsonRecyclerView, position 3 is key "0" with value "true" at depth 2.
        JsonRecyclerView.JsonItemView last = row(view, 3);
        assertEquals("0 true", last.left.getText() + " " + last.getRightText());
        // Depth 2 gives two indents of row padding, while the value text always has one.
        assertEquals(2 * last.right.getPaddingLeft(), last.getPaddingLeft());
        // Rebinding with text that gives no rows also clears the four earlier rows.
        view.bindJson("not json");
        assertEquals(0, view.getAdapter().getItemCount());
    }
}

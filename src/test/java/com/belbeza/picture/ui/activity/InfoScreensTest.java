/*
 * Opens the FAQ, about-us and support screens through Host and checks what they show and how they
 * answer touches. FAQ rows expand and collapse with the arrow icon following, and a row rebound to
 * another question shows it collapsed. The about text has no backslash escapes left, and a swipe
 * from the left edge finishes the screen. Support rows copy a QQ number or group, or a WeChat id,
 * to the clipboard with a toast. WeChat's row also starts an activity in WeChat's package, and the
 * QQ rows open QQ links once a QQ package is installed.
 */
package com.belbeza.picture.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeza.picture.Host;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** FAQ, about us and support screens, started with the Intents MyFragment builds. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        // Starts the shared server and zeroes the background flag and activity count left by other
        // tests, then grants every requested permission.
        Host.startServer();
        MyApp.isFromBackground = false;
        BaseActivity.mActivityCount = 0;
        host = new Host().grantAll();
    }

    private Activity open(Class<?> cls) throws Exception {
        host.start(new Intent(host.app, cls));
        // Returns the top activity after 1.5 s of looper time, so the screen has finished
        // starting.
        return host.run(1500);
    }

    private static int arrow(View row) {
        // The resource id the arrow's drawable was created from tells the up icon from the down
        // icon.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_arrow)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void faqExpandsAndCollapses() throws Exception {
        Activity a = open(QuestionActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_question_list);
        // The FAQ list holds three questions.
        assertEquals(3, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("如何保存图片？", ((TextView) row.findViewById(R.id.tv_question_title)).getText().toString());
        View answer = row.findViewById(R.id.ll_question_content);
        assertEquals(View.GONE, answer.getVisibility());
        row.findViewById(R.id.ll_question_title).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertTrue(Host.visibleTexts(rv).contains("打开大图后点击下方的“保存”即可存到手机相册。"));
        assertEquals(R.mipmap.icon_arrow_up, arrow(row));
        row.findViewById(R.id.ll_question_title).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(R.mipmap.icon_arrow_down, arrow(row));

        // An expanded row recycled for another question shows that one collapsed.
        row.findViewById(R.id.ll_question_title).performClick();
        // The still-expanded row is bound again to position 1, as recycling would do.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(row), 1);
        assertEquals("如何设置壁纸？", ((TextView) row.findViewById(R.id.tv_question_title)).getText().toString());
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(R.mipmap.icon_arrow_down, arrow(row));
    }

    @Test
    public void aboutUsTurnsEscapesIntoCharacters() throws Exception {
        Activity a = open(AboutusActivity.class);
        String shown = ((TextView) a.findViewById(R.id.tv_about_us)).getText().toString();
        // The text begins with a name, a version and a blank line, and no backslash is left from
        // the escapes.
        assertTrue(shown, shown.startsWith("美图壁纸 1.0\n\n精选"));
        assertFalse(shown.contains("\\"));
    }

    @Test
    public void leftEdgeSwipeClosesScreen() throws Exception {
        Activity a = open(AboutusActivity.class);
        View decor = a.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Eleven events 16 ms apart start 2 px from the left edge and step by a fifteenth of
            // the width; for a 320 px decor the last point is 2 + 3200/15, about 215 px.
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, 2 + i * decor.getWidth() / 15f, 300, 0));
        }
        // Drawing 40 frames of 16 ms each lets the closing animation run until the activity
        // finishes.
        Host.frames(decor, 40);
        assertTrue(a.isFinishing());
    }

    /** Taps apart in time: ButterKnife drops a tap until the looper has run after the last one. */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private String tap(Activity a, int id) {
        click(a, id);
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        // Joins the clipboard's first item and the latest toast with "|", so one assertion checks
        // both.
        return cm.getPrimaryClip().getItemAt(0).getText() + "|" + ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void supportCopiesOrOpensQqAndWechat() throws Exception {
        Activity a = open(SupportActivity.class);
        assertTrue(Host.visibleTexts(a.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("10001", "20002", "picture_helper")));
        assertEquals("10001|没有检测到QQ客户端，已复制QQ号", tap(a, R.id.rl_qq));
        assertEquals("20002|没有检测到QQ客户端，已复制QQ群号", tap(a, R.id.rl_qq_group));
        // Without a QQ package, the QQ rows only copy and start no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("picture_helper|复制微信号成功", tap(a, R.id.rl_wechat));
        assertEquals("com.tencent.mm", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // A package named like QQ is installed, so the QQ rows open QQ links instead of copying.
        shadowOf(a.getPackageManager()).installPackage(qq);
        click(a, R.id.rl_qq);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001",
                shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.rl_qq_group);
        // The group link's data ends with the URL-encoded key for group 20002.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("k%3Dk20002"));
    }
}

/*
 * Checks the full-screen picture pager opened for one group: page count and indicator, over-drag
 * and spring-back on the first page, tap to hide or show the bars, and save, set wallpaper and
 * share of the shown picture. It also checks what those three actions report when the picture is
 * missing, and the retry view after the group is absent. The WallpaperManager shadow keeps the
 * last bitmap given to it so the test can sample its pixels. Pixels are compared with a summed
 * per-channel tolerance.
 */
package com.belbeza.picture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belbeza.picture.AppScreens;
import com.belbeza.picture.Host;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.presenter.CommonPresenter;
import com.belbeza.picture.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import stubserver.PictureServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ImageViewPagerActivityTest.Wallpaper.class)
public class ImageViewPagerActivityTest extends AppScreens {

    /** Robolectric 4.18.1's own WallpaperManager shadow needs an API 36 class and can't load at sdk 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * The last bitmap passed to setBitmap; reset to null at the start of the test so a bitmap
         * left by an earlier test is never read.
         */
        static Bitmap set;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            set = bitmap;
            // A non-zero id, which is what setBitmap returns when it succeeds.
            return 1;
        }
    }

    /**
     * Starts the pager the way the image adapters do, with the group's md5 as extra, then runs 2 s
     * so the server's answer is shown.
     */
    private ImageViewPagerActivity open(String md5) throws Exception {
        // As the image adapters open it.
        ImageViewPagerActivity a = host.start(new Intent(host.app, ImageViewPagerActivity.class)
                .putExtra("group_md5", md5));
        host.run(2000);
        return a;
    }

    /**
     * A down and an up 50 ms apart at the same point make a tap; the 500 ms run afterwards lets
     * the click and any bar animation finish.
     */
    private void tap(View v) throws Exception {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        host.run(500);
    }

    @Test
    public void pagesTapSaveWallpaperShare() throws Exception {
        Wallpaper.set = null;
        ImageViewPagerActivity a = open("g01");
        ViewPager pager = a.findViewById(R.id.vp_pics);
        // Group g01 holds three images, so the indicator reads 1/3 on the first page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", text(a, R.id.tv_indicator));
        assertEquals("夏日清新少女", text(a, R.id.tv_title));
        // Dragged right past the first page, the page follows at a fraction of the drag, then springs back.
        View decor = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // The drag starts at x 200 and moves right in 30 px steps to 500, ten moves 16 ms apart,
        // 300 px in all.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        for (int x = 230; x <= 500; x += 30) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, 400, 0));
        }
        float shift = pager.getChildAt(0).getTranslationX();
        // A shift strictly between 30 and 270 means the page moved, but by less than the 300 px
        // the finger moved.
        assertTrue("over-drag " + shift, shift > 30 && shift < 270);
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 500, 400, 0));
        host.run(500);
        // After the release and 500 ms, the page is back at exactly zero and still on page 1.
        assertEquals(0f, pager.getChildAt(0).getTranslationX(), 0f);
        assertEquals("1/3", text(a, R.id.tv_indicator));
        pager.setCurrentItem(1);
        host.run(300);
        assertEquals("2/3", text(a, R.id.tv_indicator));

        View pic = pager.getChildAt(0).findViewById(R.id.pv_pic);
        // The first tap hides the title and button bars, and the second tap brings them back.
        tap(pic);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rl_button).getVisibility());
        tap(pic);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_title).getVisibility());

        // The folder is emptied first, so after saving, the one file there is the new one.
        File dir = FileUtils.getDir("");
        for (File f : dir.listFiles()) f.delete();
        click(a, R.id.tv_save, 2000);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertEquals("保存成功，图片所在文件夹:SD卡根路径/tupianduoduo", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_setWall, 2000);
        Bitmap wall = Wallpaper.set;
        // The centre of the wallpaper bitmap has the picture's colour, within assertColor's
        // tolerance.
        assertColor(0xf48fb1, wall.getPixel(wall.getWidth() / 2, wall.getHeight() / 2));
        assertEquals("设置壁纸成功:)", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_share, 300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Choosing the friend target closes the sheet and hands the share parameters over.
        click(sheet.findViewById(R.id.ll_wechat_friend_share_icon), 2000);
        assertTrue(!sheet.isShowing());
        Platform.ShareParams sent = ShareSDK.lastShared;
        assertEquals(Platform.SHARE_IMAGE, sent.shareType);
        assertEquals(a.getString(R.string.app_name), sent.site);
        Bitmap img = sent.imageData;
        // The picture of page 2, with the QR code of the download link in its bottom-left corner.
        assertColor(0xf48fb1, img.getPixel(img.getWidth() - 1, 0));
        // Counts dark pixels, with red below 60, across the left quarter of the row 20 px above
        // the bottom edge.
        int dark = 0;
        for (int x = 0; x < img.getWidth() / 4; x++) {
            if (Color.red(img.getPixel(x, img.getHeight() - 20)) < 60) dark++;
        }
        assertTrue("QR code drawn", dark > 0);
    }

    /** A picture that fails to load is reported by save and wallpaper, and share's loading closes. */
    @Test
    public void failedPictureLoadsAreReported() throws Exception {
        ImageViewPagerActivity a = open("g01");
        // The private image list is read so one picture's address can be changed before any action
        // loads it.
        List<Image> images = ReflectionHelpers.getField(a, "mImages");
        // A picture the server does not have (404).
        images.get(0).img_url = images.get(0).thumb_url = images.get(0).img_url.replace("/img/", "/img/missing/");
        File dir = FileUtils.getDir("");
        for (File f : dir.listFiles()) f.delete();
        click(a, R.id.tv_save, 2000);
        // A failed load writes no file.
        assertEquals(0, dir.listFiles().length);
        assertEquals("保存失败:(", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_setWall, 2000);
        // The loading dialog has closed again by the time the failure toast is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("设置壁纸失败:(", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_share, 300);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat_friend_share_icon), 2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void assertColor(int rgb, int pixel) {
        // Sums the absolute red, green and blue differences and ignores alpha; for example
        // 0xf090b0 against 0xf48fb1 gives 4 + 1 + 1 = 6, under the limit of 24.
        int d = Math.abs(Color.red(pixel) - (rgb >> 16)) + Math.abs(Color.green(pixel) - (rgb >> 8 & 0xff))
                + Math.abs(Color.blue(pixel) - (rgb & 0xff));
        assertTrue(Integer.toHexString(pixel), d < 24);
    }

    @Test
    public void retryAfterError() throws Exception {
        // A server of its own, whose data first lacks the group and then has it.
        CommonPresenter.instance();
        // A copy of the server data with "g01" renamed to "gone", so the first request for group
        // g01 finds nothing.
        Path data = Files.createTempFile("pictures", ".json");
        String full = new String(Files.readAllBytes(Paths.get("stubs/picture-server.json")), StandardCharsets.UTF_8);
        Files.write(data, full.replace("\"g01\"", "\"gone\"").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, so this server runs beside the shared one.
        PictureServer mine = PictureServer.start(0, data);
        Field api = BasePresenter.class.getDeclaredField("sApiService");
        api.setAccessible(true);
        // The cached sApiService is cleared and the url property repointed before the screen
        // opens; the finally block clears it again and restores the shared server's url so later
        // tests never reach this one.
        api.set(null, null);
        System.setProperty("picture.server.url", mine.baseUrl());
        try {
            ImageViewPagerActivity a = open("g01");
            View retry = byText(a.getWindow().getDecorView(), "点击屏幕重试");
            assertNotNull(retry);
            // The full data, with "g01" in place again, is written back before retry is tapped.
            Files.write(data, full.getBytes(StandardCharsets.UTF_8));
            Files.setLastModifiedTime(data, FileTime.fromMillis(System.currentTimeMillis() + 5000));
            // The retry text's parent is clicked, and 2 s are run for the new request.
            click((View) retry.getParent(), 2000);
            assertEquals("1/3", text(a, R.id.tv_indicator));
            // Once the group loads, the retry text is no longer in the view tree.
            assertEquals(null, byText(a.getWindow().getDecorView(), "点击屏幕重试"));
        } finally {
            api.set(null, null);
            System.setProperty("picture.server.url", Host.server.baseUrl());
            mine.stop();
        }
    }
}

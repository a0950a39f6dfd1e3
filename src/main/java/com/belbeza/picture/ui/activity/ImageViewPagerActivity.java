/*
 * Displays a group of images, picked by the md5 key passed in the Intent, as full-screen pages.
 * The user can save, share or set the current image as wallpaper. initData asks the presenter for
 * the group, and onGetGroupPicsSuccess copies the result into mImages. initFragmentsAndAds then
 * builds one BigImageFragment per image, attaches the pager and loads a banner ad. A page listener
 * keeps mCurrentPosition in step with the pager, and every action reads the image at that index.
 */
package com.belbeza.picture.ui.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.db.ta.sdk.TMBrTmView;
import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.listener.PermissionListener;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.presenter.ImageViewPagerPresenter;
import com.belbeza.picture.ui.dialog.ShareDialog;
import com.belbeza.picture.ui.fragment.BigImageFragment;
import com.belbeza.picture.ui.widget.BounceBackViewPager;
import com.belbeza.picture.utils.FileUtils;
import com.belbeza.picture.utils.UIUtils;
import com.belbeza.picture.utils.ad.AdManager;
import com.belbeza.picture.utils.ad.BaiduAd;
import com.belbeza.picture.utils.ad.GdtAd;
import com.belbeza.picture.utils.ad.TuiaAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageViewPagerActivity extends BaseActivity<ImageViewPagerPresenter> {

    public static final String IMG_GROUP_MD5 = "group_md5";

    @BindView(R.id.tv_ad_redbag)
    View tvAdRedbag;
    @BindView(R.id.rl_ad_banner)
    View rlAdBanner;
    @BindView(R.id.tuia_ad_view)
    TMBrTmView mTuiaAdView;
    @BindView(R.id.bannerContainer)
    ViewGroup mBannerContainer;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_pics)
    BounceBackViewPager mVpPics;
    @BindView(R.id.ll_title)
    View mLlTitle;
    @BindView(R.id.rl_button)
    View mRlBtn;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;

    private ShareDialog mShareDialog;

    private String mImgGroupMd5;
    private List<Image> mImages = new ArrayList<>();
    private List<BigImageFragment> mFragments = new ArrayList<>();
    /**
     * Maps a page index to true while a save of that page is running. initFragmentsAndAds puts
     * false for every index, and downloadImg reads the entry directly.
     */
    private Map<Integer, Boolean> mDownloadingFlagMap = new HashMap<>();

    /**
     * Index of the page on screen. It is written only by onPageSelected and read by the save,
     * share and wallpaper actions.
     */
    private int mCurrentPosition = 0;
    /**
     * Whether the title and button bars are visible; flipped by toggleText.
     */
    private boolean isTextShown = true;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShareDialog != null) {
            // Clears the share dialog's loading indicator when the activity leaves the foreground.
            mShareDialog.dismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        mImgGroupMd5 = getIntent().getStringExtra(IMG_GROUP_MD5);
        mPresenter.getGroupPics(mImgGroupMd5);
    }

    private void initFragmentsAndAds() {
        // One listener instance is shared by all fragments, so a single tap on any page toggles
        // the same bars.
        SingleTapListener listener = new SingleTapListener() {
            @Override
            public void onSingleTapped() {
                toggleText();
            }
        };
        for (int i = 0; i < mImages.size(); i++) {
            BigImageFragment fragment = new BigImageFragment();
            fragment.mImage = mImages.get(i);
            fragment.mSingleTapListener = listener;
            mFragments.add(fragment);
            mDownloadingFlagMap.put(i, false);
        }
        mVpPics.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mVpPics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                setIndicator(mCurrentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpPics.setCurrentItem(mCurrentPosition);
        // Called directly so the counter and title are set for the first page without relying on
        // the page listener firing.
        setIndicator(mCurrentPosition);

        // The banner source follows getBannerAdType(): AD_BAIDU and AD_TUIA pick their SDKs and any
        // other value falls through to GdtAd. With enable_ad at 0 or below, the banner area is
        // hidden.
        if (MyApp.appConf.enable_ad > 0) {
            if (AdManager.getBannerAdType() == AdManager.AD_BAIDU) {
                BaiduAd.instance().loadBannerAd(this, mBannerContainer, tvAdRedbag);
            } else if (AdManager.getBannerAdType() == AdManager.AD_TUIA) {
                TuiaAd.instance().loadBannerAd(mTuiaAdView, tvAdRedbag);
            } else {
                GdtAd.instance().loadBannerAd(this, mBannerContainer, tvAdRedbag);
            }
        } else {
            rlAdBanner.setVisibility(View.GONE);
        }
    }

    private void setIndicator(int posstion) {
        // Shows a 1-based position over the total: page 0 of 5 images reads 1/5.
        mTvIndicator.setText((posstion + 1) + "/" + mImages.size());

        // The title is set only for an index inside mImages. With an empty list the counter reads
        // 1/0 and the title is left as it was.
        if (posstion < mImages.size()) {
            mTvTitle.setText(mImages.get(posstion).title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void onGetGroupPicsSuccess(List<Image> pics) {
        mStateView.showContent();
        // The list is replaced rather than appended to before the pages are built from it.
        mImages.clear();
        mImages.addAll(pics);

        initFragmentsAndAds();
    }

    public void onGetGroupPicsError(String msg) {
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getGroupPics(mImgGroupMd5);
            }
        });
    }

    @OnClick(R.id.tv_save)
    public void onSaveClicked() {
        // The permission check runs on each tap through BaseActivity's requestRuntimePermission. A
        // grant starts downloadImg, and a denial only shows a toast.
        requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                downloadImg();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                UIUtils.showToast(getString(R.string.write_storage_permission_deny));
            }
        });
    }

    @OnClick(R.id.tv_setWall)
    public void onSetWallClicked() {
        final WallpaperManager wm = WallpaperManager.getInstance(this);
        // The wallpaper uses img_url only, without the thumb_url fallback that save and share
        // apply.
        String imgUrl = mImages.get(mCurrentPosition).img_url;
        showLoading("正在设置，请稍等...");

        Glide.with(this)
                .load(imgUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The drawable is redrawn into a bitmap of its intrinsic size. Translucent
                        // images keep an alpha channel with ARGB_8888, while opaque ones use
                        // RGB_565, which takes two bytes per pixel instead of four.
                        Bitmap bmp = Bitmap.createBitmap(resource.getIntrinsicWidth(),
                                resource.getIntrinsicHeight(),
                                resource.getOpacity() != PixelFormat.OPAQUE
                                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(bmp);
                        // Drawables paint within their bounds, so the bounds are set to the
                        // bitmap's full size before drawing.
                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                        resource.draw(canvas);
                        // setBitmap can throw, for example an IOException. Both outcomes close the
                        // loading dialog before the toast.
                        try {
                            wm.setBitmap(bmp);
                            dismissLoading();
                            UIUtils.showToast("设置壁纸成功:)");
                        } catch (Exception e) {
                            dismissLoading();
                            UIUtils.showToast("设置壁纸失败:(");
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        dismissLoading();
                        UIUtils.showToast("设置壁纸失败:(");
                    }
                });
    }

    @OnClick(R.id.tv_share)
    public void onShareClicked() {
        // The dialog is created on the first share and reused afterwards; onPause also reaches it
        // through this field.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(ImageViewPagerActivity.this);
        }
        String url = mImages.get(mCurrentPosition).img_url;
        // An empty img_url falls back to thumb_url. The app download link from the app config is
        // passed along with the picture.
        if (TextUtils.isEmpty(url)) {
            url = mImages.get(mCurrentPosition).thumb_url;
        }
        mShareDialog.sharePicture(url, MyApp.appConf.app_download_url);
    }

    private void downloadImg() {
        String urlStr = mImages.get(mCurrentPosition).img_url;
        if (TextUtils.isEmpty(urlStr)) {
            urlStr = mImages.get(mCurrentPosition).thumb_url;
        }
        // Starts a task only if no save of this page is running. Tapping save twice on page 2 sets
        // the flag for 2 and starts one task; the second tap does nothing until onPostExecute
        // clears the flag.
        if (!mDownloadingFlagMap.get(mCurrentPosition)) {
            mDownloadingFlagMap.put(mCurrentPosition, true);
            // The task gets the page index, so it clears that page's flag even if the user has
            // swiped elsewhere in the meantime.
            new DownloadImgTask(mCurrentPosition).execute(urlStr);
        }
    }

    private void toggleText() {
        if (isTextShown) {
            // INVISIBLE keeps the bars' layout space, so hiding them does not shift the other
            // views.
            mLlTitle.setVisibility(View.INVISIBLE);
            mRlBtn.setVisibility(View.INVISIBLE);
            isTextShown = false;
        } else {
            mLlTitle.setVisibility(View.VISIBLE);
            mRlBtn.setVisibility(View.VISIBLE);
            isTextShown = true;
        }
    }

    @Override
    protected ImageViewPagerPresenter createPresenter() {
        return new ImageViewPagerPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_image_view_pager;
    }

    /**
     * Saves one image off the main thread and reports the result on it. mPosition names the page
     * whose flag it clears, and mSaved becomes true only after the copy and the scan broadcast
     * succeed.
     */
    class DownloadImgTask extends AsyncTask<String, Integer, Void> {

        private int mPosition;
        private boolean mSaved;

        public DownloadImgTask(int position) {
            mPosition = position;
        }

        @Override
        protected Void doInBackground(String... strings) {
            String urlStr = strings[0];
            try {
                // downloadOnly at SIZE_ORIGINAL fetches the full-size file into Glide's cache, and
                // get() blocks this background thread until the file is ready.
                File downloadedFile = Glide.with(ImageViewPagerActivity.this)
                        .load(urlStr)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();

                String absPath = downloadedFile.getAbsolutePath();
                // The new name is the current time in milliseconds plus the extension FileUtils
                // derives from the cached file's path.
                String fileName = (System.currentTimeMillis()) + FileUtils.getImageFileExt(absPath);
                File newFile = new File(FileUtils.getDir(""), fileName);
                FileUtils.copy(downloadedFile, newFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(newFile);
                mediaScanIntent.setData(contentUri);
                // The media scanner broadcast lets gallery apps index the copied file.
                sendBroadcast(mediaScanIntent);
                mSaved = true;
            } catch (Exception e) {
                // Failures are logged; onPostExecute still runs, tells the user and clears the
                // flag, so the page can be saved again.
                KLog.e(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            mDownloadingFlagMap.put(mPosition, false);
            UIUtils.showToast(mSaved ? "保存成功，图片所在文件夹:SD卡根路径/tupianduoduo" : "保存失败:(");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            KLog.i("progress: " + values[0]);
        }
    }

    /**
     * FragmentPagerAdapter only calls getItem for pages the FragmentManager does not already hold.
     * Here getItem hands back the fragments prebuilt in mFragments.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Callback the fragments receive in mSingleTapListener; its only implementation here toggles
     * the title and button bars.
     */
    public interface SingleTapListener {
        void onSingleTapped();
    }
}

/*
 * Shows a bottom share sheet and sends a link, a picture or text to WeChat friends, WeChat Moments
 * or QQ through ShareSDK. sharePicture, shareLink and shareText store their content in fields, set
 * shareType and show the sheet. Tapping a platform icon shows the loading dialog, runs the
 * platform method that matches shareType and closes the sheet. The loading dialog closes when the
 * shared PlatformActionListener reports completion, error or cancel, when a Glide picture load
 * fails, or when starting a share throws. Picture shares combine the loaded image with a QR code
 * of mUrl, if there is one, before sending. The directShare methods skip the sheet and send text
 * at once.
 */
package com.belbeza.picture.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.utils.QrcodeUtils;
import com.belbeza.picture.utils.UIUtils;

import java.util.HashMap;

public class ShareDialog {

    /**
     * Values for shareType, compared in each icon click handler.
     */
    public static final int SHARE_TYPE_LINK = 0;
    public static final int SHARE_TYPE_PIC = 1;
    public static final int SHARE_TYPE_TEXT = 2;
    /**
     * Also the context for the sheet, the loading dialog and the Glide loads.
     */
    private final Context mContext;
    private PlatformActionListener mPlatformActionListener;
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mUrl;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog mLoadingDialog;
    private View mShareDialogView;
    private Dialog mDialog;
    /**
     * The app name, set as the site on each share except the QQ text path.
     */
    private  String mSite;
    /**
     * Appended to mContent in every text share.
     */
    private String mSuffix = "";
    /**
     * QR code edge length in dp, converted with dip2px before the code is generated.
     */
    public static final int QRCODE_SIZE = 50;

    public ShareDialog(Activity context){
        mContext = context;
        mSite = UIUtils.getString(R.string.app_name);
        String invite_code = "";
        if(MyApp.appConf.enable_bounty > 0) {
            invite_code = MyApp.user.invite_code;
        }
        // Built once here: a newline, the app name in brackets, the share slogan, then a newline
        // and a download prompt with the download URL from MyApp.appConf. Later changes to that
        // config do not reach this dialog.
        mSuffix = "\n【" + mSite + "】" + MyApp.appConf.share_slogon + "\n立即下载 >> " + MyApp.appConf.app_download_url;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext,R.style.dialog_share);
        // Anchors the sheet window to the bottom of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        // One listener serves all three platforms, and each outcome only closes the loading
        // dialog.
        mPlatformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                dismissLoading();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                dismissLoading();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                dismissLoading();
            }
        };
        mShareDialogView = View.inflate(mContext,R.layout.dialog_share_bottom, null);
        mShareDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also closes the loading dialog, in case it is still showing.
                dismissLoading();
                dismiss();
            }
        });
        mShareDialogView.findViewById(R.id.ll_wechat_friend_share_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Loading stays up until a platform callback, or a failed picture load.
                    // Picture shares start later in a Glide callback, so this catch sees only
                    // errors thrown while starting the load.
                    showLoading();
                    // If show() was called without a share method, shareType is still 0 and the
                    // link path runs.
                    if(shareType == SHARE_TYPE_LINK) {
                        wechatShareLink();
                    } else if(shareType == SHARE_TYPE_PIC) {
                        wechatSharePic();
                    } else if(shareType == SHARE_TYPE_TEXT) {
                        wechatShareText();
                    }
                    // The sheet closes as soon as the share has started, without waiting for its
                    // result.
                    dismiss();
                } catch (Exception e) {
                    dismiss();
                    dismissLoading();
                }
            }
        });
        mShareDialogView.findViewById(R.id.ll_wechat_comment_share_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same flow as the WeChat friend icon, but posting to WeChat Moments.
                    showLoading();
                    if(shareType == SHARE_TYPE_LINK) {
                        wechatCircleShareLink();
                    } else if(shareType == SHARE_TYPE_PIC) {
                        wechatCircleSharePic();
                    } else if(shareType == SHARE_TYPE_TEXT) {
                        wechatCircleShareText();
                    }
                    dismiss();
                } catch (Exception e) {
                    dismiss();
                    dismissLoading();
                }
            }
        });
        mShareDialogView.findViewById(R.id.ll_qq_share_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showLoading();
                    if(shareType == SHARE_TYPE_LINK) {
                        qqShareLink();
                    } else if(shareType == SHARE_TYPE_PIC) {
                        qqSharePic();
                    } else if(shareType == SHARE_TYPE_TEXT) {
                        qqShareText();
                    }
                    dismiss();
                } catch (Exception e) {
                    dismiss();
                    dismissLoading();
                }
            }
        });
        mDialog.setContentView(mShareDialogView);
        // Stretches the sheet to the screen width in pixels.
        mDialog.getWindow().getAttributes().width = UIUtils.getWidthPx();
    }

    public void show(){
        mDialog.show();
    }
    public void dismiss(){
        mDialog.dismiss();
    }

    /**
     * Set by the last share method called; the icon handlers read it when tapped.
     */
    private int shareType;

    /**
     * 图片分享
     */
    public void sharePicture(String image,String url) {
        // For pictures, url becomes the QR code drawn onto the image rather than a link field, and
        // title and content keep their earlier values.
        shareType = SHARE_TYPE_PIC;
        this.mImageUrl = image;
        this.mUrl = url;
        show();
    }

    /**
     * 链接分享
     */
    public void shareLink(String title,String content,String url,String image) {
        // Note the argument order: url comes before image.
        shareType = SHARE_TYPE_LINK;
        this.mTitle = title;
        this.mContent = content;
        this.mImageUrl = image;
        this.mUrl = url;
        show();
    }

    /**
     * 文字分享
     */
    public void shareText(String content) {
        // Only mContent changes here; the suffix is added when the text is sent.
        shareType = SHARE_TYPE_TEXT;
        this.mContent = content;
        show();
    }

    /**
     * 直接发送到微信
     */
    public void directShareWechat(String content) {
        // Loading is shown before sending and no sheet appears; the listener closes loading when
        // WeChat reports back.
        showLoading();
        this.mContent = content;
        wechatShareText();
    }

    /**
     * 直接发送到微信圈
     */
    public void directShareWechatCircle(String content) {
        showLoading();
        this.mContent = content;
        wechatCircleShareText();
    }

    /**
     * 直接发送到QQ
     */
    public void directShareQQ(String content) {
        showLoading();
        this.mContent = content;
        qqShareText();
    }

    /**
     * Sends a web page card. Title, text and url come from shareLink, and the image is set only
     * when its URL is non-empty.
     */
    private void wechatCircleShareLink() {
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);//分享类型
        shareParams.setTitle(mTitle);//分享标题
        if (!TextUtils.isEmpty(mImageUrl)){
            shareParams.setImageUrl(mImageUrl);
        }
        shareParams.setUrl(mUrl);
        shareParams.setText(mContent);//文本
        shareParams.setSite(mSite);
        platform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(shareParams);
    }

    private void wechatShareLink() {
        // The same card as the Moments link path, sent to a WeChat friend.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);//分享类型
        shareParams.setTitle(mTitle);//分享标题
        if (!TextUtils.isEmpty(mImageUrl)){
            shareParams.setImageUrl(mImageUrl);
        }
        shareParams.setUrl(mUrl);
        shareParams.setText(mContent);//文本
        shareParams.setSite(mSite);
        platform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(shareParams);
    }

    private void qqShareLink() {
        // QQ link shares carry no title, url or image, only mContent followed by mSuffix as text.
        qqShareText();
    }

    /**
     * Glide loads asynchronously. If the load fails, onResourceReady is not called, nothing is
     * shared and onLoadFailed closes the loading dialog.
     */
    private void wechatCircleSharePic() {
        Glide.with(mContext).load(mImageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = null;
                // With a non-empty mUrl, a square QR code QRCODE_SIZE dp per side, converted to
                // pixels, is drawn at the image's lower left. Otherwise the image is only redrawn
                // into a new bitmap.
                if(!TextUtils.isEmpty(mUrl)) {
                    bitmap = createShareImg(resource,QrcodeUtils.generateBitmap(mUrl,
                            UIUtils.dip2px(QRCODE_SIZE),
                            UIUtils.dip2px(QRCODE_SIZE)));
                } else {
                    bitmap = createShareImg(resource,null);
                }
                Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_IMAGE);//分享类型
                // The combined bitmap is passed as image data, so ShareSDK receives pixels rather
                // than the image URL.
                shareParams.setImageData(bitmap);
                shareParams.setSite(mSite);
                platform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
                // 执行图片分享
                platform.share(shareParams);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dismissLoading();
            }
        });
    }

    private void wechatSharePic() {
        // Same steps as the Moments picture path, sent to a WeChat friend.
        Glide.with(mContext).load(mImageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = null;
                if(!TextUtils.isEmpty(mUrl)) {
                    bitmap = createShareImg(resource,QrcodeUtils.generateBitmap(mUrl,
                            UIUtils.dip2px(QRCODE_SIZE),
                            UIUtils.dip2px(QRCODE_SIZE)));
                } else {
                    bitmap = createShareImg(resource,null);
                }
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_IMAGE);//分享类型
                shareParams.setImageData(bitmap);
                shareParams.setSite(mSite);
                platform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
                // 执行图片分享
                platform.share(shareParams);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dismissLoading();
            }
        });
    }

    private void qqSharePic() {
        // Same steps again, sent to QQ.
        Glide.with(mContext).load(mImageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = null;
                if(!TextUtils.isEmpty(mUrl)) {
                    bitmap = createShareImg(resource,QrcodeUtils.generateBitmap(mUrl,
                            UIUtils.dip2px(QRCODE_SIZE),
                            UIUtils.dip2px(QRCODE_SIZE)));
                } else {
                    bitmap = createShareImg(resource,null);
                }
                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_IMAGE);//分享类型
                shareParams.setImageData(bitmap);
                shareParams.setSite(mSite);
                platform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
                // 执行图片分享
                platform.share(shareParams);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dismissLoading();
            }
        });
    }

    /**
     * The text is mContent followed by mSuffix, so every text share ends with the app name, the
     * slogan and the download link.
     */
    private void wechatShareText() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_TEXT);//分享类型
        shareParams.setText(mContent  + mSuffix);//分享内容
        shareParams.setSite(mSite);
        platform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行文字分享
        platform.share(shareParams);
    }

    private void wechatCircleShareText() {
        // The Moments version of the text share, with the same text.
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_TEXT);//分享类型
        shareParams.setText(mContent  + mSuffix);//分享内容
        shareParams.setSite(mSite);
        platform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行文字分享
        platform.share(shareParams);
    }

    /**
     * Unlike the WeChat text paths, no site is set here.
     */
    private void qqShareText() {
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_TEXT);//分享类型
        shareParams.setText(mContent + mSuffix);//分享内容
        platform.setPlatformActionListener(mPlatformActionListener); // 设置分享事件回调
        // 执行文字分享
        platform.share(shareParams);
    }

    public void showLoading(){
        // The label text is fixed when the dialog is created; later calls only show the same
        // dialog again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext)
                    .setContent("加载中");
        }
        mLoadingDialog.show();
    }
    public void dismissLoading(){
        // Does nothing if showLoading has never run.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 生成分享图片，二维码不为空时绘制在图片左下角
     */
    private Bitmap createShareImg(Drawable drawable, Bitmap qrcode) {
        // The canvas matches the drawable's intrinsic size, so the output has the loaded image's
        // dimensions.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        // Opaque images use RGB_565 at 2 bytes per pixel, others ARGB_8888 at 4 to keep alpha; a
        // 1000 x 800 opaque image takes 1,600,000 bytes instead of 3,200,000.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        if (qrcode != null) {
            // x 0 and y = height minus the code height put the code's bottom edge on the image's
            // bottom; with height 800 and a 150 px code, its top is at y 650.
            canvas.drawBitmap(qrcode,0,height - qrcode.getHeight(),new Paint());
        }
        return bitmap;
    }
}

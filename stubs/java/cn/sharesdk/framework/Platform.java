/*
 * Stand-in for ShareSDK (cn.sharesdk): a share / sign-in platform, offline. authorize and showUser sign
 * in with the profile in the system property "sharesdk.<name>.profile" (e.g. sharesdk.wechat.profile), a
 * JSON object of PlatformDb keys (openid, unionid, nickname, icon, gender, country, province, city),
 * or DEFAULT_PROFILE; share only logs what it would send. Results are posted to the main thread.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFO = 2;
    public static final int ACTION_SHARE = 3;
    public static final String DEFAULT_PROFILE = "{\"openid\":\"local-openid\",\"unionid\":\"local-unionid\","
            + "\"nickname\":\"本地用户\",\"icon\":\"\",\"gender\":\"1\",\"country\":\"CN\","
            + "\"province\":\"Guangdong\",\"city\":\"Shenzhen\"}";
    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /**
     * True whenever any profile key is held; ShareSDK checks the stored token and its expiry
     * instead.
     */
    public boolean isAuthValid() {
        return !mDb.mData.isEmpty();
    }

    /**
     * removeCookie is ignored here; in ShareSDK, true also clears the platform's web sign-in
     * cookies.
     */
    public void removeAccount(boolean removeCookie) {
        mDb.mData.clear();
    }

    /** Whether to skip the platform's own app for sign-in; there is none here, so it changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * account is ignored and the signed-in profile is always given; in ShareSDK a non-null account
     * asks for that user's profile.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFO);
    }

    public void share(ShareParams sp) {
        ShareSDK.lastShared = sp;
        Log.i("ShareSDK", "share to " + mName + ": type " + sp.shareType + ", title " + sp.title + ", text "
                + sp.text + ", url " + sp.url + ", image " + (sp.imageData == null ? sp.imageUrl
                : sp.imageData.getWidth() + "x" + sp.imageData.getHeight()));
        PlatformActionListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this, ACTION_SHARE, new HashMap<>()));
    }

    private void signIn(int action) {
        PlatformActionListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject profile = new JSONObject(System.getProperty(
                        "sharesdk." + mName.toLowerCase() + ".profile", DEFAULT_PROFILE));
                HashMap<String, Object> res = new HashMap<>();
                mDb.mData.clear();
                for (Iterator<String> it = profile.keys(); it.hasNext(); ) {
                    String key = it.next();
                    mDb.mData.put(key, profile.optString(key));
                    res.put(key, profile.opt(key));
                }
                listener.onComplete(this, action, res);
            } catch (Exception e) {
                listener.onError(this, action, e);
            }
        });
    }

    public static class ShareParams {
        public int shareType;
        public String title;
        public String text;
        public String url;
        public String imageUrl;
        public String site;
        public Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}

/*
 * Base class for the app's screens: onCreate inflates the layout, optionally attaches
 * swipe-to-close, records the activity in a shared list, creates the presenter and then calls
 * initView, initData and initListener in that order. onStart and onStop keep a count of started
 * activities; when it reaches zero the app is treated as backgrounded, so statistics are posted,
 * and the user, the config, the background flag and its timestamp are written to preferences, with
 * the in-memory copies set to null. The next onStart reloads whatever is null and, after a long
 * absence, restarts at SplashActivity. The class also handles double-press exit, runtime
 * permissions and a loading dialog.
 */
package com.belbeza.picture.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.listener.PermissionListener;
import com.belbeza.picture.model.entity.AppConf;
import com.belbeza.picture.model.Constant;
import com.belbeza.picture.model.entity.Statistics;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.presenter.CommonPresenter;
import com.belbeza.picture.ui.activity.MainActivity;
import com.belbeza.picture.ui.activity.SplashActivity;
import com.belbeza.picture.ui.dialog.LoadingDialog;
import com.belbeza.picture.ui.toast.BountyToast;
import com.belbeza.picture.ui.widget.TdSlidingLayout;
import com.belbeza.picture.utils.GsonUtils;
import com.belbeza.picture.utils.PreUtils;
import com.belbeza.picture.utils.TimeUtils;
import com.belbeza.picture.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * Holds every activity between its onCreate and onDestroy; add and remove lock on the list,
     * and exitApp and the restart loop in onStart walk it.
     */
    public static List<AppCompatActivity> mActivities = new LinkedList<>();
    /**
     * Set in onResume and cleared in onPause, so it is null while no activity of this kind is in
     * front.
     */
    private static AppCompatActivity mCurrentActivity;
    protected Bundle savedInstanceState;
    private LoadingDialog mLoadingDialog;
    protected StateView mStateView;
    public PermissionListener mPermissionListener;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private static long mPreTime;
    private View rootView;
    /**
     * Count of activities started but not yet stopped. Android starts the next activity before
     * stopping the previous one, so moving between screens keeps the count at one or more, and 0
     * means the app went to background.
     */
    public static int mActivityCount = 0;

    protected T mPresenter;

    protected abstract T createPresenter();
    protected abstract int provideContentViewId();
    public void initData(){}
    public void initView(){}
    public void initListener(){}

    /**
     * Override to return false when a screen must not be closed by swiping.
     */
    public boolean enableSlideClose(){
        return true;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(rootView == null) rootView = getLayoutInflater().inflate(provideContentViewId(),null);
        if(enableSlideClose()){
            TdSlidingLayout slidingLayout = new TdSlidingLayout(this);
            slidingLayout.bindActivity(this);
        }
        this.savedInstanceState = savedInstanceState;
        synchronized (mActivities){
            mActivities.add(this);
        }
        mPresenter = createPresenter();
        setContentView(rootView);
        ButterKnife.bind(this);
        //系统初始化错误页面
        mStateView = StateView.inject(rootView);
        // inject can give null, so the loading and retry layouts are set only when a StateView was
        // obtained.
        if(mStateView != null){
            mStateView.setLoadingResource(R.layout.page_loading);
            mStateView.setRetryResource(R.layout.page_net_error);
        }
        // appConf is null on a fresh process or after onStop cleared it when the app went to
        // background.
        if(MyApp.appConf == null){
            readAppConf();
        }
        initView();
        initData();
        initListener();

        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * Loads the cached config from preferences, falls back to an empty AppConf when nothing usable
     * comes back, then asks CommonPresenter for a fresh copy.
     */
    private void readAppConf(){
        MyApp.appConf = GsonUtils.fromJson(PreUtils.getString(Constant.APP_CONF_KEY,null),AppConf.class);
        if(MyApp.appConf == null) MyApp.appConf = new AppConf();
        CommonPresenter.instance().getAppConf();
    }

    private void storeAppConf(){
        PreUtils.putString(Constant.APP_CONF_KEY,GsonUtils.toJson(MyApp.appConf));
    }

    private void readUser(){
        MyApp.user = GsonUtils.fromJson(PreUtils.getString(Constant.USER_KEY,null),User.class);
        if(MyApp.user == null) MyApp.user = new User();
    }

    private void storeUser(){
        PreUtils.putString(Constant.USER_KEY,GsonUtils.toJson(MyApp.user));
    }

    private void readAppData(){
        MyApp.isFromBackground = PreUtils.getBoolean(Constant.APP_DATA_IS_FROM_BACKEND,false);
        // With nothing stored, the default is the current time, so the elapsed time seen in
        // onStart is about zero and no restart happens.
        MyApp.exitTimestamp = PreUtils.getLong(Constant.APP_DATA_EXIT_TIMESTAMP,TimeUtils.currentTime());
    }

    private void storeAppData(){
        PreUtils.putBoolean(Constant.APP_DATA_IS_FROM_BACKEND,MyApp.isFromBackground);
        PreUtils.putLong(Constant.APP_DATA_EXIT_TIMESTAMP,MyApp.exitTimestamp);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every reload below is guarded by a null or zero check, so only the first start after
        // background, or after a new process, reads preferences.
        mActivityCount++;

        if(MyApp.statistics == null){
            MyApp.statistics = new Statistics();
        }

        if(MyApp.user == null){
            readUser();
        }

        if(MyApp.appConf == null){
            readAppConf();
        }

        if(MyApp.exitTimestamp == 0){
            readAppData();
        }

        // After more than 1200 TimeUtils.currentTime() units in background, restart from
        // SplashActivity and finish every other tracked activity. The flag is cleared on the first
        // start after background, so only the return itself is checked.
        if(MyApp.isFromBackground){
            MyApp.isFromBackground = false;
            // Worked example: left at 5000 and back at 6300 gives 1300, which is over 1200, so the
            // app restarts; back at 6200 gives exactly 1200, which is not greater, so it does not.
            if(TimeUtils.currentTime() - MyApp.exitTimestamp > 1200L){
                // A returning SplashActivity is left alone; otherwise splash is started and every
                // tracked non-splash activity, this one included, is finished.
                if(!(this instanceof SplashActivity)){
                    startActivity(new Intent(this,SplashActivity.class));
                    for(Activity activity:mActivities){
                        if(!(activity instanceof SplashActivity)){
                            activity.finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mActivityCount--;
        if(mActivityCount == 0){
            // Statistics are posted before MyApp.statistics is set to null, and each store call
            // runs before its value is nulled, because the store methods serialise the static
            // field.
            CommonPresenter.instance().postStatistics();

            //释放资源
            MyApp.statistics = null;

            storeUser();
            MyApp.user = null;

            storeAppConf();
            MyApp.appConf = null;

            // The timestamp and flag are saved to preferences too, so the elapsed-time check in
            // onStart still works when the static fields have been lost.
            MyApp.exitTimestamp = TimeUtils.currentTime();
            MyApp.isFromBackground = true;
            storeAppData();

            JZVideoPlayer.goOnPlayOnPause();
        }

        KLog.d("activity count : " + mActivityCount);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不调用父类，不保存实例状态
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loading dialog is closed on pause so it does not stay up over a screen that is no
        // longer in front.
        mCurrentActivity = null;
        dismissLoading();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities){
            mActivities.remove(this);
        }
        if(mPresenter != null){
            // Detaching lets the presenter drop its link to this destroyed screen.
            mPresenter.detachView();
        }
        rootView = null;
    }

    /**
     * Only finish() is called here; each activity removes itself from the list later, in its own
     * onDestroy.
     */
    public static void exitApp(){
        ListIterator<AppCompatActivity> iterator = mActivities.listIterator();
        while(iterator.hasNext()){
            iterator.next().finish();
        }
    }

    public static AppCompatActivity getCurrentActivity(){
        return mCurrentActivity;
    }

    public View getStateViewRoot() {
        return rootView;
    }

    @Override
    public void onBackPressed() {
        //优先退出Toast
        if(BountyToast.instance().isShowing()){
            BountyToast.instance().hide();
            return;
        }

        if(JZVideoPlayer.backPress()){
            return;
        }

        if(mCurrentActivity instanceof MainActivity){
            // Worked example: presses at 10000 and 11500 ms are 1500 apart, within 2000, so the
            // app exits; a second press at 12500 would show the hint again and reset the timer.
            if(System.currentTimeMillis() - mPreTime > 2000l){
                UIUtils.showToast("再按一次，退出应用");
                mPreTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public boolean isEventBusRegisted(Object object){
        return EventBus.getDefault().isRegistered(object);
    }

    public void registerEventBus(Object object){
        // The check prevents the exception EventBus throws when one subscriber is registered
        // twice.
        if(!isEventBusRegisted(object)){
            EventBus.getDefault().register(object);
        }
    }

    public void unregisterEventBus(Object object){
        if(isEventBusRegisted(object)){
            EventBus.getDefault().unregister(object);
        }
    }

    /**
     * Only permissions not yet granted are requested, under request code 1; if all are already
     * held, onGranted is called at once. The listener is stored for onRequestPermissionsResult, so
     * a new request replaces any pending one.
     */
    public void requestRuntimePermission(String[] permissions,PermissionListener listener){
        mPermissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for(String permission : permissions){
            if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
                permissionList.add(permission);
            }
        }

        if(!permissionList.isEmpty()){
            ActivityCompat.requestPermissions(this,permissionList.toArray(new String[permissionList.size()]),1);
        } else{
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1:
                // An empty result, as when the request is interrupted, calls neither callback;
                // index pairs each result with the permission at the same position.
                if(grantResults.length > 0){
                    List<String> deniedPermissions = new ArrayList<>();
                    int index = 0;
                    for(int grantResult : grantResults){
                        String permission = permissions[index];
                        if(grantResult != PackageManager.PERMISSION_GRANTED){
                            deniedPermissions.add(permission);
                        }
                        index++;
                    }
                    if(deniedPermissions.isEmpty()) mPermissionListener.onGranted();
                    else mPermissionListener.onDenied(deniedPermissions);
                }
                break;
            default:
                break;
        }
    }

    public void showLoading(String des){
        // A new dialog is made on every call; the one shown before is closed first.
        dismissLoading();
        mLoadingDialog = new LoadingDialog(this)
                .setContent(des);
        mLoadingDialog.show();
    }

    public void showLoading(){
        // The existing dialog is reused with its current text, so after showLoading("x") this
        // overload also shows "x".
        if(mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this).setContent("加载中");
        mLoadingDialog.show();
    }

    public void dismissLoading(){
        // The dialog is kept after dismissing, so showLoading() can show it again.
        if(mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }
}

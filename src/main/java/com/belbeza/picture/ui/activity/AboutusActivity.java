/*
 * Shows the about-us text on one screen. initData puts the state view into loading and asks the
 * shared CommonPresenter instance for the text, passing this activity. The presenter replies
 * through onGetAboutUsSuccess or onGetAboutUsError. These switch the state view either to the
 * content or to a retry button that repeats the same request.
 */
package com.belbeza.picture.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.presenter.CommonPresenter;

import org.apache.commons.lang3.StringEscapeUtils;

public class AboutusActivity extends BaseActivity<CommonPresenter> {

    @BindView(R.id.tv_about_us)
    TextView mTvAboutUs;

    @Override
    public void initData() {
        mStateView.showLoading();
        CommonPresenter.instance().getAboutUs(this);
    }

    public void onGetAboutUsSuccess(String aboutUs) {
        // unescapeJava turns Java-style escape sequences in the received text, such as a backslash
        // followed by n, into the real characters before display.
        mTvAboutUs.setText(StringEscapeUtils.unescapeJava(aboutUs));
        mStateView.showContent();
    }

    public void onGetAboutUsError(String error) {
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                CommonPresenter.instance().getAboutUs(AboutusActivity.this);
            }
        });
    }

    @OnClick(R.id.head_back)
    void onBackClicked() {
        finish();
    }

    @Override
    protected CommonPresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void finish() {
        super.finish();
        // This must come right after super.finish(). The 0 gives the next screen no enter
        // animation while this one fades out.
        overridePendingTransition(0, R.anim.anim_fade_out);
    }
}

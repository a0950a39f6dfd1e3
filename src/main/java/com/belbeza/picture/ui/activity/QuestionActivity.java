/*
 * Lists questions fetched by QuestionPresenter. initView attaches a QuestionAdapter over
 * mQuestionList, and initData asks the presenter for the list. The presenter answers with
 * onGetQuestionListSuccess or onGetQuestionListError, which switch the state view to content or to
 * a retry prompt.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.model.entity.Question;
import com.belbeza.picture.presenter.QuestionPresenter;
import com.belbeza.picture.ui.adapter.QuestionAdapter;
import com.belbeza.picture.ui.widget.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity<QuestionPresenter> {

    @BindView(R.id.rv_question_list)
    PowerfulRecyclerView rvQuestionList;

    @BindView(R.id.head_back)
    View ivHeadBack;

    private BaseQuickAdapter mQuestionAdapter;
    /**
     * The adapter is given this same list, so filling it and notifying the adapter is enough to
     * show new rows.
     */
    private List<Question> mQuestionList = new ArrayList<>();

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void initView() {
        mQuestionAdapter = new QuestionAdapter(mQuestionList);
        rvQuestionList.setAdapter(mQuestionAdapter);
    }

    @Override
    public void initData() {
        mPresenter.getQustionList();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_question;
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    public void onGetQuestionListSuccess(List<Question> result) {
        // Appends rather than replaces, so results add to whatever is already shown.
        mQuestionList.addAll(result);
        mQuestionAdapter.notifyDataSetChanged();
        mStateView.showContent();
    }

    public void onGetQuestionListError(String msg) {
        mStateView.showRetry();
        // Each error sets a fresh retry listener, replacing the previous one; a retry calls the
        // presenter again and lands back in these callbacks.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getQustionList();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // 0 gives the screen that reappears no animation while this one fades out.
        overridePendingTransition(0, R.anim.anim_fade_out);
    }
}

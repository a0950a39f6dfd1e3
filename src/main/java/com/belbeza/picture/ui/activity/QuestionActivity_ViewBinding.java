/*
 * Binds QuestionActivity's back view and question list under a root view and sends debounced back
 * clicks to onHeadBackClicked. unbind nulls both fields and removes the listener, and runs only
 * once.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.picture.R;
import com.belbeza.picture.ui.widget.PowerfulRecyclerView;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View headBackView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_back, "field 'ivHeadBack' and method 'onHeadBackClicked'");
    // The back view is stored without a cast because the field is a plain View.
    target.ivHeadBack = view;
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvQuestionList'", PowerfulRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadBack = null;
    target.rvQuestionList = null;

    // Drops the listener that captured the activity.
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}

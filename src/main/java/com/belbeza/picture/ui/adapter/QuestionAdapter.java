/*
 * Renders a list of Question entries through the provider-based adapter, where every row is drawn
 * by a single QuestionItemProvider.
 */
package com.belbeza.picture.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.model.entity.Question;
import com.belbeza.picture.ui.adapter.provider.QuestionItemProvider;

import java.util.List;

/*** 常见问题列表适配器**/
public class QuestionAdapter extends MultipleItemRvAdapter<Question, BaseViewHolder> {

    public static final int QUESTION_ITEM = 1;

    public QuestionAdapter(@Nullable List<Question> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new QuestionItemProvider());
 }

    @Override
    protected int getViewType(Question question) {
        return QUESTION_ITEM;
    }
}

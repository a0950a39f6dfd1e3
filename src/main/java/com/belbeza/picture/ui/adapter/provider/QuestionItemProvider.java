/*
 * Draws one expandable question row: the title and answer text are bound, and a tap on the title
 * area toggles the answer's visibility and swaps the arrow icon.
 */
package com.belbeza.picture.ui.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.Question;
import com.belbeza.picture.ui.adapter.QuestionAdapter;
import com.belbeza.picture.ui.adapter.provider.base.BaseItemProvider;

public class QuestionItemProvider extends BaseItemProvider<Question, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, Question item, int position) {
        View titleBtn = helper.getView(R.id.ll_question_title);
        View content = helper.getView(R.id.ll_question_content);
        helper.setText(R.id.tv_question_title, item.title);
        helper.setText(R.id.tv_question_content, item.content);
        // A recycled row may come expanded from another question; every bind starts collapsed.
        content.setVisibility(View.GONE);
        helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down);
        // The listener captures this row's views, so it toggles only the row it was bound to; it
        // is replaced on every rebind.
        titleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility is the only state: GONE expands and shows the up arrow,
                // and any other value collapses and shows the down arrow.
                if(content.getVisibility() == View.GONE) {
                    content.setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_up);
                } else {
                    content.setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_arrow, R.mipmap.icon_arrow_down);
                }
            }
        });
    }

    @Override
    public int viewType() {
        // Must match the value QuestionAdapter returns for every question, or no row would map to
        // this provider.
        return QuestionAdapter.QUESTION_ITEM;
    }

    @Override
    public int layout() {
        return R.layout.provider_question_item;
    }

}

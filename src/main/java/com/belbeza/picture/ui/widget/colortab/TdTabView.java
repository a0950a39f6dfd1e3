/*
 * A tab view inflated from a layout, holding a color-tracking label and a badge made of a frame,
 * an icon and a count. The constructor inflates the layout and binds the views, so the label and
 * badge fields are usable as soon as it returns. The count is kept between 0 and 3 and is shown
 * only when it is above 0.
 */
package com.belbeza.picture.ui.widget.colortab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.belbeza.picture.R;
import com.belbeza.picture.utils.UIUtils;

public class TdTabView extends LinearLayout {

    @BindView(R.id.td_tab_text)
    TdColorTrackView tdTabText;
    @BindView(R.id.fl_redbag)
    FrameLayout flRedbag;
    @BindView(R.id.iv_redbag)
    ImageView ivRedbag;
    @BindView(R.id.tv_redbag_num)
    TextView tvRedbagNum;
    private Context mContext;
    /**
     * Badge count, kept between 0 and 3 by setRedbagNum.
     */
    private int mRedbagNum = 0;

    public TdTabView(Context context) {
        this(context, null);
    }

    public TdTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TdTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {


        inflate(mContext, R.layout.widget_td_tabview, this);

        ButterKnife.bind(this);
    }

    public void setIconVisible() {
        // Gives the badge frame a width of 19 dp converted to pixels; the count text shows only
        // when the count is above 0.
        flRedbag.getLayoutParams().width = UIUtils.dip2px(19);
        ivRedbag.setVisibility(VISIBLE);
        tvRedbagNum.setText(mRedbagNum + "");
        if (mRedbagNum > 0) {
            tvRedbagNum.setVisibility(VISIBLE);
        } else {
            tvRedbagNum.setVisibility(GONE);
        }
    }

    public void setRedbagNum(int num) {
        mRedbagNum = num;
        // Example: 5 is stored as 3 and -2 as 0.
        if (mRedbagNum > 3) {
            mRedbagNum = 3;
        }
        if (mRedbagNum <= 0) {
            mRedbagNum = 0;
            setRedbagNumGone();
        } else {
            tvRedbagNum.setText(mRedbagNum + "");
            // Shown only while this tab is the selected one.
            if (isSelected()) {
                setRedbagNumVisible();
            }
        }

        KLog.d(mRedbagNum);
    }

    public int getRedbagNum() {
        return mRedbagNum;
    }

    public void setRedbagNumGone() {
        // Uses INVISIBLE, so the count keeps its space in the layout.
        tvRedbagNum.setVisibility(INVISIBLE);
    }

    public void setRedbagNumVisible() {
        if (mRedbagNum > 0) {
            tvRedbagNum.setVisibility(VISIBLE);
        }
    }
}

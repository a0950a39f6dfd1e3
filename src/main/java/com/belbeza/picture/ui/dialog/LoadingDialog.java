/*
 * Loading dialog with a spinner and an optional text label. The constructor inflates the layout
 * and binds both views, so setContent works right after construction, and it returns the dialog
 * for chaining.
 */
package com.belbeza.picture.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belbeza.picture.R;

public class LoadingDialog extends Dialog {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;

    public LoadingDialog(@NonNull Context context) {
        super(context,R.style.loadingDialog);
        setContentView(R.layout.dialog_loading);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setContent(String content){
        // Null or empty text hides the label.
        if (TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        return this;
    }
}

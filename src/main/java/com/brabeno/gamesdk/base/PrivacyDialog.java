/*
 * Shows the privacy terms in a full-screen dialog and passes agree and cancel button clicks to a
 * callback set by the caller; it makes no decision itself.
 */
package com.brabeno.gamesdk.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabeno.gamesdk.R;

public class PrivacyDialog extends Dialog {

    private Context mContext;
    private FrameLayout rootView;
    private TextView protocolTv, linkTv;
    private PrivacyDialogCallback mCallback;

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    /**
     * Must be set before the user can click; clicks while it is null are ignored.
     */
    public void setCallback(PrivacyDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's own layout parameters are not applied; the window
        // is stretched to full screen just after the content is set.
        rootView = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_protocol, null);
        setContentView(rootView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        protocolTv = this.findViewById(R.id.center_content);
        linkTv = this.findViewById(R.id.link_content);
        protocolTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod, which also scrolls, makes links in the terms and in the link text
        // clickable.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        linkTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Buttons are looked up in the inflated root, so the layout must contain base_okBtn and
        // base_cancelBtn, or setting the listeners fails with a null reference.
        initButtonBar(rootView);
    }

    private void initButtonBar(FrameLayout root) {
        Button okBtn = root.findViewById(R.id.base_okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.agree();
                }
            }
        });
        Button cancelBtn = root.findViewById(R.id.base_cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.cancel();
                }
            }
        });
    }

    /**
     * agree and cancel are called once per click, so cancel may run several times; PrivacyCheck
     * counts those calls.
     */
    public interface PrivacyDialogCallback {
        void agree();

        void cancel();
    }
}

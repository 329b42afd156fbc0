// Stand-in for xdialog (com.xdialog XDialog), not served: only the members this app calls.
package com.xdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a negative (left) and a positive (right) button. A button without a listener
 * closes the dialog; a listener closes it itself when it wants to.
 */
public class XDialog extends Dialog {
    private String message;
    private String negativeText;
    private String positiveText;
    private OnXDialogClickListener negativeListener;
    private OnXDialogClickListener positiveListener;

    public XDialog(Context context) {
        super(context);
        negativeText = context.getString(android.R.string.cancel);
        positiveText = context.getString(android.R.string.ok);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, padding);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(createButton(negativeText, negativeListener),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(createButton(positiveText, positiveListener),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button createButton(String text, final OnXDialogClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
        return button;
    }

    public XDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public XDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public XDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public XDialog setNegativeListener(OnXDialogClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public XDialog setPositiveListener(OnXDialogClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }
}

package com.garvotec.eggplant.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Wiring between the phone and code fields of the login and register screens.
 */
public class EditTextHelper {
    /**
     * Length of a mainland mobile number.
     */
    private static final int PHONE_LENGTH = 11;

    /**
     * Login screen: the account fields of the password page and of the code page show the same
     * number, whichever one is typed in, and a complete number in the code page moves the focus on
     * to its code field.
     */
    public static void setup(EditText account, EditText verifyAccount, EditText verifyCode) {
        copyText(account, verifyAccount);
        copyText(verifyAccount, account);
        linkEditTexts(verifyAccount, verifyCode);
    }

    /**
     * Once the phone field holds a complete number while it has the focus, the focus moves to the
     * code field.
     */
    public static void linkEditTexts(final EditText phone, final EditText code) {
        phone.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // hasFocus stops a number copied in from the password page, which arrives while
                // this field has no focus, from pulling the focus. Only exactly 11 characters move
                // it.
                if (s.length() == PHONE_LENGTH && phone.hasFocus()) {
                    code.requestFocus();
                }
            }
        });
    }

    /**
     * Copies every change of from into to. The equality check stops the copy made by the
     * opposite direction from bouncing back.
     */
    private static void copyText(EditText from, final EditText to) {
        from.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!text.equals(to.getText().toString())) {
                    to.setText(text);
                    // Puts the cursor after the copied text instead of where setText leaves it.
                    to.setSelection(text.length());
                }
            }
        });
    }

    /**
     * Empty before and on callbacks, so the watchers above implement only afterTextChanged.
     */
    private abstract static class AfterTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}

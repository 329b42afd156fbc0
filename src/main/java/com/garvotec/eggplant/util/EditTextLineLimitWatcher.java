package com.garvotec.eggplant.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Refuses an edit that would give the field more than maxLines lines: the text goes back to what
 * it was before the edit, with the cursor where the edit began.
 */
public class EditTextLineLimitWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxLines;
    private String textBefore = "";
    private int changeStart;

    public EditTextLineLimitWatcher(EditText editText, int maxLines) {
        this.editText = editText;
        this.maxLines = maxLines;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A snapshot before every edit. The restore below does not overwrite it, because the
        // listener is removed at that point.
        textBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A maxLines below 1 refuses every edit, since at least one line is always counted.
        if (countLines(s) <= maxLines) {
            return;
        }
        // Removed while the old text is put back, so the restore is not checked again.
        editText.removeTextChangedListener(this);
        editText.setText(textBefore);
        // Clamped so the cursor never lands past the end of the restored text.
        editText.setSelection(Math.min(changeStart, textBefore.length()));
        editText.addTextChangedListener(this);
    }

    /**
     * Lines as drawn (wrapped lines count) once the field has a layout; before that, the lines
     * separated by line breaks.
     */
    private int countLines(CharSequence s) {
        if (editText.getLayout() != null) {
            return editText.getLineCount();
        }
        // Example: "a\nb\n" counts 3 lines, including the empty line after the last break.
        int lines = 1;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines;
    }
}

/*
 * Watches an EditText. It shows the clear button only while there is text. Once a positive limit
 * is set, it trims characters before the cursor until the measured length fits, then refreshes an
 * optional "count/limit" view. setMaxCharacters counts plain characters; otherwise a weighted
 * count is used.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class LimitTextWatcher implements TextWatcher {
    private EditText editText;
    private Button clearButton;
    private TextView counterView;
    private int maxLength;
    private boolean hasWideChar;
    private boolean countByCharacters;

    public LimitTextWatcher(EditText editText, Button clearButton) {
        this.editText = null;
        this.clearButton = null;
        this.counterView = null;
        this.maxLength = 0;
        this.hasWideChar = false;
        this.countByCharacters = false;
        this.editText = editText;
        this.clearButton = clearButton;
    }


    /**
     * In weighted mode, codes 1 to 126 count 1 until any other character appears. From then on
     * every character counts 2, and the total so far is doubled. Example: "ab中" gives 1, 2, then
     * 2*2+2 = 6. It also sets hasWideChar for updateCounterText.
     */
    private int measureLength(CharSequence s) {
        int len = 0;
        this.hasWideChar = false;
        if (!this.countByCharacters) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c <= 0 || c >= 127) {
                    if (!this.hasWideChar) {
                        this.hasWideChar = true;
                        len *= 2;
                    }
                    len += 2;
                } else if (!this.hasWideChar) {
                    len++;
                } else {
                    len += 2;
                }
            }
        } else {
            len = s.length();
        }
        return len;
    }

    public void afterTextChanged(Editable msg) {
        if (this.editText.length() != 0) {
            if (this.clearButton != null) {
                this.clearButton.setVisibility(View.VISIBLE);
            }
        } else if (this.clearButton != null) {
            this.clearButton.setVisibility(View.GONE);
        }
        // With no limit, only the clear-button visibility changes and the counter is not
        // refreshed.
        if (this.maxLength <= 0) {
            return;
        }
        String ss = msg.toString();
        int curPos = this.editText.getSelectionEnd();
        // The watcher detaches itself so its own deletions do not re-enter afterTextChanged. It is
        // reattached after the cursor is restored.
        this.editText.removeTextChangedListener(this);
        // Deletes one character before the cursor per pass and stops at the start even if the text
        // is still too long. Example: limit 4 and "ab中" with the cursor at the end measures 6;
        // removing 中 leaves 2.
        while (measureLength(ss) > this.maxLength && curPos > 0) {
            msg.delete(curPos - 1, curPos);
            curPos--;
            ss = msg.toString();
        }
        this.editText.setSelection(curPos);
        this.editText.addTextChangedListener(this);

        updateCounterText();
    }

    /**
     * Switches to plain character counting for good. setMaxLength does not change the mode.
     */
    public void setMaxCharacters(int maxLength2) {
        this.maxLength = maxLength2;
        this.countByCharacters = true;
    }

    private void updateCounterText() {
        if (this.counterView == null) {
            return;
        }
        if (this.hasWideChar && !this.countByCharacters) {
            // In weighted mode with a wide character present, the limit shown is halved: a limit
            // of 10 shows "n/5". The count shown is always the raw character count.
            this.counterView.setText(this.editText.getText().toString().length() + "/" + (this.maxLength / 2));
        } else {
            this.counterView.setText(this.editText.getText().toString().length() + "/" + this.maxLength);
        }
    }

    public void setMaxLength(int maxLength2) {
        this.maxLength = maxLength2;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Refreshes the counter right away so the new view reflects the current text.
     */
    public void setCounterView(TextView textView) {
        this.counterView = textView;
        updateCounterText();
    }
}

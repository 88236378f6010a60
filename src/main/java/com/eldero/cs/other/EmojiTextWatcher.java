/*
 * Strips emoji from an EditText after every edit by rebuilding the text without them, one code
 * point at a time. afterTextChanged does the scan and isEmoji holds the rule for what counts. The
 * text is replaced only when something was removed, which keeps the caret where the user left it.
 */
package com.eldero.cs.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps emoji out of an EditText: whatever is typed or pasted loses its emoji characters.
 */
public class EmojiTextWatcher implements TextWatcher {
    protected EditText edit;

    public EmojiTextWatcher(EditText edit) {
        this.edit = edit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder sb = new StringBuilder();
        boolean found = false;
        // Steps by code point, not by char, so a surrogate pair is tested and dropped as one unit.
        for (int i = 0; i < s.length(); ) {
            int cp = Character.codePointAt(s, i);
            if (isEmoji(cp)) {
                found = true;
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        if (found) {
            // Replacing the text calls this watcher again, now with nothing to remove.
            int end = Math.min(edit.getSelectionEnd(), sb.length());
            edit.setText(sb);
            edit.setSelection(Math.max(end, 0));
        }
    }

    private static boolean isEmoji(int cp) {
        // Counts as emoji any code point above 0xFFFF, the zero-width joiner, the variation
        // selectors FE00–FE0F, the 2600–27BF block and any character of type OTHER_SYMBOL.
        return cp > 0xFFFF || cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F)
                || (cp >= 0x2600 && cp <= 0x27BF) || Character.getType(cp) == Character.OTHER_SYMBOL;
    }
}

/*
 * An InputFilter that caps text by a weighted count: a char below 0x80 counts one and any other
 * char counts two. It trims the existing text or the incoming insertion so the total stays within
 * maxLength.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthFilter implements InputFilter {

    public int maxLength;

    public ByteLengthFilter(int length) {
        maxLength = length;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int start1, int end1) {

        int oldLength = 0;
        int srcLength = 0;
        int i;
        for (i = 0; oldLength <= maxLength && i < dest.length(); i++) {
            int code = dest.charAt(i);
            if (code < 0x80) {
                oldLength++;
            } else {
                oldLength += 2;
            }
        }
        if (oldLength > maxLength) {
            return dest.subSequence(0, --i);
        }

        for (i = 0; oldLength + srcLength <= maxLength && i < source.length(); i++) {
            int code = source.charAt(i);
            if (code < 0x80) {
                srcLength++;
            } else {
                srcLength += 2;
            }

        }
        // Example: maxLength 4, dest "ab" and two non-ASCII chars as source; the loop stops at i=2
        // with a total of 6, so i steps back and only the first char is kept.
        return source.subSequence(0, (oldLength + srcLength) > maxLength ? --i : i);
    }
}

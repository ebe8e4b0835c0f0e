/*
 * Deletes emoji from an EditText as the user types or pastes. install attaches a new watcher on
 * each call. afterTextChanged rescans the whole text after every change.
 */
package ro.dradelin.noemoji;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class NoEmojiTextWatcher implements TextWatcher {

    private boolean isRemovingEmoji = false;

    public static void install(EditText editText) {
        editText.addTextChangedListener(new NoEmojiTextWatcher());
    }

    /**
     * Latin-1 characters stay, so digits, '#', '*', '©' and '®' are kept although Unicode lists
     * them as emoji components.
     */
    static boolean isEmoji(int codePoint) {
        return codePoint > 0xFF && (UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI)
            || UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_COMPONENT));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the Editable inside afterTextChanged triggers afterTextChanged again; this
        // flag makes that nested call return at once.
        if (isRemovingEmoji) {
            return;
        }
        isRemovingEmoji = true;
        // The scan runs backward by whole code points, so deleting leaves the not-yet-visited
        // indices in place and removes surrogate pairs together. For example, "a" followed by a
        // two-unit emoji starts at end 3, deletes indices 1 to 3, and then keeps "a".
        for (int end = s.length(); end > 0; ) {
            int codePoint = Character.codePointBefore(s, end);
            int start = end - Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                s.delete(start, end);
            }
            end = start;
        }
        isRemovingEmoji = false;
    }
}

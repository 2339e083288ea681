/*
 * Keeps a card-number field formatted as blocks of four characters separated by spaces while the
 * user types, pastes or deletes. Only onTextChanged acts; the other two callbacks do nothing. When
 * a reformat is due, the text is regrouped, written back with the field's watcher detached, the
 * caret is placed, and then the watcher is reattached.
 */
package com.quatatec.tour.merchant.views;

import android.text.Editable;
import android.text.TextWatcher;

final class CardNumberWatcher implements TextWatcher {
    
    final CardInputEditText editText;
    
    CardNumberWatcher(CardInputEditText editText) {
        this.editText = editText;
    }
    
    @Override
    public final void afterTextChanged(Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence text, int start,
            int before, int count) {
        if(text != null) {
            boolean editedInside;
            // Reformats only after an edit that is not at the end, a paste of several chars, or when
            // the length reaches a multiple of 5. For example, typing a fifth char gives "12345",
            // which becomes "1234 5".
            if((editedInside = start + count < text.length()) || count > 1
                    || text.length() > 0 && text.length() % 5 == 0) {
                String digits;
                // Spaces are stripped first, so old separators and any spaces the user typed are
                // dropped before regrouping.
                int digitCount = (digits = text.toString().replace(" ", "")).length();
                
                // Group the digits in blocks of four separated by spaces
                StringBuilder formatted;
                int position;
                // Each pass appends one block of four, with a space before every block after the
                // first, and keeps a shorter tail, so 9 chars give "1234 5678 9".
                for(formatted = new StringBuilder(), position = 0; position < digitCount; position += 4) {
                    if(position > 0) {
                        formatted.append(" ");
                    }
                    
                    if(position + 4 <= digitCount) {
                        formatted.append(digits.substring(position, position + 4));
                    } else {
                        formatted.append(digits.substring(position, digits.length()));
                    }
                }
                
                // While the editText's cardNumberWatcher is detached, setText does not trigger
                // that watcher on the reformatted text; it is added back once the caret is set.
                this.editText.removeTextChangedListener(this.editText.cardNumberWatcher);
                this.editText.setText(formatted);
                // The caret stays near the edit only for a single-char insert or a deletion before
                // the end; pastes and edits at the end put it after the last char.
                if(editedInside && count <= 1) {
                    if(editedInside) {
                        if(count == 0) {
                            // With one char deleted, this tests whether start is a multiple of 5;
                            // if so the caret steps back one, never below 0, otherwise it stays at
                            // start, capped at the new length.
                            if((start - before + 1) % 5 == 0) {
                                if(start - before > 0) {
                                    position = start - before;
                                } else {
                                    position = 0;
                                }
                                
                                this.editText.setSelection(position);
                            } else {
                                position = start - before + 1;
                                this.editText
                                        .setSelection(
                                                position > formatted.length() ? formatted.length()
                                                        : position);
                            }
                        } else if((start - before + count) % 5 == 0) {
                            // An insert just before a separator moves the caret past it: typing 9
                            // at index 4 of "1234 5678" gives "1234 9567 8" with the caret at 6,
                            // after the 9, capped at the length.
                            position = start + count - before + 1;
                            this.editText
                                    .setSelection(
                                            position < formatted.length() ? position
                                                    : formatted.length());
                        } else {
                            this.editText.setSelection(start + count
                                    - before);
                        }
                    }
                } else {
                    this.editText.setSelection(formatted.length());
                }
                
                this.editText.addTextChangedListener(this.editText.cardNumberWatcher);
            }
            
        }
    }
}

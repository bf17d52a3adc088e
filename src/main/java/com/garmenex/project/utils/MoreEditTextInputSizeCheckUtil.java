package com.garmenex.project.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.garmenex.project.interfaces.IEditTextChangeListener;

/**
 * Watches a form's fields and tells the listener whether all of them hold enough characters:
 * the first field at least the first limit (e.g. 11 for a phone number), every other field at
 * least the second (e.g. 6 for a code or password).
 */
public class MoreEditTextInputSizeCheckUtil {

    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public static class textChangeListener {
        private EditText[] mEditTexts = new EditText[0];
        private int mFirstLimit = 1;
        private int mOtherLimit = 1;

        /**
         * @param button the form's submit button; the listener decides how it shows the result
         */
        public textChangeListener(Button button) {
        }

        public void setInputNumLimit(int firstLimit, int otherLimit) {
            this.mFirstLimit = firstLimit;
            this.mOtherLimit = otherLimit;
        }

        public void addAllEditText(EditText... editTexts) {
            this.mEditTexts = editTexts;
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (mChangeListener != null) {
                            mChangeListener.textChange(allLongEnough());
                        }
                    }
                });
            }
        }

        private boolean allLongEnough() {
            for (int i = 0; i < mEditTexts.length; i++) {
                if (mEditTexts[i].getText().length() < (i == 0 ? mFirstLimit : mOtherLimit)) {
                    return false;
                }
            }
            return true;
        }
    }
}

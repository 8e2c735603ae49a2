package com.obnotia.mylibrary.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/** Text watcher that tells, after every change, whether the field is empty (blank counts as empty). */
public abstract class EditTextListener implements TextWatcher {

    private final EditText editText;

    public EditTextListener(EditText editText) {
        this.editText = editText;
    }

    public abstract void isEmpty(boolean empty);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        isEmpty(TextUtils.isEmpty(editText.getText().toString().trim()));
    }
}

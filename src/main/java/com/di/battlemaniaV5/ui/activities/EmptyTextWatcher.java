/*
 * Implements all three TextWatcher callbacks as no-ops, so attaching it has no effect on edits.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher
{
    @Override
    public void afterTextChanged(final Editable s) {}

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
    }
}

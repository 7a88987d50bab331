/*
 * Treats certain editor actions as a submit and hands the field's text to ACTION_WEB_SEARCH as
 * SearchManager.QUERY.
 */
package com.cylevik.phonelauncher.ios15;

import android.app.SearchManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Starts a web search for the search field's text when the keyboard's search, go, done or enter is pressed. */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final New_iLauncher_MainActivity activity;

    public SearchEditorActionListener(New_iLauncher_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware enter arrives with a KeyEvent. Only its ACTION_DOWN counts, so one press
        // starts one search, not two.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_GO
                && actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            return false;
        }
        // The text is trimmed first, so text made only of spaces counts as empty and starts
        // nothing.
        String query = view.getText().toString().trim();
        if (!query.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query));
        }
        // True is returned for every submit, empty or not, so the action counts as handled.
        return true;
    }
}

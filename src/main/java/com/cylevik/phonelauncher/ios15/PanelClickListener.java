/*
 * Chooses between two launches by which; any value other than 0 takes the music branch.
 */
package com.cylevik.phonelauncher.ios15;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/** 0 the dock's contact opens the contacts list, 1 the control center's music area the music app. */
public class PanelClickListener extends HomeAction implements View.OnClickListener {
    public PanelClickListener(New_iLauncher_MainActivity activity, int which) {
        super(activity, which);
    }

    @Override
    public void onClick(View view) {
        if (which == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI));
        } else {
            // The MAIN intent carries a selector for CATEGORY_APP_MUSIC, so the system resolves it
            // to an app in that category.
            activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC));
        }
    }
}

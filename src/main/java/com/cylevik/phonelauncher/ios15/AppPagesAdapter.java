/*
 * Builds each app-grid page in code. onCreateViewHolder makes an empty, full-size vertical
 * LinearLayout, and onBindViewHolder refills it by scanning the activity's static appItems for
 * items whose pageIndex matches the position. Rows are horizontal LinearLayouts whose children all
 * have weight 1, so each icon gets 1/iconsPerRow of the width. The pages list sets only the page
 * count.
 */
package com.cylevik.phonelauncher.ios15;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The app grid's pages: page p shows, in rows of iconsPerRow icons, the AppItems whose pageIndex is p. */
public class AppPagesAdapter extends RecyclerView.Adapter<AppPagesAdapter.PageHolder> {
    public final New_iLauncher_MainActivity activity;
    public final ArrayList<AppPage> pages;

    public AppPagesAdapter(New_iLauncher_MainActivity activity, ArrayList<AppPage> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // A recycled holder still carries the rows of the page it showed before, so those rows are
        // cleared first.
        holder.page.removeAllViews();
        int iconSize = activity.dpToPx(52);
        LinearLayout row = null;
        for (AppItem item : New_iLauncher_MainActivity.appItems) {
            if (item.pageIndex != position) {
                continue;
            }
            // A new row starts at the first item and after every iconsPerRow items: with 4 per
            // row, items 0–3 fill row one and item 4 opens row two.
            if (row == null || row.getChildCount() == activity.iconsPerRow) {
                row = new LinearLayout(activity);
                holder.page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView app = new TextView(activity);
            app.setText(item.label);
            app.setTextColor(0xFFFFFFFF);
            app.setTextSize(11);
            app.setSingleLine();
            app.setGravity(Gravity.CENTER_HORIZONTAL);
            app.setPadding(0, activity.dpToPx(12), 0, 0);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to 52 dp
            // here; the same Drawable object is changed on every bind.
            item.icon.setBounds(0, 0, iconSize, iconSize);
            app.setCompoundDrawables(null, item.icon, null, null);
            app.setOnClickListener(view -> activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(item.packageName)));
            row.addView(app, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The last row keeps the width of a full one.
        for (int i = row == null ? activity.iconsPerRow : row.getChildCount(); i < activity.iconsPerRow; i++) {
            // Fillers are 0 by 0 with weight 1, so they take a slot's width but no height. With 4
            // per row and 6 items, row two holds 2 icons and gets 2 fillers. On an empty page row
            // stays null, and starting i at iconsPerRow skips this loop.
            row.addView(new TextView(activity), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final LinearLayout page;

        public PageHolder(LinearLayout page) {
            super(page);
            this.page = page;
        }
    }
}

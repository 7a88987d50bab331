/*
 * Binds NewsItem rows into holders built in code, with a layout set by view type. Story images
 * download on a pool of two threads that every NewsAdapter instance shares, and each decoded
 * bitmap is posted back to the main thread. The ImageView's tag, set to the URL at bind, lets a
 * late result check whether the holder still shows that story.
 */
package com.cylevik.phonelauncher.ios15;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The news widget: section headers (type 0) and stories (type 1) whose image is fetched off the main thread. */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {
    private static final ExecutorService imageLoader = Executors.newFixedThreadPool(2);

    public final Context context;
    public final ArrayList<NewsItem> items;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NewsAdapter(Context context, ArrayList<NewsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(context, viewType);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        NewsItem item = items.get(position);
        // Both types show the item's icon. Headers stop after their text, so they get no click
        // listener and no image.
        holder.icon.setImageDrawable(item.icon);
        if (item.type == 0) {
            holder.text.setText(item.section);
            return;
        }
        holder.text.setText(item.title);
        // The icon stands in until a download finishes, and it also replaces any bitmap left from
        // the holder's previous story.
        holder.image.setImageDrawable(item.icon);
        // Rebinding changes this tag, so a download for the holder's previous story fails the
        // check in the posted block and is dropped. A null URL sets a null tag, which no pending
        // download matches.
        holder.image.setTag(item.imageUrl);
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link))));
        if (item.imageUrl == null || item.imageUrl.isEmpty()) {
            return;
        }
        // Every bind starts a new download; nothing caches bitmaps, so scrolling back fetches the
        // image again.
        imageLoader.execute(() -> {
            try (InputStream in = new URL(item.imageUrl).openStream()) {
                // decodeStream returns null for data it cannot decode, and the posted check skips
                // that case.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may only be changed on the main thread, so the result is posted there.
                mainHandler.post(() -> {
                    if (bitmap != null && item.imageUrl.equals(holder.image.getTag())) {
                        holder.image.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                // The story keeps its icon.
            }
        });
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public final ImageView image;

        public NewsHolder(Context context, int type) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(8, 8, 8, 8);
            icon = new ImageView(context);
            text = new TextView(context);
            text.setTextColor(0xFFFFFFFF);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sizes and paddings are raw pixels. text takes the width left between icon and image
            // through its weight of 1, and headers hide image with GONE so text gets that space
            // too.
            row.addView(icon, new LinearLayout.LayoutParams(40, 40));
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(image, new LinearLayout.LayoutParams(120, 80));
            image.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        }
    }
}

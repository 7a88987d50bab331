/*
 * Wraps builder.adapter and maps positions: every (interval + 1)th row is an ad, and every other
 * row goes to the wrapped adapter under its shifted position. Ad rows inflate builder.layoutId and
 * start loading into builder.containerId as soon as the holder is created, so binding them does
 * nothing. The Builder's fields must be set before the adapter is attached, and interval must be
 * above 0.
 */
package com.cylevik.phonelauncher.ios15;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Shows the wrapped adapter's rows with an ad row after every `interval` of them. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int AD_TYPE = 900;

    public final Builder builder;
    private final NativeAdLoader adLoader;

    /** adLoader fills the ad rows; null takes a NativeAdLoader of the row's context. */
    public NativeAdAdapter(Builder builder, NativeAdLoader adLoader) {
        this.builder = builder;
        this.adLoader = adLoader;
    }

    public boolean isAd(int position) {
        // With interval 3, positions 3, 7 and 11 are ads.
        return (position + 1) % (builder.interval + 1) == 0;
    }

    /** The wrapped adapter's position of a row that is not an ad. */
    public int itemPosition(int position) {
        // Subtracts the ads before this position: with interval 3, position 5 has one ad before it
        // and maps to 4.
        return position - position / (builder.interval + 1);
    }

    @Override
    public int getItemCount() {
        int count = builder.adapter.getItemCount();
        // One ad per full interval of items: 10 items with interval 3 give 13 rows.
        return count + count / builder.interval;
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapped adapter must not use 900 as a view type, or its rows would take the ad path.
        return isAd(position) ? AD_TYPE : builder.adapter.getItemViewType(itemPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != AD_TYPE) {
            return builder.adapter.onCreateViewHolder(parent, viewType);
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(builder.layoutId, parent, false);
        ViewGroup container = row.findViewById(builder.containerId);
        (adLoader != null ? adLoader : new NativeAdLoader(parent.getContext())).loadNativeAd(container);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            builder.adapter.onBindViewHolder(holder, itemPosition(position));
        }
    }

    public static class Builder {
        public final String placementId;
        public RecyclerView.Adapter adapter;
        public int interval;
        public int layoutId;
        public int containerId;

        public Builder(String placementId) {
            this.placementId = placementId;
        }
    }
}

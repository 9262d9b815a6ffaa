/*
 * Binds converted media items into a RecyclerView with two row types chosen per item: native ad
 * rows from row_ads and file rows from row_converted. File rows show the name, the details and a
 * thumbnail, and share the file through FileSender. Taps, long presses and the more button are
 * forwarded to ItemActionListener with the row's bound position. The currentPath field holds the
 * path of the row last bound, or of the row last shared or opened through more.
 */
package org.obrobex.tooltrim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.varako.convert.R;

import java.util.ArrayList;

import g.callback.ResultCallback;
import app.core.share.content.sender.FileSender;
import app.update.dialog.content.ContentType;
import jp.ixleria.ui.widget.medium.NativeAdsLayout;
import org.obrobex.tooltrim.model.MediaItem;
import org.obrobex.tooltrim.ffmpeg.FileUtils;

/**
 * Lists converted files. An item whose isAdPlaceholder() is true is drawn as a native ad row
 * instead of a file row.
 */
public class ConvertedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<MediaItem> items;
    String currentPath;
    ItemActionListener listener;

    public ConvertedListAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * Appends to the backing list; rows appear only after the caller invokes a notify method.
     */
    public void addItems(ArrayList<MediaItem> items) {
        this.items.addAll(items);
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers alter what the adapter
     * shows.
     */
    public ArrayList<MediaItem> getItems() {
        return items;
    }

    public interface ItemActionListener {
        void onItemClick(int position);

        void onItemLongClick(View v, int position);

        void onMoreClick(View v, int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText, sizeText;
        public LinearLayout shareButton, listButton, moreButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.name);
            sizeText = itemView.findViewById(R.id.size);
            shareButton = itemView.findViewById(R.id.share);
            listButton = itemView.findViewById(R.id.lis);
            moreButton = itemView.findViewById(R.id.more);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type constants live on AdViewHolder; onCreateViewHolder inflates the matching layout
        // for each one.
        return items.get(position).isAdPlaceholder() ? AdViewHolder.ITEM_TYPE_NATIVE_AD : AdViewHolder.ITEM_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MediaItem item = items.get(position);
        if (item.isAdPlaceholder()) {
            NativeAdsLayout adLayout = ((AdViewHolder) holder).adLayout;
            // The ad row is hidden when loading fails and shown when it succeeds; load runs on
            // every bind, including for recycled rows.
            adLayout.setOnLoadedResponse(new ResultCallback() {
                @Override
                public void onFailed() {
                    adLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess() {
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            adLayout.load();
        } else {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.nameText.setText(item.getFileName());
            itemViewHolder.sizeText.setText(item.getDetails());
            // Set here so the extension checks below use this row's path.
            currentPath = items.get(position).getPath();

            itemViewHolder.shareButton.setOnClickListener(v -> {
                // Read again at click time because later binds may have overwritten currentPath.
                currentPath = items.get(position).getPath();

                FileSender.from(context).send(ContentType.VIDEO, currentPath);
            });
            itemViewHolder.moreButton.setOnClickListener(v -> {
                currentPath = items.get(position).getPath();
                listener.onMoreClick(v, position);
            });
            // These lambdas capture the position passed to this bind.
            itemViewHolder.listButton.setOnClickListener(v -> listener.onItemClick(position));
            itemViewHolder.listButton.setOnLongClickListener(v -> {
                listener.onItemLongClick(v, position);
                return true;
            });
            // Eight extensions get a fixed icon. Any other path, e.g. an .mp4 file, is passed to
            // Glide, which loads the thumbnail from the file itself.
            if (FileUtils.getExtension(currentPath).equals("mp3")) {
                itemViewHolder.thumbnail.setImageResource(R.drawable.icon_mp3);
            } else if (FileUtils.getExtension(currentPath).equals("vob")) {
                itemViewHolder.thumbnail.setImageResource(R.drawable.icon_vob);
            } else if (FileUtils.getExtension(currentPath).equals("rm")) {
                itemViewHolder.thumbnail.setImageResource(R.drawable.icon_rm);
            } else if (FileUtils.getExtension(currentPath).equals("mov")) {
                itemViewHolder.thumbnail.setImageResource(R.drawable.icon_mov);
            } else if (FileUtils.getExtension(currentPath).equals("asf")) {
                itemViewHolder.thumbnail.setImageResource(R.drawable.icon_asf);
            } else if (FileUtils.getExtension(currentPath).equals("avi")) {
                itemViewHolder.thumbnail.setImageResource(R.drawable.icon_avi);
            } else if (FileUtils.getExtension(currentPath).equals("divx")) {
                itemViewHolder.thumbnail.setImageResource(R.drawable.icon_divx);
            } else if (FileUtils.getExtension(currentPath).equals("wmv")) {
                itemViewHolder.thumbnail.setImageResource(R.drawable.icon_wmv);
            } else {
                Glide.with(context).load(item.getPath()).into(itemViewHolder.thumbnail);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AdViewHolder.ITEM_TYPE_NATIVE_AD) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_ads, parent, false);

            return new AdViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_converted, parent, false);

            return new ItemViewHolder(itemView);
        }
    }

    /**
     * Holds the native ad view for ad rows, plus the two view type values that getItemViewType and
     * onCreateViewHolder share.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE_NORMAL = 0;
        public static final int ITEM_TYPE_NATIVE_AD = 1;

        public NativeAdsLayout adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.myNativeAdsLayout);
        }
    }
}

/*
 * Shows FormatItem rows, each with an image, a name and a size, and reports the tapped row's
 * position through OnFormatClickListener. Items are appended with addFormats, and the list only
 * changes on screen after the caller notifies the adapter.
 */
package org.obrobex.tooltrim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.varako.convert.R;

import java.util.ArrayList;

import org.obrobex.tooltrim.model.FormatItem;

public class FormatAdapter extends RecyclerView.Adapter<FormatAdapter.FormatHolder> {

    Context context;
    ArrayList<FormatItem> formats;
    OnFormatClickListener listener;

    public FormatAdapter(Context context, OnFormatClickListener listener) {
        this.context = context;
        this.listener = listener;
        formats = new ArrayList<>();
    }

    public interface OnFormatClickListener {
        void onFormatSelected(int position);
    }

    public static class FormatHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText, sizeText;

        public FormatHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.name);
            sizeText = itemView.findViewById(R.id.size);
        }
    }

    public void addFormats(ArrayList<FormatItem> formats) {
        this.formats.addAll(formats);
    }

    @Override
    public int getItemCount() {
        return formats.size();
    }

    @Override
    public void onBindViewHolder(FormatHolder holder, final int position) {
        final FormatItem item = formats.get(position);
        holder.nameText.setText(item.getName());
        // The size is shown with Mb appended and no space, e.g. 12 becomes 12Mb.
        holder.sizeText.setText(item.getSize() + "Mb");
        Glide.with(context).load(item.getImage()).into(holder.thumbnail);
        ((View) holder.thumbnail.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFormatSelected(position);
            }
        });
    }

    @Override
    public FormatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_format, parent, false);

        return new FormatHolder(itemView);
    }
}

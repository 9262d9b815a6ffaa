/*
 * Binds DudeModel entries into rows of native_ad_layout_main. Each row shows the small icon loaded
 * by Picasso and the text from getRandomTitle, and tapping the image opens the entry's URL through
 * DeviceUtils.openUrl.
 */
package org.obrobex.tooltrim.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.varako.convert.R;

import app.config.DeviceUtils;

import java.util.List;

import jp.ixleria.data.model.DudeModel;

public class NativeAdAdapter extends RecyclerView.Adapter<NativeAdAdapter.AdHolder> {
    List<DudeModel> ads;
    Context context;

    public NativeAdAdapter(List<DudeModel> dudeModelList, Context context) {
        // Keeps the caller's list reference, so later changes to that list show after a notify
        // call.
        ads = dudeModelList;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdHolder holder, @SuppressLint("RecyclerView") final int position) {
        String smallIcon = ads.get(position).getSmallIcon();
        Picasso.get()
                .load(smallIcon)
                .into(holder.mediaImage);

        // Both labels are made visible on every bind, so a recycled row always shows them.
        holder.adLabel.setVisibility(View.VISIBLE);
        holder.titleText.setVisibility(View.VISIBLE);
        holder.titleText.setText(ads.get(position).getRandomTitle());
        holder.mediaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the entry by the position captured when the row was bound.
                DeviceUtils.openUrl(context, ads.get(position).getUrl());
            }
        });
    }

    @NonNull
    @Override
    public NativeAdAdapter.AdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The cast requires native_ad_layout_main to have a LinearLayout root, which AdHolder's
        // constructor also expects.
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.native_ad_layout_main, parent, false);
        return new AdHolder(linearLayout);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        public ImageView mediaImage;
        public TextView adLabel;
        public TextView titleText;

        public AdHolder(@NonNull LinearLayout row) {
            super(row);

            mediaImage = row.findViewById(R.id.native_ad_media);
            adLabel = row.findViewById(R.id.adsLabel);
            titleText = row.findViewById(R.id.titleAds);
        }
    }
}

/*
 * Binds one section's videos into single-card rows that show each description. A tap copies the
 * video's header and name into Config.HEADER_NAME and Config.YOUTUBE_SELECTED_VIDEO_ID, then
 * starts GridViewFile from the stored context.
 */
package com.syvedex.haryanvidancevideohd.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvedex.haryanvidancevideohd.Config;
import com.syvedex.haryanvidancevideohd.GridViewFile;
import com.syvedex.haryanvidancevideohd.R;
import com.syvedex.haryanvidancevideohd.models.SingleItemModel;

import java.util.ArrayList;

/**
 * One section's horizontal list of videos. A tap opens the player screen on that video.
 */
public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

    /**
     * The caller's list, held by reference; null shows no rows.
     */
    private ArrayList<SingleItemModel> itemsList;
    private Context mContext;

    public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, viewGroup, false);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        // Only the description is shown; the name is kept for the tap.
        holder.tvTitle.setText(itemsList.get(i).getDescription());
    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView tvTitle;

        public SingleItemRowHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind, because a holder is
                    // reused for other positions as the list scrolls.
                    SingleItemModel item = itemsList.get(getAdapterPosition());
                    Config.HEADER_NAME = item.getHeader();
                    // Both Config values are set before startActivity, as the player screen takes
                    // its section and video from them.
                    Config.YOUTUBE_SELECTED_VIDEO_ID = item.getName();
                    mContext.startActivity(new Intent(mContext, GridViewFile.class));
                }
            });
        }
    }
}

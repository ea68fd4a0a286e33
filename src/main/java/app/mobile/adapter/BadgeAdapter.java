/*
 * Lists badge images in a RecyclerView, one cell per entry in badgeIds. An id other than -1 is
 * turned into a badge image URL and loaded remotely. A -1 marks an empty slot, which shows the
 * local badge background instead.
 */
package app.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.request.UrlHelper;
import dalnelin.BitmapHelper;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder>{

    public Context context;

    /**
     * Each entry is a badge id or -1. The adapter reads the caller's list directly rather than a
     * copy.
     */
    public ArrayList<Integer> badgeIds;

    public BadgeAdapter(Context context, ArrayList<Integer> badgeIds) {
        this.context = context;
        this.badgeIds = badgeIds;
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {

        // For example, ids [12, -1] give one loaded badge and one background cell. The else branch
        // also replaces any image that a recycled holder still shows.
        if(badgeIds.get(position) != -1)
            BitmapHelper.loadImage(context,holder.badgeImage, UrlHelper.getBadgePngUrl(badgeIds.get(position)));
        else
            holder.badgeImage.setImageResource(R.drawable.ivp_user_mob_badge_bg);
    }

    @Override
    public int getItemCount() {
        return badgeIds.size();
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(parent.getContext(), R.layout.ivp_mob_user_fragment_item,null);
        return new BadgeViewHolder(rootView);
    }

    public class BadgeViewHolder extends RecyclerView.ViewHolder{

        public ImageView badgeImage;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            badgeImage = (ImageView)itemView.findViewById(R.id.iv);
        }
    }
}

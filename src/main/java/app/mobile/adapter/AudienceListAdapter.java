/*
 * Shows a room's audience as a RecyclerView of avatar images, one row per AudienceUserBean in the
 * list it holds. Binding loads each avatar with a default placeholder and sets a click handler
 * that passes that user's uid to the GiftCountView stored by setListener. setListener therefore
 * has to be called before any avatar is tapped.
 */
package app.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gift2.GiftCountView;

import com.welvidor.natives.ivp.mobile.bean.AudienceUserBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import dalnelin.BitmapHelper;

public class AudienceListAdapter extends RecyclerView.Adapter<AudienceListAdapter.AudienceViewHolder>{
    public String TAG = "AudienceListAdapter";
    /**
     * Replaced by the constructor and by setAudienceList. The adapter keeps the caller's list
     * object itself, so later changes to it appear only after a notify call.
     */
    public ArrayList<AudienceUserBean> audienceList = new ArrayList<>();
    public String roomId;
    public GiftCountView listener;
    public Context context;
    public int type ;

    public AudienceListAdapter(Context context, ArrayList<AudienceUserBean> audienceList, String roomId,int type) {
        this.audienceList = audienceList;
        this.roomId = roomId;
        this.context = context;
        this.type = type;
    }


    @Override
    public int getItemCount() {
        return audienceList.size();
    }

    public void setAudienceList(ArrayList<AudienceUserBean> audienceList){
        this.audienceList = audienceList;
        // Redraws every row, because the new list may differ from the old one in size and order.
        this.notifyDataSetChanged();
    }


    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.ivp_audience_list_item,null);
        return new AudienceViewHolder(view);
    }

    public class AudienceViewHolder extends RecyclerView.ViewHolder{
        public ImageView avatar;
        public AudienceViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.audience_list_item_iv);
        }
    }

    public void setListener(GiftCountView listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AudienceViewHolder holder, int position) {
        // Captured as final so the click handler below reports the uid of the user bound at this
        // position. A later rebind of the holder sets a new handler.
        final AudienceUserBean audience = audienceList.get(position);

        BitmapHelper.loadImageNoAnimationPlaceholder(context,holder.avatar,audience.getAvatarUrl(),R.drawable.ivp_common_defualt_avatar_72);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showCount(audience.getUid());
            }
        });

    }
}

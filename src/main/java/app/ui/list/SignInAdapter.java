/*
 * Shows a fixed row of six sign-in days. Each day's image and prize image come from two
 * typed-array resources indexed by position, and a taken marker follows that day's status.
 * signInList and both arrays must hold at least six entries, since binding indexes them by
 * position. Prize-image taps go to the OnItemClickListener with the holder's current layout
 * position.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.bean.response.SignInStatusResponse;
import com.yunshang.play17.R;

import java.util.List;

import app.adapter.OnItemClickListener;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.SignInViewHolder> {
    public List<SignInStatusResponse.SignInBean> signInList;
    public TypedArray dayArray;
    public TypedArray iconArray;

    public SignInAdapter(List<SignInStatusResponse.SignInBean> signInList) {
        this.signInList = signInList;
    }

    @Override
    public SignInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The arrays are fetched when a holder is created and kept in fields for onBindViewHolder
        // to read. Each new holder replaces them with fresh copies.
        dayArray = context.getResources().obtainTypedArray(R.array.sign_in_day);
        iconArray = context.getResources().obtainTypedArray(R.array.sign_in_day_icon);
        View viewItem = LayoutInflater.from(context).inflate(R.layout.ivp_dialog_sign_in_item,
                parent, false);
        return new SignInViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(final SignInViewHolder holder, int position) {
        // getResourceId returns the default 0 when the entry at that position is not a resource.
        SignInViewHolder.getDayImage(holder).setImageResource(dayArray.getResourceId(position, 0));
        SignInViewHolder.getPrizeImage(holder).setImageResource(iconArray.getResourceId(position, 0));
        int status = signInList.get(position).getStatus();
        // Status 0 hides the marker and 1 shows it; any other value leaves the current visibility
        // unchanged.
        if (status == 0) {
            SignInViewHolder.getTookImage(holder).setVisibility(View.GONE);
        } else if (status == 1) {
            SignInViewHolder.getTookImage(holder).setVisibility(View.VISIBLE);
        }
        SignInViewHolder.getPrizeImage(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when tapped rather than captured at bind time, so it
                    // reflects any shift since binding.
                    listener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always six, regardless of how many entries signInList holds.
        return 6;
    }

    public class SignInViewHolder extends RecyclerView.ViewHolder {
        public final ImageView dayImage;
        public final ImageView prizeImage;
        public final ImageView tookImage;

        public SignInViewHolder(View itemView) {
            super(itemView);
            dayImage = (ImageView) itemView.findViewById(R.id.iv_sign_in_day);
            prizeImage = (ImageView) itemView.findViewById(R.id.iv_sign_in_prize);
            tookImage = (ImageView) itemView.findViewById(R.id.iv_sign_in_took);
        }

        /**
         * These static accessors return the given holder's views.
         */
        public static ImageView getDayImage(SignInViewHolder holder) {
            return holder.dayImage;
        }

        public static ImageView getPrizeImage(SignInViewHolder holder) {
            return holder.prizeImage;
        }

        public static ImageView getTookImage(SignInViewHolder holder) {
            return holder.tookImage;
        }
    }

    /**
     * Until setOnItemClickListener is called this is null and prize taps do nothing.
     */
    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static OnItemClickListener getListener(SignInAdapter adapter) {
        return adapter.listener;
    }

}

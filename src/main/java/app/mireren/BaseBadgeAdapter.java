package app.mireren;

import android.content.Context;
import android.widget.BaseAdapter;

import com.welvidor.natives.ivp.common.bean.EntityInfo;

import java.util.ArrayList;

/**
 * Base of the gift-grid adapters: one cell an item of the list it is given (the caller's list,
 * not a copy); subclasses draw the cells.
 */
public abstract class BaseBadgeAdapter extends BaseAdapter {
    public Context mContext;
    public ArrayList<? extends EntityInfo> mList;

    public BaseBadgeAdapter(Context context, ArrayList<? extends EntityInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

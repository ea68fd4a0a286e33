/*
 * Binds saved login accounts to list rows, each row having one text label and one delete icon.
 * Tapping delete removes the entry from storage and from the adapter's inherited list, redraws the
 * list, and then broadcasts the removed AccountInfo on the default EventBus so other parts can
 * react.
 */
package com.welvidor.ivp.login.account;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.ivp.login.R;
import com.welvidor.natives.ivp.common.bean.entity.AccountInfo;
import com.welvidor.natives.ivp.common.bean.event.RemoveAccountEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import app.util.UserDao;

/**
 * 账号登录页的历史账号下拉列表；每行可删除，删除后发 RemoveAccountEvent。
 */
public class AccountHistoryAdapter extends BaseListAdapter<AccountInfo> {

    public AccountHistoryAdapter(List<AccountInfo> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_account_history;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AccountInfo item) {
        TextView tvAccount = holder.getTextView(R.id.tv_item_account_history);
        ImageView ivDelete = holder.getImageView(R.id.iv_item_account_history_delete);
        // 第三方账号没有账号名，显示昵称。
        tvAccount.setText(TextUtils.isEmpty(item.getOpenId()) ? item.getAccount() : item.getNickname());
        ivDelete.setOnClickListener(v -> {
            UserDao.deleteAccount(item);
            // List.remove(Object) matches by equals and removes only the first match.
            // notifyDataSetChanged then redraws every row rather than animating one.
            mData.remove(item);
            notifyDataSetChanged();
            // Posted last, after storage and the list are updated, and it carries the same
            // AccountInfo object that was deleted.
            EventBus.getDefault().post(new RemoveAccountEvent(item));
        });
    }
}

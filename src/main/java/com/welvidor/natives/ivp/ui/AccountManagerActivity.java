/*
 * Lists this zone's saved accounts, allows editing them, and turns a tap into a logout followed by
 * the login flow. initView wraps each stored account in an AccountManagerBean inside accounts, the
 * list the adapter shares, so any flag changed on a bean shows after notifyDataSetChanged.
 * setEditing and onDeleteIconClick only change bean flags and refresh the list; the adapter
 * reports deletions back through AccountManagerListener, and every path away from the current
 * account ends in switchAccount.
 */
package com.welvidor.natives.ivp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.AccountManagerBean;
import com.welvidor.natives.ivp.common.bean.entity.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.CommonData;
import app.roomutil.UserStore;
import app.ui.list.AccountManagerAdapter;
import app.util.AppConfig;
import app.util.UserDao;

/**
 * Accounts saved on this device for the current zone, the logged-in one first. "编辑" lets rows be
 * deleted (the delete icon slides a delete button in); deleting the logged-in account logs out.
 * Tapping another account, or "添加账号", logs out and opens the login page to sign in with it.
 */
public class AccountManagerActivity extends BaseActivity implements AccountManagerAdapter.AccountManagerListener {

    public RecyclerView mRecyclerView;
    public TextView mTvEdit;
    public AccountManagerAdapter adapter;
    public List<AccountManagerBean> accounts = new ArrayList<>();
    /**
     * True while edit mode is on; row taps are ignored then, so editing never switches account.
     */
    public boolean editing;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountManagerActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.imi_account_manager_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_account_manager);
        mTvEdit = (TextView) findViewById(R.id.tv_account_manager_edit);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows keep the order UserDao returns; an empty result leaves the list empty.
        for (AccountInfo info : UserDao.getAccountsByDivide(AppConfig.getZone())) {
            AccountManagerBean bean = new AccountManagerBean();
            bean.setAccountInfo(info);
            accounts.add(bean);
        }
        adapter = new AccountManagerAdapter(accounts);
        adapter.setListener(this);
        adapter.setOnItemClickListener((view, position) -> {
            if (!editing) {
                switchAccount(accounts.get(position).getAccountInfo());
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mTvEdit.setOnClickListener(v -> setEditing(!editing));
        findViewById(R.id.tv_account_manager_add).setOnClickListener(v -> switchAccount(null));
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        mTvEdit.setText(editing ? R.string.imi_account_manager_done : R.string.imi_account_manager_edit);
        // Every row gets the same flags, so leaving edit mode also hides the delete icons; a row
        // whose status is 1 goes to 2 and any other goes to 0, e.g. statuses [1, 0, 2] become [2,
        // 0, 0].
        for (AccountManagerBean bean : accounts) {
            bean.setEditable(editing);
            bean.setShowDeleteIcon(editing);
            // Leaving edit mode slides out any delete button still showing.
            bean.setDeleteStatus(bean.getDeleteStatus() == 1 ? 2 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteIconClick(int position) {
        // One delete button at a time: the tapped row slides its button in, any other slides out.
        for (int i = 0; i < accounts.size(); i++) {
            // Example: statuses [0, 1, 0] with a tap on row 2 become [0, 2, 1]; rows already at 0
            // or 2 keep their status.
            AccountManagerBean bean = accounts.get(i);
            if (i == position) {
                bean.setDeleteStatus(1);
            } else if (bean.getDeleteStatus() == 1) {
                bean.setDeleteStatus(2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFirstAccountDelete() {
        // The first row is the logged-in account, already removed from storage by the adapter.
        switchAccount(null);
    }

    /**
     * Any account other than the logged-in one is signed in from the login page.
     */
    public void switchAccount(AccountInfo info) {
        // Tapping the account that is already logged in does nothing; null, which comes from the
        // add button or after the first row is deleted, always goes through.
        if (info != null && info.getUserId() == UserStore.getUid()) {
            return;
        }
        // The session is cleared before doLogin runs, and finish then takes this page off the back
        // stack.
        CommonData.logout();
        doLogin();
        finish();
    }
}

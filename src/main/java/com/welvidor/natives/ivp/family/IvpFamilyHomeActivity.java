/*
 * The family id travels only through the intent: start writes it, and initView reads it with a
 * default of 0 both for the id text and for the extra passed on to the family mall. The shared
 * pieces are plain holders and FamilyAdapter, whose optional leading row for the user's own badge
 * shifts every other position by one.
 */
package com.welvidor.natives.ivp.family;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;

import java.util.ArrayList;

import app.base.BaseActivity;

/**
 * 家族主页（extra "familyId"），以及发现页、我的页、个人资料页共用的家族类型与家族列表。
 */
public class IvpFamilyHomeActivity extends BaseActivity {

    /**
     * Its constant names are what IvpFamilyRankListActivity.launch stores in the rankType extra.
     */
    public enum FamilyRankType {
        Popular
    }

    public interface OnFamilyInfoListener {
        void onResult(String json);
    }

    public interface FamilyCallback {
        void onResponse(String body);
    }

    public static class FamilyInfo {
        public int familyId;
        public int badgeType;
        public String name;
        public String badgeWord;
    }

    public static void start(Context context, int familyId) {
        Intent intent = new Intent(context, IvpFamilyHomeActivity.class);
        intent.putExtra("familyId", familyId);
        context.startActivity(intent);
    }

    /**
     * 查询用户的家族信息。家族信息的请求不在本项目中，所以不会有回复。
     */
    public static void requestFamilyInfo(Context context, int uid, OnFamilyInfoListener listener) {
    }

    public static void requestFamilyInfo(Context context, int uid, FamilyCallback callback) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_family_home;
    }

    @Override
    public void initView() {
        setTitle(R.string.imi_family_home_title);
        TextView idView = findViewById(R.id.tv_family_id);
        // A missing extra shows as 0 rather than failing.
        idView.setText(getString(R.string.imi_family_id, getIntent().getIntExtra("familyId", 0)));
        // The family mall takes the family's id as its extra (IvpFamilyMallActivity.initEvent).
        findViewById(R.id.tv_family_mall).setOnClickListener(v -> startActivity(new Intent(this, IvpFamilyMallActivity.class)
                .putExtra("familyId", getIntent().getIntExtra("familyId", 0))));
    }

    /**
     * 个人资料页的家族列表：有家族时第一行是用户自己的家族（徽章字），其后是 gustFamilyIds 里的家族。
     */
    public static class FamilyAdapter extends BaseAdapter {
        public ArrayList<FamilyInfo> familyList;
        public boolean showBadge;
        public int badgeType;
        public String badgeWord;
        public boolean isEmcee;
        public boolean hasFamily;

        /**
         * hasFamily starts false, so until setUserBadge runs the list holds families only.
         */
        public FamilyAdapter(ArrayList<FamilyInfo> familyList, boolean showBadge) {
            this.familyList = familyList;
            this.showBadge = showBadge;
        }

        public void setFamilyList(ArrayList<FamilyInfo> familyList) {
            this.familyList = familyList;
        }

        /**
         * Only stores the values; the list redraws once the caller calls notifyDataSetChanged.
         */
        public void setUserBadge(int badgeType, String badgeWord, boolean isEmcee, boolean hasFamily) {
            this.badgeType = badgeType;
            this.badgeWord = badgeWord;
            this.isEmcee = isEmcee;
            this.hasFamily = hasFamily;
        }

        @Override
        public int getCount() {
            int size = familyList == null ? 0 : familyList.size();
            // Example: three families with hasFamily set give a count of 4; a null list counts as
            // no families.
            return hasFamily ? size + 1 : size;
        }

        @Override
        public FamilyInfo getItem(int position) {
            // Shifts back by one past the badge row; getView handles position 0 itself in that
            // case, since it would map to index -1.
            return familyList.get(hasFamily ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The recycled row can be cast straight back because every row comes from the same
            // single-TextView layout.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = (TextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
            }
            if (hasFamily && position == 0) {
                // The user's own row shows only the badge word, whatever showBadge says.
                view.setText(badgeWord);
            } else {
                FamilyInfo info = getItem(position);
                // With showBadge the name and badge word are joined by one space, e.g. "Stars" and
                // "ST" give "Stars ST".
                view.setText(showBadge ? info.name + " " + info.badgeWord : info.name);
            }
            return view;
        }
    }
}

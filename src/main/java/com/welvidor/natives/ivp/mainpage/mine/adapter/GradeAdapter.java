/*
 * Shows a list of GradeItem rows using the ivp_item_grade layout. Each row gets the item's icon
 * resource, its name and its detail text.
 */
package com.welvidor.natives.ivp.mainpage.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.R;

import java.util.List;

import com.welvidor.natives.ivp.mainpage.model.GradeItem;

public class GradeAdapter extends BaseQuickAdapter<GradeItem, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data and is bound row by row through convert.
     */
    public GradeAdapter(List<GradeItem> data){
        super(R.layout.ivp_item_grade, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GradeItem item) {
        ImageView imageView = helper.getView(R.id.item_grade_iv);
        TextView name = helper.getView(R.id.item_grade_tv_name);
        TextView time = helper.getView(R.id.item_grade_tv_detail);
        // getIconResId must return a valid drawable id, because setImageResource takes the value
        // as it is.
        imageView.setImageResource(item.getIconResId());
        helper.setText(R.id.item_grade_tv_detail, item.getDetail());
        helper.setText(R.id.item_grade_tv_name, item.getName());
    }
}

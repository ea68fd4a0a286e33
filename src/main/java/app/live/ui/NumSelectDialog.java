/*
 * Lets the user pick one number from a list fetched from the server and apply it. onCreate sets up
 * the list and its adapter and starts loadNumList, which calls MiscApi.fetchObjectInfo with the
 * user id and rollerType and fills numList and the adapter from the reply. A row click marks that
 * row's check image and stores selectedPosition; the use button dismisses this dialog, asks for
 * confirmation, and the confirmation's listener sends the chosen number, ending in a success or
 * failure toast. Row 0 counts as chosen until the user taps a row, so selectedPosition's default
 * of 0 and the first row's checked image agree.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.observer.ErrorHandlingObserver;
import app.util.DialogUtils;
import app.util.Logger2;
import app.util.ToastUtils;
import app.roomutil.UserStore;
import app.http.RtHttp;
import api.client.MiscApi;
import app.request.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用靓号对话框
 */
public class NumSelectDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "NumDialog";

    private LayoutInflater inflater;

    private NumAdapter adapter;

    /**
     * Parsed numbers in server order; selectedPosition indexes into this list.
     */
    private List<Integer> numList = new ArrayList<>();
    /**
     * Check image of every row view the adapter has bound, once each; since rows are recycled it
     * holds one entry per row view, not one per number.
     */
    private ArrayList<ImageView> checkBox = new ArrayList<>();

    private Context context;
    private Toast toast;

    /**
     * Stays 0 until a row is clicked, matching the first row drawn as checked while hasSelection
     * is false.
     */
    private int selectedPosition;
    private boolean hasSelection = false;
    /**
     * Sent with both requests; stays 0 unless the three-argument constructor is used.
     */
    private int rollerType;

    public NumSelectDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NumSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public NumSelectDialog(Context context, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.rollerType = type;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_use_num) {
            // With no numbers loaded the click does nothing and the dialog stays open.
            if (numList.isEmpty()) {
                return;
            }
            // This dialog closes before the prompt is shown; onNext dismisses it again after
            // success.
            dismiss();
            // The listener given to the prompt sends the user id, rollerType and the number at
            // selectedPosition through fetchObjectInfo; the reply is handled by the observer
            // below.
            DialogUtils.showTipDialogResTwoButtons(context,
                    R.string.imi_roller_use_goodnum_prompt,
                    R.string.imi_roller_use_goodnum_ok,
                    R.string.imi_roller_use_goodnum_cancel,
                    (dialog, which) -> RtHttp.getInstance().setObservable
                            (MiscApi.fetchObjectInfo(RequestParams.buildGoodParams(UserStore.getUid(),
                            rollerType, numList.get(selectedPosition)),
                                    2126))
                            .subscribe(new ErrorHandlingObserver<JSONObject>() {
                                @Override
                                public void onResultError(ApiException e) {
                                    int code = e.getCode();
                                    Logger2.info(TAG, "use num failed " + code);
                                    // Codes 500, 502 and 503 show the server's message in the
                                    // failure toast; any other code goes to
                                    // ErrorHandlingObserver's default handling.
                                    if (code == 500 || code == 502 || code == 503) {
                                        ToastUtils.showToastMessage(context.getString(R.string
                                                .imi_use_num_failed, e.getMessage()));
                                    } else {
                                        super.onResultError(e);
                                    }
                                }

                                @Override
                                public void onNext(JSONObject data) {
                                    NumSelectDialog.this.dismiss();
                                    // The number in the success toast is read again from numList
                                    // at selectedPosition.
                                    ToastUtils.showToastMessage(context.getString(R.string
                                            .imi_use_num_success, String.valueOf(numList.get
                                            (selectedPosition))));
                                }
                            }));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_num);
        Button btnUseNum = (Button) findViewById(R.id.btn_use_num);
        btnUseNum.setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_roller_num);
        adapter = new NumAdapter();
        listView.setAdapter(adapter);
        // getView inflates rows with this inflater, so it is set here in onCreate before the list
        // lays out any rows.
        inflater = getLayoutInflater();

        loadNumList();

        // The clicked row's check image is matched by identity against each tracked image; only
        // that one gets the checked image and all the others are reset.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Logger2.info(TAG, "onItemClick position: " + position);
            Logger2.info(TAG, "mSelectList.size(): " + checkBox.size());
            for (ImageView imageView : checkBox) {
                if (imageView == view.findViewById(R.id.iv_roller_num_checkbox)) {
                    imageView.setBackgroundResource(R.drawable.live_rb_checked);
                } else {
                    imageView.setBackgroundResource(R.drawable.live_rb_checkable);
                }
            }
            selectedPosition = position;
            hasSelection = true;
            Logger2.info(TAG, "mCurSelectId: " + selectedPosition);
        });
    }

    private void loadNumList() {
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo
                (RequestParams.buildPkgUidParams(UserStore.getUid(), rollerType), 2125))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // Only code 500 shows the failure toast and closes the dialog; other
                        // errors use the default handling and the dialog stays open with an empty
                        // list.
                        if (e.getCode() == 500) {
                            Logger2.info(TAG, "use num failed,500 !!");
                            ToastUtils.showToastMessage(context.getString(R.string
                                    .imi_use_num_failed, e.getMessage()));
                            NumSelectDialog.this.dismiss();
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        try {
                            // Each entry must be a JSON string holding a decimal integer, so
                            // "8888" becomes 8888; a reply without a numList key ends in the
                            // JSONException catch and leaves the list unchanged.
                            JSONArray arrayNum = data.getJSONArray("numList");
                            for (int i = 0; i < arrayNum.length(); i++) {
                                String numStr = (String) arrayNum.get(i);
                                Logger2.info(numStr, "numStr: " + numStr);
                                numList.add(Integer.parseInt(numStr));
                            }
                            // The adapter copies the list, so later changes to numList reach it
                            // only through another setItems.
                            adapter.setItems(numList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public class NumAdapter extends BaseAdapter {

        public List<Integer> items = new ArrayList<>();

        /**
         * A null list is ignored; otherwise the contents are replaced, not appended, and the
         * ListView is told to redraw.
         */
        public void setItems(List<Integer> items) {
            if (items == null) {
                return;
            }
            this.items.clear();
            this.items.addAll(items);
            Logger2.info(TAG, "after add view , mList.size: " + this.items.size());
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int size = items.size();
            Logger2.info(TAG, "count: " + size);
            return size;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger2.info(TAG, "getView position: " + position);
            NumSelectDialog.ViewHolder viewHolder = null;
            // A row is inflated only when the ListView offers no recycled view; its child views
            // are cached in a ViewHolder kept as the tag.
            if (convertView == null) {
                viewHolder = new NumSelectDialog.ViewHolder();
                convertView = inflater.inflate(R.layout.item_live_roller_num, null);
                viewHolder.numText = (TextView) convertView.findViewById(R.id.tv_roller_item_num);
                viewHolder.checkBox = (ImageView) convertView.findViewById(R.id
                        .iv_roller_num_checkbox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NumSelectDialog.ViewHolder) convertView.getTag();
            }
            // Registered on every bind, but addCheckBox keeps each image only once.
            addCheckBox(viewHolder);
            viewHolder.numText.setText(String.valueOf(items.get(position)));
            // Before any click, row 0 is drawn checked; once hasSelection is true every rebind
            // draws the row unchecked and only the click handler sets the checked image.
            if (position == 0 && !hasSelection) {
                viewHolder.checkBox.setBackgroundResource(R.drawable.live_rb_checked);
            } else {
                viewHolder.checkBox.setBackgroundResource(R.drawable.live_rb_checkable);
            }

            return convertView;
        }

        private void addCheckBox(ViewHolder viewHolder) {
            if (!checkBox.contains(viewHolder.checkBox)) {
                checkBox.add(viewHolder.checkBox);
            }
            Logger2.info(TAG, "mSelectList.size: " + checkBox.size());
        }
    }

    /**
     * Holds a row's number text and check image so recycled rows skip the view lookups.
     */
    public static class ViewHolder {
        public TextView numText = null;
        public ImageView checkBox = null;
    }

}

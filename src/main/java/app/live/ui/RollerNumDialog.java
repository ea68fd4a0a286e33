/*
 * Dialog that lists the numbers the user holds for a roller id and lets them use one. onCreate
 * sets up the list and its adapter, then loadNumbers fetches the numbers, parses them into the
 * shared numbers list and hands a copy to the adapter. Tapping a row records its position in
 * selectedId and redraws every tracked checkbox. The use button closes this dialog, asks for
 * confirmation, then sends the number at selectedId and reports the outcome in a toast. Until a
 * row is tapped, selectedId is 0 and row 0 is drawn as checked, so the first number is the default
 * choice.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import api.client.MiscApi;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import app.request.RequestParams;

import app.roomutil.UserStore;

import app.util.DialogUtils;
import app.util.Logger2;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RollerNumDialog extends Dialog implements View.OnClickListener{
    private final static String TAG = "NumDialog";

    private Context context;
    private Button useButton;
    /**
     * Numbers parsed from the server, in list order; selectedId indexes into this list.
     */
    private List<Integer> numbers = new ArrayList<Integer>();
    private ListView listView;

    private LayoutInflater inflater;
    private NumAdapter adapter;
    /**
     * Only the three-argument constructor sets this; the others leave it 0, and loadNumbers and
     * the use request then send 0.
     */
    private int rollerId;
    /**
     * Every distinct checkbox view the adapter has bound. ListView recycles row views, so this
     * holds one entry per created row view, not one per number.
     */
    private ArrayList<ImageView> checkBoxes = new ArrayList<ImageView>();
    /**
     * Position of the chosen row; it stays 0 until a row is tapped.
     */
    private int selectedId;
    /**
     * Becomes true on the first tap and stops getView from drawing row 0 as checked.
     */
    private boolean selected = false;

    /**
     * Caches a row's views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder
    {
        public TextView numText = null;
        public ImageView checkBox = null;
    }


    public RollerNumDialog(Context context, int theme, int rollerId) {
        super(context, theme);
        this.context = context;
        this.rollerId = rollerId;
    }

    public RollerNumDialog(Context context, int theme) {
        super(context, theme);
        this.context        = context;
    }

    public RollerNumDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_use_num) {
            // The list dialog is dismissed first; the request below still reads this instance's
            // numbers and selectedId, and its onNext calls dismiss again.
            dismiss();
            DialogUtils.showTipDialogResTwoButtons(context, R.string.imi_roller_use_goodnum_prompt, R.string.imi_roller_use_goodnum_ok,
                    R.string.imi_roller_use_goodnum_cancel, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing is sent while the list is still empty, for example when the
                    // button is pressed before loadNumbers has returned.
                    if (selectedId >= numbers.size()) {
                        return;
                    }
                    // Sends the user id, the roller id and the chosen number; for example, numbers
                    // [88888, 66666] with row 1 tapped sends 66666.
                    RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams.buildGoodParams(UserStore.getUid(), rollerId, numbers.get(selectedId)), 2126))
                            .subscribe(
                            new ErrorHandlingObserver<JSONObject>() {
                                @Override
                                public void onResultError(ApiException e) {
                                    int code = e.getCode();
                                    // Codes 500, 502 and 503 each log and show the failure string
                                    // filled with the server's message.
                                    if (code == 500) {
                                        Logger2.info(TAG, "use num failed,500 !!");
                                        ToastUtils.showToastMessage(context.getString(R.string.imi_use_num_failed,e.getMessage()));
                                    }
                                    if (code == 502) {
                                        Logger2.info(TAG, "use num failed,502 !!");
                                        ToastUtils.showToastMessage(context.getString(R.string.imi_use_num_failed, e.getMessage()));
                                    }
                                    if (code == 503) {
                                        Logger2.info(TAG, "use num failed,503 !!");
                                        ToastUtils.showToastMessage(context.getString(R.string.imi_use_num_failed, e.getMessage()));
                                    }else {
                                        super.onResultError(e);
                                    }
                                }

                                @Override
                                public void onNext(JSONObject object) {
                                    Logger2.info(TAG, "use num success!!");
                                    dismiss();
                                    // The success toast quotes the number that was sent, read
                                    // again from numbers at selectedId.
                                    ToastUtils.showToastMessage(context.getString(R.string.imi_use_num_success, String.valueOf(numbers.get(selectedId)) ));
                                }
                            });
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_roller_num);
        useButton = (Button) findViewById(R.id.btn_use_num);
        useButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.lv_roller_num);
        adapter = new NumAdapter();
        listView.setAdapter(adapter);
        // getView inflates new rows with this inflater.
        inflater = getLayoutInflater();

        // The request runs on every onCreate; rows appear when its reply reaches updateNumbers.
        loadNumbers();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)  {
                Logger2.info(TAG, "onItemClick position: " + position);
                Logger2.info(TAG, "mSelectList.size(): " + checkBoxes.size());
                for (ImageView checkBox : checkBoxes) {
                    // Compares view identity, so only the checkbox inside the tapped row is drawn
                    // selected and every other tracked one is drawn unselected.
                    if (checkBox == itemView.findViewById(R.id.iv_roller_num_checkbox)) {
                        checkBox.setBackgroundResource(R.drawable.ivp_common_checkbox_selected);

                    }else {
                        checkBox.setBackgroundResource(R.drawable.ivp_common_checkbox_unselected);
                    }
                }
                selectedId = position;
                selected = true;
                Logger2.info(TAG, "mCurSelectId: "+ selectedId);
            }
        });
    }

    /**
     * Holds its own copy of the numbers, so updateNumbers can replace the whole contents before
     * notifying the list.
     */
    private class NumAdapter extends BaseAdapter{
        private List<Integer> items = new ArrayList<Integer>();

        /*
         * 每次执行本方法时,会直接替换list中的全部内容,List<Integer> dataList为最新的数据。
         */
        public void updateNumbers(List<Integer> dataList){
            // A null list leaves the current rows unchanged.
            if (dataList==null)
                return;

            items.clear();
            items.addAll(dataList);
            Logger2.info(TAG, "after add view , mList.size: " + items.size());
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            //Listview中item的个数,由List的size决定
            int count = items.size();
            Logger2.info(TAG, "count: "+ count);
            return count;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; no stable id comes from the number itself.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Logger2.info(TAG, "getView position: " + position);
            ViewHolder mHolder = null;
            // New rows are inflated with no parent and tagged with a holder; recycled rows reuse
            // that tag.
            if (convertView==null){
                mHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.ivp_common_roller_num_item, null);
                mHolder.numText      = (TextView)  convertView.findViewById(R.id.tv_roller_item_num);
                mHolder.checkBox     = (ImageView) convertView.findViewById(R.id.iv_roller_num_checkbox);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            // Runs on every bind, and the contains check means each recycled view is registered
            // only once.
            collectCheckBox(mHolder);
            mHolder.numText.setText(String.valueOf(items.get(position)));
            // Row 0 is shown checked only while no row has been tapped, which matches the default
            // selectedId of 0.
            if (position == 0 && !selected) {
                mHolder.checkBox.setBackgroundResource(R.drawable.ivp_common_checkbox_selected);
            }else {
                mHolder.checkBox.setBackgroundResource(R.drawable.ivp_common_checkbox_unselected);
            }

            return convertView;
        }

        private void collectCheckBox(ViewHolder mHolder){
            if (!checkBoxes.contains(mHolder.checkBox)) {
                checkBoxes.add(mHolder.checkBox);
            }
            Logger2.info(TAG, "mSelectList.size: " + checkBoxes.size());
        }
    }

    public void loadNumbers(){
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(RequestParams.buildPkgUidParams(UserStore.getUid(), rollerId), 2125))
                .subscribe(
                new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        int code = e.getCode();
                        // A 500 reply shows the failure string and closes the dialog; other codes
                        // go to the base handler.
                        if (code == 500) {
                            Logger2.info(TAG, "use num failed,500 !!");
                            ToastUtils.showToastMessage(context.getString(R.string.imi_use_num_failed,e.getMessage()));
                            dismiss();
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject object) {
                        try {
                            // A missing numList throws JSONException, which is caught and printed,
                            // leaving the rows unchanged.
                            JSONArray array = object.getJSONArray("numList");
                            for (int i = 0; i < array.length(); i++) {
                                // Each entry is read as a string of digits, so "88888" becomes
                                // 88888. A non-string entry throws ClassCastException and a
                                // non-numeric one throws NumberFormatException, and neither is
                                // caught by this block.
                                String numStr = (String)array.get(i);
                                Logger2.info(numStr, "numStr: " + numStr);
                                numbers.add(Integer.parseInt(numStr));
                            }
                            // The parsed numbers are appended to numbers, then the adapter copies
                            // the whole list.
                            adapter.updateNumbers(numbers);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

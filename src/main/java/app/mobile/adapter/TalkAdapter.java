/*
 * Holds chat messages as styled text in a RecyclerView and appends each new message as the last
 * row. Each bound row gets a touch listener that maps the touch point to a character offset and
 * fires the first ClickableSpan found there, so links inside a message respond to taps.
 */
package app.mobile.adapter;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

public class TalkAdapter extends RecyclerView.Adapter<TalkAdapter.TalkViewHolder> {

    /**
     * Null entries are allowed; their rows keep whatever the holder last showed.
     */
    public ArrayList<SpannableStringBuilder> messages = new ArrayList<>();

    public void addMessage(SpannableStringBuilder message) {
        messages.add(message);
        // The new message is the last row.
        this.notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public TalkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(parent.getContext(), R.layout.ivp_talk_list_item, null);
        return new TalkViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(TalkViewHolder holder, int position) {
        final SpannableStringBuilder message = messages.get(position);
        if (message != null){
            holder.messageText.setText(message);
            // A fresh listener is set on each bind, and it reads the view's current text at touch
            // time.
            holder.messageText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View vg, MotionEvent e) {

                    boolean ret = false;
                    TextView widget = (TextView) vg;

                    CharSequence text = widget.getText();
                    // Wraps the text as a Spannable so its ClickableSpans can be queried by
                    // offset.
                    Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
                    int action = e.getAction();
                    // Both down and up over a link return true so the view keeps receiving the
                    // gesture, but the span fires only on up. Moves and other actions return
                    // false.
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)
                    {
                        int x = (int) e.getX();
                        int y = (int) e.getY();

                        // Converts the touch point to layout coordinates by removing padding and
                        // adding scroll. For example, a touch at x 50 with 16 left padding and no
                        // scroll reads as 34.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();

                        x += widget.getScrollX();
                        y += widget.getScrollY();

                        Layout layout = widget.getLayout();
                        // The vertical position picks the line, and the horizontal position picks
                        // the character offset within it.
                        int line = layout.getLineForVertical(y);
                        int offset = layout.getOffsetForHorizontal(line, x);

                        ClickableSpan[] link = stext.getSpans(offset, offset,
                                ClickableSpan.class);

                        if (link.length != 0)
                        {
                            if (action == MotionEvent.ACTION_UP)
                            {
                                // When several spans cover the offset, only the first one is
                                // clicked.
                                link[0].onClick(widget);
                            }
                            ret = true;
                        }
                    }

                    return ret;
                }
            });
        }
    }

    public class TalkViewHolder extends RecyclerView.ViewHolder {
        public TextView messageText;

        public TalkViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.talk_history_list_item_iv);
        }
    }
}

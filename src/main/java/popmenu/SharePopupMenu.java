/*
 * Shows a full-width, 48dp-high popup of four share buttons. The constructor inflates the layout,
 * makes this class the click handler for each button, then configures the window. A tap dismisses
 * the popup before handing the tapped view to the caller's listener, which can tell the buttons
 * apart by view id.
 */
package popmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvidor.natives.ivp.sdk.R;

public class SharePopupMenu extends PopupWindow implements View.OnClickListener {

	public static final String TAG = "SharePopupMenu";

	public Context context;
	public View contentView;
	public View.OnClickListener clickListener;

	public SharePopupMenu(Activity context, View.OnClickListener listener) {
		super(context);
		this.context = context;
		this.clickListener = listener;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.ivp_live_popup_share, null);
		contentView.findViewById(R.id.menu_live_share_wxsession).setOnClickListener(this);
		contentView.findViewById(R.id.menu_live_share_wxtimeline).setOnClickListener(this);
		contentView.findViewById(R.id.menu_live_share_qq).setOnClickListener(this);
		contentView.findViewById(R.id.menu_live_share_qzone).setOnClickListener(this);
		// Must follow the inflation above, since it installs contentView as the window content.
		setupWindow(this.context);
	}

	/**
	 * 配置窗口样式
	 */
	private void setupWindow(Context context) {
		this.setContentView(contentView);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		// Converts 48dp to pixels, truncating: density 1.5 gives 72, density 2.625 gives 126.
		int padding = (int) (displayMetrics.density * 48.0F);
		this.setHeight(padding);

		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setFocusable(true);
	}

	@Override
	public void onClick(View view) {
		// Dismissing first means the caller's listener runs with the popup already closed.
		dismiss();

		if (clickListener != null) {
			clickListener.onClick(view);
		}
	}
}

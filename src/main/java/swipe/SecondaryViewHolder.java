/*
 * Holder view that adds only the SecondaryComponent marker to BaseHolderView, passing its wrapped
 * view straight through.
 */
package swipe;

import android.annotation.SuppressLint;
import android.view.View;

import swipeapi.SecondaryComponent;
import swipebase.BaseHolderView;

@SuppressLint("ViewConstructor")
public class SecondaryViewHolder extends BaseHolderView implements SecondaryComponent {

    public SecondaryViewHolder(View v) {
        super(v);
    }
}

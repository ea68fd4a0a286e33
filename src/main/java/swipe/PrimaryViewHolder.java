/*
 * Holder view that adds only the PrimaryComponent marker to BaseHolderView, passing its wrapped
 * view straight through.
 */
package swipe;

import android.annotation.SuppressLint;
import android.view.View;

import swipeapi.PrimaryComponent;
import swipebase.BaseHolderView;

@SuppressLint("ViewConstructor")
public class PrimaryViewHolder extends BaseHolderView implements PrimaryComponent {

    public PrimaryViewHolder(View v) {
        super(v);
    }
}

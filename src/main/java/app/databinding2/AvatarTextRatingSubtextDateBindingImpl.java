/*
 * Implements the rating row binding. The constructor pulls nine views from mapBindings, and item
 * changes are turned into bits in mDirtyFlags. setItem and invalidateAll set those bits under the
 * object lock and call requestRebind. executeBindings later snapshots and clears the bits, reads
 * text, subtext, avatar, date and rating from the item, and writes each into its view. No
 * observable fields are registered, so edits inside an item show only after setItem or
 * invalidateAll is called again.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.DataBindingComponent;
import carbon.R;
import carbon.component.AvatarTextRatingSubtextDateItem;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class AvatarTextRatingSubtextDateBindingImpl extends AvatarTextRatingSubtextDateBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three markers are found by id into slots 6, 7 and 8. Slots 0 to 5 come from the
        // layout tags.
        sViewsWithIds.put(R.id.carbon_marker, 6);
        sViewsWithIds.put(R.id.carbon_marker2, 7);
        sViewsWithIds.put(R.id.carbon_marker3, 8);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    // System.
    // 0x1: item changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;

    public AvatarTextRatingSubtextDateBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }

    public AvatarTextRatingSubtextDateBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot order from mapBindings is 0 root, 1 avatar, 2 text, 3 rating bar, 4 date and 5
        // subtext, then the markers. The arguments reorder these slots into the base constructor's
        // parameter order.
        super(_bindingComponent, _root, 0, (ImageView) _bindings[1], (TextView) _bindings[4], (TextMarker) _bindings[6], (TextMarker) _bindings[7], (TextMarker) _bindings[8], (AppCompatRatingBar) _bindings[3], (TextView) _bindings[5], (TextView) _bindings[2]);
        // initialize components
        this.avatar.setTag(null);
        this.date.setTag(null);
        this.ratingBar.setTag(null);
        this.subtext.setTag(null);
        this.text.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Schedules the initial full bind. A new row therefore shows empty text, no avatar and a
        // zero rating before any item arrives.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit. Any bit set earlier is lost, but 0x2
            // still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable AvatarTextRatingSubtextDateItem Item) {
        super.item = Item;
        synchronized (this) {
            // Example: starting from 0 after a bind, setItem makes the flags 0x1.
            // hasPendingBindings then returns true until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted. Other variable ids return false without touching the binding.
        if (BR.item == variableId) {
            setItem((AvatarTextRatingSubtextDateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen inside one lock. An update racing with the bind sets a new
            // bit and causes another pass.
            mDirtyFlags = 0;
        }
        AvatarTextRatingSubtextDateItem Item = this.item;
        String text = null;
        String subtext = null;
        Drawable avatar = null;
        String date = null;
        // Rating starts at 0, so a null item resets the bar to zero while the strings and the
        // drawable become null.
        int rating = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Item != null) {
                // read Item.text
                text = Item.getText();
                // read Item.subtext
                subtext = Item.getSubtext();
                // read Item.avatar
                avatar = Item.getAvatar();
                // read Item.date
                date = Item.getDate();
                // read Item.rating
                rating = Item.getRating();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views are written together whenever either flag bit is set, because there
            // is no per-field dirty bit.
            ImageViewBindingAdapter.setImageDrawable(this.avatar, avatar);
            TextViewBindingAdapter.setText(this.date, date);
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
            TextViewBindingAdapter.setText(this.subtext, subtext);
            TextViewBindingAdapter.setText(this.text, text);
        }
    }
}

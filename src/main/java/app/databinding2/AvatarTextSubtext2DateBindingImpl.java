/*
 * Implements the avatar, text, subtext and date row binding: it finds the row's views once, then
 * uses a dirty-flag word to decide when the item's values are copied into them. setItem stores the
 * item, ORs in 0x1 and requests a rebind. invalidateAll sets 0x2. executeBindings takes and clears
 * the flags and, if any were set, writes the item's text, subtext, date and avatar into their
 * views. The flag word is shared between callers of the setters and the binding pass, which is why
 * the setters, hasPendingBindings and executeBindings touch it inside synchronized(this).
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import carbon.R;
import carbon.component.AvatarTextSubtextDateItem;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class AvatarTextSubtext2DateBindingImpl extends AvatarTextSubtext2DateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array: the three markers are found by id at slots 5,
     * 6 and 7, while slots 0 to 4 are found through the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.carbon_marker, 5);
        viewsWithIds.put(R.id.carbon_marker2, 6);
        viewsWithIds.put(R.id.carbon_marker3, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView avatarView;

    public AvatarTextSubtext2DateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests eight slots: 0 root layout, 1 avatar, 2 text, 3 subtext, 4 date, 5 to 7
        // markers, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    public AvatarTextSubtext2DateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextMarker) bindings[5]
            , (TextMarker) bindings[6]
            , (TextMarker) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the lookup tags on the views found by tag; the markers are found by id, so their
        // tags are left alone.
        this.dateView.setTag(null);
        this.subtextView.setTag(null);
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        // Records this binding on the root view so the view can be mapped back to its binding
        // later.
        setRootTag(root);
        // Makes the first binding pass fill every bound view even if setItem is never called; with
        // no item, the views receive nulls.
        invalidateAll();
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start; the
     * constructor's invalidateAll then replaces the value with 2.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 instead of an item bit; the 3L mask in executeBindings still catches it, so
            // the next pass refreshes all views from whatever item is current.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the BR.data id. The cast throws ClassCastException for a non-null value of
        // another type, and any other id returns false with no state change.
        if (BR.data == variableId) {
            setItem((AvatarTextSubtextDateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AvatarTextSubtextDateItem Item) {
        // Stores the item before setting the flag, so the pass requested below reads the new item.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // Always returns false because this binding registers no observable fields (local field
        // count 0), so there is no field change to react to.
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setItem during the pass sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable access
        AvatarTextSubtextDateItem item = mItem;
        // values
        final long dirtyFlagsAny0 = dirtyFlags & 3L;
        // For example, flags of 0x2 after invalidateAll, or 0x3 after a setItem as well, give a
        // nonzero mask and a full refresh, while flags of 0 skip every read and write. The locals
        // stay null when the item is null, which clears the texts and the image.
        String liveData1 = null;
        String liveData5 = null;
        String liveData2 = null;
        Drawable liveData6 = null;

        if (dirtyFlagsAny0 != 0) {
            if (item != null) {
                // read Item.text  ->  liveData5
                liveData5 = item.getText();
                // read Item.subtext  ->  liveData1
                liveData1 = item.getSubtext();
                // read Item.date  ->  liveData2
                liveData2 = item.getDate();
                // read Item.avatar  ->  liveData6
                liveData6 = item.getAvatar();
            }
        }

        // targets
        if (dirtyFlagsAny0 != 0) {
            // All four targets are rewritten together because there is one flag for the whole
            // item, not one per property.
            TextViewBindingAdapter.setText(this.dateView, liveData2);
            TextViewBindingAdapter.setText(this.subtextView, liveData1);
            TextViewBindingAdapter.setText(this.textView, liveData5);
            ImageViewBindingAdapter.setImageDrawable(this.avatarView, liveData6);
        }
    }
}

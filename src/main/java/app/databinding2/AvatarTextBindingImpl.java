/*
 * Implements the avatar-and-text row binding. The constructor locates the layout's views, then
 * changes are recorded as bits in mDirtyFlags and applied to the views later in executeBindings.
 * setItem and invalidateAll set those bits under the object lock and call requestRebind.
 * executeBindings takes and clears the bits under the same lock, reads text and avatar from the
 * item, and pushes them into the TextView and ImageView. No observable fields are registered, so
 * changes inside an item reach the screen only when setItem or invalidateAll runs again.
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
import carbon.component.AvatarTextItem;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class AvatarTextBindingImpl extends AvatarTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the marker is located by id. mapBindings puts it in slot 3 of the four-slot array.
        // The root, avatar and text take slots 0, 1 and 2, found from their layout tags.
        sViewsWithIds.put(R.id.carbon_marker, 3);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView avatar;

    // System.
    // 0x1: item changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;

    public AvatarTextBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    public AvatarTextBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 3 is the marker and slot 2 the text view. If a layout's views do not match these
        // slots, the constructor fails with a ClassCastException.
        super(_bindingComponent, _root, 0, (TextMarker) _bindings[3], (TextView) _bindings[2]);
        // initialize components
        this.text.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (ImageView) _bindings[1];
        this.avatar.setTag(null);
        // Stores this binding on the root view, so the static bind lookups can find it later.
        setRootTag(_root);
        // Requests the first full bind, so a fresh row shows empty text and no image even before
        // any item is set.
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
            // Overwrites the flags rather than ORing into them. A pending item bit is dropped, but
            // the 0x2 bit alone still makes executeBindings refresh every view.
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
    public void setItem(@Nullable AvatarTextItem Item) {
        super.item = Item;
        synchronized (this) {
            // Example: right after construction the flags are 0x2. Setting an item makes them 0x3,
            // and the next executeBindings applies text and avatar and leaves the flags at 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.item. Any other id is ignored and reported as false, so generic
        // callers can tell it was not set.
        if (BR.item == variableId) {
            setItem((AvatarTextItem) variable);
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
            // The flags are cleared inside the lock. A setItem that arrives while views are being
            // updated therefore sets a fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        AvatarTextItem Item = this.item;
        Drawable avatar = null;
        String text = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves text and avatar null, which clears the text and the image.
            if (Item != null) {
                // read Item.text
                text = Item.getText();
                // read Item.avatar
                avatar = Item.getAvatar();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.text, text);
            ImageViewBindingAdapter.setImageDrawable(this.avatar, avatar);
        }
    }
}

/*
 * Binds a carbon MenuItem to a navigation row, writing only the item's title into the TextView.
 * The icon ImageView is located by id and passed up, but nothing here sets its image. setItem and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * those bits under the lock and sets the title when either bit is set, or clears it for a null
 * item.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.BR;
import carbon.R;
import androidx.databinding.DataBindingComponent;

public class NavigationRowBindingImpl extends NavigationRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon has no binding expression, so it is located by id and assigned slot 2, after
        // tagged slots 0 and 1.
        sViewsWithIds.put(R.id.carbon_itemIcon, 2);
    }
    // views
    @NonNull
    public final carbon.widget.LinearLayout mboundView0;

    public NavigationRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: slot 0 is the LinearLayout root, slot 1 the title and slot 2 the
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NavigationRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (carbon.widget.ImageView) bindings[2]
            , (carbon.widget.TextView) bindings[1]
            );
        // Only the tagged title and root have tags cleared; the id-found icon keeps its own.
        this.title.setTag(null);
        this.mboundView0 = (carbon.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces pending bits and still passes the 0x3 mask, so the title
                // is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((carbon.component.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable carbon.component.MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // For example, flags 0 become 0x1, and 0x1 & 0x3 = 1, which triggers the title update
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing can mark the binding dirty this way.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock keeps a concurrent setItem's bit for the following
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence textTitleTitle = null;
        carbon.component.MenuItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Item != null) {
                // read item.title
                textTitleTitle = Item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item passes a null title, which empties the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, textTitleTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

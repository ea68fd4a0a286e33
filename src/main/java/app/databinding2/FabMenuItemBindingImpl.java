/*
 * Binds a carbon MenuItem to one floating-menu row. The item's title goes to the label, and its
 * enabled state goes to both the button and the label. setItem and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes the item's values into the views. With a null item the label text is
 * cleared and both views are disabled.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.BR;
import androidx.databinding.DataBindingComponent;

public class FabMenuItemBindingImpl extends FloatingActionMenuLeftBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final carbon.widget.LinearLayout mboundView0;

    public FabMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the inflated layout. Slot 0 is the root
        // LinearLayout, slot 1 the button and slot 2 the label. Both lookup tables are null, so no
        // view is found by id or taken from an included layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FabMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange can always answer false.
        super(bindingComponent, root, 0
            , (carbon.widget.FloatingActionButton) bindings[1]
            , (carbon.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (carbon.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks flag 0x2 so the first binding pass runs even if no item is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 is dropped. That costs
                // nothing, because 0x2 alone passes the 0x3 test in executeBindings and rebinds
                // everything.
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
            // Flag 0x1 marks the item as changed. For example, flags 0 become 0x1, and 0x1 & 0x3 =
            // 1, so the next pass rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags inside the lock means a setItem that lands during this
            // pass sets a fresh bit for the following pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        boolean itemEnabled = false;
        java.lang.CharSequence textLabelTitle = null;
        carbon.component.MenuItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Item != null) {
                // read item.title
                textLabelTitle = Item.getTitle();
                // read item.enabled
                itemEnabled = Item.isEnabled();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setEnabled(itemEnabled);
            this.label.setEnabled(itemEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, textLabelTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the right-hand floating-menu row from a MenuItem. The title goes to titleView, and the
 * enabled flag goes to both titleView and the fab. Calls to setItem or invalidateAll only set bits
 * in mDirtyFlags and request a rebind. The actual view updates happen in executeBindings, which
 * copies and clears the bits under the lock. A null item leaves both views disabled and the title
 * empty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.BR;
import androidx.databinding.DataBindingComponent;

public class FloatingActionMenuRightBindingImpl extends FloatingActionMenuRightBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final carbon.widget.LinearLayout mboundView0;

    public FloatingActionMenuRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped. Slot 0 is the root LinearLayout, slot 1 the title view and slot
        // 2 the fab; no view is located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FloatingActionMenuRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order, fab then titleView, so slot 2
        // comes before slot 1 here.
        super(bindingComponent, root, 0
            , (carbon.widget.FloatingActionButton) bindings[2]
            , (carbon.widget.TextView) bindings[1]
            );
        // Clearing each mapped view's tag after mapping frees the tag for other uses.
        this.fab.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (carbon.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. Setting it by assignment replaces any other
                // pending bits, and 0x2 & 0x3 = 2 still triggers every update.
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
            // OR keeps a pending 0x2. For example, 0x2 | 0x1 = 0x3, and both bits are cleared
            // together by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the item is null: disabled and no title.
        boolean itemEnabled = false;
        java.lang.CharSequence textTitleViewTitle = null;
        carbon.component.MenuItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Item != null) {
                // read item.title
                textTitleViewTitle = Item.getTitle();
                // read item.enabled
                itemEnabled = Item.isEnabled();
            }
        }
        // Both flags lead to the same writes, so one dirty bit suffices to push all three values
        // at once.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fab.setEnabled(itemEnabled);
            this.titleView.setEnabled(itemEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, textTitleViewTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

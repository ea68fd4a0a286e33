/*
 * Shows an IconTextItem in a row: its text goes to the TextView and its icon to the ImageView in
 * slot 1. The marker is located by id and left untouched. setItem and invalidateAll only record
 * dirty bits and request a rebind. executeBindings later snapshots and clears them under the lock
 * and writes both values when either bit is set.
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

public class IconTextRowBindingImpl extends IconTextRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The marker has no binding expression, so it is found by id and given slot 3, after
        // tagged slots 0 to 2.
        sViewsWithIds.put(R.id.carbon_marker, 3);
    }
    // views
    @NonNull
    public final carbon.widget.RelativeLayout mboundView0;
    @NonNull
    public final carbon.widget.ImageView mboundView1;

    public IconTextRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped. Slot 0 is the RelativeLayout root, slot 1 the icon, slot 2 the
        // text view and slot 3 the marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IconTextRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (carbon.widget.TextMarker) bindings[3]
            , (carbon.widget.TextView) bindings[2]
            );
        // Only tagged views have their tags cleared; the id-found marker keeps its tag.
        this.textView.setTag(null);
        this.mboundView0 = (carbon.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (carbon.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Flag 0x2 makes the first pass run even if setItem never does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, so any pending 0x1 is replaced; 0x2 alone matches the 0x3
                // mask.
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
            // An object of another type makes the unchecked cast throw ClassCastException. An
            // unknown id returns false without changing anything.
            setItem((carbon.component.IconTextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable carbon.component.IconTextItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // For example, a pending 0x2 becomes 0x3. Both bits are consumed by one pass, so the
            // views are written once.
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
            mDirtyFlags = 0;
        }
        // These stay null for a null item, so the text is cleared and the drawable removed.
        java.lang.String javaLangStringItemText = null;
        android.graphics.drawable.Drawable itemIcon = null;
        carbon.component.IconTextItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Item != null) {
                // read item.text
                javaLangStringItemText = Item.getText();
                // read item.icon
                itemIcon = Item.getIcon();
            }
        }
        // Both views are updated together whenever either dirty bit was set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, javaLangStringItemText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemIcon);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Pushes an IconSearchItem into a search row. Its hint and query both go to the SearchEditText,
 * and its icon goes to the ImageView at slot 1. The TextMarker is found by id and never written
 * here. Each setItem or invalidateAll sets a dirty bit and asks for a rebind. executeBindings
 * takes and clears the bits under the lock, then applies all three values when either bit is
 * present.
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

public class IconSearchRowBindingImpl extends IconSearchRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The marker has no binding expression, so it is located by id and assigned slot 3, after
        // the tagged slots 0 to 2.
        sViewsWithIds.put(R.id.carbon_marker, 3);
    }
    // views
    @NonNull
    public final carbon.widget.RelativeLayout mboundView0;
    @NonNull
    public final carbon.widget.ImageView mboundView1;

    public IconSearchRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped. Slot 0 is the RelativeLayout root, slot 1 the icon, slot 2 the
        // search field and slot 3 the marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public IconSearchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The marker from slot 3 and the search field from slot 2 go to the superclass in its
        // parameter order.
        super(bindingComponent, root, 0
            , (carbon.widget.TextMarker) bindings[3]
            , (carbon.widget.SearchEditText) bindings[2]
            );
        this.searchEdit.setTag(null);
        this.mboundView0 = (carbon.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (carbon.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2 so the row is bound once even with no item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits, and 0x2 & 0x3 = 2 still forces the full
                // update.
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
            setItem((carbon.component.IconSearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable carbon.component.IconSearchItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // For example, flags 0 become 0x1, and 0x1 & 0x3 = 1, so the next pass rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields, so it reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setItem during this pass sets a new bit for the next
            // one instead of being erased.
            mDirtyFlags = 0;
        }
        // All three stay null for a null item. The hint and query are then cleared and the icon
        // removed.
        java.lang.String javaLangStringItemHint = null;
        java.lang.String javaLangStringItemQuery = null;
        android.graphics.drawable.Drawable itemIcon = null;
        carbon.component.IconSearchItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Item != null) {
                // read item.hint
                javaLangStringItemHint = Item.getHint();
                // read item.query
                javaLangStringItemQuery = Item.getQuery();
                // read item.icon
                itemIcon = Item.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The hint is set directly on the view, while the query and the icon go through the
            // TextView and ImageView binding adapters.
            this.searchEdit.setHint(javaLangStringItemHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, javaLangStringItemQuery);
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

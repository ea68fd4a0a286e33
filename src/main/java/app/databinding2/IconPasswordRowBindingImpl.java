/*
 * Fills a password row from an IconPasswordItem. The item's text goes into the EditText, its icon
 * into the ImageView and its hint into the InputLayout label. A TextMarker is located by id and
 * handed to the superclass but is never written here. setItem and invalidateAll set dirty bits and
 * request a rebind. executeBindings then snapshots and clears those bits under the lock and writes
 * all three values when either bit is set.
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

public class IconPasswordRowBindingImpl extends IconPasswordRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The marker carries no binding expression, so it is located by its id. This entry puts it
        // in slot 4, past the tagged slots 0 to 3.
        sViewsWithIds.put(R.id.carbon_marker, 4);
    }
    // views
    @NonNull
    public final carbon.widget.RelativeLayout mboundView0;
    @NonNull
    public final carbon.widget.ImageView mboundView1;
    @NonNull
    public final carbon.widget.InputLayout mboundView2;

    public IconPasswordRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped. Slot 0 is the RelativeLayout root, slot 1 the icon ImageView,
        // slot 2 the InputLayout, slot 3 the EditText and slot 4 the marker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public IconPasswordRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (carbon.widget.TextMarker) bindings[4]
            , (carbon.widget.EditText) bindings[3]
            );
        // Only the tagged views are cleared; the marker in slot 4 was found by id and is left
        // alone.
        this.input.setTag(null);
        this.mboundView0 = (carbon.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (carbon.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (carbon.widget.InputLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Triggers the first pass with flag 0x2, so the three views get values even before setItem
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. Any pending 0x1 is replaced, but the 0x3 mask still
                // matches 0x2.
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
            // The cast is unchecked, so an object that is not an IconPasswordItem makes it throw
            // ClassCastException. Any other variable id leaves the binding untouched and returns
            // false.
            setItem((carbon.component.IconPasswordItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable carbon.component.IconPasswordItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Guarded by the same lock executeBindings uses, so the bit cannot be cleared between
            // being set and being read.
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
        // If the item is null, all three stay null. The text is then cleared, the drawable removed
        // and the label set to null.
        java.lang.String javaLangStringItemHint = null;
        java.lang.String textItemText = null;
        android.graphics.drawable.Drawable itemIcon = null;
        carbon.component.IconPasswordItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {


            if (Item != null) {
                // read item.hint
                javaLangStringItemHint = Item.getHint();
                // read item.text
                textItemText = Item.getText();
                // read item.icon
                itemIcon = Item.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes go through the TextView and ImageView adapters, while the InputLayout label
            // is set by a direct call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, textItemText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemIcon);
            this.mboundView2.setLabel(javaLangStringItemHint);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a HeaderItem's text into the text view held by its PaddedHeaderBinding base. It locates
 * the root, the text view and a marker, stores the item in the base's item field, and on each
 * dirty pass copies the item's text into the view. setItem ORs in 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the flags under synchronized(this) and writes the text when either bit
 * was set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import carbon.R;
import carbon.component.HeaderItem;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class HeaderItemBindingImpl extends PaddedHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Only the marker is found by id, at slot 2; the root at slot 0 and the text view at slot
        // 1 come from binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.carbon_marker, 2);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public HeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for three slots, 0 to 2, the ones indexed by the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    public HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextMarker) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the lookup tags on the text view and the root once they are held in fields.
        this.text.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures a first pass that writes the header text, which is null if no item has been set.
        invalidateAll();
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor then sets the value to 2.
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
            // Value 0x2 marks a full refresh; executeBindings' 3L mask catches it alongside the
            // item bit.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is handled. A non-null value that is not a HeaderItem throws
        // ClassCastException, and other ids return false with nothing changed.
        if (BR.data == variableId) {
            setItem((HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HeaderItem Item) {
        // Kept in the base's item field, which executeBindings reads back; it is set before the
        // flag so the pass sees it.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // Always returns false because no observable fields are registered (local field count 0).
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags in one locked step, so a setItem during the pass
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable access
        HeaderItem item = this.item;
        // values
        final long dirtyFlagsAny0 = dirtyFlags & 3L;
        // For example, flags of 0x3 after a setItem on a fresh binding pass the mask and write the
        // text. A null item leaves liveData1 null, which clears the header text, and flags of 0
        // skip the write.
        String liveData1 = null;
        if (dirtyFlagsAny0 != 0) {
            if (item != null) {
                // read Item.text
                liveData1 = item.getText();
            }
        }

        // targets
        if (dirtyFlagsAny0 != 0) {
            TextViewBindingAdapter.setText(this.text, liveData1);
        }
    }
}

/*
 * Implements the check-box text row binding. It locates the root, the text view, the check box and
 * the marker, and on each dirty binding pass writes the data object, turned into a string, into
 * the text view. executeBindings never writes to the check box or the marker; they are only
 * exposed as fields. setData and invalidateAll set bits in a flag word that executeBindings takes
 * and clears under synchronized(this).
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
import carbon.widget.CheckBox;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class DialogCheckBoxTextBindingImpl extends DialogCheckBoxTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The check box and the marker are found by id at slots 2 and 3. The root and the text view
     * take slots 0 and 1 through binding tags.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.carbon_checkBox, 2);
        viewsWithIds.put(R.id.carbon_marker, 3);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public DialogCheckBoxTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots, 0 to 3, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    public DialogCheckBoxTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (TextMarker) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the lookup tag on the text view and, below, on the root, which are the two views
        // found by tag.
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the text view shows String.valueOf(null) even before setData is
        // called.
        invalidateAll();
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces the value with 2.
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
            // Value 0x2 means refresh everything; executeBindings' 3L mask treats it like a data
            // change.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast to Object cannot fail; only BR.data is handled, and other ids return false.
        if (BR.data == variableId) {
            setData((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable Object Item) {
        // Stored before the flag so the requested pass sees the new value.
        this.mData = Item;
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
            // Snapshots and clears the flags atomically; a setData made during the pass schedules
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable access
        Object item = mData;
        // values
        final long dirtyFlagsAny0 = dirtyFlags & 3L;
        String dataObject = null;

        if (dirtyFlagsAny0 != 0) {
            // String.valueOf turns a null value into the four-character text null rather than
            // clearing the view; an Integer 5 becomes "5".
            dataObject = String.valueOf(item);
        }

        // targets
        if (dirtyFlagsAny0 != 0) {
            TextViewBindingAdapter.setText(this.textView, dataObject);
        }
    }
}

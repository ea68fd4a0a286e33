/*
 * Implements the single-text row binding. It locates the root, the text view and a marker, then on
 * each dirty binding pass writes the held string straight into the text view. setText stores the
 * string and ORs in 0x1, and invalidateAll sets 0x2. executeBindings takes and clears those flags
 * under synchronized(this) and skips the write when none are set.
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
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class TextBindingImpl extends TextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // The marker is found by id at slot 2; the root at slot 0 and the text view at slot 1 come
        // from binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.carbon_marker, 2);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public TextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for three slots, 0 to 2, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    public TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextMarker) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the lookup tags on the text view and the root after they are captured.
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass, which writes null to the text view if setText has not been called.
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
            // Value 0x2 requests a full refresh, which the 3L mask in executeBindings treats like
            // a text change.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data sets the text. A non-null value that is not a String throws
        // ClassCastException, and other ids return false.
        if (BR.data == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Item) {
        // Stored before the flag so the requested pass reads the new string.
        this.mText = Item;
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
            // Copies and clears the flags together, so a setText during the pass triggers a later
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable access
        String item = mText;
        // values
        final long dirtyFlagsAny0 = dirtyFlags & 3L;
        // targets
        if (dirtyFlagsAny0 != 0) {
            // For example, setText("Hi") leaves flags at 0x1, which passes the mask, so "Hi" is
            // written; flags of 0 leave the view untouched.
            TextViewBindingAdapter.setText(this.textView, item);
        }
    }
}

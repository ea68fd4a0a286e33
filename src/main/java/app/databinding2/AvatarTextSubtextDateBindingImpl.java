/*
 * Implements the avatar, text, subtext and date row binding. It locates the root, the avatar, the
 * three text views and three markers once, then tracks pending work in a flag word. setItem stores
 * the item and ORs in 0x1, and invalidateAll sets 0x2. Both request a rebind, after which
 * executeBindings clears the flags and copies the item's text, subtext, date and avatar into the
 * views. The setters, hasPendingBindings and executeBindings read or write the flags under
 * synchronized(this) because they may run on different threads.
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
import carbon.component.AvatarTextSubtextDateItem;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class AvatarTextSubtextDateBindingImpl extends AvatarTextSubtextDateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Markers are located by id at slots 5, 6 and 7. The root, avatar, text, subtext and date
     * views fill slots 0 to 4 through the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.carbon_marker, 5);
        viewsWithIds.put(R.id.carbon_marker2, 6);
        viewsWithIds.put(R.id.carbon_marker3, 7);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView avatarView;

    public AvatarTextSubtextDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for eight slots, the same count that the casts in the next constructor index into,
        // from 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    public AvatarTextSubtextDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextMarker) bindings[5]
            , (TextMarker) bindings[6]
            , (TextMarker) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Removes the lookup tags from the views that were found by tag once they are held in
        // fields.
        this.dateView.setTag(null);
        this.subtextView.setTag(null);
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        // Records this binding on the root view so the view can be mapped back to its binding
        // later.
        setRootTag(root);
        // Guarantees an initial pass that writes every bound view, giving nulls if no item has
        // been set yet.
        invalidateAll();
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true straight away; invalidateAll in
     * the constructor then sets the value to 2.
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
            // Value 0x2 marks the whole layout dirty; the 3L mask in executeBindings treats it
            // like an item change.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only BR.data. A value of another type makes the cast throw ClassCastException,
        // and other ids return false with nothing changed.
        if (BR.data == variableId) {
            setItem((AvatarTextSubtextDateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AvatarTextSubtextDateItem Item) {
        // Assigned before the flag so the requested pass reads the new item.
        this.mItem = Item;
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
        // Takes the flags and resets them atomically, so a setItem that arrives during the pass
        // triggers a later pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variable access
        AvatarTextSubtextDateItem item = mItem;
        // values
        final long dirtyFlagsAny0 = dirtyFlags & 3L;
        // For example, flags of 0x1 or 0x2 pass the 3L mask and refresh everything, while flags of
        // 0 make the pass a no-op. With a null item the locals stay null, clearing the texts and
        // the avatar image.
        String liveData1 = null;
        String liveData5 = null;
        String liveData2 = null;
        Drawable liveData6 = null;

        if (dirtyFlagsAny0 != 0) {
            if (item != null) {
                // read Item.text  ->  liveData5
                liveData5 = item.getText();
                // read Item.subtext  ->  liveData1
                liveData1 = item.getSubtext();
                // read Item.date  ->  liveData2
                liveData2 = item.getDate();
                // read Item.avatar  ->  liveData6
                liveData6 = item.getAvatar();
            }
        }

        // targets
        if (dirtyFlagsAny0 != 0) {
            // There is one flag for the whole item, so all four views are rewritten even when only
            // one property changed.
            TextViewBindingAdapter.setText(this.dateView, liveData2);
            TextViewBindingAdapter.setText(this.subtextView, liveData1);
            TextViewBindingAdapter.setText(this.textView, liveData5);
            ImageViewBindingAdapter.setImageDrawable(this.avatarView, liveData6);
        }
    }
}

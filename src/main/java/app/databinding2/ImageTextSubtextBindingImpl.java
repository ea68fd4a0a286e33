/*
 * Implements the image-text-subtext row binding. The constructor takes six views from mapBindings.
 * setItem and invalidateAll record changes in mDirtyFlags under the object lock and call
 * requestRebind. executeBindings later takes and clears the flags, reads image, text and subtext
 * from the item, and writes them to the views. Field changes inside an item are not observed, so
 * the views update only after one of those two calls.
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
import carbon.component.ImageTextSubtextItem;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class ImageTextSubtextBindingImpl extends ImageTextSubtextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The markers are the only views found by id, into slots 4 and 5. Root, image, text and
        // subtext come from tags in slots 0 to 3.
        sViewsWithIds.put(R.id.carbon_marker, 4);
        sViewsWithIds.put(R.id.carbon_marker2, 5);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView image;

    // System.
    // 0x1: item changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;

    public ImageTextSubtextBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    public ImageTextSubtextBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 3 is subtext and slot 2 is text, passed in the base constructor's order of markers,
        // subtext, text.
        super(_bindingComponent, _root, 0, (TextMarker) _bindings[4], (TextMarker) _bindings[5], (TextView) _bindings[3], (TextView) _bindings[2]);
        // initialize components
        this.subtext.setTag(null);
        this.text.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) _bindings[1];
        this.image.setTag(null);
        setRootTag(_root);
        // Queues the first full bind, so a new row shows no image and empty text until an item is
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment, not an OR. Earlier bits are discarded, but 0x2 alone makes the next
            // executeBindings refresh every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ImageTextSubtextItem Item) {
        super.item = Item;
        synchronized (this) {
            // Example: after a finished bind the flags are 0. This makes them 0x1, and
            // hasPendingBindings returns true until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.item. Other ids are reported as not set.
        if (BR.item == variableId) {
            setItem((ImageTextSubtextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means an item set during the view updates marks a new bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        ImageTextSubtextItem Item = this.item;
        String text = null;
        Drawable image = null;
        String subtext = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, image, text and subtext stay null and the views are cleared.
            if (Item != null) {
                // read Item.image
                image = Item.getImage();
                // read Item.text
                text = Item.getText();
                // read Item.subtext
                subtext = Item.getSubtext();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtext, subtext);
            TextViewBindingAdapter.setText(this.text, text);
            ImageViewBindingAdapter.setImageDrawable(this.image, image);
        }
    }
}

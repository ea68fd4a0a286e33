/*
 * Implements the image row binding with date. The constructor reads eight views from mapBindings,
 * and item changes are tracked as bits in mDirtyFlags. setItem and invalidateAll set the bits
 * under the object lock and call requestRebind. executeBindings snapshots and clears the bits,
 * reads text, subtext, image and date from the item, and writes them to the matching views.
 * Nothing inside an item is observed, so edits to it appear only after setItem or invalidateAll.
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
import carbon.component.ImageTextSubtextDateItem;
import carbon.widget.ImageView;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;
import carbon.widget.TextView;
import app.databinding.BR;

public class ImageTextSubtextDateBindingImpl extends ImageTextSubtextDateBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three markers are found by id into slots 5 to 7. Slots 0 to 4 come from layout tags.
        sViewsWithIds.put(R.id.carbon_marker, 5);
        sViewsWithIds.put(R.id.carbon_marker2, 6);
        sViewsWithIds.put(R.id.carbon_marker3, 7);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView image;

    // System.
    // 0x1: item changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;

    public ImageTextSubtextDateBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }

    public ImageTextSubtextDateBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot order is 0 root, 1 image, 2 text, 3 subtext and 4 date, then the markers. These are
        // passed in the base order of date, markers, subtext, text.
        super(_bindingComponent, _root, 0, (TextView) _bindings[4], (TextMarker) _bindings[5], (TextMarker) _bindings[6], (TextMarker) _bindings[7], (TextView) _bindings[3], (TextView) _bindings[2]);
        // initialize components
        this.date.setTag(null);
        this.subtext.setTag(null);
        this.text.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) _bindings[1];
        this.image.setTag(null);
        setRootTag(_root);
        // Triggers the first full bind, so a fresh row shows empty texts and no image before an
        // item is set.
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
            // Replaces any earlier bits with 0x2, which still passes the 0x3 mask and refreshes
            // every view.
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
    public void setItem(@Nullable ImageTextSubtextDateItem Item) {
        super.item = Item;
        synchronized (this) {
            // Example: from 0x2 right after construction, this makes the flags 0x3. One
            // executeBindings handles both bits and leaves 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is handled. For any other id the method returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((ImageTextSubtextDateItem) variable);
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
            // Taking and clearing the flags in one lock lets an update made during the bind set a
            // new bit and get its own pass.
            mDirtyFlags = 0;
        }
        ImageTextSubtextDateItem Item = this.item;
        String text = null;
        String subtext = null;
        String date = null;
        Drawable image = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all four values null, so the texts and the image are cleared.
            if (Item != null) {
                // read Item.text
                text = Item.getText();
                // read Item.subtext
                subtext = Item.getSubtext();
                // read Item.image
                image = Item.getImage();
                // read Item.date
                date = Item.getDate();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written whenever either bit is set, since no field has its own dirty
            // bit.
            TextViewBindingAdapter.setText(this.date, date);
            TextViewBindingAdapter.setText(this.subtext, subtext);
            TextViewBindingAdapter.setText(this.text, text);
            ImageViewBindingAdapter.setImageDrawable(this.image, image);
        }
    }
}

/*
 * Keeps the bottom-sheet cell's title view in step with the bound MenuItem's title. Pending work
 * lives in a two-bit dirtyFlags mask guarded by the object's lock. setItem and invalidateAll set
 * bits and request a rebind, and executeBindings later snapshots and clears the mask, reads the
 * item and writes the view. The constructor maps the layout into a three-slot array, clears the
 * binding tags and calls invalidateAll to force the first bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.R;
import carbon.component.MenuItem;
import carbon.widget.ImageView;
import carbon.widget.LinearLayout;
import carbon.widget.TextView;

public class BottomSheetCellBindingImpl extends BottomSheetCellBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 2, the icon, is found by this id. Slots 0 and 1, the root and the title, carry binding
    // tags instead, which the constructor clears.
    sViewsWithIds.put(R.id.carbon_itemIcon, 2);
  }

  // views
  @NonNull
  public final LinearLayout root;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows the
   * mask to 0x2.
   */
  public long dirtyFlags = -1L;
  public BottomSheetCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
    // Three slots: root at 0, title at 1 and icon at 2, matching the indices the next constructor
    // reads.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
  }
  public BottomSheetCellBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
         (ImageView) bindings[2]
         , (TextView) bindings[1]
         );
    this.title.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    // Here root is the View parameter, not the field of the same name. Tagging it lets a later
    // bind call on that view find this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask rather than OR-ing it. Bit 0x2 alone is enough, because executeBindings
      // tests both bits with mask 3.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only the item variable. Any other id returns false and changes nothing.
    if (app.databinding.BR.item == variableId) {
      setItem((MenuItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable MenuItem item) {
    this.mItem = item;
    synchronized(this) {
      // For example, after a finished bind the mask is 0. setItem makes it 0x1, and 0x1 & 3 = 1,
      // so the next pass rewrites the title.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(app.databinding.BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and zeroed under the lock, so a setItem during this pass leaves a fresh
    // bit for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // variables
    java.lang.CharSequence itemTitle = null;
    MenuItem item = mItem;

    if ((dirtyFlags & 3) != 0) {
      if ((dirtyFlags & 3) != 0) {
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
        }
      }
    }
    // batch finished
    // Change if statements
    if ((dirtyFlags & 3) != 0) {

      // With a null item, itemTitle stays null and that null is handed to the adapter as the text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }

  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}

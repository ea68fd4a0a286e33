/*
 * Pushes the bound MenuItem's title into the bottom-sheet row's title view. setItem and
 * invalidateAll record work in dirtyFlags under the object's lock and ask for a rebind.
 * executeBindings takes a snapshot of the flags, clears them, reads the title when an item is
 * present and sets the text. The root and title are found through binding tags, the icon through
 * its id. The constructor ends with invalidateAll so the first frame is bound.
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

public class BottomSheetRowBindingImpl extends BottomSheetRowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the icon's id to slot 2. Tagged views fill slots 0 and 1.
    sViewsWithIds.put(R.id.carbon_itemIcon, 2);
  }

  // views
  @NonNull
  public final LinearLayout root;

  /**
   * All bits set until invalidateAll runs in the constructor, so a fresh instance always reports
   * pending bindings.
   */
  public long dirtyFlags = -1L;
  public BottomSheetRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
    // The array size 3 must cover the highest index read below, which is 2.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
  }
  public BottomSheetRowBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
         (ImageView) bindings[2]
         , (TextView) bindings[1]
         );
    // Clears the tag the layout used to mark this view for binding, so the tag no longer holds
    // that marker.
    this.title.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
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
      // Bit 0x2 is the invalidate-all flag; it has no variable of its own and exists only to force
      // a full pass.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any variable id except item, leaving mItem as it was.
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
      // OR keeps a pending 0x2 from invalidateAll. Both bits then give 3, and a single pass
      // handles them.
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
    // Taking and zeroing the flags under the lock means a concurrent setItem is kept for the
    // following pass rather than wiped.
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

      // Runs whenever either bit was set; a null item gives a null title text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }

  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}

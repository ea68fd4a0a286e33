/*
 * Keeps an icon-and-text input row in step with its IconEditTextItem: hint to the input layout's
 * label, text to the edit field, icon to the image view. setItem and invalidateAll record changes
 * in a lock-guarded dirtyFlags mask and request a rebind. executeBindings takes and clears that
 * mask, reads the item and writes all three views. The constructor resolves five views from the
 * inflated layout, clears their binding tags and forces an initial bind.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.R;
import carbon.component.IconEditTextItem;
import carbon.widget.EditText;
import carbon.widget.ImageView;
import carbon.widget.InputLayout;
import carbon.widget.RelativeLayout;
import carbon.widget.TextMarker;

public class IconEditTextRowBindingImpl extends IconEditTextRowBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The marker is located by id into slot 4. The other four views are tagged, so only their tags
    // are cleared below.
    sViewsWithIds.put(R.id.carbon_marker, 4);
  }

  // views
  @NonNull
  public final RelativeLayout root;
  /**
   * The icon and input layout are held here because the base class exposes only the marker and the
   * input.
   */
  @NonNull
  public final ImageView icon;
  @NonNull
  public final InputLayout inputLayout;

  /**
   * All bits set until invalidateAll in the constructor narrows the mask to 0x2.
   */
  public long dirtyFlags = -1L;
  public IconEditTextRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  public IconEditTextRowBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
    // Slot 4 is the marker and slot 3 is the input, following the base constructor's argument
    // order rather than slot order.
    super(component, root, 0,
         (TextMarker) bindings[4]
         , (EditText) bindings[3]
         );
    this.input.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.inputLayout = (InputLayout) bindings[2];
    this.inputLayout.setTag(null);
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
      // The mask is replaced, not OR-ed. Bit 0x2 makes the mask-3 tests below pass, so every view
      // is rewritten.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the item variable id is handled; others return false.
    if (app.databinding.BR.item == variableId) {
      setItem((IconEditTextItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable IconEditTextItem item) {
    this.mItem = item;
    synchronized(this) {
      // Example: mask 0 becomes 0x1, and 0x1 & 3 = 1, so the next pass rewrites label, text and
      // icon.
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
    synchronized(this) {
      // Copying and clearing under the lock keeps a concurrent setItem's bit for a later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // variables
    java.lang.String inputLayoutLabel = null;
    Drawable itemIcon = null;
    IconEditTextItem item = mItem;
    java.lang.String itemText = null;

    if ((dirtyFlags & 3) != 0) {
      if ((dirtyFlags & 3) != 0) {
        // With a null item, label, text and icon all stay null and are applied as null.
        if (item != null) {
          // read item.hint
          inputLayoutLabel = item.getHint();
          // read item.text
          itemText = item.getText();
          // read item.icon
          itemIcon = item.getIcon();
        }
      }
    }
    // batch finished
    // Change if statements
    if ((dirtyFlags & 3) != 0) {

      // Rewrites the input's text on every pass that has dirty bits, replacing whatever is in the
      // field with the item's text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, itemText);
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
      this.inputLayout.setLabel(inputLayoutLabel);
    }
  }

  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}

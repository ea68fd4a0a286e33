/*
 * Keeps a single RadioButton checked among the group's children, counting a button nested inside a
 * direct child layout, and reports the checked id to a listener. The constructors install
 * HierarchyChangeListener as the group's own hierarchy listener. As each child is added, that
 * listener gives an id-less button its hash code as id and attaches the shared
 * CheckedChangeListener, while addView records a child that arrives already checked. When a button
 * turns checked, the previous one is found by checkedId through findViewById and unchecked, and
 * setCheckedId then stores the new id and notifies checkedIdListener.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MyRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, or -1 (View.NO_ID) when none; the code compares it against the
     * literal -1.
     */
    public int checkedId = View.NO_ID;
    // 为 true 时忽略子按钮的选中回调
    public boolean internalChange = false;
    /**
     * Receives every id passed to setCheckedId, including -1 from clearCheck.
     */
    public OnCheckedIdChangeListener checkedIdListener;
    /**
     * Stays installed as the ViewGroup's real hierarchy listener; setOnHierarchyChangeListener
     * only swaps its delegate.
     */
    public HierarchyChangeListener hierarchyListener;
    /**
     * One instance shared by every registered button.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public interface OnCheckedIdChangeListener {
        void onCheckedIdChanged(MyRadioGroup group, int checkedId);
    }

    public MyRadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical orientation; the attribute-set constructor takes
        // orientation from the XML attributes.
        setOrientation(VERTICAL);
        initListeners();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking arrives with isChecked false and is dropped, so only a newly checked
            // button does any work here.
            if (internalChange || !isChecked) {
                return;
            }
            // Raised while the old button is unchecked, so that button's callback returns at once
            // if it fires.
            internalChange = true;
            if (checkedId != -1) {
                setRadioButtonChecked(checkedId, false);
            }
            internalChange = false;
            setCheckedId(buttonView.getId());
        }
    }

    /**
     * The other addView overloads and layout inflation reach this overload, so a button checked in
     * XML is recorded here, before super attaches it and before the hierarchy listener runs.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            // An earlier checked child is unchecked so the newest one wins: if two XML buttons
            // with ids 1 and 2 are both checked, button 1 ends unchecked and checkedId ends as 2.
            if (button.isChecked()) {
                internalChange = true;
                if (checkedId != -1) {
                    setRadioButtonChecked(checkedId, false);
                }
                internalChange = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            // For a wrapper child, only the last RadioButton that findRadioButton finds is
            // considered. A ViewGroup child with no RadioButton inside is skipped.
            final RadioButton button = findRadioButton((ViewGroup) child);
            if (button != null && button.isChecked()) {
                internalChange = true;
                if (checkedId != -1) {
                    setRadioButtonChecked(checkedId, false);
                }
                internalChange = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Depth-first search that returns the last RadioButton met in child order; a nested result
     * replaces an earlier one only when it is non-null. For [a, Layout[b], TextView] it returns b,
     * for [Layout[b], a] it returns a, and with no button it returns null.
     */
    public RadioButton findRadioButton(ViewGroup vp) {
        RadioButton rb = null;
        for (int i = 0, count = vp.getChildCount(); i < count; i++) {
            if (vp.getChildAt(i) instanceof RadioButton) {
                rb = (RadioButton) vp.getChildAt(i);
            } else if (vp.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findRadioButton((ViewGroup) vp.getChildAt(i));
                if (nested != null) {
                    rb = nested;
                }
            }
        }
        return rb;
    }

    public void check(int id) {
        // An id equal to the current one returns early, but -1 never does, so clearCheck always
        // notifies the listener.
        if (id != -1 && (id == checkedId)) {
            return;
        }
        if (checkedId != -1) {
            setRadioButtonChecked(checkedId, false);
        }
        if (id != -1) {
            // internalChange is not raised here, so checking the new button also runs
            // CheckedChangeListener for it.
            setRadioButtonChecked(id, true);
        }
        setCheckedId(id);
    }

    private void setRadioButtonChecked(int id, boolean isChecked) {
        // findViewById searches the whole subtree, so buttons inside wrapper layouts are reached;
        // an id that matches nothing, or matches a view that is not a RadioButton, changes
        // nothing.
        View radioButton = findViewById(id);
        if (radioButton != null && radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(isChecked);
        }
    }

    /**
     * Stores the id and notifies the listener even when the id is unchanged, as happens in
     * onFinishInflate.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedIdListener != null) {
            checkedIdListener.onCheckedIdChanged(this, checkedId);
        }
    }

    public void clearCheck() {
        check(-1);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Sets the group-level checkedIdListener; the per-button checkedChangeListener is not
     * affected.
     */
    public void setOnCheckedChangeListener(OnCheckedIdChangeListener checkedIdListener) {
        this.checkedIdListener = checkedIdListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // After inflation, re-applies the checked state recorded by addView and reports it again;
        // internalChange keeps that button's own callback from running.
        if (checkedId != -1) {
            internalChange = true;
            setRadioButtonChecked(checkedId, true);
            internalChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(android.view.ViewGroup.OnHierarchyChangeListener listener) {
        // Forwards to the caller's listener through delegate instead of replacing the group's own
        // listener.
        hierarchyListener.delegate = listener;
    }

    public class HierarchyChangeListener implements OnHierarchyChangeListener {

        public OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children are handled; an id-less button gets its hashCode as id so
            // checkedId and findViewById can refer to it.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                if (id == View.NO_ID) {
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup
                    && findRadioButton((ViewGroup) child) != null) {
                // The same work for a wrapped button; as in addView, a wrapper that holds no
                // RadioButton is skipped.
                RadioButton rb = findRadioButton((ViewGroup) child);
                int id = rb.getId();
                if (id == View.NO_ID) {
                    id = rb.hashCode();
                    rb.setId(id);
                }
                rb.setOnCheckedChangeListener(checkedChangeListener);
            }
            // Every added child, button or not, is passed on to the outside listener.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaches the shared listener from the removed button, or from the one
            // findRadioButton picks inside a removed wrapper, so it no longer changes this group's
            // state.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup
                    && findRadioButton((ViewGroup) child) != null) {
                RadioButton rb = findRadioButton((ViewGroup) child);
                rb.setOnCheckedChangeListener(null);
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * Children added without params get wrap_content in both directions; LayoutParams here
     * resolves to the nested MyRadioGroup.LayoutParams.
     */
    @Override
    public android.widget.LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public MyRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MyRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only instances of the nested LayoutParams pass.
        return p instanceof MyRadioGroup.LayoutParams;
    }

    private void initListeners() {
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyChangeListener();
        // Calls super directly because this class's override only sets a delegate.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of throwing
         * as the base reader does, so XML children may omit them.
         */
        @Override
        public void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }
            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}

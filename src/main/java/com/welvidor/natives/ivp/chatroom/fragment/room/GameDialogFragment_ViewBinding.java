/*
 * Binds the grid view from the game dialog's layout into its mRecycler field and clears that field
 * on unbind, which may run once; a second unbind throws IllegalStateException.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class GameDialogFragment_ViewBinding implements Unbinder {
    public GameDialogFragment target;

    @UiThread
    public GameDialogFragment_ViewBinding(GameDialogFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a RecyclerView.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_live_game, "field 'mRecycler'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}

// Stand-in for ConvenientBanner 2.1 (com.bigkoo.convenientbanner.holder.CBViewHolderCreator): makes
// the page holders of a ConvenientBanner from its page layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}

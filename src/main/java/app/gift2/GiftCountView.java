/*
 * Extends BaseView with one callback that receives an integer combo count.
 */
package app.gift2;

import app.view.BaseView;

public interface GiftCountView extends BaseView {
    
    void showCount(int comboTime);
}

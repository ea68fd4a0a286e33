/*
 * Callbacks reporting a start and count of checked or unchecked items, with an animate flag.
 */
package app.listener;

public interface GiftEventListener{
	void onItemsUnchecked(int start,int count,boolean animate);
	void onItemsChecked(int start,int count,boolean animate); 
}

/*
 * Single callback reporting a position and a count for changed items.
 */
package app.listener;

public interface ItemChangeListener{
	void onItemChanged(int position,int count);
}

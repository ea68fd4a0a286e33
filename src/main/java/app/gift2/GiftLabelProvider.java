/*
 * Supplies a label string for a given integer position.
 */
package app.gift2;

public interface GiftLabelProvider {

    String getLabel(int position);
}

/*
 * Callbacks for an entered integer and for the number dialog closing.
 */
package app.gift2;

public interface GiftDialogListener {

    void onEditDown(int numberInput);

    void onGiftNumDialogDismiss();
}

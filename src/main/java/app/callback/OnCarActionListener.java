/*
 * Callbacks the car panel uses to close itself or open one car's detail by id.
 */
package app.callback;

/**
 * The car panel's host: closes the panel, or shows one car in detail.
 */
public interface OnCarActionListener {

    void closePanel();

    void showCarDetail(int carId);
}

package app.view;

/**
 * Marker of the views a presenter talks to.
 */
public interface BaseView {
}

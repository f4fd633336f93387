/*
 * Callback interface with one method that receives an integer position.
 */
package app.ui5;

public interface OnPositionListener {
    void onPositionChanged(int position);
}

// Stand-in for addapp pickers' OnMoreItemPickListener (AndroidPicker library, not served here): only the members this app calls, written from its callers.
package cn.addapp.pickers.listeners;

public interface OnMoreItemPickListener {
    /** The chosen item of each column; third is null when the picker has only two columns. */
    void onItemPicked(Object first, Object second, Object third);
}

// Stand-in for xdialog (com.xdialog OnXDialogClickListener), not served: only the members this app calls.
package com.xdialog;

/**
 * Click on one of the two buttons of an XDialog.
 */
public interface OnXDialogClickListener {
    void onClick(XDialog dialog);
}

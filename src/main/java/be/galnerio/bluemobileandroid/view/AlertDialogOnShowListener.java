/*
 * Colors the positive, negative and neutral buttons of an AlertDialog with R.color.vm_cyan as soon
 * as the dialog is shown.
 */
package be.galnerio.bluemobileandroid.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import be.galnerio.bluemobileandroid.R;

public class AlertDialogOnShowListener implements DialogInterface.OnShowListener {

    Resources resources;
    AlertDialog alertDialog;

    public AlertDialogOnShowListener(Resources resources, AlertDialog alertDialog) {
        this.resources = resources;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.vm_cyan));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.vm_cyan));
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(resources.getColor(R.color.vm_cyan));
    }
}

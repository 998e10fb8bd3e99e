package com.norrizo.adv.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.norrizo.adv.R;

public class Constants {

    /**
     * Shows the message in a dialog titled with the app's name, with one OK button.
     */
    public static void showAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Refuses the first empty field on that field. Returns true when one was empty.
     */
    public static boolean refuseEmpty(EditText... fields) {
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Please fill this field");
                field.requestFocus();
                return true;
            }
        }
        return false;
    }
}

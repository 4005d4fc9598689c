// Stand-in for com.afollestad.materialdialogs.GravityEnum (material-dialogs, served only for the
// old support library): where the dialog's content text lines up.
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL);

    private final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }

    int getGravityInt() {
        return gravity;
    }
}

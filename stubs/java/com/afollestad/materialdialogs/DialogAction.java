// Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs, served only for the
// old support library): the dialog button a callback is told of.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE
}

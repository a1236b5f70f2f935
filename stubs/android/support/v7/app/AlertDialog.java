// Stand-in for android.support.v7.app.AlertDialog (appcompat-v7, obfuscated names): a framework
// android.app.AlertDialog built by Builder: a(boolean) cancelable, a(int|text) title, b(int|text)
// message, a(text|int, l) positive button, b(text|int, l) negative button, c(int) icon,
// setOnCancelListener, b() creates, c() creates and shows.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private CharSequence title;
        private CharSequence message;
        private int iconId;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** setCancelable */
        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** setTitle */
        public Builder a(int titleId) {
            this.title = context.getText(titleId);
            return this;
        }

        /** setTitle */
        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setMessage */
        public Builder b(int messageId) {
            this.message = context.getText(messageId);
            return this;
        }

        /** setMessage */
        public Builder b(CharSequence message) {
            this.message = message;
            return this;
        }

        /** setPositiveButton */
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            return a(context.getText(textId), listener);
        }

        /** setPositiveButton */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** setNegativeButton */
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            return b(context.getText(textId), listener);
        }

        /** setNegativeButton */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** setIcon */
        public Builder c(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /** create */
        public AlertDialog b() {
            AlertDialog dialog = new AlertDialog(context);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            if (iconId != 0) {
                dialog.setIcon(iconId);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            return dialog;
        }

        /** show: creates the dialog and shows it */
        public AlertDialog c() {
            AlertDialog dialog = b();
            dialog.show();
            return dialog;
        }
    }
}

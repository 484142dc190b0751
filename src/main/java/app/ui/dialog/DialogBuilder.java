/*
 * Builds one custom Dialog from the dialog_builder layout, using public fields that the caller
 * fills before calling create. create reads the title, icon, message, button texts and listeners
 * at that moment, so changes made afterwards do not reach the built dialog. After create,
 * confirmButton, cancelButton, actionButton, progressBar and focusView point at views inside that
 * dialog, so the caller can show progress or move focus.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.max497.xtreme.R;

// Builds the app's dialog: title, icon, message, two buttons and a progress bar, from one layout.
public class DialogBuilder {
    public Context context;
    public String message;
    public int icon;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public View focusView;
    public Button confirmButton;
    public Button cancelButton;
    public View actionButton;
    public ProgressBar progressBar;
    /**
     * String resource id for the title; 0, the default, hides the title view.
     */
    private int title;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        // This must come before setContentView, because Android accepts window features only
        // before content is set; it removes the platform title bar so only the layout's own title
        // shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_builder, null);

        TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        if (title != 0) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        ImageView iconView = (ImageView) view.findViewById(R.id.dialog_icon);
        // An icon of 0 hides the image view instead of loading a resource.
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);

        actionButton = view.findViewById(R.id.dialog_buttons);
        progressBar = (ProgressBar) view.findViewById(R.id.dialog_progress);
        // The progress bar starts hidden; callers show it through the progressBar field.
        progressBar.setVisibility(View.GONE);
        confirmButton = (Button) view.findViewById(R.id.dialog_positive);
        cancelButton = (Button) view.findViewById(R.id.dialog_negative);
        bind(dialog, confirmButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        bind(dialog, cancelButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        focusView = confirmButton;

        dialog.setContentView(view);
        return dialog;
    }

    // a button without text is not shown; a click hands the dialog and the button to the listener
    private static void bind(final Dialog dialog, Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open until the listener closes it; without one,
                // the click just dismisses it.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }
}

/*
 * Builds an AlertDialog from Builder settings. The constructor inflates the custom layout,
 * optionally inside a ScrollView, and adds a positive or negative button only when its text was
 * set. Both buttons route their clicks to the single ButtonCallback, and the button text colours
 * are applied in onStart.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

/**
 * A dialog built from a custom view and coloured buttons, whose clicks go to one ButtonCallback.
 */
public class MaterialDialog extends AlertDialog {

    private final Builder mBuilder;
    private final View mCustomView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        // The layout is inflated with a null root, so the layout's own root layout parameters are
        // not applied against a parent.
        mCustomView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, null);
        // Wrapping in a ScrollView lets a layout taller than the dialog scroll instead of being
        // cut off.
        if (builder.wrapInScrollView) {
            ScrollView scrollView = new ScrollView(builder.context);
            scrollView.addView(mCustomView);
            setView(scrollView);
        } else {
            setView(mCustomView);
        }
        // The builder's callback is called with this dialog, so a callback is needed whenever a
        // button text is given.
        if (builder.positiveText != null)
            setButton(BUTTON_POSITIVE, builder.positiveText, (d, which) -> builder.callback.onPositive(this));
        if (builder.negativeText != null)
            setButton(BUTTON_NEGATIVE, builder.negativeText, (d, which) -> builder.callback.onNegative(this));
    }

    public View getCustomView() {
        return mCustomView;
    }

    /**
     * The buttons exist only once the dialog has been created, which is why their colours are set
     * here and not in the constructor.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A colour that was never set stays 0, which as an ARGB value is fully transparent text.
        getButton(BUTTON_POSITIVE).setTextColor(mBuilder.positiveColor);
        getButton(BUTTON_NEUTRAL).setTextColor(mBuilder.neutralColor);
        getButton(BUTTON_NEGATIVE).setTextColor(mBuilder.negativeColor);
    }

    public static class Builder {
        private final Context context;
        private int customViewRes;
        private boolean wrapInScrollView;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int positiveColor;
        private int neutralColor;
        private int negativeColor;
        private ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * build() inflates this resource, so it must be called before build.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /**
         * The resource is resolved to a colour at once from the builder's context, so later theme
         * changes do not affect it.
         */
        public Builder positiveColorRes(int colorRes) {
            this.positiveColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            this.neutralColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    /**
     * Told which button was clicked; the dialog closes after the call.
     */
    public static abstract class ButtonCallback {
        /**
         * The default bodies do nothing, so a subclass overrides only the buttons it uses.
         */
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public static class NotImplementedException extends Error {
        public NotImplementedException(String message) {
            super(message);
        }
    }
}

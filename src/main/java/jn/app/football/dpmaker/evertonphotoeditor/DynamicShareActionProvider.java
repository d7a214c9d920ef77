/*
 * Puts a share button in the action bar that builds an ACTION_SEND intent only when it is tapped.
 * At that point it asks the listener for extras and wraps the intent in the system chooser. The
 * MIME type defaults to text/plain, and without a listener or with null extras the intent goes out
 * with no extras.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.view.ActionProvider;

/**
 * Share action whose text is asked from the listener at the moment of sharing, so it always
 * carries the content loaded last. The share starts from the provider's own action view.
 */
public class DynamicShareActionProvider extends ActionProvider {

    private final Context mContext;
    private String mShareDataType = "text/plain";
    private OnShareIntentUpdateListener mOnShareIntentUpdateListener;

    public DynamicShareActionProvider(Context context) {
        super(context);
        mContext = context;
    }

    public void setShareDataType(String shareDataType) {
        mShareDataType = shareDataType;
    }

    public void setOnShareIntentUpdateListener(OnShareIntentUpdateListener listener) {
        mOnShareIntentUpdateListener = listener;
    }

    @Override
    public View onCreateActionView() {
        // With no menu item, the button gets neither an icon nor a content description.
        return onCreateActionView(null);
    }

    @Override
    public View onCreateActionView(MenuItem forItem) {
        // Passing actionButtonStyle as the default style attribute gives the button the theme's
        // action bar button look.
        ImageButton button = new ImageButton(mContext, null, R.attr.actionButtonStyle);
        if (forItem != null) {
            button.setImageDrawable(forItem.getIcon());
            button.setContentDescription(forItem.getTitle());
        }
        button.setOnClickListener(v -> share());
        return button;
    }

    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mShareDataType);
        // The listener is asked on every tap, so the extras reflect the content at that moment
        // rather than when the menu was built.
        Bundle extras = mOnShareIntentUpdateListener == null ? null : mOnShareIntentUpdateListener.onShareIntentExtrasUpdate();
        if (extras != null)
            shareIntent.putExtras(extras);
        // Passing null as the chooser title leaves the title to the system.
        mContext.startActivity(Intent.createChooser(shareIntent, null));
    }

    public interface OnShareIntentUpdateListener {
        Bundle onShareIntentExtrasUpdate();
    }
}

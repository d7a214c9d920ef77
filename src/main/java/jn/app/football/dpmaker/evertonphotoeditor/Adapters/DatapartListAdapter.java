/*
 * Renders the parts of a content entry from a cursor, one row per part. Each row is turned into a
 * DataPart. Of its image, header, subheader and HTML content, only the pieces that are not null
 * are made visible, so a part can show any mix of them. All rows share one layout and view type.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import jn.app.football.dpmaker.evertonphotoeditor.Models.DataPart;
import jn.app.football.dpmaker.evertonphotoeditor.R;

public class DatapartListAdapter extends CursorRecyclerAdapter<DatapartListAdapter.ViewHolderMain> {

    Context context;

    public DatapartListAdapter(Context cxt, Cursor cursor) {
        super(cursor);
        // The context resolves image names to drawables when binding.
        this.context = cxt;
    }

    @Override
    public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType)  {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.datapart_list_item, parent, false);
        return new ViewHolderMain(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(ViewHolderMain viewHolder, Cursor cursor) {

        DataPart datapart = DataPart.fromCursor(cursor);

        // A recycled holder may still show the views of an earlier part, so all start hidden.
        viewHolder.DatapartImage.setVisibility(View.GONE);
        viewHolder.Header.setVisibility(View.GONE);
        viewHolder.SubHeader.setVisibility(View.GONE);
        viewHolder.Content.setVisibility(View.GONE);

        // The image name is resolved as a drawable resource in this package. A lookup result of 0
        // means there is no such resource, and the image then stays hidden.
        if (datapart.getImageFile() != null) {
            // getIdentifier looks the name up at run time, so an image named in the data needs a
            // drawable of exactly that name packaged with the app.
            int id= context.getResources().getIdentifier(datapart.getImageFile(), "drawable", context.getPackageName());
            if (id != 0) {
                Drawable image = ContextCompat.getDrawable(context, id);

                viewHolder.DatapartImage.setImageDrawable(image);
                viewHolder.DatapartImage.setVisibility(View.VISIBLE);
            }
        }

        // A non-null but empty header still makes its view visible; only null hides it.
        if (datapart.getHeader() != null) {
            //load header
            viewHolder.Header.setText(datapart.getHeader());
            viewHolder.Header.setVisibility(View.VISIBLE);
        }

        if (datapart.getSubHeader() != null) {
            //load subheader
            viewHolder.SubHeader.setText(datapart.getSubHeader());
            viewHolder.SubHeader.setVisibility(View.VISIBLE);
        }

        if (datapart.getContent() != null) {
            //load content
            viewHolder.Content.setText(Html.fromHtml(datapart.getContent()));
            viewHolder.Content.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every part uses the same layout, so one fixed type is enough.
        return 1;
    }


    /**
     * Caches the four views of datapart_list_item, so each bind only sets text, images and
     * visibility.
     */
    public class  ViewHolderMain extends RecyclerView.ViewHolder {

        ImageView DatapartImage;
        TextView Header;
        TextView SubHeader;
        TextView Content;

        public ViewHolderMain(View itemView) {
            super(itemView);
            DatapartImage = itemView.findViewById(R.id.IvImage);
            Header = itemView.findViewById(R.id.TvHeader);
            SubHeader = itemView.findViewById(R.id.TvSubHeader);
            Content = itemView.findViewById(R.id.TvContent);
        }

    }

}

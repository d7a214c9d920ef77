/*
 * Shows bookmark rows from a database cursor in a RecyclerView. For each row the base cursor
 * adapter hands over, the bind step turns the cursor into a Data model and puts its title beside a
 * bookmark icon. The holder listens on the whole card and passes the clicked view and its adapter
 * position to the listener given through setOnItemClickListener, which must be set before the
 * first click.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Adapters;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

import jn.app.football.dpmaker.evertonphotoeditor.Models.Data;
import jn.app.football.dpmaker.evertonphotoeditor.R;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.Utils;

public class BookmarksListAdapter extends CursorRecyclerAdapter<BookmarksListAdapter.ViewHolderMain> {

    Context context;
    Utils.OnItemClickListener clickListener;
    private Fragment FragmentRef;

    public BookmarksListAdapter(Context cxt, Cursor cursor, Fragment fragmentRef) {
        super(cursor);
        this.context = cxt;
        FragmentRef = fragmentRef;
    }

    @Override
    public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType)  {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_list_item, parent, false);
        return new ViewHolderMain(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMain viewHolder, Cursor cursor) {

        Data data = Data.fromCursor(cursor);

        viewHolder.Data.setText(data.getTitle());

        // The icon is built from the fragment's activity, so binding needs the fragment to be
        // attached.
        viewHolder.BookMarkIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(), MaterialIcons.md_bookmark).colorRes(R.color.TextColor));

    }

    @Override
    public int getItemViewType(int position) {
        // Every bookmark row uses the same layout, so one fixed type is enough.
        return 1;
    }

    public class  ViewHolderMain extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView CardView;
        TextView Data;
        ImageView BookMarkIcon;

        public ViewHolderMain(View itemView) {
            super(itemView);

            CardView = itemView.findViewById(R.id.card_view);
            BookMarkIcon = itemView.findViewById(R.id.IvBookmarkImage);
            Data = itemView.findViewById(R.id.TvData);

            CardView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The listener gets the clicked card and the holder's current adapter position, read
            // at click time rather than at bind time.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(Utils.OnItemClickListener clickListener) {
        this. clickListener = clickListener;

    }

}

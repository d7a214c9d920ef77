package jn.app.football.dpmaker.evertonphotoeditor.Adapters;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One list row per cursor row. The cursor is moved to the row's position before the subclass
 * binds it.
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Fixed for the adapter's life; a null cursor gives an empty list.
     */
    private final Cursor mCursor;

    public CursorRecyclerAdapter(Cursor cursor) {
        mCursor = cursor;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    @Override
    public int getItemCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // RecyclerView binds only positions below getItemCount, which is the cursor's row count.
        mCursor.moveToPosition(position);
        onBindViewHolder(holder, mCursor);
    }

    /**
     * The cursor already stands on the bound row.
     */
    public abstract void onBindViewHolder(VH holder, Cursor cursor);
}

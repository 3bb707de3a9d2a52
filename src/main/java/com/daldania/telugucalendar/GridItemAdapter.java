/*
 * ArrayAdapter that fills grid cells from MonthGridItem entries, showing each entry's label and
 * bitmap. It reuses recycled cell views through a ViewHolder stored in the view's tag.
 */
package com.daldania.telugucalendar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridItemAdapter extends ArrayAdapter<MonthGridItem> {
    public GridItemAdapter(Context pContext, int pLayoutResId, ArrayList<MonthGridItem> arrayList) {
        super(pContext, pLayoutResId, arrayList);
        this.layoutResId = pLayoutResId;
        this.context = pContext;
        this.items = arrayList;
    }

    private Context context;
    private int layoutResId;
    private ArrayList<MonthGridItem> items;

    @Override
    public View getView(int pPosition, View pView, ViewGroup pParent) {
        View rowView = pView;
        ViewHolder viewHolder;
        if (rowView == null) {
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException. Passing false to inflate lets the grid attach the view itself.
            rowView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, pParent, false);
            
            viewHolder = new ViewHolder();
            viewHolder.title = rowView.findViewById(R.id.textView1);
            viewHolder.image = rowView.findViewById(R.id.image);
            // Storing the holder in the tag lets recycled views skip the findViewById lookups.
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // Reads from the same list given to super, so positions match the count the adapter
        // reports.
        MonthGridItem gridItem = this.items.get(pPosition);
        viewHolder.title.setText(gridItem.getLabel());
        viewHolder.image.setImageBitmap(gridItem.getBitmap());
        return rowView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
    }
}

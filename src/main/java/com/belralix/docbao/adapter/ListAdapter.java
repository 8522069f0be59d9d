/*
 * Supplies navigation rows built from a list of Nav items, each showing a title and an icon
 * resource, with the row count and the items taken straight from that list.
 */
package com.belralix.docbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralix.docbao.R;
import com.belralix.docbao.oop.Nav;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<Nav> mNavItems;

    public ListAdapter(Context mContext, ArrayList<Nav> mNavItems) {
        this.mContext = mContext;
        this.mNavItems = mNavItems;
    }


    @Override
    public int getCount() {
        // The row count follows the list's current size, so items added to the shared list appear
        // on the next layout pass.
        return mNavItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mNavItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        // Inflates item_nav24h only when no row is given for reuse. With no holder, both child
        // views are looked up again on every call, whether or not the row is recycled.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_nav24h, null);
        }

        TextView titleView = (TextView) rowView.findViewById(R.id.title);
        ImageView iconView = (ImageView) rowView.findViewById(R.id.icon);

        titleView.setText( mNavItems.get(position).getName());
       iconView.setImageResource(mNavItems.get(position).getImg());

        return rowView;
    }
}

/*
 * Fills rows of an AdapterView from a list of Img items, showing each item's image resource and
 * name, with the child views cached in a ViewHolder kept on the row's tag.
 */
package com.belralix.docbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralix.docbao.R;
import com.belralix.docbao.oop.Img;

import java.util.ArrayList;

public class ImgAdapter extends ArrayAdapter<Img> {

    Context mContext;
    ArrayList<Img> mItems = new ArrayList<Img>();

    public ImgAdapter(Context context, int resource, ArrayList<Img> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mItems = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates item_img and caches its two views only when no recycled row is passed in; a
        // recycled row reuses the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_img, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img_thumbnail);
            holder.name = (TextView) convertView.findViewById(R.id.tv_nature);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Img o = mItems.get(position);
        // getImg yields a drawable resource id, so the image comes from local resources with no
        // loading step or fallback.
        holder.img.setImageResource(o.getImg());
        holder.name.setText(o.getName());
        return convertView;
    }


    static class ViewHolder {
        ImageView img;
        TextView name;

    }
}

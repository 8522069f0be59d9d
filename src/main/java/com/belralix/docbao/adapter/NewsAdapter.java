/*
 * Binds TinTuc24H news items into rows of an AdapterView, each showing a thumbnail loaded by
 * Picasso, the headline, the publication date and the text from getMota. Rows are recycled, with
 * their child views cached in a ViewHolder stored as the row's tag. getView reads items by
 * position from the list given to the constructor.
 */
package com.belralix.docbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belralix.docbao.ImgLoader.ImageLoader;
import com.belralix.docbao.R;
import com.belralix.docbao.oop.TinTuc24H;

import java.util.ArrayList;

public class NewsAdapter extends ArrayAdapter<TinTuc24H> {
    /**
     * Replaced in the constructor by the caller's list, which getView indexes directly.
     */
    private ArrayList<TinTuc24H> items = new ArrayList<TinTuc24H>();
    Context context;
    public NewsAdapter(Context context, int textViewResourceId, ArrayList<TinTuc24H> objects) {
        super(context, textViewResourceId, objects);
        this.mLoader = new ImageLoader(context);
        this.items = objects;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates item_news and looks up the four views once for each new row; a recycled row
        // gets its views from the holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_news, null);
            holder = new ViewHolder();
            holder.ima1 = (ImageView) convertView.findViewById(R.id.img_thumbnail);
            holder.txt1 = (TextView) convertView.findViewById(R.id.tv_nature);
            holder.txt2 = (TextView) convertView.findViewById(R.id.tv_des_nature);
            holder.txtmota = (TextView) convertView.findViewById(R.id.tv_mota);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TinTuc24H data = items.get(position);
        // The summary image URL goes straight to Picasso, and the photo drawable is shown if
        // loading fails.
        Picasso.with(context).load(data.getSumaryImg()).error(R.drawable.photo).into(holder.ima1);
        holder.txt1.setText(data.getHeadLine());
        holder.txt2.setText(data.getPubDate());
        holder.txtmota.setText(data.getMota());
        return convertView;
    }

    static class ViewHolder {
        ImageView ima1;
        TextView txt1, txt2,txtmota;
    }

    private ImageLoader mLoader;
}

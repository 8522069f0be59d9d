/*
 * Binds a list of TinTuc24H items into card rows for an AdapterView. Each row shows a thumbnail, a
 * headline, a publication date and the text from getMota, plus an avatar and a name that are the
 * same on every row. The avatar resource id and the name are fixed at construction. getView reads
 * items by position and reuses recycled rows through a ViewHolder stored as the row's tag.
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

public class CardAdapter extends ArrayAdapter<TinTuc24H> {
    /**
     * Holds the list the caller passed in, which getView reads by index, so every position it is
     * asked for must be in range of this list.
     */
    private ArrayList<TinTuc24H> items = new ArrayList<TinTuc24H>();
    Context context;
    int avatar;
    String name;

    public CardAdapter(Context context, int textViewResourceId, ArrayList<TinTuc24H> objects, int avatar, String name) {
        super(context, textViewResourceId, objects);
        this.mLoader = new ImageLoader(context);
        this.items = objects;
        this.context = context;
        this.avatar =avatar;
        this.name =name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardAdapter.ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // six child views are looked up once and cached in a new holder. Otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_card, null);
            holder = new CardAdapter.ViewHolder();
            holder.ima1 = (ImageView) convertView.findViewById(R.id.img_thumbnail);
            holder.txt1 = (TextView) convertView.findViewById(R.id.tv_nature);
            holder.txt2 = (TextView) convertView.findViewById(R.id.tv_des_nature);
            holder.txtmota = (TextView) convertView.findViewById(R.id.tv_mota);
            holder.avata = (ImageView) convertView.findViewById(R.id.imAdmin);
            holder.nameAdmin = (TextView) convertView.findViewById(R.id.tvAdmin);
            convertView.setTag(holder);
        } else {
            holder = (CardAdapter.ViewHolder) convertView.getTag();
        }
        TinTuc24H data = items.get(position);
        // A missing thumbnail URL shows the no_image drawable at once. A present URL is loaded
        // through Picasso, which falls back to the same drawable if loading fails.
        if(data.getSumaryImg() == null)
        {
            Picasso.with(context).load(R.drawable.no_image).into(holder.ima1);
        }
        else {
            Picasso.with(context).load(data.getSumaryImg()).error(R.drawable.no_image).into(holder.ima1);
        }
        holder.txt1.setText(data.getHeadLine());
        holder.txt2.setText(data.getPubDate());
        holder.txtmota.setText(data.getMota());
        // The avatar and name come from the constructor, not from the item, so every row repeats
        // them.
        holder.avata.setImageResource(avatar);
        holder.nameAdmin.setText(name);
        return convertView;
    }

    static class ViewHolder {
        ImageView ima1;
        TextView txt1, txt2,txtmota;
        ImageView avata;
        TextView nameAdmin;
    }

    private ImageLoader mLoader;
}

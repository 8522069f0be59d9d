/*
 * Renders a list of tg items as rows of five text fields. getView fills them from the item at each
 * position and reuses recycled rows through a ViewHolder on the row's tag.
 */
package com.belralix.docbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belralix.docbao.R;
import com.belralix.docbao.oop.tg;

import java.util.ArrayList;

public class TGAdapter extends ArrayAdapter<tg> {
    Context mContext;
    ArrayList<tg> mItems = new ArrayList<tg>();

    public TGAdapter(Context context, int resource, ArrayList<tg> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.mItems = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates item_tg and caches all five TextViews; a recycled row reads them back
        // from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_tg, null);
            holder.kyhieu = (TextView) convertView.findViewById(R.id.kyhieu);
            holder.ten = (TextView) convertView.findViewById(R.id.ten);
            holder.mua = (TextView) convertView.findViewById(R.id.mua);
            holder.chuyen = (TextView) convertView.findViewById(R.id.chuyen);
            holder.ban = (TextView) convertView.findViewById(R.id.ban);




            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final tg o = mItems.get(position);
        // Every field but the last ends in " - ", so the five views read as one dash-separated
        // line. Each field after the first gets a Vietnamese label prefix; for example, a getMua
        // value of 23 shows as "Mua: 23 - ".
        holder.kyhieu.setText(o.getKyhieu() + " - ");
        holder.ten.setText("Tên: " + o.getTen() + " - ");
        holder.mua.setText("Mua: " + o.getMua() + " - ");
        holder.chuyen.setText("Chuyển Đổi: " + o.getChuyendoi() + " - ");
        holder.ban.setText("Bán: " + o.getBan());

        return convertView;
    }

    static class ViewHolder {

        TextView kyhieu, ten,mua,chuyen,ban;
    }
}

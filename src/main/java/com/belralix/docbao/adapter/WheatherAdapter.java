/*
 * Feeds a RecyclerView with Wheather forecast items, showing each day's name and converted date,
 * the low and high temperatures in °C, a translated description and an icon. onBindViewHolder
 * passes the raw description through dichText, which first calls getIcon to store an icon id in
 * the shared ima field and then maps known English phrases to Vietnamese. The icon is applied only
 * after that, so at that point the field holds the icon for the row being bound. convertDate
 * rewrites the month name in the date into a number.
 */
package com.belralix.docbao.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralix.docbao.R;
import com.belralix.docbao.model.Wheather;

import java.util.List;

@SuppressWarnings("unused")
public class WheatherAdapter extends RecyclerView.Adapter<WheatherAdapter.MemberViewHolder> {

    private List<Wheather> members;
    private Context context;
    /**
     * Icon resource id shared by all rows. getIcon overwrites it on each bind, so the sun icon is
     * only its starting value.
     */
    int  ima = R.drawable.ic_t_sun;
    public WheatherAdapter(List<Wheather> members, Context context) {
        this.members = members;
        this.context = context;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View member = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wheather, parent, false);
        return new MemberViewHolder(member);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        holder.day.setText(members.get(position).getDay());
        // A space separates the day name from the converted date, so a May date shows as the day
        // name followed by day/5/year.
        holder.day.append(" "+ convertDate(members.get(position).getDate()));
        holder.low.setText(members.get(position).getLow()+"°C");
        holder.high.setText(members.get(position).getHigh()+"°C");
        // dichText must run before the image is set, because it updates ima through getIcon.
        // Swapping these two steps would show the previous row's icon.
        holder.text.setText(dichText(members.get(position).getText()));
        holder.img.setImageResource(ima);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView date;
        private TextView day;
        private TextView high;
        private TextView low;
        private TextView text;
        private ImageView img;

        /**
         * Looks up the displayed views once per holder, so binding only sets their contents.
         */
        public MemberViewHolder(View view) {
            super(view);
            day = (TextView) view.findViewById(R.id.day);
            high = (TextView) view.findViewById(R.id.high);
            low = (TextView) view.findViewById(R.id.low);
            text = (TextView) view.findViewById(R.id.text1);
            img =  (ImageView) view.findViewById(R.id.img);
        }
    }

    /**
     * Replaces the first month abbreviation it finds, padded by a space on each side, with its
     * month number between slashes; for example, day, " Oct ", year becomes day/10/year. Only one
     * month branch applies. Text with no matching abbreviation is returned unchanged, and a null
     * date throws NullPointerException from contains.
     */
    public String convertDate( String date)
    {
        if (date.contains(" May ")) {
            date =  date.replace(" May ", "/5/");
        } else if (date.contains(" Jun ")) {
            date =  date.replace(" Jun ", "/6/");
       } else if (date.contains(" Jul ")) {
            date = date.replace(" Jul ", "/7/");
       } else if (date.contains(" Aug ")) {
            date = date.replace(" Aug ", "/8/");
       } else if (date.contains(" Sep ")) {
            date = date.replace(" Sep ", "/9/");
       } else if (date.contains(" Oct ")) {
            date = date.replace(" Oct ", "/10/");
       } else if (date.contains(" Nov ")) {
            date = date.replace(" Nov ", "/11/");
       } else if (date.contains(" Dec ")) {
            date =  date.replace(" Dec ", "/12/");
       } else if (date.contains(" Jan ")) {
            date = date.replace(" Jan ", "/1/");
       } else if (date.contains(" Feb ")) {
            date = date.replace(" Feb ", "/2/");
       } else if (date.contains(" Mar ")) {
            date = date.replace(" Mar ", "/3/");
       } else if (date.contains(" Apr ")) {
            date = date.replace(" Apr ", "/4/");
        }
        return date;
    }
    /**
     * Picks the icon by substring tests on a lower-cased copy, and the order of the tests decides
     * overlaps. "Mostly Sunny" and "AM Clouds/PM Sun" match "sun" first, "Thunderstorms" gets the
     * thunder icon before the rain test, "Partly Cloudy" is caught before the cloudy test, and
     * "Heavy Rain/Windy" takes the rain icon. Anything unmatched, such as "Breezy" or "Mist",
     * falls through to the wind icon. The single | evaluates every contains call but gives the
     * same result as ||.
     */
    private void getIcon( String text)
    {
        text = text.toLowerCase();
        if( text.contains("sunny")| text.contains("sun"))
        {
            ima   = R.drawable.ic_t_sun;
        }
       else if(text.contains("thunder"))
        {
            ima   = R.drawable.ic_t_thundershowers;
        }
        else if(text.contains("rain")|text.contains("showers"))
        {
            ima   = R.drawable.ic_t_scattered_showers;
        }
        else if(text.contains("drizzle")| text.contains("fog"))
        {
            ima   = R.drawable.ic_t_fog;
        }
        else if (text.contains("clear")| text.contains("fair")| text.contains("partly cloudy"))
           {
               ima   = R.drawable.ic_t_partly_cloudy ;
            }
        else if (text.contains("mostly cloudy")| text.contains("cloudy")| text.contains("clouds"))
        {
            ima   = R.drawable.ic_t_mostly_cloudy ;
        }
        else if (text.contains("wind"))
        {
            ima   = R.drawable.ic_t_wind ;
        }
        else {
            ima = R.drawable.ic_t_wind ;
        }
    }

    /**
     * Sets the icon as a side effect, then translates by an exact, case-insensitive match against
     * a fixed table. Partial matches do not count, so any phrase outside the table is returned as
     * given, in its original case. Both scattered thunder phrases map to the same Vietnamese text.
     */
    private String dichText( String text)
    {
        getIcon(text);

        if (text.equalsIgnoreCase("Fog")) {
            text =  "Sương mù";
        } else if (text.equalsIgnoreCase("Partly Cloudy")) {
            text =  "Trời ít mây";
        } else if (text.equalsIgnoreCase("Wind")) {
            text = "Nhiều gió";
        } else if (text.equalsIgnoreCase("Mostly Cloudy")) {
           text = "Trời nhiều mây";
        } else if (text.equalsIgnoreCase("Cloudy")) {
          text =   "Nhiều Mây";
        } else if (text.equalsIgnoreCase("Clear")) {
          text =   "Trời Quang Đãng";
        } else if (text.equalsIgnoreCase("Light Rain")) {
          text =   "Mưa rào nhẹ";
        } else if (text.equalsIgnoreCase("Drizzle")) {
          text =   "Mưa Phùn";
        } else if (text.equalsIgnoreCase("Light Drizzle") ) {
          text =   "Mưa phùn nhẹ";
        } else if (text.equalsIgnoreCase("Thunderstorm")|text.equalsIgnoreCase("Thunderstorms")) {
            text =  "Giông";
        } else if (text.equalsIgnoreCase("Scattered Thunderstorms") ) {
            text ="Giông rải rác";
        } else if (text.equalsIgnoreCase("Scattered Thundershowers") ) {
            text =  "Giông rải rác";
        } else if (text.equalsIgnoreCase("Scattered Showers") ) {
            text =  "Mưa rải rác";
        } else if (text.equalsIgnoreCase("Heavy Rain") ) {
            text = "Mưa lớn";
        } else if (text.equalsIgnoreCase("Sunny")) {
            text = "Trời Nắng";
        } else if (text.equalsIgnoreCase("Fair")|text.equalsIgnoreCase("Fairs")) {
            text =  "Trời đẹp";
        } else if (text.equalsIgnoreCase("Thunder")|text.equalsIgnoreCase("Thunders")) {
            text = "Sấm sét";
        } else if (text.equalsIgnoreCase("Light Rain with Thunder")) {
            text = "Mưa to kèm sấm sét";
        } else if (text.equalsIgnoreCase("Thunder in the Vicinity")) {
            text =  "Một vài nơi có sấm sét";
        } else if (text.equalsIgnoreCase("Heavy Thunderstorm")) {
            text = "Mưa giông";
        } else if (text.equalsIgnoreCase("Heavy Rain/Windy")) {
            text = "Mưa lớn kèm gió to";
        } else if (text.equalsIgnoreCase("Mist")) {
            text =   "Sương mù rải rác";
        } else if (text.equalsIgnoreCase("Mostly Cloudy/Windy")) {
            text = "Nhiều Mây, Gió";
        } else if (text.equalsIgnoreCase("Rain")) {
            text =  "Mưa";
        } else if (text.equalsIgnoreCase("Mostly Sunny")) {
           text = "Nắng to";
        } else if (text.equalsIgnoreCase("AM Showers")) {
            text = "Có mưa rào buổi sáng";
        } else if (text.equalsIgnoreCase("AM Clouds/PM Sun")) {
           text = "Sáng mây/Chiều nắng";
        } else if (text.equalsIgnoreCase("Few Showers")) {
            text =  "Mưa rào rải rác";
        } else if (text.equalsIgnoreCase("PM Thunderstorms")) {
        text =     "Buổi chiều sấm sét";
        } else if (text.equalsIgnoreCase("Showers")) {
           text =  "Mưa rào";
        } else if (text.equalsIgnoreCase("Mostly Clear")) {
           text = "Quang đãng";
        } else if (text.equalsIgnoreCase("Breezy")) {
          text =  "Hay có gió";
        }
        return text;
    }
}

/*
 * Shows a strip of bookable days, one item_date cell per BookStatus, and reports taps on available
 * days through the app event bus. onBindViewHolder fills the weekday, the day and a price chosen
 * by the adapter's status flag. It marks availability with the foreground progress outline and a
 * booked icon, and colours selected days. The ViewHolder styles two square progress outlines once
 * at creation. A tap posts an OnDateSelect carrying the day's valid start time, and receivers on
 * AppService's bus handle the rest.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.halcyon.squareprogressbar.SquareProgressView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.BookStatus;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.OnDateSelect;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {

    private Context mContext;
    private List<BookStatus> bookStatusList;
    /**
     * Fixed for the adapter's lifetime: 0 shows the rent price, any other value shows the half
     * price.
     */
    private int status;

    public DateAdapter(Context mContext, List<BookStatus> bookStatusList, int status) {
        this.mContext = mContext;
        this.bookStatusList = bookStatusList;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_date, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookStatus bookStatus = bookStatusList.get(position);
        holder.txtWeek.setText(DateFormatter.getWeekOfDate(bookStatus.getDate()));
        holder.txtDay.setText(DateFormatter.getDay(bookStatus.getDate()));
        if(status == 0){
            // The double price is cast to int, which truncates, so 199.9 is shown as "¥199".
            holder.txtPrice.setText("¥" + (int)bookStatus.getDisplayRentPrice());
        }else{
            holder.txtPrice.setText("¥" + (int)bookStatus.getDisplayHalfPrice());
        }

        // Only available == 1 fills the accent outline to 100 and hides the booked icon. Any other
        // value empties the outline and shows ic_booked.
        if(bookStatus.getAvailable() == 1){
            holder.progressFore.setProgress(100);
            holder.imgStatus.setVisibility(View.GONE);
            holder.imgStatus.setBackground(null);
        }else{
            holder.progressFore.setProgress(0);
            holder.imgStatus.setVisibility(View.VISIBLE);
            holder.imgStatus.setImageResource(R.mipmap.ic_booked);
        }

        // A selected day gets its date in the primary colour.
        holder.txtDay.setTextColor(mContext.getResources().getColor(bookStatus.getSelected() == 1 ? R.color.colorPrimary : R.color.black));
        // The click handler captures this day's start time and availability at bind time and is
        // replaced on each bind.
        holder.addOnDateSelected(bookStatus.getValidStarttime(), bookStatus.getAvailable());
    }

    @Override
    public int getItemCount() {
        return bookStatusList.size();
    }

    private double fetchPercent(long startValid){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startValid);
        Calendar begin = Calendar.getInstance();
        begin.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        BigDecimal bd = new BigDecimal(calendar.getTimeInMillis() - begin.getTimeInMillis());
        return 100 - bd.divide(new BigDecimal(String.valueOf(60*60*24*10)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_week)
        TextView txtWeek;
        @BindView(R.id.txt_day)
        TextView txtDay;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.img_status)
        ImageView imgStatus;
        @BindView(R.id.progressBack)
        SquareProgressView progressBack;
        @BindView(R.id.progressFore)
        SquareProgressView progressFore;
        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The back outline is always a full grey frame. The accent foreground is drawn over it
            // at 100 or 0, depending on availability in onBindViewHolder.
            progressBack.setWidthInDp(1);
            progressBack.setRoundedCorners(true, 2);
            progressBack.setColor(mContext.getResources().getColor(R.color.grey_300));
            progressBack.setProgress(100);

            progressFore.setWidthInDp(1);
            progressFore.setRoundedCorners(true, 2);
            progressFore.setColor(mContext.getResources().getColor(R.color.colorAccent));
        }

        public void addOnDateSelected(final long date, final int available){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on unavailable days post nothing; available days send their valid start
                    // time, not the display date, in the event.
                    if (available == 0) {
                    }else{
                        OnDateSelect onDateSelect = new OnDateSelect();
                        onDateSelect.setDate(date);
                        AppService.getBus().post(onDateSelect);
                    }
                }
            });
        }

    }

}

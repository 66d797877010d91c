/*
 * Extends the car cards with an uncollect action. After the parent binds the card, it reveals the
 * delete text and wires it to post the car's id together with the adapter's type.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.yonggeche.model.event.DeleteCarEvent;

/**
 * The car cards of CarAdapter with a "取消收藏" action that posts a DeleteCarEvent for
 * CollectionActivity to confirm.
 */
public class CollectionAdapter extends CarAdapter {

    public CollectionAdapter(Context mContext, List<Car> cars, int status) {
        super(mContext, cars, status);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Read after super has bound the row, from the same protected list, so it is the car the
        // card shows.
        final int carId = cars.get(position).getId();
        holder.txtDelete.setVisibility(View.VISIBLE);
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteCarEvent event = new DeleteCarEvent();
                event.setCarId(carId);
                // Also sends the adapter's type, the same value CarAdapter uses to choose the
                // price text.
                event.setType(type);
                AppService.getBus().post(event);
            }
        });
    }
}

/*
 * Shows one store's cars in a RecyclerView, with the list's status fixed at construction. Binding
 * loads the cover image with Glide, fills the model, the attribute strip, the plate and a price
 * chosen by status, and wires two clicks: the row opens EditCarActivity with the car, and the
 * delete text posts a DeleteCarEvent carrying the car id and the status on the shared bus. The
 * adapter never removes the car itself.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Car;
import top.sydedor.util.CommonUtil;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.DeleteCarEvent;
import top.sydedor.yonggeche.ui.activity.EditCarActivity;

/**
 * The store's cars of one kind (status 0 self-drive, 1 chartered). A tap opens the car in
 * EditCarActivity, and the delete text posts a DeleteCarEvent for VehicleFragment to confirm.
 */
public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Chooses both the price shown on each row and the type sent with a delete event; it does not
     * change after construction.
     */
    private int status;
    private List<Car> cars;

    public VehicleAdapter(Context mContext, int status, List<Car> cars) {
        this.mContext = mContext;
        this.status = status;
        this.cars = cars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so both listeners below capture this row's car.
        final Car car = cars.get(position);
        try {
            // img holds comma-separated urls and only the first becomes the cover; a null img
            // throws on split, and the catch only prints the trace, leaving the cover unchanged
            // while the rest of the row still binds.
            Glide.with(mContext).load(car.getImg().split(",")[0]).dontAnimate().centerCrop().into(holder.imgCover);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.txtModel.setText(car.getModel());
        // Puts a pipe before, between and after the three attributes, as in |A|B|C|.
        holder.txtAttr.setText("|" + car.getAuto() + "|" + car.getCapacity() + "|" + car.getTurboBoost() + "|");
        holder.txtNumber.setText(car.getCarNo());
        if (status == 0) {
            // The cast drops the fraction, so a price of 199.9 reads ¥199; status 0 shows the
            // daily rent price, any other status the price per 4 hours.
            holder.txtPrice.setText("¥" + (int) car.getRentPrice() + "/天");
        } else {
            holder.txtPrice.setText("¥" + (int) car.getHalfPrice() + "/4小时");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The flag "status" true and the Parcelable car go to EditCarActivity; the cast
                // needs the adapter's context to be an Activity, or it throws ClassCastException
                // on the tap.
                bundle.putBoolean("status", true);
                bundle.putParcelable("car", car);
                CommonUtil.startActivity((Activity) mContext, v, EditCarActivity.class, bundle);
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteCarEvent event = new DeleteCarEvent();
                event.setCarId(car.getId());
                // The list's status travels with the car id, so the subscriber knows which of its
                // lists the car belongs to.
                event.setType(status);
                AppService.getBus().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.txt_model)
        TextView txtModel;
        @BindView(R.id.txt_attr)
        TextView txtAttr;
        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_delete)
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists provinces from the picker's ProvinceModel data. Each row holds the province name and a
 * LinearLayout with one item_text view per city. The city views are built during bind, not in the
 * holder. Each city tap goes through ViewHolder.addOnCityClick, which posts the city's name on
 * AppService's bus.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import top.sydedor.core.AppService;
import top.sydedor.pickerview.CityModel;
import top.sydedor.pickerview.ProvinceModel;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.model.event.SelectCityEvent;

/**
 * One row per province: its name, then its cities. A city tap posts a SelectCityEvent.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    private Context mContext;
    private List<ProvinceModel> provinces;

    public ProvinceAdapter(Context mContext, List<ProvinceModel> provinces) {
        this.mContext = mContext;
        this.provinces = provinces;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_province, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProvinceModel province = provinces.get(position);
        holder.txtName.setText(province.getName());
        // The city rows are rebuilt on every bind, because holders are recycled.
        holder.llCity.removeAllViews();
        // Cities appear in getCityList order, and an empty list leaves only the name. Every city
        // view is inflated again on each bind.
        for (CityModel city : province.getCityList()) {
            // Inflated against llCity without attaching, so the LinearLayout's layout params apply
            // and the view is added explicitly below.
            TextView txtCity = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text, holder.llCity, false);
            txtCity.setText(city.getName());
            holder.addOnCityClick(txtCity, city.getName());
            holder.llCity.addView(txtCity);
        }
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.ll_city)
        LinearLayout llCity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the city name is captured, so the posted SelectCityEvent carries just that text and
         * not the CityModel.
         */
        public void addOnCityClick(View view, final String city) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectCityEvent event = new SelectCityEvent();
                    event.setCity(city);
                    AppService.getBus().post(event);
                }
            });
        }
    }
}

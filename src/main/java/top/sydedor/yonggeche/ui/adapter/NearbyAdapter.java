/*
 * Lists stores, each row showing a store picture, name and location plus a nested vertical list of
 * that store's cars. Stores come in through the constructor, and cars come in separately through
 * setUpCarList. At bind time, each row keeps only the cars whose business id equals the store id.
 * Cars must be supplied before rows bind, or the nested lists come out empty.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.model.gen.pojo.Car;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.yonggeche.R;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {
    private Context mContext;
    private List<Store> storeList;
    /**
     * Accumulates every car handed to setUpCarList, across all stores.
     */
    private List<Car> carList = new ArrayList<>();


    public NearbyAdapter(Context context, List<Store> storeList) {
        mContext = context;
        this.storeList = storeList;
    }

    /**
     * Appends rather than replaces, so passing the same cars twice lists them twice under their
     * store.
     */
    public void setUpCarList(List<Car> cars) {
        carList.addAll(cars);
    }

    @Override
    public NearbyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nearby, parent, false);
        return new NearbyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NearbyViewHolder holder, int position) {
        Store store = storeList.get(position);
        // The picture is loaded only when the image string is non-empty, and only its first
        // comma-separated entry is used.
        if (!TextUtils.isEmpty(store.getImgs())) {
            Glide.with(mContext).load(store.getImgs().split(",")[0]).into(holder.imgCoverStore);
        }
        holder.txtAddress.setText(store.getLocation());
        holder.txtNameStore.setText(store.getName());
        // Only the cars belonging to this store
        List<Car> cars = new ArrayList<>();
        // The whole car list is scanned for every row bound, so binding cost grows with the number
        // of cars.
        for (int i = 0; i < carList.size(); i++) {
            if (carList.get(i).getBusinessId() == store.getId()) {
                cars.add(carList.get(i));
            }
        }

        // A fresh CarAdapter over the filtered list is created on every bind and replaces the one
        // from the row's earlier store.
        CarAdapter adapter = new CarAdapter(mContext, cars, 0);
        holder.rvCar.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    class NearbyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cover_store)
        RoundedImageView imgCoverStore;
        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.txt_name_store)
        TextView txtNameStore;
        @BindView(R.id.ll_direction)
        LinearLayout llDirection;
        @BindView(R.id.rv_car)
        RecyclerView rvCar;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager is set once per holder, because the nested RecyclerView needs one
            // to lay out cars, while its adapter changes on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            rvCar.setLayoutManager(layoutManager);
        }
    }
}

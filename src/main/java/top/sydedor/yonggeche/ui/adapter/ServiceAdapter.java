/*
 * Binds each Service to an item_service row: company name, type, a contact line, and the created
 * time through DateFormatter.generateStringByTime. Rows have no click handling, and the list is
 * read on every bind and count, so callers change it and notify.
 */
package top.sydedor.yonggeche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import top.sydedor.model.gen.pojo.Service;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;

/**
 * One row per submitted enterprise service request.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {
    private Context mContext;
    private List<Service> services;

    public ServiceAdapter(Context mContext, List<Service> services) {
        this.mContext = mContext;
        this.services = services;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Service service = services.get(position);
        holder.txtName.setText(service.getCompanyName());
        holder.txtType.setText(service.getType());
        // Contact name, phone and city are joined with single spaces into one line.
        holder.txtContact.setText(service.getContactName() + " " + service.getPhone() + " " + service.getCity());
        // This uses the same formatter as MessageAdapter, not the getMDTime of the feedback rows.
        holder.txtTime.setText(DateFormatter.generateStringByTime(service.getCreated()));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_contact)
        TextView txtContact;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows the model names of a series as plain text rows. On tap it posts the ListBean object itself
 * on the app bus rather than a wrapper event, so a subscriber matches on the ListBean type. The
 * list is read by reference on each bind and count.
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

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.ListBean;
import top.sydedor.yonggeche.R;

/**
 * The models of one car series. A tap posts the chosen ListBean on the bus.
 */
public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Order fixes row positions; each entry's name is the row text.
     */
    private List<ListBean> listBeans;

    public CarTypeAdapter(Context mContext, List<ListBean> listBeans) {
        this.mContext = mContext;
        this.listBeans = listBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListBean listBean = listBeans.get(position);
        holder.text.setText(listBean.getName());
        // Set again on each bind so a recycled row posts its current model.
        holder.addOnItemClick(listBean);
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void addOnItemClick(final ListBean listBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because no event class wraps the bean, any other code posting a ListBean
                    // reaches the same subscribers.
                    AppService.getBus().post(listBean);
                }
            });
        }
    }
}

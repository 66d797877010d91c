/*
 * Shows a user's withdrawals as rows in a RecyclerView: the amount with a ¥ prefix, the withdrawal
 * type and account joined by a space, the creation time through DateFormatter.getMDTime, and a
 * status label from a switch on the status code. There is no click handling; rows only display
 * what the list holds.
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

import top.sydedor.model.gen.pojo.Withdraw;
import top.sydedor.util.DateFormatter;
import top.sydedor.yonggeche.R;

/**
 * One row per withdrawal: amount, account, status and time.
 */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {
    private Context mContext;
    private List<Withdraw> withdraws;

    public WithdrawAdapter(Context mContext, List<Withdraw> withdraws) {
        this.mContext = mContext;
        this.withdraws = withdraws;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_withdraw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Withdraw withdraw = withdraws.get(position);
        // The amount is appended as the getter returns it, with no rounding or formatting here.
        holder.txtMoney.setText("¥" + withdraw.getMoney());
        holder.txtType.setText(withdraw.getType() + " " + withdraw.getAccount());
        holder.txtTime.setText(DateFormatter.getMDTime(withdraw.getCreated()));
        // The statuses WithdrawListActivity's tabs name: 0 waiting, 1 in progress, 2 done.
        switch (withdraw.getStatus()) {
            case 0:
                holder.txtStatus.setText("待处理");
                break;
            case 1:
                holder.txtStatus.setText("处理中");
                break;
            case 2:
                holder.txtStatus.setText("已成功");
                break;
            default:
                // Any other code clears the label, because a recycled row would otherwise keep the
                // previous withdrawal's status text.
                holder.txtStatus.setText("");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return withdraws.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are filled by ButterKnife.bind in the constructor, so the layout must contain all
         * four ids or binding fails.
         */
        @BindView(R.id.txt_money)
        TextView txtMoney;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a non-cancelable dialog for a Message passed as the "message" extra. The activity only
 * hosts the dialog. The message title fills the text view, and for types 101 to 104 the confirm
 * label changes. Confirm routes by target type and target id to a detail screen, a list screen or
 * nothing. Both buttons dismiss the dialog and finish the activity.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import top.sydedor.model.gen.pojo.Message;
import top.sydedor.yonggeche.R;

public class DialogActivity extends AppCompatActivity {

    AlertDialog dialog;
    Message message;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // The launching intent must carry a parcelable Message under "message"; every later step
        // reads it.
        message=getIntent().getExtras().getParcelable("message");
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_order,null);
        TextView confirm=view.findViewById(R.id.confirm);
        TextView cancel=view.findViewById(R.id.cancel);
        // The view with id edit holds the message title in this layout.
        TextView title=view.findViewById(R.id.edit);
        title.setText(message.getTitle());
        // Back presses and outside taps cannot close the dialog; only the two buttons do, and each
        // also finishes the activity so no blank screen is left.
        dialog=new AlertDialog.Builder(this).setCancelable(false).setView(view).create();
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        // Only types 101 to 104 relabel confirm; every other type keeps the layout's own text.
        switch (message.getTargetType()) {
            case 101:
                confirm.setText("知道了");
                break;
            case 102:
                confirm.setText("重新提交");
                break;
            case 103:
                confirm.setText("知道了");
                break;
            case 104:
                confirm.setText("重新提交");
                break;
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // only a single order id can be parsed; lists and empty ids are handled below
                if(!TextUtils.isEmpty(message.getTargetId()) && !message.getTargetId().contains(",")){
                    // A single id must be a decimal integer: "42" is stored as order 42. A
                    // comma-separated or empty id leaves the bundle without "order".
                    bundle.putInt("order",Integer.valueOf(message.getTargetId()));
                }
                // All intents are built up front, but at most one is started. Both detail intents
                // carry the same order bundle.
                Intent intent=new Intent(DialogActivity.this,RentDetailActivity.class);
                intent.putExtras(bundle);
                Intent intentS=new Intent(DialogActivity.this,StoreOrderDetailActivity.class);
                intentS.putExtras(bundle);
                // The withdraw list opens with withdraw_status false for types 105 and 106 and
                // true for 107 and 108.
                Bundle bundleN=new Bundle();
                bundleN.putBoolean("withdraw_status",false);
                Intent intentUW=new Intent(DialogActivity.this,WithdrawListActivity.class);
                intentUW.putExtras(bundleN);

                Bundle bundleB=new Bundle();
                bundleB.putBoolean("withdraw_status",true);
                Intent intentSW=new Intent(DialogActivity.this,WithdrawListActivity.class);
                intentSW.putExtras(bundleB);

                // Types 1, 3, 5 and 7 go to the store side; 2, 4, 6 and 99 go to the rental side.
                // In both cases a comma in the id opens the list screen, a single id opens the
                // detail screen, and an empty id opens nothing. Example: type 2 with "12,15" opens
                // OrderActivity, while type 2 with "12" opens RentDetailActivity with order 12.
                switch (message.getTargetType()) {
                    case 1:
                        if(!TextUtils.isEmpty(message.getTargetId())){
                            if(message.getTargetId().contains(","))
                            {startActivity(new Intent(DialogActivity.this, StoreMainActivity.class));}
                            else{startActivity(intentS);}
                        }
                        break;
                    case 2:
                        if(!TextUtils.isEmpty(message.getTargetId())){
                            if(message.getTargetId().contains(","))
                            {startActivity(new Intent(DialogActivity.this, OrderActivity.class));}
                            else{startActivity(intent);}
                        }
                        break;
                    case 3:
                        if(!TextUtils.isEmpty(message.getTargetId())){
                            if(message.getTargetId().contains(","))
                            {startActivity(new Intent(DialogActivity.this, StoreMainActivity.class));}
                            else{startActivity(intentS);}
                        }
                        break;
                    case 4:
                        if(!TextUtils.isEmpty(message.getTargetId())){
                            if(message.getTargetId().contains(","))
                            {startActivity(new Intent(DialogActivity.this, OrderActivity.class));}
                            else{startActivity(intent);}
                        }
                        break;
                    case 5:
                        if(!TextUtils.isEmpty(message.getTargetId())){
                            if(message.getTargetId().contains(","))
                            {startActivity(new Intent(DialogActivity.this, StoreMainActivity.class));}
                            else{startActivity(intentS);}
                        }
                        break;
                    case 6:
                        if(!TextUtils.isEmpty(message.getTargetId())){
                            if(message.getTargetId().contains(","))
                            {startActivity(new Intent(DialogActivity.this, OrderActivity.class));}
                            else{startActivity(intent);}
                        }
                        break;
                    case 7:
                        if(!TextUtils.isEmpty(message.getTargetId())){
                            if(message.getTargetId().contains(","))
                            {startActivity(new Intent(DialogActivity.this, StoreMainActivity.class));}
                            else{startActivity(intentS);}
                        }
                        break;
                    case 99:
                        if(!TextUtils.isEmpty(message.getTargetId())){
                            if(message.getTargetId().contains(","))
                            {startActivity(new Intent(DialogActivity.this, OrderActivity.class));}
                            else{startActivity(intent);}
                        }
                        break;
                    // Types 101 and 103 are acknowledgements only; confirm just closes.
                    case 101:
                        break;
                    case 102:
                        startActivity(new Intent(DialogActivity.this,QualifyActivity.class));
                        break;
                    case 103:
                        break;
                    case 104:
                        startActivity(new Intent(DialogActivity.this,JoinActivity.class));
                        break;
                    case 105:
                        startActivity(intentUW);
                        break;
                    case 106:
                        startActivity(intentUW);
                        break;
                    case 107:
                        startActivity(intentSW);
                        break;
                    case 108:
                        startActivity(intentSW);
                        break;
                    case 109:
                        startActivity(new Intent(DialogActivity.this, ServiceListActivity.class));
                        break;
                    case 110:
                        startActivity(new Intent(DialogActivity.this, ServiceListActivity.class));
                        break;
                    case 111:
                        startActivity(new Intent(DialogActivity.this,FeedbackListActivity.class));
                        break;
                    case 112:
                        startActivity(new Intent(DialogActivity.this,FeedbackListActivity.class));
                        break;
                }
                // Runs for every type, including unlisted ones that start nothing, so confirm
                // always closes the dialog and the activity.
                dialog.dismiss();
                finish();
            }
        });
    }
}

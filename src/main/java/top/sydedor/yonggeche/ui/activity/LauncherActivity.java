/*
 * Routes each app start to a home screen without showing a layout of its own. It loads role and
 * uid from preferences into GenApplication and sends roles up to 1 to MainActivity. Larger roles
 * open StoreMainActivity, but if the cached store id is 0 it first fetches the store for the uid
 * and caches its id, falling back to MainActivity if that request fails.
 */
package top.sydedor.yonggeche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.core.AppService;
import top.sydedor.model.gen.pojo.Store;
import top.sydedor.yonggeche.core.GenApplication;

public class LauncherActivity extends AppCompatActivity {

    private Intent intent;
    /**
     * Set only when the store lookup runs and null otherwise, which is why onDestroy checks it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int role = AppService.getPreferencesHelper().getIntConfig("role");
        GenApplication.sUid = AppService.getPreferencesHelper().getIntConfig("uid");
        if(role>1){
            GenApplication.storeId = AppService.getPreferencesHelper().getIntConfig("storeId");
            // A stored id of 0 triggers a lookup by uid. On success the id is saved under the same
            // "storeId" key, so later starts take the else branch.
            if(GenApplication.storeId == 0){
                // The request runs on the io scheduler, and results are delivered on the main
                // thread, where starting an activity and finishing are done.
                subscription = AppService.getHttpApi().fetchStoreInfoByUid(GenApplication.sUid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Store>() {
                            @Override
                            public void call(Store store) {
                                GenApplication.storeId = store.getId();
                                AppService.getPreferencesHelper().saveConfig("storeId", store.getId());
                                intent = new Intent(LauncherActivity.this,StoreMainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                intent = new Intent(LauncherActivity.this,MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
            }else{
                intent = new Intent(this,StoreMainActivity.class);
                startActivity(intent);
                finish();
            }

        }else{
            intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A lookup still pending when the screen goes opens no home any more.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}

/*
 * Shows a full-screen, swipeable gallery of images with a "current/total" counter in the toolbar.
 * initGallery reads a comma-separated string of image addresses under "gallery" and a start index
 * under "current" from the intent. It creates one GalleryFragment per address, hands them to a
 * FragmentAdapter on the pager and keeps the counter in step with the scroll position. No MVP view
 * or presenter is used; both factory methods return null.
 */
package top.sydedor.yonggeche.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.ui.base.BaseActivity;
import top.sydedor.ui.base.MvpView;
import top.sydedor.ui.base.Presenter;
import top.sydedor.ui.widget.photoview.GalleryViewPager;
import top.sydedor.util.GenUIUtil;
import top.sydedor.util.StatusBarHelper;
import top.sydedor.yonggeche.R;
import top.sydedor.yonggeche.ui.adapter.FragmentAdapter;
import top.sydedor.yonggeche.ui.fragment.GalleryFragment;

public class GalleryActivity extends BaseActivity {

    @BindView(R.id.status_holder)
    FrameLayout statusHolder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.view_pager)
    GalleryViewPager viewPager;

    private FragmentAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String images;
    private String videos;
    /**
     * Number of images, fixed once the address string is split.
     */
    private int sumPager;
    /**
     * Zero-based page index; the counter shows it plus one.
     */
    private int currentPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, false);
        // The placeholder gets the status bar's height, so the toolbar starts below the
        // transparent status bar.
        statusHolder.getLayoutParams().height = GenUIUtil.getStatusBarHeight();
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initGallery();
    }

    @Override
    protected MvpView obtainMvpView() {
        return null;
    }

    @Override
    protected Presenter obtainPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {

    }

    private void initGallery() {
        Bundle extras = getIntent().getExtras();
        if (extras != null ) {
            images = extras.getString("gallery");
            videos = extras.getString("video");
            // getInt returns 0 when the key is absent, so the gallery then opens on the first
            // image.
            currentPager = extras.getInt("current");
        }
        if ( images != null ) {
            // For "a,b,c" this gives three pieces, so sumPager is 3 and three fragments are added
            // in that order.
            String[] urls = images.split(",");
            sumPager =  urls.length;
            for (int i = 0; i < sumPager; i++) {
                GalleryFragment fragment = new GalleryFragment();
                fragment.setImgUrl(urls[i]);
                fragmentList.add(fragment);
            }
            adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            // A start index of -1 leaves the counter text unset until the first scroll settles.
            if (currentPager != -1) {
                // With current 1 and three images the counter reads "2/3".
                txtTip.setText((String.valueOf(currentPager + 1) + "/" +String.valueOf(sumPager)));
            }
            // Index 0 is already the pager's default page, so only later pages need a jump, made
            // without animation.
            if (currentPager > 0) {
                viewPager.setCurrentItem(currentPager, false);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The tip updates only once scrolling has settled, using the last position
                    // recorded below.
                    if (state == ViewPager.SCROLL_STATE_IDLE)
                        txtTip.setText(currentPager + 1 + "/" + sumPager);
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // The position passed here is the first page currently displayed, so once
                    // scrolling is idle it matches the page that is showing.
                    currentPager = i;
                }

                @Override
                public void onPageSelected(int i) {

                }
            });
        }
    }
}

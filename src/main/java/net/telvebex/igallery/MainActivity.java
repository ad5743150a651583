/*
 * Hosts a three-page main screen (Photos, Video, Album) and a bottom selection bar with delete and
 * share buttons. onCreate builds the fragment list, pager adapter and custom tab views in a fixed
 * order, then calls updateTabs(2) so the tab styles match the album page the pager starts on. The
 * three selection callbacks slide the bar in when a selection is non-empty and out when it becomes
 * empty, while switching tabs hides the bar at once and cancels selections. The static
 * currentFragment is checked first so share and reload calls reach an open album detail before the
 * pager page.
 */
package net.telvebex.igallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.sdk.AdManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lornerex.util.FontLoader;
import com.lornerex.util.NetworkUtil;
import com.lornerex.media2.AlbumDetailFragment;
import com.lornerex.media2.AlbumDetailListener;
import com.lornerex.media2.AlbumListFragment;
import com.lornerex.media2.PhotoFragment;
import com.lornerex.media2.PhotoSelectionListener;
import com.lornerex.media2.VideoFragment;
import com.lornerex.media2.VideoSelectionListener;
import com.lornerex.model.PhotoDetail;
import com.lornerex.model.VideoDetails;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,AlbumDetailListener,PhotoSelectionListener,VideoSelectionListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Order fixed by onCreate: 0 PhotoFragment, 1 VideoFragment, 2 AlbumListFragment; updateTabs
     * casts by these positions, while onClick and onResume test the current page with instanceof.
     */
    ArrayList<Fragment> fragments;
    /**
     * Static, so shared by every MainActivity instance; this class only reads it, never assigns
     * it, and tests it with instanceof before casting.
     */
    public static Fragment currentFragment;
    /**
     * TextViews placed into tabs 0 to 2 by initTabs and restyled by updateTabs.
     */
    private TextView videoTab,photosTab,albumTab;
    private Typeface boldFont,regularFont;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press never exits.
     */
    private long lastBackPressTime = 0;
    private int screenWidth;
    /**
     * Its visibility, GONE or VISIBLE, is the state the selection callbacks and updateTabs test
     * before showing, hiding or cancelling.
     */
    private RelativeLayout selectLayout;
    private ImageView deleteButton,shareButton;
    View animatedView;

    /**
     * Holds the animation most recently started by showView or hideView.
     */
    private YoYo.YoYoString barAnimation;
    /**
     * Restyles all three tabs so only currentTab (0 photos, 1 video, 2 album) gets the highlight
     * color and filled icon, then clears any selection the other pages hold; a value outside 0 to
     * 2 changes nothing.
     */
    void updateTabs(int currentTab)
    {
        switch(currentTab)
        {
            case 0:
                photosTab.setTextColor(Color.parseColor("#007aff"));
                photosTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_photo1, 0, 0);

                videoTab.setTextColor(Color.parseColor("#848484"));
                videoTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_video2, 0, 0);

                albumTab.setTextColor(Color.parseColor("#848484"));
                albumTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_img_album2, 0, 0);

                // Moving to the photos page first closes an open album detail through goBack.
                if(currentFragment instanceof AlbumDetailFragment)
                ((AlbumDetailFragment)MainActivity.currentFragment).goBack();

                // If the selection bar is showing, it is hidden at once without animation and the
                // video page's selection is cancelled.
                if(selectLayout.getVisibility()==View.VISIBLE)
                {
                    selectLayout.setVisibility(View.GONE);
                    if(fragments.get(1) instanceof VideoFragment)
                    {
                        ((VideoFragment)fragments.get(1)).cancelSelection();
                    }
                }
                if(selectLayout.getVisibility()==View.VISIBLE)
                {
                    selectLayout.setVisibility(View.GONE);
                    if(fragments.get(viewPager.getCurrentItem()) instanceof PhotoFragment)
                    {
                        Log.e("aaaa","11111");
                        ((VideoFragment)fragments.get(1)).cancelSelection();
                    }
                    else
                    {
                        Log.e("aaaa","22222");
                    }
                }

                break;
            case 1:
                photosTab.setTextColor(Color.parseColor("#848484"));
                photosTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_photo2, 0, 0);

                videoTab.setTextColor(Color.parseColor("#007aff"));
                videoTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_video1, 0, 0);

                albumTab.setTextColor(Color.parseColor("#848484"));
                albumTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_img_album2, 0, 0);
                if(currentFragment instanceof AlbumDetailFragment)
                    ((AlbumDetailFragment)MainActivity.currentFragment).goBack();
                // Moving to the video page hides the bar and cancels the photo page's selection.
                if(selectLayout.getVisibility()==View.VISIBLE)
                {
                    selectLayout.setVisibility(View.GONE);
                    ((PhotoFragment)fragments.get(0)).cancelSelection();
                }

                break;
            case 2:
                photosTab.setTextColor(Color.parseColor("#848484"));
                photosTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_photo2, 0, 0);

                videoTab.setTextColor(Color.parseColor("#848484"));
                videoTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_video2, 0, 0);

                albumTab.setTextColor(Color.parseColor("#007aff"));
                albumTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_img_album1, 0, 0);

                // On the album page both the photo and video selections are cancelled, since
                // either could have raised the bar; unlike the other cases no goBack call is made.
                if(selectLayout.getVisibility()==View.VISIBLE)
                {
                    selectLayout.setVisibility(View.GONE);
                    ((PhotoFragment)fragments.get(0)).cancelSelection();
                    ((VideoFragment)fragments.get(1)).cancelSelection();
                }

                if(selectLayout.getVisibility()==View.VISIBLE)
                {
                    selectLayout.setVisibility(View.GONE);
                    ((VideoFragment)fragments.get(1)).cancelSelection();
                }




                break;

        }
    }
    /**
     * The titles added here are what tabLayout.setupWithViewPager turns into tabs; setting item 2
     * opens the album page first.
     */
    private void setupPager(ViewPager viewPager) {
        MainPagerAdapter pagerAdapter=new MainPagerAdapter(this,getSupportFragmentManager());

        pagerAdapter.addFragment(fragments.get(0),"Photos");
        pagerAdapter.addFragment(fragments.get(1),"Video");
        pagerAdapter.addFragment(fragments.get(2),"Album");

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(2);
    }
    /**
     * Only looks up views and wires clicks; the tab views are created later by initTabs.
     */
    private void initViews()
    {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        selectLayout=findViewById(R.id.relSelect);
        deleteButton=findViewById(R.id.imgDelete);
        shareButton=findViewById(R.id.imgShare);

        //listeners
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // A click listener makes the bar clickable, so taps on its empty parts are consumed
        // instead of reaching the page beneath; onClick does nothing for it.
        selectLayout.setOnClickListener(this);

    }
    /**
     * Must run after setupWithViewPager, which rebuilds the tabs from the adapter and would drop
     * custom views set earlier, and getTabAt(0..2) must exist. The starting styles highlight
     * Photos, which updateTabs(2) in onCreate then corrects.
     */
    private void initTabs()
    {
        photosTab= (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        photosTab.setText("Photos");
        photosTab.setTypeface(regularFont);
        photosTab.setTextColor(Color.parseColor("#007aff"));
        photosTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_photo1, 0, 0);
        tabLayout.getTabAt(0).setCustomView(photosTab);

        videoTab= (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        videoTab.setText("Video");
        videoTab.setTypeface(regularFont);
        videoTab.setTextColor(Color.parseColor("#848484"));
        videoTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_video2, 0, 0);
        tabLayout.getTabAt(1).setCustomView(videoTab);

        albumTab= (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        albumTab.setText("Album");
        albumTab.setTypeface(regularFont);
        albumTab.setTextColor(Color.parseColor("#848484"));
        albumTab.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.ic_img_album2, 0, 0);
        tabLayout.getTabAt(2).setCustomView(albumTab);

    }

    @Override
    public void onSelectionCleared() {
        // Only the album list page reacts to a cleared selection, by reloading its albums.
        if(fragments.get(viewPager.getCurrentItem()) instanceof AlbumListFragment)
        {
            ((AlbumListFragment)fragments.get(viewPager.getCurrentItem())).loadAlbums();
        }
    }
    public void showView(View view,int animNumber,int duration)
    {
        // Made visible first so the entering animation is drawn.
        view.setVisibility(View.VISIBLE);
        // animNumber indexes Techniques.values(); a number outside that range throws
        // ArrayIndexOutOfBoundsException.
        barAnimation = YoYo
                .with(Techniques.values()[animNumber])
                .duration(duration)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new ShowAnimationListener(this))
                .playOn(view);
    }
    @Override
    public void onAlbumSelectionChanged(
            ArrayList<PhotoDetail> list) {

        // A null list is ignored. A list of 3 with the bar GONE slides it up over 200 ms; a later
        // empty list with the bar VISIBLE slides it down. The visibility checks keep repeated
        // callbacks from restarting the same animation.
        if(list!=null)
        {
            if(list.size()>0)
            {
                if(selectLayout.getVisibility()==View.GONE)
                {
                    showView(selectLayout,Techniques.SlideInUp.ordinal(),200);
                }
            }
            else
            {
                if(selectLayout.getVisibility()==View.VISIBLE)
                {
                    hideView(selectLayout,Techniques.SlideOutDown.ordinal(),200);
                }
            }
        }

    }
    /**
     * Uses the shared question dialog layout with rate wording; the no-title feature is requested
     * before setContentView, and the width is 90% of the screen, e.g. 1080 px gives 972.
     */
    public void showRateDialog()
    {
        final Dialog dialog =new Dialog(this);//context is activity object
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_layou);
        dialog.getWindow().setLayout((int) (screenWidth * 0.9), LayoutParams.WRAP_CONTENT);

        TextView tvQues=dialog.findViewById(R.id.tvQues);
        TextView tvClose=dialog.findViewById(R.id.tvClose);
        TextView tvReply=dialog.findViewById(R.id.tvReply);

        tvClose.setTypeface(boldFont);
        tvReply.setTypeface(boldFont);
        tvQues.setTypeface(regularFont);
        tvQues.setText("Rate 5* to support the developer. Thank for rating!!");
        tvClose.setText("Later");
        tvReply.setText("Rate");

        tvClose.setOnClickListener(new RateLaterListener(this,dialog));
        tvReply.setOnClickListener(new RateNowListener(this,dialog));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    public void hideView(View view,int animNumber,int duration)
    {
        // The view is kept VISIBLE while it slides out and is recorded in animatedView; this
        // method never sets it to GONE.
        view.setVisibility(View.VISIBLE);
        this.animatedView=view;
        barAnimation = YoYo
                .with(Techniques.values()[animNumber])
                .duration(duration)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new HideAnimationListener(this))
                .playOn(view);

    }
    @Override
    public void onPhotoSelectionChanged(ArrayList<PhotoDetail> photos) {
        // Same show and hide rule as onAlbumSelectionChanged, for the photo page.
        if(photos!=null)
        {
            if(photos.size()>0)
            {
                if(selectLayout.getVisibility()==View.GONE)
                {
                    showView(selectLayout,Techniques.SlideInUp.ordinal(),200);
                }
            }
            else
            {
                if(selectLayout.getVisibility()==View.VISIBLE)
                {
                    hideView(selectLayout,Techniques.SlideOutDown.ordinal(),200);
                }
            }
        }

    }
    public void openMarketRating(){
        // Tries the app's own store listing through the market: scheme; if no app handles that
        // scheme, startActivity throws ActivityNotFoundException and the same listing is opened as
        // a web page instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onSelectionChanged(ArrayList<VideoDetails> selectedVideos) {
        // Same show and hide rule, for the video page's selected videos.
        if(selectedVideos!=null)
        {
            if(selectedVideos.size()>0)
            {
                if(selectLayout.getVisibility()==View.GONE)
                {
                    showView(selectLayout,Techniques.SlideInUp.ordinal(),200);
                }
            }
            else
            {
                if(selectLayout.getVisibility()==View.VISIBLE)
                {
                    hideView(selectLayout,Techniques.SlideOutDown.ordinal(),200);
                }
            }
        }

    }
    /**
     * Delete confirmation for the current selection; the deletion itself is left to
     * DeleteSelectedConfirmListener.
     */
    public void showDeleteSelectedDialog()
    {
        final Dialog dialog =new Dialog(this);//context is activity object
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_layou);
        dialog.getWindow().setLayout((int) (screenWidth * 0.9), LayoutParams.WRAP_CONTENT);

        TextView tvQues=dialog.findViewById(R.id.tvQues);
        TextView tvClose=dialog.findViewById(R.id.tvClose);
        TextView tvReply=dialog.findViewById(R.id.tvReply);

        tvClose.setTypeface(boldFont);
        tvReply.setTypeface(boldFont);
        tvQues.setTypeface(regularFont);
        tvQues.setText("Do you want delete this selected photo?");
        tvClose.setText("No");
        tvReply.setText("Yes");

        tvClose.setOnClickListener(new DeleteSelectedCancelListener(this,dialog));
        tvReply.setOnClickListener(new DeleteSelectedConfirmListener(this,dialog));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    @Override
    public void onBackPressed()
    {
        // Offline, back never exits and only shows the rate dialog. Online, two presses within
        // 2000 ms exit: a press at 10000 ms stores that time and shows the toast, one at 11500
        // finishes because 12000 > 11500, one at 12500 instead shows the toast again and resets
        // the time.
        if(!NetworkUtil.isOnline(this))
        {
            showRateDialog();
        }
        else
        {
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                finish();
            } else {
                Toast.makeText(this, R.string.question_back, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if(v==deleteButton)
        {
            showDeleteSelectedDialog();

        }
        else if(v==shareButton)
        {
            // An open album detail takes precedence over the pager page; otherwise the page type
            // picks the action, and the album list page does nothing.
            if(currentFragment instanceof AlbumDetailFragment)
            {
                ((AlbumDetailFragment)currentFragment).startShareTask();
            }
            else if(fragments.get(viewPager.getCurrentItem())instanceof PhotoFragment)
            {
                ((PhotoFragment)fragments.get(viewPager.getCurrentItem())).startShareTask();
            }
            else if(fragments.get(viewPager.getCurrentItem())instanceof VideoFragment)
            {
                ((VideoFragment)fragments.get(viewPager.getCurrentItem())).processSelectedVideos();
            }

        }
        else if(v==selectLayout)
        {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad SDK is initialized with the application before any view setup.
        AdManager.initialize(getApplication(),"YOUR_AD_APP_ID", true);
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        boldFont=FontLoader.loadTypeface(this,"ROBOTO-BOLD.TTF");
        regularFont=FontLoader.loadTypeface(this,"ROBOTO.TTF");
        // The list must be filled before setupPager, which reads indices 0 to 2.
        fragments=new ArrayList<Fragment>();
        fragments.add(PhotoFragment.newInstance());
        fragments.add(VideoFragment.newInstance());
        fragments.add(AlbumListFragment.newInstance(true));
        initViews();
        setupPager(viewPager);

        // Creates the tabs from the adapter's titles; initTabs depends on these tabs existing.
        tabLayout.setupWithViewPager(viewPager);

        initTabs();
        // Runs after initViews and initTabs because it reads selectLayout and writes to the tab
        // views; 2 matches the pager's start page.
        updateTabs(2);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }


    @Override
    protected void onDestroy() {
        AdManager.initialize(getApplication(), "YOUR_AD_APP_ID", true);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes what is on screen each time the activity returns to the foreground, including
        // the first resume after onCreate, when the pager is on the album page. The album detail
        // check is separate, so it can run together with a page reload.
        if (fragments.get(viewPager.getCurrentItem()) instanceof PhotoFragment) {
            ((PhotoFragment)fragments.get(viewPager.getCurrentItem())).reloadPhotos();
        }
        if(fragments.get(viewPager.getCurrentItem()) instanceof AlbumListFragment)
        {
            ((AlbumListFragment)fragments.get(viewPager.getCurrentItem())).loadAlbums();
        }
        if(currentFragment instanceof AlbumDetailFragment)
        {
            ((AlbumDetailFragment)currentFragment).loadPhotoDetails();
        }
    }


}

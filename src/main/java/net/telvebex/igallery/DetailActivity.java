/*
 * Full-screen pager over a photo list passed in the launching intent, with back, delete and share
 * buttons and an "n/total" page counter. onCreate reads the start position and the list, then
 * builds the adapter. The counter is refreshed by DetailPageListener on page changes and by
 * DeleteConfirmListener after a deletion. Deletion goes through showDeleteDialog, whose Yes
 * listener calls deletePhoto to remove the file and its media store row. photos, pager,
 * photoAdapter and pageNumberText are package-private, which is how those listener classes reach
 * them.
 */
package net.telvebex.igallery;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornerex.adapter.PhotoPagerAdapter;
import com.lornerex.customview.ProgressLoading;
import com.lornerex.util.FontLoader;
import com.lornerex.model.PhotoDetail;

import java.io.File;
import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index from the "position" extra, 0 when absent; only used to pick the pager's first page.
     */
    private int position;
    private ImageView deleteButton, shareButton;
    private ProgressLoading loadingView;
    private LinearLayout backLayout;
    private Typeface regularFont,boldFont;
    TextView pageNumberText;
    ViewPager pager;

    ArrayList<PhotoDetail> photos;
    PhotoPagerAdapter photoAdapter;
    private int screenWidth;

    private void initViews()
    {
        backLayout=findViewById(R.id.llBack);
        pageNumberText=findViewById(R.id.tvNumberPhoto);
        deleteButton=findViewById(R.id.imgDelete);
        shareButton=findViewById(R.id.imgShare);
        pager=findViewById(R.id.mPagerPhoto);
        loadingView=findViewById(R.id.prLoading);
        // regularFont must already be loaded, which onCreate does before calling initViews.
        pageNumberText.setTypeface(regularFont);
        backLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    //delete photo
    final void deletePhoto(String filePath)
    {
        // The media store row is deleted whatever File.delete returns, keyed by the same path
        // string.
        File file=new File(filePath);
        file.delete();
        deleteFromMediaStore(filePath);
    }

    //show delete dialog
    public void showDeleteDialog()
    {
        final Dialog dialog =new Dialog(this);//context is activity object
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_question_layou);
        // Width is 90% of the screen width read in onCreate, e.g. 1080 px gives 972; height wraps
        // the content.
        dialog.getWindow().setLayout((int) (screenWidth * 0.9), LayoutParams.WRAP_CONTENT);

        TextView tvQues=dialog.findViewById(R.id.tvQues);
        TextView tvClose=dialog.findViewById(R.id.tvClose);
        TextView tvReply=dialog.findViewById(R.id.tvReply);

        tvClose.setTypeface(boldFont);
        tvReply.setTypeface(boldFont);
        tvQues.setTypeface(regularFont);
        tvQues.setText("Do you want delete this photo?");
        tvClose.setText("No");
        tvReply.setText("Yes");

        tvClose.setOnClickListener(new DialogDismissListener(this,dialog));
        tvReply.setOnClickListener(new DeleteConfirmListener(this,dialog));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void deleteFromMediaStore(String filePath)
    {
        // Removes every image row whose DATA column equals filePath; the path is bound through the
        // ? placeholder rather than concatenated into the selection.
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,MediaStore.Images.Media.DATA+"=?",   new String[] { filePath });
    }
    @Override
    public void onClick(View v) {

        // The back button and the back key both finish with the same slide-out transition.
        if(v==backLayout)
        {
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
        else if(v==deleteButton)
        {
            showDeleteDialog();
        }
        else if(v==shareButton)
        {
            Intent shareIntent=new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/*"); // setting type to image
            // setting subject
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    "Subject Here");
            // setting text
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "Here is the share content body");
            // add image as stream
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.fromFile(new File(photos.get(pager.getCurrentItem()).getPath())));
            // show the chooser with its title
            startActivity(Intent.createChooser(shareIntent,
                    "Share this photo"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_photo_layou);

        // Read here because showDeleteDialog sizes its dialog from it.
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        position=getIntent().getIntExtra("position", 0);
        // The intent must carry the list under "photo_details"; every later size and index call
        // reads it.
        photos=getIntent().getParcelableArrayListExtra("photo_details");
        // Fonts are loaded before initViews, which applies regularFont.
        boldFont= FontLoader.loadTypeface(this,"ROBOTO-BOLD.TTF");
        regularFont=FontLoader.loadTypeface(this,"ROBOTO.TTF");
        initViews();

        photoAdapter=new PhotoPagerAdapter(this,photos);
        // The adapter is attached before setCurrentItem so the start position refers to real
        // pages; the counter is then set from the page actually selected, e.g. position 2 of 5
        // photos shows "3/5".
        pager.setAdapter(photoAdapter);
        pager.setCurrentItem(position);
        pageNumberText.setText((pager.getCurrentItem()+1)+"/"+photos.size());
        pager.addOnPageChangeListener(new DetailPageListener(this));

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the slide transition and is still passed on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
        return super.onKeyDown(keyCode, event);
    }


}

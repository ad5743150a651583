package net.telvebex.igallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lornerex.customview.TouchImageView;

public class PhotoIntentActivity extends AppCompatActivity implements View.OnClickListener {

    private TouchImageView imageView;
    private ImageView shareButton;
    /**
     * Stays null unless the intent was an image view request; onClick tests it before sharing.
     */
    private Uri sharedUri;
    private void initViews()
    {
        imageView=findViewById(R.id.imgViewIntent);
        shareButton=findViewById(R.id.imgShare);
        shareButton.setOnClickListener(this);
    }
    public void loadSharedImage() {

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Both action and MIME type must match, e.g. image/png passes; a null type, another action
        // or a video type skips loading, so Glide is never called and sharedUri stays null.
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            if (type.startsWith("image/")) {


                sharedUri=intent
                        .getData();

                // Glide loads asynchronously, showing the thumb drawable until the image arrives,
                // and center-crops the result to the view.
                Glide.with(this)
                        .load(sharedUri)
                        .placeholder(R.drawable.thumb)
                        .centerCrop()
                        .into(imageView);


            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v==shareButton)
        {
            // Without a Uri there is nothing to share, so a toast is shown instead of the chooser.
            if(sharedUri==null)
            {
                Toast.makeText(this,"Can't share this photo",Toast.LENGTH_SHORT).show();
            }
            else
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
                        sharedUri);
                // show the chooser with its title
                startActivity(Intent.createChooser(shareIntent,
                        "Share this photo"));
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_intent_layout);
        initViews();
        // initViews runs first because loadSharedImage loads into imageView.
        loadSharedImage();
    }
}

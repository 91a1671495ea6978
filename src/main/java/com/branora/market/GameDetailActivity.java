/*
 * Shows the details of one game. It parses the JSON string passed in the "mData" intent extra and
 * turns its "imgs" array into a list of image URLs for a paging banner. It also writes the
 * "content" and "name" fields into a text view and the toolbar title. The banner builds one
 * LocalImageHolderView per page, calls its createView, then calls UpdateUI with that page's URL,
 * which Glide loads into the stored view.
 */
package com.branora.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailActivity extends AppCompatActivity {


    private ConvenientBanner convenientBanner;
    private List<String> list;
    private JSONObject mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // The extra holds the toString() of one list item from the launching screen, so its keys
        // match the server's item objects.
        String data = getIntent().getStringExtra("mData");
        try {
            mData = new JSONObject(data);
            // "imgs" is read as a string and parsed again; a missing key falls back to "[]", which
            // gives an empty list and a banner with no pages.
            JSONArray array = new JSONArray(mData.optString("imgs", "[]"));

            list = new ArrayList<>();
            for(int i = 0;i<array.length();i++){
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        convenientBanner = findViewById(R.id.convenientBanner);

        // The list index of each URL becomes the banner page index, so the pages keep the order of
        // the "imgs" array.
        convenientBanner.setPages(new com.bigkoo.convenientbanner.b.CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, list)
                //设置指示器图片
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        TextView content = findViewById(R.id.content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // These null checks let a layout without a content view or toolbar still open without a
        // crash.
        if(content!=null)
        content.setText(mData.optString("content"));
        if(toolbar!=null)
            toolbar.setTitle(mData.optString("name"));

    }

    /**
     * createView must run before UpdateUI, because UpdateUI loads into the imageView field that
     * createView stores; each holder owns exactly one view.
     */
    class LocalImageHolderView implements com.bigkoo.convenientbanner.b.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Every "600" substring in the URL becomes "1080" before loading, so ".../600/a.jpg"
            // loads as ".../1080/a.jpg". SOURCE keeps the downloaded original in the disk cache.
            Glide.with(GameDetailActivity.this)
                    .load(data.replace("600","1080"))
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imageView));}
    }
}

/*
 * Lists games fetched from a server in a RecyclerView. onCreate attaches an empty adapter and then
 * starts GetDataAsyncTask. That task posts a first-page request off the main thread; its
 * onPostExecute then appends the returned item objects to the shared mData list on the UI thread
 * and notifies the adapter. MyAdapter binds each JSONObject into a GameHolder. Tapping a row opens
 * GameDetailActivity with that object as a JSON string, and the row's button opens the item's
 * "home" URI.
 */
package com.branora.market;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private MyAdapter myAdapter;
    /**
     * Only onPostExecute adds to this list, and it does so on the main thread, so the adapter only
     * sees new rows after notifyDataSetChanged.
     */
    List<JSONObject> mData = new ArrayList<>();
    private String url = "http://admin.market.example:30080/u8server/user/app/getAppInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        mRecyclerView.setAdapter(myAdapter);
        // The adapter is attached first, so when the data arrives the task only needs to notify
        // it.
        new GetDataAsyncTask().execute();
    }

    /**
     * Finds each row's child views once per inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    class GameHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;
        final TextView desc;
        final TextView good;
        final Button down;

        GameHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            good = itemView.findViewById(R.id.good);
            down = itemView.findViewById(R.id.down);


        }
    }

    class MyAdapter extends RecyclerView.Adapter<GameHolder> {

        @Override
        public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
            // params, while leaving the adding of the view to the RecyclerView.
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_game, parent, false);
            return new GameHolder(view);
        }

        @Override
        public void onBindViewHolder(GameHolder holder, final int position) {
            // Each optString call returns an empty string for a missing key, so an incomplete item
            // shows blank text instead of failing.
            holder.title.setText(mData.get(position).optString("name"));
            holder.desc.setText(mData.get(position).optString("content"));
            holder.good.setText(mData.get(position).optString("good"));

            try {
                // "imgs" is parsed here only to print each entry. A missing key yields an empty
                // string, which does not parse, and that exception is caught and logged.
                JSONArray array = new JSONArray(mData.get(position).optString("imgs"));
                for (int i=0;i<array.length();i++){
                    System.out.println(array.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The launcher icon is shown while the image loads and again if the load fails, so a
            // row never shows an empty image area.
            Glide.with(MainActivity.this)
                    .load(mData.get(position).optString("icon"))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(holder.img));

            // The listeners capture the position given at bind time. Recycled rows are bound
            // again, so a click always reads the item bound to that row most recently.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this,GameDetailActivity.class);
                    // The item travels as its JSON text, and GameDetailActivity parses it back
                    // with new JSONObject.
                    intent.putExtra("mData",mData.get(position).toString());
                    startActivity(intent);
                }
            });

            holder.down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URI is offered to any app that handles ACTION_VIEW. If no app can, the
                    // exception is only logged, so the tap has no visible effect.
                    Uri uri = Uri.parse(mData.get(position).optString("home"));
                    Intent intent =new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // This stays 0 until the task delivers data, so the list starts empty.
            return mData.size();
        }
    }


    private class GetDataAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            Map<String, String> parameters = new HashMap<>();
            // Only page "0", with up to 10 items, is ever requested; no code here fetches later
            // pages.
            parameters.put("curPage", "0");
            parameters.put("pageSize", "10");

            // This runs on a worker thread because Android forbids network calls on the main
            // thread. The response string is passed on to onPostExecute.
            return U8HttpUtils.httpPost(url, parameters);
        }

        @Override
        protected void onPostExecute(String data) {
            try {
                JSONObject jo = new JSONObject(data);
                // A state of 1 counts as success; any other value shows the failure toast. New
                // items are appended rather than replacing old ones.
                if (jo.optInt("state") == 1) {
                    JSONArray array = jo.optJSONObject("data").optJSONArray("items");
                    for (int i = 0; i < array.length(); i++) {
                        mData.add(array.getJSONObject(i));
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(MainActivity.this, "獲取數據失敗！", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this, "獲取數據失敗！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

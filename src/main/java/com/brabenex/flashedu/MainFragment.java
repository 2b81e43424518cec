/*
 * Shows a swipeable deck of YouTube video cards and saves right-swiped videos under the signed-in
 * user's Firebase node. onCreateView builds three parallel lists (ids, titles, thumbnail URLs) and
 * shares them by reference with SwipeDeckAdapter. It then starts the Background task, which calls
 * the YouTube Data API twice: once for a playlist, then for videos related to one item picked at
 * random from it. The task gathers results in its own lists off the main thread and appends them
 * to the shared lists in onPostExecute before notifying the adapter. Tapping a card opens
 * VideoActivity with a shared-element transition, and reset reattaches the fragment so the whole
 * load runs again.
 */
package com.brabenex.flashedu;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daprlabs.aaron.swipedeck.SwipeDeck;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    private SwipeDeck cardStack;
    private SwipeDeckAdapter adapter;
    /**
     * These are the same list objects the adapter reads, and index i in each describes one video.
     * They are appended to together, only in onPostExecute, which keeps them aligned.
     */
    private ArrayList<String> idList, titleList, thumbnailList;
    private Context context;
    private String uid;
    private View parentView;
    private Button undo_swipe, reset_cards;
    private InterstitialAd mInterstitialAd;
    /**
     * Points at the child node named by the user's uid; each right swipe pushes a record under it.
     */
    private DatabaseReference database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.fragment_main, container, false);
        context = getContext();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        cardStack = parentView.findViewById(R.id.swipe_deck);
        idList = new ArrayList<>();
        titleList = new ArrayList<>();
        thumbnailList = new ArrayList<>();
        undo_swipe = parentView.findViewById(R.id.undo_swipe);
        reset_cards = parentView.findViewById(R.id.reset_cards);

        // The adapter stores these list references, not copies, so later addAll calls on the
        // fields show up in the deck once notifyDataSetChanged runs.
        adapter = new SwipeDeckAdapter(idList, titleList, thumbnailList, context);

        database = FirebaseDatabase.getInstance().getReference().child(uid);

        undo_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardStack.unSwipeCard();
            }
        });
        reset_cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Detaching and reattaching runs onCreateView again, which creates new empty
                // lists, a new adapter and a new Background fetch, giving a fresh random set of
                // cards.
                fragmentTransaction.detach(MainFragment.this).attach(MainFragment.this).commit();
            }
        });
        //Check YouTube player service
        int response = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context);
        // The dialog cannot be cancelled, so the user has to pick one of the two buttons, and both
        // of them finish the hosting activity.
        if (response != YouTubeInitializationResult.SUCCESS) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Youtube is required for this app to work");
            builder.setPositiveButton("Download Youtube", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")));
                    getActivity().finish();
                }
            });
            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getActivity().finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
        //Background execution of loading videos
        new Background().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "true");

        // The adapter is attached while its lists are still empty; cards appear when onPostExecute
        // appends data and calls notifyDataSetChanged.
        if (cardStack != null)
            cardStack.setAdapter(adapter);


        cardStack.setCallback(new SwipeDeck.SwipeDeckCallback() {
            @Override
            public void cardSwipedLeft(long position) {
            }

            @Override
            public void cardSwipedRight(long position) {
                // position is the adapter index of the swiped card, so it selects the matching id
                // and title from the parallel lists.
                String vid = idList.get((int) position);
                String title = titleList.get((int) position);
                // push() creates a child with a new unique key under the uid node, so every right
                // swipe adds a separate record, even for a video already saved.
                DatabaseReference temp = database.push();
                temp.child("videoId").setValue(vid);
                temp.child("title").setValue(title);
            }
        });
        return parentView;
    }

    /**
     * Turns index i of the three shared lists into one card. getCount and getItem use the id list,
     * and getItemId is the position itself.
     */
    public class SwipeDeckAdapter extends BaseAdapter {

        private final List<String> data;
        private final List<String> titleList;
        private final List<String> urlList;
        private final Context context;

        public SwipeDeckAdapter(List<String> data, ArrayList<String> titleList, ArrayList<String> urlList, Context context) {
            this.data = data;
            this.titleList = titleList;
            this.urlList = urlList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled view already holds single_card's children, so only a null convertView
            // needs inflating; the contents below are rebound in both cases.
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                v = inflater.inflate(R.layout.single_card, parent, false);
            }

            final ImageView imageView = v.findViewById(R.id.thumbnail_image);
            final TextView textView = v.findViewById(R.id.title_text);
            Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/cleaarsans.ttf");

            textView.setTypeface(custom_font);

            // These transition names match the strings in the Pairs built in the click handler,
            // which makeSceneTransitionAnimation uses to carry the title and thumbnail into
            // VideoActivity.
            textView.setTransitionName("titleTransition");
            textView.setText(titleList.get(position));
            imageView.setTransitionName("imageTransition");
            // Scales the thumbnail to 320x180 (a 16:9 ratio) and crops the centre to fill the
            // ImageView.
            Picasso.with(context).load(urlList.get(position)).resize(320, 180).centerCrop().into(imageView);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    Bundle bundle = new Bundle();
                    // VideoActivity receives the video id under "vid" and the title under "title";
                    // position is final so the listener reads the entry for this card.
                    bundle.putString("vid", data.get(position));
                    bundle.putString("title", titleList.get(position));
                    intent.putExtras(bundle);
                    Pair<View, String> p1 = new Pair<>(textView, "titleTransition");
                    Pair<View, String> p2 = new Pair<>(imageView, "imageTransition");
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), p1, p2);
                    startActivity(intent, options.toBundle());
                }
            });


            return v;
        }
    }

    /**
     * An inner (non-static) task, so it can write the fragment's lists and adapter; the lint
     * warning about holding on to the fragment is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    class Background extends AsyncTask<String, Integer, ArrayList> {
        /**
         * This initializer runs when the task is constructed, so parentView must already be
         * inflated; onCreateView creates the task only after that.
         */
        final LinearLayout loadingLayout = parentView.findViewById(R.id.loadingLayout);
        // Filled off the main thread, and added to the adapter's lists in onPostExecute.
        final ArrayList<String> ids = new ArrayList<>(), titles = new ArrayList<>(), urls = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading overlay stays visible until onPostExecute hides it.
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<String> doInBackground(String... strings) {

            // Holds the pieces of the related-videos URL, which are joined with no separator
            // further down.
            ArrayList<String> urlGeneric = new ArrayList<>();
            URL url, url2;
            HttpURLConnection urlConnection, urlConnection2;
            InputStream inputStream, inputStream2;

            try {
                Random r = new Random();
                //get playlist items from youtube
                url2 = new URL("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&playlistId=PLN_VEYjh8gCByLq9iBB_yP4Qyhh95DMyH&fields=items%2Fsnippet%2FresourceId%2FvideoId&key=YOUR_API_KEY");
                urlConnection2 = (HttpURLConnection) url2.openConnection();

                inputStream2 = new BufferedInputStream(urlConnection2.getInputStream());

                BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(inputStream2));
                // available() is only a starting capacity for the builder; the loop reads until
                // readLine returns null.
                StringBuilder stringBuilder2 = new StringBuilder(inputStream2.available());
                String s2;
                while ((s2 = bufferedReader2.readLine()) != null) {
                    stringBuilder2.append(s2).append('\n');
                }
                bufferedReader2.close();
                urlConnection2.disconnect();
                String jsonString2 = stringBuilder2.toString();

                JSONObject jsonObject2 = new JSONObject(jsonString2);

                // The request's fields filter cuts each item down to snippet.resourceId.videoId,
                // the path read two lines below.
                JSONArray jsonArray = new JSONArray(jsonObject2.getJSONArray("items").toString());
                // Picks one playlist item at random: with 50 items, nextInt(50) returns 0 to 49.
                // That item's video id seeds the related-videos search.
                JSONObject jsonObject3 = new JSONObject(jsonArray.getString(r.nextInt(jsonArray.length())));
                String vid_generic = jsonObject3.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");

                //get videos related to a random video of the playlist
                urlGeneric.add("https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=20&order=relevance&relatedToVideoId=");

                urlGeneric.add(vid_generic);
                urlGeneric.add("&safeSearch=moderate&topicId=%2Fm%2F01k8wb&type=video&videoCategoryId=27&videoLicense=any&videoSyndicated=true&fields=items(id%2FvideoId%2Csnippet(thumbnails%2Fhigh%2Furl%2Ctitle))&key=YOUR_API_KEY");

                // Concatenates the prefix, the video id and the rest of the query, so the id lands
                // right after relatedToVideoId=.
                url = new URL(TextUtils.join("", urlGeneric));

                urlConnection = (HttpURLConnection) url.openConnection();
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder(inputStream.available());
                String s;
                while ((s = bufferedReader.readLine()) != null) {
                    stringBuilder.append(s).append('\n');
                }
                bufferedReader.close();
                urlConnection.disconnect();

                String jsonString = stringBuilder.toString();

                JSONObject jsonObjectTemp = new JSONObject(jsonString);

                JSONArray jsonArrayItems = new JSONArray(jsonObjectTemp.getJSONArray("items").toString());

                // Reads exactly 20 items, matching maxResults=20. If the response has fewer,
                // getString throws a JSONException and the catch below ends the work, keeping the
                // items read before that point.
                for (int i = 0; i < 20; i++) {

                    JSONObject j = new JSONObject(jsonArrayItems.getString(i));
                    JSONObject snippet = new JSONObject(j.getString("snippet"));
                    // The id object is parsed only to get videoId; the same variable is then
                    // reused for the high-resolution thumbnail object.
                    JSONObject thumbnails = new JSONObject(j.getString("id"));
                    String vid = thumbnails.getString("videoId");
                    String title = snippet.getString("title");

                    thumbnails = snippet.getJSONObject("thumbnails").getJSONObject("high");
                    String thumbnail = thumbnails.getString("url");

                    // Skipping an id already collected keeps the three lists the same length and
                    // aligned by index.
                    if (!ids.contains(vid)) {
                        ids.add(vid);
                        titles.add(title);
                        urls.add(thumbnail);
                    }

                }

            } catch (IOException e) {
                // After a network error the lists keep whatever was gathered before it, possibly
                // nothing, and onPostExecute still runs because the exception is caught here.
                e.printStackTrace();

            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            // onPostExecute takes its data from the ids, titles and urls fields, not from this
            // return value.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(ArrayList arrayList) {
            super.onPostExecute(arrayList);
            // This runs on the main thread, after doInBackground has finished.
            idList.addAll(ids);
            titleList.addAll(titles);
            thumbnailList.addAll(urls);
            // The adapter holds these same list objects, so this call is what makes the new cards
            // appear in the deck.
            adapter.notifyDataSetChanged();
            // INVISIBLE hides the overlay but keeps its layout space.
            loadingLayout.setVisibility(View.INVISIBLE);
        }


    }

}

/*
 * Shows one newspaper as a vertical list of its categories, where each row holds a horizontally
 * scrolling strip of that category's articles. onCreate looks up the newspaper from the
 * "newspaperId" extra, or uses the favourite newspaper when the one found is flagged as favourite,
 * and then fills parsedFeedList with one null slot per category. With a connection, the inner
 * adapter starts one download per category, and onFeedDownloadFinish stores the parsed result in
 * that category's slot and refreshes the list on the UI thread. Offline, rows are filled from
 * stored feed JSON for categories in offline mode. Tapping an article puts the selection in
 * DataManager and opens ArticleActivity.
 */
package com.raldelio.ca;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.raldelio.ca.common.ArticleFeedResponse;
import com.raldelio.ca.common.CategoryFeedAdapter;
import com.raldelio.ca.common.Feed;
import com.raldelio.ca.common.FeedData;
import com.raldelio.ca.common.FeedEntry;
import com.raldelio.ca.common.IAlertInputDelegate;
import com.raldelio.ca.common.IFeedDownloadCallback;
import com.raldelio.ca.common.NewsCategory;
import com.raldelio.ca.common.NewsPaper;
import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.manager.PersistentManager;
import com.raldelio.ca.util.DataHelper;
import com.raldelio.ca.util.DownloadFeedThread;
import com.raldelio.ca.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class NewspaperActivity extends BaseActivity {
    /**
     * The newspaper being shown; when the one looked up by id is the favourite newspaper, this is
     * replaced by the object DataManager returns for the favourite.
     */
    NewsPaper newspaper;
    /**
     * When true, rows show each category's favourite name instead of its title and hide the star
     * button.
     */
    Boolean isFavoriteNewspaper = false;
    ListView categoryList;
    /**
     * Set in onDestroy and read by download callbacks, which may finish after the activity is
     * gone.
     */
    boolean finishActivity = false;
    /**
     * Holds one slot per category, indexed like the adapter positions and
     * newspaper.getCategories(). Null means not loaded yet, and an ArticleFeedResponse without
     * response data marks a failed download.
     */
    ArrayList<ArticleFeedResponse> parsedFeedList = null;
    /**
     * Sampled once in onCreate, so the activity stays in online or offline mode for its whole life
     * even if the connection changes.
     */
    Boolean hasInternet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishActivity = false;
        hasInternet = Utility.checkInternetConnection(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the key is absent; the extras Bundle itself must be present or
        // this line throws.
        int newspaperId = extras.getInt("newspaperId");

        this.newspaper = DataManager.getInstance().getNewspaperWithId(newspaperId);
        if (newspaper != null) {
            isFavoriteNewspaper = newspaper.isFavoriteNewspaper();
            // For the favourite newspaper the id is re-read from the replacement object, so the
            // log below shows the id actually displayed.
            if (isFavoriteNewspaper) {
                newspaper = DataManager.getInstance().getFavoriteNewspaper(getApplicationContext());
                newspaperId = newspaper.getId();
            }

            Log.v("CanadianNewspapers", "Start activity for newspaper Id:" + newspaperId);

            // The layout is only set when a newspaper was found; otherwise the activity finishes
            // without showing anything.
            setContentView(R.layout.newspaper);

            TextView title = (TextView) findViewById(R.id.newspaper_title);
            title.setText(newspaper.getTitle());
            categoryList = (ListView) findViewById(R.id.categoryList);
            categoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view,
                                                 int scrollState) {
                    // nothing to do
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    if (visibleItemCount == 0) {
                        return;
                    }
                    if (parsedFeedList == null) {
                        return;
                    }
                    List<String> downloadURLs = new ArrayList<>();
                    int len = firstVisibleItem + visibleItemCount;
                    for (int i = firstVisibleItem; i < len; i++) {
                        if (i >= parsedFeedList.size()) {
                            break;
                        }
                        ArticleFeedResponse feedResponse = parsedFeedList.get(i);
                        if (feedResponse == null) {
                            continue;
                        }
                        Feed feedResp = feedResponse
                                .getResponseData();
                        if (feedResp == null) {
                            continue;
                        }
                        FeedData aFeed = feedResp.getFeed();
                        if (aFeed == null) {
                            continue;
                        }
                        List<FeedEntry> entries = aFeed.getEntries();
                        if (entries == null) {
                            continue;
                        }
                        for (FeedEntry entry : entries) {
                            String imgURl = entry.getImageURL();
                            if (!TextUtils.isEmpty(imgURl)) {
                                downloadURLs.add(imgURl);
                            }
                        }
                    }

                    if (downloadURLs.size() == 0) {
                        return;
                    }
                }
            });

            ArrayList<NewsCategory> feeds = newspaper.getCategories();

            // Every slot is pre-filled with null because ArrayList.set throws for an index at or
            // past size(). With 4 categories the list becomes [null, null, null, null], and both
            // getView and onFeedDownloadFinish can then set any position 0 to 3.
            parsedFeedList = new ArrayList<>();
            parsedFeedList.ensureCapacity(feeds.size());
            for (int i = 0; i < feeds.size(); i++) {
                parsedFeedList.add(i, null);
            }

            // The array keeps the order of getCategories(), so adapter position i, parsedFeedList
            // slot i and category i all refer to the same category.
            NewsCategory[] categoryArray = new NewsCategory[feeds.size()];
            feeds.toArray(categoryArray); // fill the array

            CategoryListAdapter adapter = new CategoryListAdapter(this.getApplicationContext(), categoryArray);
            categoryList.setAdapter(adapter);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing drops the size to 0, so a download that finishes later fails its set() call.
        // onFeedDownloadFinish catches that failure.
        if (parsedFeedList != null) {
            parsedFeedList.clear();
        }
        finishActivity = true;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The ad container is looked up and attached on every start, not just on the first one.
        this.setAdViewContainer((LinearLayout) this.findViewById(R.id.bannersLayout));
        addAdsView();
    }

    /**
     * Binds each category row and receives feed download results. The position passed to a
     * download ties its result back to the same row and slot.
     */
    class CategoryListAdapter extends ArrayAdapter<NewsCategory> implements IFeedDownloadCallback {
        private final Context context;
        private final NewsCategory[] values;
        /**
         * Set to true when a download for that position starts and never cleared. A category is
         * therefore fetched at most once per activity, and a failed fetch is not retried.
         */
        private final Boolean[] feedDownloaded;

        public CategoryListAdapter(Context context, NewsCategory[] values) {
            super(context, R.layout.category_item, values);
            this.context = context;
            this.values = values;
            this.feedDownloaded = new Boolean[values.length];
            for (int i = 0; i < feedDownloaded.length; i++) {
                feedDownloaded[i] = false;
            }
        }

        /**
         * A new listener is made for every bind, so a recycled button always acts on the category
         * currently shown in its row.
         */
        class FavoriteListener implements View.OnClickListener, IAlertInputDelegate {
            NewsCategory newsCategory;
            ImageButton listenButton;

            public FavoriteListener(ImageButton button, NewsCategory newsCat) {
                newsCategory = newsCat;
                listenButton = button;
            }

            @Override
            public void onClick(View v) {
                // Turning a favourite on only opens a name prompt, pre-filled with "newspaper -
                // category"; the category changes only if alertInputOnFinish runs. Turning it off
                // applies at once, stores a null name and switches to the same icon getView uses
                // for non-favourites.
                Boolean currentFav = newsCategory.isFavorite();
                Boolean newFav = !currentFav;

                if (newFav) {
                    Utility.showAlertInputPrompt(NewspaperActivity.this, context.getString(R.string.input_title),
                            context.getString(R.string.input_promt), newspaper.getTitle() + " - "
                                    + newsCategory.getTitle(), this);
                } else {
                    listenButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favourite_selected));
                    newsCategory.setFavorite(newFav);
                    PersistentManager.getInstance(context)
                            .updateFavoriteSettingForNewspaper(newspaper.getId(),
                                    newsCategory.getId(), null,
                                    newFav);
                }
            }

            /**
             * Besides saving the chosen name, this also turns on offline mode for the category and
             * persists it. getView's offline branch requires that mode before it reads a stored
             * feed.
             */
            @Override
            public void alertInputOnFinish(String value) {
                newsCategory.setFavorite(true);
                PersistentManager.getInstance(context)
                        .updateFavoriteSettingForNewspaper(newspaper.getId(),
                                newsCategory.getId(), value, true);
                newsCategory.setOfflineMode(true);
                PersistentManager.getInstance(context)
                        .updateOfflineSettingForNewspaper(newspaper.getId(), newsCategory.getId(), true);
                listenButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favourite));
            }
        }

        /**
         * Fills a row from the category at this position. Offline it loads the category's stored
         * feed, and online it shows the downloaded slot or starts the download.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsCategory newsCat = values[position];
            ViewHolder vHolder;

            // Child views are looked up once per inflated row and kept in a ViewHolder tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.category_item, null);

                vHolder = new ViewHolder();
                vHolder.text = (TextView) convertView.findViewById(R.id.category_title);
                vHolder.horizontalList = (HorizontalListView) convertView.findViewById(R.id.article_list);
                vHolder.spinner = (ProgressBar) convertView
                        .findViewById(R.id.feed_progress);
                vHolder.favBtn = (ImageButton) convertView
                        .findViewById(R.id.set_fav_button);
                // The button is hidden only when a row is first inflated. That is enough because
                // every row in this list belongs to the same newspaper.
                if (isFavoriteNewspaper) {
                    vHolder.favBtn.setVisibility(View.GONE);
                }

                convertView.setTag(vHolder);
            } else {
                vHolder = (ViewHolder) convertView.getTag();
                // On a recycled row the strip may still be scrolled for another category. If its X
                // offset differs from this category's saved offset, the strip is reset and the
                // saved offset is handed back through setCurrentX.
                int saveOffset = newsCat.getNewsOffset();

                //invalid saved offset
                if (saveOffset != vHolder.horizontalList.getCurrentXOffset()) {
                    vHolder.horizontalList.reset();
                    newsCat.setCurrentX(saveOffset);
                }
            }

            // onItemSelected reads this tag to find which category an article tap belongs to.
            vHolder.horizontalList.setTag(position);
            // The category itself records the strip's scroll offset, which the recycling check
            // above compares against.
            vHolder.horizontalList.setScrollXOffSetRecorder(newsCat);

            // The two spaces on each side of the title are part of the displayed text.
            if (isFavoriteNewspaper) {
                vHolder.text.setText("  "
                        + newsCat.getFavoriteName() + "  ");
            } else {
                vHolder.text.setText("  "
                        + newsCat.getTitle() + "  ");
            }
            if (newsCat.isFavorite()) {
                vHolder.favBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favourite));
            } else {
                vHolder.favBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favourite_selected));
            }
            vHolder.favBtn.setTag(position);
            vHolder.favBtn.setOnClickListener(new FavoriteListener(vHolder.favBtn, newsCat));

            if (!hasInternet) {
                if (newsCat.isOfflineMode()) {
                    // The stored JSON is parsed only on the first bind and cached in
                    // parsedFeedList, so later scrolls reuse the parsed result.
                    ArticleFeedResponse feedData = parsedFeedList.get(position);
                    if (feedData == null) {
                        String feedJson = PersistentManager.getInstance(getApplicationContext())
                                .getFeedDataForNewspaperCategory(newsCat.getNewspaperId(),
                                        newsCat.getId());
                        feedData = DataHelper.parseFeedJson(feedJson);
                        parsedFeedList.set(position, feedData);
                    }
                    if (feedData != null) {
                        List<FeedEntry> feeds = feedData.getResponseData()
                                .getFeed().getEntries();
                        vHolder.spinner.setVisibility(View.GONE);
                        setFeedAdapterForHorizontalList(vHolder.horizontalList,
                                feeds);
                    }
                }
                // A recycled row may still hold another category's articles, so a category with
                // no stored feed is shown empty.
                if (parsedFeedList.get(position) == null) {
                    setFeedAdapterForHorizontalList(vHolder.horizontalList, new ArrayList<FeedEntry>());
                }
            } else {
                // Online, a position first shown with a null slot gets an empty strip, a visible
                // spinner and a download. For example, at position 2 the flag is set and a thread
                // starts for slot 2. When its callback fills slot 2 and notifies the adapter, this
                // bind runs again, finds data, shows the entries and hides the spinner.
                ArticleFeedResponse feedData = parsedFeedList.get(position);
                if (feedData != null) {
                    Feed parsedFeed = feedData
                            .getResponseData();
                    if (parsedFeed != null) {
                        List<FeedEntry> feeds = parsedFeed.getFeed()
                                .getEntries();
                        // Each entry's image URL is updated using the category's image position
                        // before the entries are shown.
                        Utility.updateFeedEntryImageURL(feeds,
                                newsCat.getImagePosition());
                        setFeedAdapterForHorizontalList(vHolder.horizontalList,
                                feeds);
                    } else {
                        // a feed that failed leaves its row empty
                        setFeedAdapterForHorizontalList(vHolder.horizontalList, new ArrayList<FeedEntry>());
                    }
                    // The spinner is hidden for both loaded and failed feeds, because either one
                    // leaves a non-null slot.
                    vHolder.spinner.setVisibility(View.GONE);
                } else {
                    setFeedAdapterForHorizontalList(vHolder.horizontalList,
                            new ArrayList<FeedEntry>());
                    if (!feedDownloaded[position]) {
                        feedDownloaded[position] = true;
                        vHolder.spinner.setVisibility(View.VISIBLE);

                        DownloadFeedThread downloader = new DownloadFeedThread(
                                getApplicationContext(), newsCat.getNewspaperId(),
                                newsCat.getId(),
                                newsCat.getFeedURL());
                        // The callback and position together let onFeedDownloadFinish write into
                        // the right slot of parsedFeedList.
                        downloader.setCallback(this);
                        downloader.setFeedPos(position);
                        downloader.start();
                    }
                }
            }

            return convertView;
        }

        /**
         * Reuses the strip's adapter when it has one. Lists are compared by reference, so passing
         * the list already shown does nothing, while a fresh empty list always triggers a refresh.
         * The item listener is replaced on every call.
         */
        private void setFeedAdapterForHorizontalList(
                HorizontalListView categoryView, List<FeedEntry> feeds) {
            CategoryFeedAdapter existingAdapter = (CategoryFeedAdapter) categoryView.getAdapter();
            if (existingAdapter != null) {
                List<FeedEntry> currentFeedList = existingAdapter.getFeedList();
                if (currentFeedList != feeds) {
                    System.gc();
                    existingAdapter.setFeedList(feeds);
                    existingAdapter.notifyDataSetChanged();
                }
            } else {
                CategoryFeedAdapter feedAdapter = new CategoryFeedAdapter(
                        NewspaperActivity.this, feeds);
                categoryView.setAdapter(feedAdapter);
            }
            categoryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                       @Override
                                                       public void onItemSelected(
                                                               AdapterView<?> parentView, View selectedItemView,
                                                               int position, long id) {
                                                           Intent nextActivity = new Intent(getApplicationContext(),
                                                                   ArticleActivity.class);

                                                           // The tag is the category position set in getView,
                                                           // while position here is the article's index inside
                                                           // the strip.
                                                           int selectedCatIndex = (int) parentView
                                                                   .getTag();
                                                           NewsCategory category = newspaper
                                                                   .getCategories().get(selectedCatIndex);
                                                           nextActivity.putExtra("categoryTitle",
                                                                   category.getTitle());
                                                           nextActivity.putExtra("articleIndex",
                                                                   position);
                                                           // The extras carry only the category title and
                                                           // article index. The category, the strip's full
                                                           // entry list and the current index are placed in
                                                           // DataManager.
                                                           DataManager.getInstance().getSelectedItem().setNewsCategory(category);
                                                           CategoryFeedAdapter feedAdapter = (CategoryFeedAdapter) parentView
                                                                   .getAdapter();
                                                           DataManager.getInstance().setSelectedFeeds(
                                                                   feedAdapter.getFeedList());
                                                           DataManager.getInstance().setCurrentIndex(position);

                                                           // The activity is started from the application
                                                           // context rather than an Activity, and Android
                                                           // requires FLAG_ACTIVITY_NEW_TASK for that.
                                                           nextActivity
                                                                   .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                           getApplicationContext().startActivity(nextActivity);
                                                       }

                                                       @Override
                                                       public void onNothingSelected(
                                                               AdapterView<?> parentView) {
                                                       }
                                                   }
            );
        }

        /**
         * This runs off the UI thread, which is why the refresh below goes through runOnUiThread.
         * A parse result of null is stored as an empty response so the row stops loading.
         */
        @Override
        public void onFeedDownloadFinish(String data, int position) {
            ArticleFeedResponse feedData = DataHelper.parseFeedJson(data);
            try {
                // onDestroy clears parsedFeedList, so a download finishing after that makes set()
                // throw IndexOutOfBoundsException; it is caught so the worker thread survives.
                // A failed feed is kept as an answer without data, so getView ends its spinner.
                parsedFeedList.set(position, feedData != null ? feedData : new ArticleFeedResponse());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // notifyDataSetChanged rebinds the visible rows, and getView then picks up the newly
            // filled slot.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // finishActivity is set in onDestroy, so a late callback does not refresh the
                    // rows of a destroyed activity.
                    if (!finishActivity) {
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Caches a row's child views in the row's tag; the fields are filled only when the row is
         * inflated.
         */
        class ViewHolder {
            protected TextView text;
            protected HorizontalListView horizontalList;
            protected ProgressBar spinner;
            protected ImageButton favBtn;

        }
    }
}

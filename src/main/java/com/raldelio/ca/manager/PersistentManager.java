/*
 * Stores the app's newspaper directory, per-category settings, favorites and downloaded feed text
 * in a local SQLite database, and reads them back as model objects. A nested SQLiteOpenHelper
 * builds five tables, and each public method opens a database through it, runs its statements and
 * closes it before returning. The first call to getNewspaperList is detected by the '0' sentinel
 * in APP_SETTING. It seeds NEWSPAPER and NEWSCATEGORY from the bundled news.plist asset and stamps
 * the check time, and later calls rebuild the list from those tables. The offline, feed-data and
 * order updates match rows created by that seeding, so before it runs they change nothing.
 */
package com.raldelio.ca.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.raldelio.ca.common.FavoriteCategory;
import com.raldelio.ca.common.NewsCategory;
import com.raldelio.ca.common.NewsPaper;
import com.raldelio.ca.util.plist.PListXMLHandler;
import com.raldelio.ca.util.plist.PListXMLParser;
import com.raldelio.ca.util.plist.domain.Array;
import com.raldelio.ca.util.plist.domain.Dict;
import com.raldelio.ca.util.plist.domain.PList;
import com.raldelio.ca.util.plist.domain.PListObject;
import com.raldelio.ca.util.plist.domain.PListObjectType;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.ListIterator;

public class PersistentManager {
    Context context;
    /**
     * Shared instance handed out by getInstance; the public constructor can still create separate
     * managers, each with its own helper.
     */
    private static PersistentManager instance = null;
    /**
     * Every stored time string uses this pattern of month, day and four-digit year, so stored
     * times carry no time of day and two updates on the same day store the same string.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Created once per manager; every public method gets its database from this helper rather than
     * opening files directly.
     */
    private MyDatabaseHelper dbHelper;

    public PersistentManager(Context context) {
        this.context = context;
        dbHelper = new MyDatabaseHelper(context);
    }

    /**
     * Lazily creates the shared manager on first call; the context passed then is kept, and
     * contexts passed on later calls are ignored.
     */
    public static PersistentManager getInstance(Context cxt) {
        if (instance == null) {
            instance = new PersistentManager(cxt);
        }
        return instance;
    }

    /**
     * Owns the schema; the framework calls onCreate for a new database file and onUpgrade when the
     * stored version is lower than DATABASE_VERSION.
     */
    class MyDatabaseHelper extends SQLiteOpenHelper {
        // update this database version whenever changing database structure
        public static final int DATABASE_VERSION = 37;

        /**
         * On-disk file name; changing it starts an empty database and leaves the old file in
         * place.
         */
        public static final String DATABASE_NAME = "tinnong.db";

        private MyDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Builds all five tables; NEWSCATEGORY and FEED_CACHE use composite keys so that category
         * ids only need to be unique within one newspaper.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.d("PersistentManager", "Creating database...");

            // for update checking time
            db.execSQL("CREATE TABLE APP_SETTING (LAST_DATA_CHECK_TIME VARCHAR(100));");
            // The single APP_SETTING row starts as '0', which getLastDataUpdateTime reads as never
            // checked, so the first getNewspaperList call takes the seeding path.
            db.execSQL("INSERT INTO APP_SETTING VALUES ('0')");

            // for newspapers (and some feeds come with it)
            db.execSQL("CREATE TABLE NEWSPAPER ("
                            + "_ID INTEGER PRIMARY KEY," + "NEWS_ORDER INTEGER," + "TITLE VARCHAR(255),"
                            + "ICON_URI VARCHAR(255)," + "IS_DEFAULT INTEGER" + ");");

            // for categories of newspaper
            db.execSQL("CREATE TABLE NEWSCATEGORY (" + "_ID INTEGER," + "NEWSPAPER_ID INTEGER,"
                            + "CATEGORY_ORDER INTEGER," + "TITLE VARCHAR(255)," + "FEED_URL VARCHAR(255),"
                            + "OFFLINE INTEGER," + "IMAGE_POS INTEGER DEFAULT 0," + "FEED_DATA TEXT,"
                            + "LAST_UPDATE VARCHAR(100)," + "FAVORITE INTEGER," + "PRIMARY KEY (_ID, NEWSPAPER_ID)"
                            + ");");

            // for favorite section
            db.execSQL("CREATE TABLE FAVORITE (" + "_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "NEWSPAPER_ID INTEGER," + "CATEGORY_ID INTEGER," + "NAME VARCHAR(255)" + ");");

            // for feed caching
            db.execSQL("CREATE TABLE FEED_CACHE (" + "NEWSPAPER_ID INTEGER," + "CATEGORY_ID INTEGER,"
                            + "FEED_DATA TEXT," + "LAST_UPDATE VARCHAR(100)," + "PRIMARY KEY (NEWSPAPER_ID, CATEGORY_ID)"
                            + ");");
        }

        /**
         * Upgrades keep no data: favorites, offline flags, orders and cached feeds are all
         * dropped, and onCreate resets the check time to '0' so the plist is loaded again.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d("PersistentManager", "Dropping tables...");
            db.execSQL("DROP TABLE IF EXISTS APP_SETTING");
            db.execSQL("DROP TABLE IF EXISTS NEWSPAPER");
            db.execSQL("DROP TABLE IF EXISTS NEWSCATEGORY");
            db.execSQL("DROP TABLE IF EXISTS FAVORITE");
            db.execSQL("DROP TABLE IF EXISTS FEED_CACHE");
            onCreate(db);
        }
    }

    private SQLiteDatabase getReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        return dbHelper.getWritableDatabase();
    }

    /**
     * Returns the parsed check time, or null when the row is missing, still holds '0', or does not
     * match the MM/dd/yyyy pattern; getNewspaperList uses null to mean seeding is needed.
     */
    public Date getLastDataUpdateTime() {
        SQLiteDatabase dbReader = getReadableDatabase();
        Cursor dataCur = dbReader.rawQuery("Select * from APP_SETTING", null);

        String lastCheckDateStr = null;
        // Only the first row is read; onCreate inserts exactly one, and updates to it never add
        // more.
        if (dataCur.moveToFirst()) {
            lastCheckDateStr = dataCur.getString(dataCur.getColumnIndex("LAST_DATA_CHECK_TIME"));
        }
        dataCur.close();

        // The '0' sentinel is tested before parsing, since it would not match the date pattern and
        // would otherwise raise a ParseException.
        if (lastCheckDateStr != null && !lastCheckDateStr.equals("0")) {
            try {
                dbReader.close();
                return this.dateFormatter.parse(lastCheckDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dbReader.close();

        return null;
    }

    /**
     * Keeps two places in step: the FAVORITE flag on the category row, and a separate FAVORITE
     * table row that getFavoriteCategory lists. isFav must be non-null, because the if below
     * unboxes it.
     */
    public void updateFavoriteSettingForNewspaper(int newspaperId, int categoryId, String name, Boolean isFav) {
        SQLiteDatabase dbWriter = getWritableDatabase();
        ContentValues values = new ContentValues();

        // update fav setting in newspaper list
        values.put("FAVORITE", isFav);
        // Argument order follows the placeholders: category id binds to _ID, newspaper id to
        // NEWSPAPER_ID.
        String[] args = {String.valueOf(categoryId), String.valueOf(newspaperId)};
        dbWriter.update("NEWSCATEGORY", values, "_ID=? and NEWSPAPER_ID=?", args);

        // Each call with true inserts a new row, because FAVORITE has an autoincrement key;
        // marking the same category twice gives two rows, and one call with false deletes all of
        // them.
        if (isFav) {
            // set to fav
            values.clear();
            values.put("NEWSPAPER_ID", newspaperId);
            values.put("CATEGORY_ID", categoryId);
            values.put("NAME", name);
            dbWriter.insert("FAVORITE", null, values);
        } else {
            // remove from fav
            String[] favArgs = {String.valueOf(newspaperId), String.valueOf(categoryId)};
            // Here the placeholder order is reversed, so newspaper id comes first in favArgs.
            dbWriter.delete("FAVORITE", "NEWSPAPER_ID=? and CATEGORY_ID=?", favArgs);
        }

        dbWriter.close();
    }

    /**
     * Sets the offline flag on every category of one newspaper at once; the boxed Boolean is
     * stored as 1 or 0, which getNewspaperList compares with 1.
     */
    public void updateOfflineSettingForNewspaper(Integer newspaperId, Boolean offline) {
        SQLiteDatabase dbWriter = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("OFFLINE", offline);
        String[] offArgs = {newspaperId.toString()};
        // No category condition, so a newspaper with no seeded categories updates zero rows
        // without error.
        dbWriter.update("NEWSCATEGORY", values, "NEWSPAPER_ID=?", offArgs);

        dbWriter.close();
    }

    /**
     * Per-category overload; the pair (_ID, NEWSPAPER_ID) is the table's primary key, so at most
     * one row changes.
     */
    public void updateOfflineSettingForNewspaper(int newspaperId, int categoryId, Boolean offline) {
        SQLiteDatabase dbWriter = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("OFFLINE", offline);
        String[] offArgs = {String.valueOf(categoryId), String.valueOf(newspaperId)};
        dbWriter.update("NEWSCATEGORY", values, "_ID=? and NEWSPAPER_ID=?", offArgs);

        dbWriter.close();
    }

    /**
     * Writes the fetched feed text onto the category row itself; if that row does not exist
     * nothing is stored, unlike the FEED_CACHE insert below.
     */
    public void updateFeedDataForNewspaperCategory(int newspaperId, int categoryId, String jsonFeedObj,
                                                   Date lastUpdateTime) {
        SQLiteDatabase dbWriter = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("FEED_DATA", jsonFeedObj);
        // lastUpdateTime must be non-null, since SimpleDateFormat.format needs a date to format.
        values.put("LAST_UPDATE", this.dateFormatter.format(lastUpdateTime));
        String[] args = {String.valueOf(newspaperId), String.valueOf(categoryId)};
        dbWriter.update("NEWSCATEGORY", values, "NEWSPAPER_ID=? and _ID=?", args);

        dbWriter.close();
    }

    /**
     * Returns null both when the category row is missing and when its FEED_DATA column has never
     * been filled, which the seeding path leaves as NULL.
     */
    public String getFeedDataForNewspaperCategory(int newspaperId, int categoryId) {
        SQLiteDatabase dbReader = getReadableDatabase();
        String feedData = null;

        String query = "Select FEED_DATA" + " from NEWSCATEGORY WHERE _ID=? AND NEWSPAPER_ID = ?";
        Cursor cursor = dbReader
                .rawQuery(query, new String[]{String.valueOf(categoryId), String.valueOf(newspaperId)});
        // moveToFirst on an empty result leaves the cursor after the last row, which the next test
        // uses to detect no match.
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            feedData = cursor.getString(0);
        }
        cursor.close();
        dbReader.close();

        return feedData;
    }

    /**
     * Empties only FEED_CACHE; feed text stored on NEWSCATEGORY rows is left as it is.
     */
    public void clearFeedCache() {
        SQLiteDatabase dbWriter = getWritableDatabase();
        dbWriter.delete("FEED_CACHE", null, null);
        dbWriter.close();
    }

    /**
     * Synchronized on the manager so cache writes and reads from several threads do not interleave
     * on this object.
     */
    public synchronized void updateFeedCacheForNewspaperCategory(int newspaperId, int categoryId, String jsonFeedObj,
                                                                 Date lastUpdateTime) {
        SQLiteDatabase dbWriter = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("NEWSPAPER_ID", newspaperId);
        values.put("CATEGORY_ID", categoryId);
        values.put("FEED_DATA", jsonFeedObj);
        values.put("LAST_UPDATE", this.dateFormatter.format(lastUpdateTime));
        // Plain insert against the (NEWSPAPER_ID, CATEGORY_ID) primary key: a second write for the
        // same pair hits a constraint, insert returns -1 and the older text stays; clearFeedCache
        // is the only method here that removes cached rows.
        dbWriter.insert("FEED_CACHE", null, values);

        dbWriter.close();
    }

    /**
     * Reads back text stored by updateFeedCacheForNewspaperCategory, returning null when no row
     * exists for the pair.
     */
    public synchronized String getFeedCacheForNewspaperCategory(int newspaperId, int categoryId) {
        SQLiteDatabase dbReader = getReadableDatabase();
        String feedData = null;

        String query = "Select FEED_DATA" + " from FEED_CACHE WHERE NEWSPAPER_ID = ? AND CATEGORY_ID = ?";
        Cursor cursor = dbReader
                .rawQuery(query, new String[]{String.valueOf(newspaperId), String.valueOf(categoryId)});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            feedData = cursor.getString(cursor.getColumnIndex("FEED_DATA"));
        }
        cursor.close();
        dbReader.close();

        return feedData;
    }

    /**
     * Builds the full newspaper list, each with its categories, in the stored display order; it
     * either seeds from the asset or reads the tables, depending on whether a check time has been
     * recorded.
     */
    public ArrayList<NewsPaper> getNewspaperList() {
        final ArrayList<NewsPaper> newspaperListModel = new ArrayList<NewsPaper>();

        int order = 0;

        // newspaper list never get updated at this moment
        Calendar oneMonthBefore = Calendar.getInstance();
        oneMonthBefore.add(Calendar.MONTH, -1);
        Date lastUpdateTime = getLastDataUpdateTime();
        // A null time means the database is new, was just upgraded, or holds an unreadable date;
        // all three cases reseed.
        if (lastUpdateTime == null) {

            // Newspaper and category rows are cleared before reseeding so that the plist ids do
            // not collide with existing primary keys; FAVORITE and FEED_CACHE rows are kept.
            SQLiteDatabase dbWriter = getWritableDatabase();
            // first use, initializing data
            dbWriter.delete("NEWSPAPER", null, null);
            dbWriter.delete("NEWSCATEGORY", null, null);

            // parse plist file
            PListXMLParser parser = new PListXMLParser();
            PListXMLHandler handler = new PListXMLHandler();
            parser.setHandler(handler);
            // May return null if the asset cannot be opened; the finally block below checks for
            // that before closing.
            InputStream plistIn = getNewspaperDataInputStream(this.context);

            try {
                parser.parse(plistIn);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (plistIn != null) {
                        plistIn.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The plist root must be an array of dictionaries, one per newspaper, each with
            // integer id, string title, optional string icon, optional boolean default and a feeds
            // array of id, title and url dictionaries.
            PList actualPList = handler.getPlist();
            Array itemList = (Array) actualPList.getRootElement();

            // store to database
            ListIterator<PListObject> listIterator = itemList.listIterator();
            ContentValues values = new ContentValues();

            // All newspaper and category inserts plus the check-time stamp commit together, so
            // either the whole seed and its timestamp are stored or none of them are.
            dbWriter.beginTransaction();
            while (listIterator.hasNext()) {
                Dict newsDict = (Dict) listIterator.next();

                NewsPaper newsItem = new NewsPaper();
                newsItem.setId(newsDict.getConfigurationInteger("id").getValue());
                newsItem.setTitle(newsDict.getConfiguration("title").getValue());
                String iconPath;
                com.raldelio.ca.util.plist.domain.String plistObj = newsDict.getConfiguration("icon");
                // Newspapers without an icon entry fall back to the name ic_launcher.
                if (plistObj != null) {
                    iconPath = plistObj.getValue();
                } else {
                    iconPath = "ic_launcher";
                }

                newsItem.setIconURI(iconPath);

                // Only a literal true entry marks the default; a missing key or false gives false.
                PListObject defaultVal = newsDict.getConfigurationObject("default");
                if (defaultVal != null && defaultVal.getType() == PListObjectType.TRUE) {
                    newsItem.setIsDefault(true);
                } else {
                    newsItem.setIsDefault(false);
                }

                values.clear();
                values.put("_ID", newsItem.getId());
                // Display order follows position in the plist, starting at 0; for example the
                // third newspaper gets NEWS_ORDER 2.
                values.put("NEWS_ORDER", order++);
                values.put("TITLE", newsItem.getTitle());
                values.put("ICON_URI", newsItem.getIconURI());
                values.put("IS_DEFAULT", newsItem.getIsDefault() ? 1 : 0);
                dbWriter.insert("NEWSPAPER", null, values);

                ArrayList<NewsCategory> feeds = new ArrayList<NewsCategory>();
                Array categoryList = (Array) newsDict.getConfigurationObject("feeds");
                ListIterator<PListObject> feedIterator = categoryList.listIterator();
                // Category order restarts at 0 for each newspaper, so CATEGORY_ORDER is only
                // meaningful together with NEWSPAPER_ID.
                int orderFeed = 0;
                while (feedIterator.hasNext()) {
                    Dict feed = (Dict) feedIterator.next();

                    NewsCategory feedCat = new NewsCategory();
                    feedCat.setId(feed.getConfigurationInteger("id").getValue());
                    feedCat.setNewspaperId(newsItem.getId());
                    feedCat.setTitle(feed.getConfiguration("title").getValue());
                    feedCat.setFeedURL(feed.getConfiguration("url").getValue());
                    feedCat.setImagePosition(0);
                    feedCat.setOfflineMode(false);
                    feedCat.setFavorite(false);
                    feeds.add(feedCat);

                    values.clear();
                    values.put("_ID", feedCat.getId());
                    // Categories are keyed by plist id plus parent newspaper id, so two newspapers
                    // may reuse the same category id.
                    values.put("NEWSPAPER_ID", newsItem.getId());
                    values.put("CATEGORY_ORDER", orderFeed++);
                    values.put("TITLE", feedCat.getTitle());
                    values.put("FEED_URL", feedCat.getFeedURL());
                    values.put("OFFLINE", 0);
                    values.put("IMAGE_POS", feedCat.getImagePosition());
                    values.put("FAVORITE", 0);
                    // Feed text and its time start empty; getFeedDataForNewspaperCategory returns
                    // null for these until updateFeedDataForNewspaperCategory fills them.
                    values.putNull("FEED_DATA");
                    values.putNull("LAST_UPDATE");
                    dbWriter.insert("NEWSCATEGORY", null, values);
                }
                newsItem.setCategories(feeds);

                newspaperListModel.add(newsItem);
            }
            // update last data check time
            values.clear();
            // Stamps today's date so every later call finds a time and takes the read path below
            // instead of reseeding.
            values.put("LAST_DATA_CHECK_TIME", this.dateFormatter.format(new Date()));
            dbWriter.update("APP_SETTING", values, null, null);
            dbWriter.setTransactionSuccessful();
            dbWriter.endTransaction();

            dbWriter.close();
        } else {
            SQLiteDatabase dbReader = getReadableDatabase();
            // Sorting by NEWS_ORDER only compares values, so gaps left by reordering do not change
            // the result.
            Cursor newsCursor = dbReader.rawQuery("Select * from NEWSPAPER ORDER BY NEWS_ORDER", null);

            newsCursor.moveToFirst();
            while (!newsCursor.isAfterLast()) {
                NewsPaper newsItem = new NewsPaper();
                newsItem.setId(newsCursor.getInt(newsCursor.getColumnIndex("_ID")));
                newsItem.setTitle(newsCursor.getString(newsCursor.getColumnIndex("TITLE")));
                newsItem.setIconURI(newsCursor.getString(newsCursor.getColumnIndex("ICON_URI")));
                // Flags are stored as integers; only 1 counts as true, anything else as false.
                int defaultVal = newsCursor.getInt(newsCursor.getColumnIndex("IS_DEFAULT"));
                if (defaultVal == 1) {
                    newsItem.setIsDefault(true);
                } else {
                    newsItem.setIsDefault(false);
                }

                ArrayList<NewsCategory> feeds = new ArrayList<NewsCategory>();

                String[] args = {String.valueOf(newsItem.getId())};
                // One category query per newspaper, sorted by the per-newspaper CATEGORY_ORDER.
                Cursor feedCursor = dbReader.rawQuery("Select * from NEWSCATEGORY WHERE NEWSPAPER_ID = ? ORDER BY CATEGORY_ORDER", args);

                feedCursor.moveToFirst();
                while (!feedCursor.isAfterLast()) {
                    NewsCategory feedCat = new NewsCategory();
                    feedCat.setId(feedCursor.getInt(feedCursor.getColumnIndex("_ID")));
                    feedCat.setNewspaperId(newsItem.getId());
                    feedCat.setTitle(feedCursor.getString(feedCursor.getColumnIndex("TITLE")));
                    feedCat.setFeedURL(feedCursor.getString(feedCursor.getColumnIndex("FEED_URL")));
                    feedCat.setImagePosition(feedCursor.getInt(feedCursor.getColumnIndex("IMAGE_POS")));

                    int offlineMode = feedCursor.getInt(feedCursor.getColumnIndex("OFFLINE"));
                    if (offlineMode == 1) {
                        feedCat.setOfflineMode(true);
                    } else {
                        feedCat.setOfflineMode(false);
                    }
                    int favoriteVal = feedCursor.getInt(feedCursor.getColumnIndex("FAVORITE"));
                    if (favoriteVal == 1) {
                        feedCat.setFavorite(true);
                    } else {
                        feedCat.setFavorite(false);
                    }
                    feeds.add(feedCat);

                    feedCursor.moveToNext();
                }
                feedCursor.close();

                newsItem.setCategories(feeds);

                newspaperListModel.add(newsItem);

                newsCursor.moveToNext();
            }
            newsCursor.close();

            dbReader.close();
        }

        return newspaperListModel;
    }

    /**
     * Returns 0 when no newspaper has that id, which is the same value as the first position, so
     * callers cannot tell the two apart.
     */
    public synchronized int getOrderOfNewspaper(int newspaperId) {
        SQLiteDatabase dbReader = getReadableDatabase();
        int newsOrder = 0;
        String order = "Select NEWS_ORDER from NEWSPAPER WHERE _ID = ?";

        Cursor cursor = dbReader.rawQuery(order, new String[]{String.valueOf(newspaperId)});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            newsOrder = cursor.getInt(cursor.getColumnIndex("NEWS_ORDER"));
        }
        cursor.close();
        dbReader.close();

        return newsOrder;
    }

    /**
     * Same lookup for a category within one newspaper; a missing row also yields 0.
     */
    public synchronized int getOrderOfCategory(int categoryId, int newspaperId) {
        SQLiteDatabase dbReader = getReadableDatabase();
        int catOrder = 0;
        String order = "Select CATEGORY_ORDER from NEWSCATEGORY WHERE _ID = ? AND NEWSPAPER_ID = ?";

        Cursor cursor = dbReader.rawQuery(order,
                new String[]{String.valueOf(categoryId), String.valueOf(newspaperId)});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            catOrder = cursor.getInt(cursor.getColumnIndex("CATEGORY_ORDER"));
        }
        cursor.close();
        dbReader.close();

        return catOrder;
    }

    /**
     * Shifts every newspaper at or after the given position down by one, opening a slot at that
     * position for the dragged item.
     */
    private void increaseNewspaperOrder(int order) {
        SQLiteDatabase dbWriter = getWritableDatabase();
        dbWriter.execSQL("Update NEWSPAPER SET NEWS_ORDER=NEWS_ORDER+1 WHERE NEWS_ORDER >=" + order);
        dbWriter.close();
    }

    /**
     * Same shift for the categories of one newspaper only, leaving other newspapers' category
     * orders untouched.
     */
    private void increaseCateogryOrder(int order, int newspaperId) {
        SQLiteDatabase dbWriter = getWritableDatabase();
        dbWriter.execSQL("Update NEWSCATEGORY SET CATEGORY_ORDER=CATEGORY_ORDER+1 WHERE CATEGORY_ORDER >=" + order
                + " AND NEWSPAPER_ID =" + newspaperId);
        dbWriter.close();
    }

    /**
     * Moves the dragged newspaper into the drop target's slot and pushes the target and everything
     * after it back by one. Example with orders A0 B1 C2 D3, dragging D onto B: B's order is 1,
     * the shift gives B2 C3 D4, then D is set to 1, giving A D B C.
     */
    public void changeNewspaperOrder(int draggedItemId, int dropOnItemId) {
        int dropOnItemOrder = getOrderOfNewspaper(dropOnItemId);

        // The shift must run before the dragged row is written; otherwise the dragged item, now
        // holding the target's order, would be shifted too.
        increaseNewspaperOrder(dropOnItemOrder);

        // finally set the dropped item to the drop on item's order
        SQLiteDatabase dbWriter = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NEWS_ORDER", dropOnItemOrder);
        dbWriter.update("NEWSPAPER", values, "_ID=?", new String[]{String.valueOf(draggedItemId)});

        dbWriter.close();
    }

    /**
     * Same drag-and-drop scheme as changeNewspaperOrder, applied within one newspaper's
     * categories.
     */
    public void changeCategoryOrder(int draggedItemId, int dropOnItemId, int newspaperId) {
        int dropOnItemOrder = getOrderOfCategory(dropOnItemId, newspaperId);

        increaseCateogryOrder(dropOnItemOrder, newspaperId);

        // finally set the dropped item to the drop on item's order
        SQLiteDatabase dbWriter = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CATEGORY_ORDER", dropOnItemOrder);
        dbWriter.update("NEWSCATEGORY", values, "_ID=? AND NEWSPAPER_ID=?",
                new String[]{String.valueOf(draggedItemId), String.valueOf(newspaperId)});

        dbWriter.close();
    }

    /**
     * Lists favorites in table order with their stored names; duplicate rows created by repeated
     * favoriting appear more than once.
     */
    public ArrayList<FavoriteCategory> getFavoriteCategory() {
        ArrayList<FavoriteCategory> favCats = new ArrayList<FavoriteCategory>();

        SQLiteDatabase dbReader = getReadableDatabase();
        Cursor catCursor = dbReader.rawQuery("Select * from FAVORITE", null);

        catCursor.moveToFirst();
        while (!catCursor.isAfterLast()) {
            FavoriteCategory favCat = new FavoriteCategory();
            favCat.setNewspaperId(catCursor.getInt(catCursor.getColumnIndex("NEWSPAPER_ID")));
            favCat.setCategoryId(catCursor.getInt(catCursor.getColumnIndex("CATEGORY_ID")));
            favCat.setFavoriteName(catCursor.getString(catCursor.getColumnIndex("NAME")));
            favCats.add(favCat);

            catCursor.moveToNext();
        }
        catCursor.close();
        dbReader.close();

        return favCats;
    }

    /**
     * Opens news.plist from the app assets; on failure it returns null instead of throwing.
     */
    private InputStream getNewspaperDataInputStream(Context appContext) {
        InputStream dataInputStream = null;
        try {
            dataInputStream = appContext.getAssets().open("news.plist");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return dataInputStream;
    }
}

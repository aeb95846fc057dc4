/*
 * Keeps the app's in-memory newspaper state as one shared instance: the cached newspaper list, the
 * current selection and a small string map. Loading the list reads it from PersistentManager,
 * clears the stored feed cache and puts a favorite placeholder newspaper at position 0. Later
 * calls look up newspapers by id, build favorite views and download offline feeds from this cached
 * list, so the load must run before them. The selection state lives in a SelectedNewspaper and is
 * read and changed through the getters and setters.
 */
package com.raldelio.ca.manager;

import android.content.Context;
import android.util.Log;

import com.raldelio.ca.R;
import com.raldelio.ca.common.FavoriteCategory;
import com.raldelio.ca.common.FeedEntry;
import com.raldelio.ca.common.NewsCategory;
import com.raldelio.ca.common.NewsPaper;
import com.raldelio.ca.common.SelectedNewspaper;
import com.raldelio.ca.util.DataHelper;
import com.raldelio.ca.util.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DataManager {

	/**
	 * Created eagerly when the class loads, so every caller of getInstance shares this one object
	 * and its state.
	 */
	static DataManager instance = new DataManager();

	public static DataManager getInstance() {
		return instance;
	}
	
    // newspaperList cache on memory
	private ArrayList<NewsPaper> newspaperList;

	public ArrayList<NewsPaper> getNewspaperList() {
		return newspaperList;
	}

    /**
     * Works on a copy, so the cached list keeps its favorite entry; it relies on the load having
     * put that entry at index 0 and removes whatever sits there.
     */
    public ArrayList<NewsPaper> getNewspaperListExceptFavorite(){
        ArrayList<NewsPaper> newList = new ArrayList<NewsPaper>(newspaperList);
        newList.remove(0);
        return newList;
    }

	public void setNewspaperList(ArrayList<NewsPaper> newspaperList) {
		this.newspaperList = newspaperList;
	}

	/**
	 * Holds the selected newspaper, its feed list and the current index for the screens that share
	 * this manager.
	 */
	private SelectedNewspaper selectedItem = new SelectedNewspaper();

    public ArrayList<NewsPaper> loadNewsPaperListFromServerWithContext(Context appContext){
		PersistentManager dataStore = PersistentManager.getInstance(appContext);
        // 1. load from the data store
		Log.i("loadfromserver","DDDDDDDUUUUUUUUU");
		// Replaces the whole cached list, so any earlier favorite placeholder or list set through
		// setNewspaperList is dropped.
		newspaperList =  dataStore.getNewspaperList();
		// each load of the grid fetches fresh feeds
		dataStore.clearFeedCache();

        // 2. add favorite Newspaper at the beginning
        insertFavoriteNewspaperToList(newspaperList, appContext);
        
        return newspaperList;
    }
    
    protected void insertFavoriteNewspaperToList(ArrayList<NewsPaper> newsList, Context appContext){
 	   // insert favorite fake newspaper at position 0
        NewsPaper favNewspaper = new NewsPaper();
        favNewspaper.setId(99999); // dummy number
        favNewspaper.setIconURI("ic_fav"); // dummy name
        favNewspaper.setIsDefault(true); // default
        favNewspaper.setTitle(appContext.getString(R.string.uathich));
        favNewspaper.setFavoriteNewspaper(true);
        
        ArrayList<NewsCategory> favCat = new ArrayList<NewsCategory>();        
        favNewspaper.setCategories(favCat);
        
        // Inserting at 0 shifts every real newspaper up by one position.
        newsList.add(0, favNewspaper);    	
    }
    
    /**
     * Builds a new favorite newspaper on each call from the categories flagged favorite in every
     * cached newspaper. The added categories are the cached objects, so setting their favorite
     * name changes them in newspaperList too.
     */
    public NewsPaper getFavoriteNewspaper(Context appContext){
    	List<FavoriteCategory> favCats = PersistentManager.getInstance(appContext).getFavoriteCategory();
    	
        NewsPaper newspaper = new NewsPaper();
        newspaper.setId(99999); // dummy number
        newspaper.setIconURI("ic_fav"); // dummy name
        newspaper.setIsDefault(true); // default
        newspaper.setTitle(appContext.getString(R.string.uathich));
        newspaper.setFavoriteNewspaper(true);
        
        ArrayList<NewsCategory> favCat = new ArrayList<NewsCategory>();
        for (int i=0;i<newspaperList.size();i++){
     	   NewsPaper newsItem = newspaperList.get(i);
     	   if(newsItem.isFavoriteNewspaper())
     		   continue; // skip favorite Newspaper
     	   
     	   ArrayList<NewsCategory> newsCat = newsItem.getCategories();
     	   for (int j=0;j<newsCat.size();j++){
     		   NewsCategory cat = newsCat.get(j);
     		   if(cat.isFavorite()){
     			   FavoriteCategory fav = Utility.findFavoriteCategory(favCats, newsItem.getId(), cat.getId());
     			   if(fav != null)
     				  cat.setFavoriteName(fav.getFavoriteName());
     			   else
     				 cat.setFavoriteName(""+newsItem.getTitle()+" - "+cat.getTitle());
     			   favCat.add(cat);
     		   }
     	   }
        }    	
        newspaper.setCategories(favCat);    	
    	return newspaper;
    }
    
	public void setSelectedNewspaper(NewsPaper newspaper){
		selectedItem.setNewspaper(newspaper);
	}
	
	public NewsPaper getNewspaper(){
		return selectedItem.getNewspaper();
	}
    
    /**
     * Linear scan returning the first match, so the placeholder id 99999 finds the favorite entry;
     * null comes back both when nothing matches and when no list is loaded.
     */
    public NewsPaper getNewspaperWithId(int id){
    	if(newspaperList != null)
    		for (int i=0;i<newspaperList.size();i++){
    			NewsPaper newsItem = newspaperList.get(i);
    			if(newsItem.getId() == id)
    				return newsItem;
    		}
    	// must return null, if not found
    	return null;
    }
	
	public List<FeedEntry> getSelectedFeeds(){
		return selectedItem.getFeedList();		
	}
	
	public void setSelectedFeeds(List<FeedEntry> selectedFeeds){
		selectedItem.setFeedList(selectedFeeds);
	}

	public void setCurrentIndex(int newIndex){
		selectedItem.setIndex(newIndex);
	}

	public int getCurrentIndex(){
		return selectedItem.getIndex();
	}
	
	public SelectedNewspaper getSelectedItem(){
		return selectedItem;
	}	
	

	public void performDownloadOfflineModeFeedForAllNewspaper(PersistentManager dataStore){
		for (int i=0;i<newspaperList.size();i++){
			NewsPaper newspaper = newspaperList.get(i);
			// The favorite placeholder is included, but its category list is empty, so it
			// downloads nothing.
			performDownloadOfflineModeFeedForNewspaperId(newspaper.getId(),dataStore);
		}
	}
	
	public void performDownloadOfflineModeFeedForNewspaperId(int newspaperId,PersistentManager dataStore){
		// The id must be in the cached list, because the result is used without a null check.
		NewsPaper newspaper = this.getNewspaperWithId(newspaperId);

		ArrayList<NewsCategory> categories = newspaper.getCategories();
		for (int i=0;i<categories.size();i++){
			NewsCategory category = categories.get(i);
			// Only categories in offline mode are fetched, and each is stored with the current
			// time.
			if(category.isOfflineMode()){
				// download the feed and save to database
				String feedJson = DataHelper.getFeedStringFromArticleFeedURL(category.getFeedURL());
				dataStore.updateFeedDataForNewspaperCategory(newspaper.getId(), category.getId(), feedJson, new Date());
			}
		}
	}
	
	// simple hashmap implementation to store some data 
	
	private HashMap<String, String> hashmap = new HashMap<String, String>();
	
	/**
	 * Kept only in memory and lost when the process ends; a repeated name overwrites the earlier
	 * value, and getPref returns null for unknown names.
	 */
	public void setPref(String name, String value){
		hashmap.put(name, value);
	}
	
	public String getPref(String name){
		return hashmap.get(name);
	}
}

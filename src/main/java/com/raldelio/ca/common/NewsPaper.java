/*
 * Holds one newspaper's display data and its categories, and answers the offline questions by
 * walking those categories.
 */
package com.raldelio.ca.common;

import java.util.ArrayList;

/**
 * A newspaper of the grid with its categories. The Favorites newspaper is one too, marked by
 * favoriteNewspaper.
 */
public class NewsPaper {
	private int id;
	private String title;
	private String iconURI;
	private boolean isDefault;
	private boolean favoriteNewspaper;
	/**
	 * Starts as an empty list so the offline checks have something to walk. setCategories keeps
	 * the given list itself, so later changes to that list show here.
	 */
	private ArrayList<NewsCategory> categories = new ArrayList<NewsCategory>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconURI() {
		return iconURI;
	}

	public void setIconURI(String iconURI) {
		this.iconURI = iconURI;
	}

	public boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isFavoriteNewspaper() {
		return favoriteNewspaper;
	}

	public void setFavoriteNewspaper(boolean favoriteNewspaper) {
		this.favoriteNewspaper = favoriteNewspaper;
	}

	/**
	 * Returns the live list; a caller's changes alter this newspaper's categories.
	 */
	public ArrayList<NewsCategory> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<NewsCategory> categories) {
		this.categories = categories;
	}

	/**
	 * Stops at the first offline category; with no categories the answer is false.
	 */
	public boolean isAnyCategoryInOfflineMode() {
		for (NewsCategory category : categories) {
			if (category.isOfflineMode()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A newspaper without categories counts as not offline.
	 */
	public boolean isAllCategoryInOfflineMode() {
		for (NewsCategory category : categories) {
			if (!category.isOfflineMode()) {
				return false;
			}
		}
		// With no categories the loop is skipped and this returns false. With two categories both
		// offline it returns true.
		return !categories.isEmpty();
	}

	/**
	 * Gives every category the same flag. With no categories nothing changes, and
	 * isAllCategoryInOfflineMode still answers false.
	 */
	public void markNewspaperForOfflineMode(boolean offline) {
		for (NewsCategory category : categories) {
			category.setOfflineMode(offline);
		}
	}
}

/*
 * Holds a favorite: a newspaper id and a category id that together pick one category, plus
 * favoriteName as its label. The setters store values without checks, and until set the ids read 0
 * and the name reads null.
 */
package com.raldelio.ca.common;

/**
 * Favorite entry naming a category within a newspaper.
 */
public class FavoriteCategory {
	private int newspaperId;
	private int categoryId;
	private String favoriteName;

	public int getNewspaperId() {
		return newspaperId;
	}

	public void setNewspaperId(int newspaperId) {
		this.newspaperId = newspaperId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getFavoriteName() {
		return favoriteName;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}
}

/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.raldelio.ca.common;

public class ArticleFeed {
}

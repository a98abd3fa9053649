package com.melrafen.axadletimes.models.post;

/**
 * The post kept in a post's next column.
 */
public class Category {
}
